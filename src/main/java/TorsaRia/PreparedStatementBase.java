/*
 * Prepares the statement on the server connection and sends query results, result metadata and
 * parameter metadata through the class factory instead of returning the server's objects.
 * Parameter metadata is first copied into ParameterDescriptor entries. getConnection reports the
 * driver's connection, not the server's.
 */
package TorsaRia;

import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * A prepared statement on the server connection, prepared from the connection's nativeSQL; its
 * result sets and metadata are made by the JDBCClassFactory.
 */
public class PreparedStatementBase extends PreparedStatementWrapper {

	private final JdbcConnection connection;

	public PreparedStatementBase(String sql, JdbcConnection connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability, int fetchSize) throws SQLException {
		// The SQL goes through connection.nativeSQL before the server prepares it, and the
		// prepared statement passes through DriverHelper.guard before the wrapper receives it.
		super(DriverHelper.guard(PreparedStatement.class, connection.getServerConnection().prepareStatement(connection.nativeSQL(sql), resultSetType, resultSetConcurrency, resultSetHoldability)));
		this.connection = connection;
		// Runs after super because the wrapped statement exists only once the super constructor
		// has finished.
		setFetchSize(fetchSize);
	}

	@Override
	protected ResultSet result(ResultSet resultSet) throws SQLException {
		// false selects the factory's plain result set, not the stored-procedure kind; the caller
		// field becomes the statement that result set reports.
		return ResultData.toResultSet(resultSet, caller, connection, false);
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return ResultSetInfo.toMetaData(super.getMetaData(), connection);
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		// The copy is taken at this call, one descriptor per parameter.
		return DriverHelper.getClassFactory().createPreparedParameterMetaData(ParameterDescriptor.copy(super.getParameterMetaData()), connection);
	}

	@Override
	public Connection getConnection() {
		return connection.getDriverConnection();
	}
}
