package TorsaRia;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The core connection behind one of the driver's connections: it does the work of every
 * Connection call on the server connection, and makes its JDBC objects through the
 * JDBCClassFactory.
 */
public interface JdbcConnection extends Connection, StatementContext {

	/**
	 * @return the settings and server connection behind this connection.
	 */
	NativeConnection getNativeConnection();

	/**
	 * @return the server connection, opened on the first call, whose SQLExceptions are the driver's.
	 */
	Connection getServerConnection() throws SQLException;

	/**
	 * @return the URL the connection was opened with.
	 */
	String getURL();

	/**
	 * Sets the driver's connection that statements and metadata give back as theirs.
	 */
	void setDriverConnection(Connection connection);

	/**
	 * @return the driver's connection that statements and metadata give back as theirs.
	 */
	Connection getDriverConnection();
}
