package cdata.jdbc.singlestore;

import java.util.Map;

/** 
 This interface provides a way to visit the Exception records inside a SingleStoreSQLException object
 when some exceptions have occurred.
 */
public interface IDriverExceptionVisitor 
{
    /** 
     Get information about an exception.
     @param exception_info Information about an exception
     @throws Exception Exception
     */
    public void exceptionInfo(String exception_info) throws Exception;

    /** 
     Get information about an exception, starting from the top exception record.
     @param description_message Description message of the exception
     @param error_code Error code
     @param sql_state Sql state
     @param error_context Context of where the error occurred
     @param properties Custom properties associated with the error
     @throws Exception Exception
     */
    public void nextRecordFromTop(String description_message, int error_code, String sql_state, 
            String error_context, Map<String, String> properties) throws Exception;
}
