package TorsaRia;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/**
 * What the driver does with a new connection before handing it out.
 */
public interface ConnectionInitializer {

	/**
	 * Opens the server connection at once when ConnectOnOpen is true and DriverConfigOnly is not.
	 */
	void initialize(Driver driver, Properties properties) throws SQLException;

	/**
	 * Keeps the URL that the connection was opened with.
	 */
	void setUrl(String url);
}
