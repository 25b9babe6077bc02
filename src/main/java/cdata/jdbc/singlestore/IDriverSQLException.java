package cdata.jdbc.singlestore;

import TorsaRia.NativeError;

/**
 Modify the behavior of a DriverSQLException during runtime.
 */
public interface IDriverSQLException {

	/** 
	 Check whether this driver instance is added to a specified source of an error.
     @param errorSource The source of an error
     @return true / false
	 */
	public boolean containsErrorSource(String errorSource);

	/** 
	 Get error code of a driver instance that is added to a global errorCodes from a specified source of an error.
     @param errorSource The source of an error
     @return Error code if has ErrorSource, -1 if no error source.
	 */
	public int getErrorCodeFromSource(String errorSource);

	/** 
	 Check whether this driver instance is added to this errorCode.
     @param errorCode Error code
     @return true / false
	 */
	public boolean containsErrorCode(int errorCode);

	/** 
	 Get a custom property associated with the error of this driver instance by propertyName.
     @param propertyName Property name
     @return Value of specified property from the first record (i.e both original and secondr error) if it has the property name, else null.
	 */
	public String findErrorProperty(String propertyName);

	/** 
	 Format this driver instance to prepare exceptionInfo for SQL object.
     @return All error records information in original SQL error format
	 */
	public String formatErrorRecords();

	/** 
	 Create a visitor to visit all exceptionInfo.
     @param exceptionVisitor exception visitor
     @throws Exception UnsupportedOperationException
	 */
	public void visit(java.lang.Object exceptionVisitor) throws Exception;

	/** 
	 Get the underlying native error.
     @return the native error
	 */
	public NativeError unwrap();
}
