package cdata.jdbc.singlestore;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The server the tests run against, from system properties whose defaults fit this machine.
 */
final class TestServer {
	static final String SERVER = System.getProperty("test.server", "127.0.0.1");
	static final String PORT = System.getProperty("test.port", "3306");
	static final String USER = System.getProperty("test.user", "root");
	static final String PASSWORD = System.getProperty("test.password", "");

	/** Settings that reach the test server, without a prefix. */
	static String settings() {
		return "Server=" + SERVER + ";Port=" + PORT + ";User=" + USER + ";Password='" + PASSWORD.replace("'", "''") + "';Database=test";
	}

	/** The URL of the test server, followed by the extra settings. */
	static String url(String extra) {
		return "jdbc:singlestore:" + settings() + extra;
	}

	/** Connection properties that carry the user and password. */
	static Properties login(String user, String password) {
		Properties login = new Properties();
		login.setProperty("User", user);
		login.setProperty("Password", password);
		return login;
	}

	static Connection connect(String extra) throws SQLException {
		return DriverManager.getConnection(url(extra));
	}

	/** The first column of the first row the query gives. */
	static String first(Connection connection, String sql) throws SQLException {
		try (ResultSet rs = connection.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getString(1);
		}
	}
}
