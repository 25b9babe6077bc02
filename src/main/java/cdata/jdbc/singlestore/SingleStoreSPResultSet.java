/*
 * Result set for stored-procedure output, with all behaviour taken from
 * StoredProcedureResultSetBase. It is constructed only within this package.
 */
package cdata.jdbc.singlestore;

import TorsaRia.ResultData;
import TorsaRia.JdbcConnection;
import TorsaRia.StoredProcedureResultSetBase;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SingleStoreSPResultSet extends StoredProcedureResultSetBase implements ResultSet {

	/**
		Created by SingleStoreJDBCClassFactory.
	**/
	SingleStoreSPResultSet(ResultData data, JdbcConnection conn) throws SQLException {
		super(data, conn);
	}
}
