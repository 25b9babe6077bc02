/*
 * Builds a stored-procedure call by passing the SQL through the JdbcConnection's nativeSQL and
 * then asking that connection's server connection to prepareCall it, wrapping the outcome with
 * DriverHelper.guard before it reaches the pass-through superclass. The stored connection is then
 * used to convert every result set, result metadata and parameter metadata the wrapped call
 * returns. getConnection reports the driver-level connection, not the server one.
 */
package TorsaRia;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * A stored procedure call on the server connection, prepared from the connection's nativeSQL;
 * its result sets and metadata are made by the JDBCClassFactory.
 */
public abstract class AbstractCallableStatement extends CallableStatementWrapper {

	private final JdbcConnection connection;

	public AbstractCallableStatement(String sql, JdbcConnection connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		// nativeSQL runs before prepareCall, so the server only ever sees the rewritten text; an
		// SQLException from either call leaves the constructor and no statement is made.
		super(DriverHelper.guard(CallableStatement.class, connection.getServerConnection().prepareCall(connection.nativeSQL(sql), resultSetType, resultSetConcurrency, resultSetHoldability)));
		this.connection = connection;
	}

	@Override
	protected ResultSet result(ResultSet resultSet) throws SQLException {
		return ResultData.toResultSet(resultSet, caller, connection, true);
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return ResultSetInfo.toMetaData(super.getMetaData(), connection);
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		// Parameter metadata is read from the wrapped call and rebuilt through
		// ParameterDescriptor.copy and the class factory on each call; nothing is cached between
		// calls.
		return DriverHelper.getClassFactory().createCallableParameterMetaData(new ParameterInfo(ParameterDescriptor.copy(super.getParameterMetaData()), connection));
	}

	@Override
	public Connection getConnection() {
		return connection.getDriverConnection();
	}
}
