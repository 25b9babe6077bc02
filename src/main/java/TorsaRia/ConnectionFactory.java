package TorsaRia;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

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
	 * @return the settings of the connection pool already made for that connection string alone,
	 * else null.
	 */
	public Map<String, Object> lookup(String connectionString) {
		return ConnectionPoolManager.getInstance().lookup(connectionString);
	}

	/**
	 * @return a connection with the given settings, laid over those of the pool already made for
	 * the connection string; the server is not opened yet. It belongs to the pool of the
	 * connection string alone when connectionLookup holds only what the string gives, else to the
	 * pool of the connection string and connectionLookup.
	 */
	public NativeConnection create(String product, String connectionString, Hashtable<String, Object> settings, Hashtable<Object, Object> connectionLookup) {
		Hashtable<String, Object> effective = new Hashtable<String, Object>();
		Map<String, Object> pooled = lookup(connectionString);
		if (pooled != null) {
			effective.putAll(pooled);
		}
		effective.putAll(settings);
		Hashtable<Object, Object> stringAlone = new Hashtable<Object, Object>();
		for (Map.Entry<String, String> option : ConfigParser.parse(connectionString).entrySet()) {
			String key = option.getKey().replace(" ", "").toLowerCase();
			stringAlone.put(key.startsWith("_persist_") ? key : key.replace("_", ""), option.getValue().trim());
		}
		String poolKey = stringAlone.equals(connectionLookup) ? connectionString : connectionString + "\n" + new TreeMap<Object, Object>(connectionLookup);
		return new NativeConnection(poolKey, effective);
	}
}
