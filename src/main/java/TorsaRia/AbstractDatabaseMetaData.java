/*
 * Exposes database metadata by fetching it from the server connection, through DriverHelper.guard,
 * on every delegate call rather than holding one; hence the superclass gets null. Result sets go
 * through ResultData with no caller and false, unlike statements, while getConnection and getURL
 * are answered by the JdbcConnection.
 */
package TorsaRia;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The server's database metadata, reached when first asked; its result sets are made by the
 * JDBCClassFactory.
 */
public abstract class AbstractDatabaseMetaData extends DatabaseMetaDataWrapper {

	private final JdbcConnection connection;

	public AbstractDatabaseMetaData(JdbcConnection connection) {
		// Null is passed because delegate is overridden below and fetches the metadata afresh on
		// each call.
		super(null);
		this.connection = connection;
	}

	@Override
	protected DatabaseMetaData delegate() throws SQLException {
		return DriverHelper.guard(DatabaseMetaData.class, connection.getServerConnection().getMetaData());
	}

	@Override
	protected ResultSet result(ResultSet resultSet) throws SQLException {
		return ResultData.toResultSet(resultSet, null, connection, false);
	}

	@Override
	public Connection getConnection() {
		return connection.getDriverConnection();
	}

	@Override
	public String getURL() {
		return connection.getURL();
	}
}
