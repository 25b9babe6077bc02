package cdata.jdbc.singlestore;

import TorsaRia.AbstractParameterMetaData;
import TorsaRia.ParameterInfo;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Provides information about the types and properties for each parameter in a
 * SingleStoreCallableStatement object.
 */
public class SingleStoreCallableParameterMetaData extends AbstractParameterMetaData implements ParameterMetaData {

    /**
     * Constructs SingleStoreCallableParameterMetaData.
     *
     * @param paramInfo parameter info
     * @throws SQLException Error occurred during execution.
     */
    public SingleStoreCallableParameterMetaData(ParameterInfo paramInfo) throws SQLException {
	    // Adds nothing; all behaviour comes from the base class.
	    super(paramInfo);
    }

}
