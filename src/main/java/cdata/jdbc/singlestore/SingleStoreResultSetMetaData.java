/*
 * Result-set column metadata. The package-private constructor passes the connection, column
 * definitions and result-set info unchanged to ResultSetMetaDataBase.
 */
package cdata.jdbc.singlestore;

import TorsaRia.ResultSetInfo;
import TorsaRia.JdbcConnection;
import TorsaRia.ColumnDefinition;
import TorsaRia.ResultSetMetaDataBase;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class SingleStoreResultSetMetaData extends ResultSetMetaDataBase implements ResultSetMetaData {

	SingleStoreResultSetMetaData(JdbcConnection conn, ColumnDefinition[] columns, ResultSetInfo resultSetInfo) throws SQLException {
		super(conn, columns, resultSetInfo);
	}
}
