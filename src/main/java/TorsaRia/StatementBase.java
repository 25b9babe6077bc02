package TorsaRia;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A statement on the server connection: its SQL goes through the connection's nativeSQL, and
 * its result sets are made by the JDBCClassFactory.
 */
public class StatementBase extends StatementWrapper {

	private final JdbcConnection connection;

	/**
	 * @param statementKind the kind of statement the product class stands for
	 */
	public StatementBase(JdbcConnection connection, int statementKind, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		super(DriverHelper.guard(Statement.class, connection.getServerConnection().createStatement(resultSetType, resultSetConcurrency, resultSetHoldability)));
		this.connection = connection;
	}

	@Override
	protected ResultSet result(ResultSet resultSet) throws SQLException {
		return ResultData.toResultSet(resultSet, caller, connection, false);
	}

	@Override
	protected String sql(String sql) throws SQLException {
		return connection.nativeSQL(sql);
	}

	@Override
	public Connection getConnection() {
		return connection.getDriverConnection();
	}
}
