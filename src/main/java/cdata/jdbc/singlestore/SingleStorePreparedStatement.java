/*
 * Prepared statement that adds nothing to PreparedStatementBase. The SQL text, connection,
 * result-set options and fetch size all go straight to the base constructor.
 */
package cdata.jdbc.singlestore;

import TorsaRia.JdbcConnection;
import TorsaRia.PreparedStatementBase;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class SingleStorePreparedStatement extends PreparedStatementBase implements PreparedStatement {

	public SingleStorePreparedStatement(String sql, JdbcConnection conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability, int fetchSize) throws SQLException {
		super(sql, conn, resultSetType, resultSetConcurrency, resultSetHoldability, fetchSize);
	}

}
