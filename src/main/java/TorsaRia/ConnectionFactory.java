package TorsaRia;

import java.util.Hashtable;
import java.util.Map;

/**
 * Makes the core connection for a connection string and its settings.
 */
public class ConnectionFactory {

	private static final ConnectionFactory factory = new ConnectionFactory();

	/**
	 * @return the one factory of the driver.
	 */
	public static ConnectionFactory instance() {
		return factory;
	}

	/**
	 * @return the settings of the connection pool already made for that connection string, else null.
	 */
	public Map<String, Object> lookup(String connectionString) {
		return ConnectionPoolManager.getInstance().lookup(connectionString);
	}

	/**
	 * @return a connection with the given settings, laid over those of the pool already made for
	 * the connection string; the server is not opened yet.
	 */
	public NativeConnection create(String product, String connectionString, Hashtable<String, Object> settings, Hashtable<Object, Object> connectionLookup) {
		Hashtable<String, Object> effective = new Hashtable<String, Object>();
		Map<String, Object> pooled = lookup(connectionString);
		if (pooled != null) {
			effective.putAll(pooled);
		}
		effective.putAll(settings);
		return new NativeConnection(connectionString, effective);
	}
}
