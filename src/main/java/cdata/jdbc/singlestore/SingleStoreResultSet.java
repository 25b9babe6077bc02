/*
 * Result set for ordinary query results. All behaviour comes from ResultSetBase, and only code in
 * this package can construct it.
 */
package cdata.jdbc.singlestore;

import TorsaRia.ResultData;
import TorsaRia.JdbcConnection;
import TorsaRia.ResultSetBase;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SingleStoreResultSet extends ResultSetBase implements ResultSet {

	/**
		Created by SingleStoreJDBCClassFactory.
	**/
	SingleStoreResultSet(ResultData data, JdbcConnection conn) throws SQLException {
		super(data, conn);
	}
}
