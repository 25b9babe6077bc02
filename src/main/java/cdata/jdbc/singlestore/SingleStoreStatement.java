/*
 * Plain statement built on StatementBase. It passes a fixed 2 ahead of the caller's result-set
 * options and always reports TYPE_FORWARD_ONLY, whatever type was requested.
 */
package cdata.jdbc.singlestore;

import TorsaRia.JdbcConnection;
import TorsaRia.StatementBase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SingleStoreStatement extends StatementBase implements Statement {
	public SingleStoreStatement(JdbcConnection jdbcConnection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		super(jdbcConnection, 2, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	@Override
	public int getResultSetType() throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY;
	}
}
