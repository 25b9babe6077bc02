package TorsaRia;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

/**
 * A java.sql.Driver that hands each call to the driver it wraps.
 */
public class BaseDriver implements Driver {

	private final Driver driver;

	/**
	 * For a subclass that answers every call itself.
	 */
	protected BaseDriver() {
		this(null);
	}

	/**
	 * @param driver the driver each call is handed to
	 */
	public BaseDriver(Driver driver) {
		this.driver = driver;
	}

	/**
	 * Throws an SQLException naming a connection property key that is not among the known ones.
	 */
	protected static void registerKey(Set<String> known, String key) throws SQLException {
		if (!known.contains(key)) {
			throw DriverHelper.newSQLException("Unknown connection property: " + key);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		return driver.connect(url, info);
	}

	@Override
	public boolean acceptsURL(String url) throws SQLException {
		return driver.acceptsURL(url);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return driver.getPropertyInfo(url, info);
	}

	@Override
	public int getMajorVersion() {
		return driver.getMajorVersion();
	}

	@Override
	public int getMinorVersion() {
		return driver.getMinorVersion();
	}

	@Override
	public boolean jdbcCompliant() {
		return driver.jdbcCompliant();
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return driver.getParentLogger();
	}
}
