package TorsaRia;

import cdata.jdbc.singlestore.ITokenStore;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * The effective settings of one connection (lower-case keys) and the server connection they
 * open: lazily, from Server, Port, Database, User, Password, UseSSL and Timeout; from the pool
 * with UseConnectionPooling; with an OAuth access token as the password with InitiateOAuth
 * REFRESH or GETANDREFRESH.
 */
public class NativeConnection {

	/**
	 * The labels under which the token store keeps the OAuth token; the first is also the lock's.
	 */
	private static final String[] TOKEN_LABELS = { "OAuthAccessToken", "OAuthTokenTimestamp", "OAuthExpiresIn" };

	private static TokenStoreFactoryAdapter tokenStoreFactory;
	private static OAuthRefreshAdapter oauthTokenRefresh;

	private final String poolKey;
	final Hashtable<String, Object> settings;
	private Connection serverConnection;
	private boolean closed;
	private SchemaProvider schemaProvider;
	private ConnectionLogger logger;

	NativeConnection(String poolKey, Hashtable<String, Object> settings) {
		this.poolKey = poolKey;
		this.settings = settings;
	}

	/**
	 * Sets the factory of the token store that keeps OAuth tokens, for every connection.
	 */
	public static void setTokenStoreFactory(TokenStoreFactoryAdapter factory) {
		tokenStoreFactory = factory;
	}

	/**
	 * Sets the handler that renews an expired OAuth access token, for every connection.
	 */
	public static void setOAuthTokenRefresh(OAuthRefreshAdapter refresh) {
		oauthTokenRefresh = refresh;
	}

	/**
	 * @return the setting with that name (any letter case), or null.
	 */
	public Object getProperty(String key) {
		return settings.get(key.toLowerCase());
	}

	/**
	 * Sets a setting; it takes effect when the server connection is opened.
	 */
	public void setProperty(String key, Object value) {
		settings.put(key.toLowerCase(), value);
	}

	private String text(String key) {
		return SettingsUtils.toStringOrDefault(getProperty(key), "").trim();
	}

	private int timeoutSeconds() {
		return Integer.parseInt(text("timeout"));
	}

	/**
	 * @return the key of the connection pool this connection belongs to: what identifies the
	 * connection.
	 */
	public String getPoolKey() {
		return poolKey;
	}

	/**
	 * @return the logger that writes to Logfile, or null when Logfile is not set.
	 */
	public ConnectionLogger getLogger() {
		if (logger == null && !text("logfile").isEmpty()) {
			logger = new ConnectionLogger(text("logfile"), Integer.parseInt(text("verbosity")));
		}
		return logger;
	}

	void log(int level, LogCategory category, String pattern, Object... args) {
		if (getLogger() != null) {
			logger.log(level, category, pattern, args);
		}
	}

	/**
	 * Sets the provider of custom schema definitions; null removes it.
	 */
	public void setSchemaProvider(SchemaProvider provider) {
		schemaProvider = provider;
	}

	SchemaProvider getSchemaProvider() {
		return schemaProvider;
	}

	/**
	 * Opens the server connection if it is not open, and checks that it answers.
	 */
	public void testConnection() throws SQLException {
		if (!getServerConnection().isValid(timeoutSeconds())) {
			throw DriverHelper.newSQLException("The server connection does not answer.");
		}
	}

	/**
	 * @return the server connection, opened on the first call.
	 */
	public synchronized Connection getServerConnection() throws SQLException {
		if (closed) {
			throw DriverHelper.newSQLException("The connection is closed.");
		}
		if (serverConnection == null) {
			try {
				serverConnection = Boolean.parseBoolean(text("useconnectionpooling"))
						? ConnectionPoolManager.getInstance().acquire(this) : openServerConnection();
			} catch (Exception e) {
				throw DriverHelper.toSQLException(e);
			}
		}
		return serverConnection;
	}

	Connection openServerConnection() throws Exception {
		Properties login = new Properties();
		login.setProperty("user", text("user"));
		String mode = text("initiateoauth");
		boolean oauth = "REFRESH".equalsIgnoreCase(mode) || "GETANDREFRESH".equalsIgnoreCase(mode);
		login.setProperty("password", oauth ? accessToken() : text("password"));
		login.setProperty("connectTimeout", String.valueOf(timeoutSeconds() * 1000));
		if (Boolean.parseBoolean(text("usessl"))) {
			login.setProperty("sslMode", "trust");
		}
		String url = "jdbc:mariadb://" + text("server") + ":" + text("port") + "/" + text("database");
		log(1, LogCategory.CONNECTION, "Connecting to {0}:{1}, database {2}, user {3}", text("server"), text("port"), text("database"), text("user"));
		Connection connection = new org.mariadb.jdbc.Driver().connect(url, login);
		log(1, LogCategory.CONNECTION, "Connected.");
		return connection;
	}

	/**
	 * @return the OAuth access token: the stored one, else the connection's, renewed through the
	 * refresh handler when it is missing or past OAuthTokenTimestamp + OAuthExpiresIn.
	 */
	private String accessToken() throws Exception {
		ITokenStore store = tokenStoreFactory == null ? null : tokenStoreFactory.getStore(text("oauthsettingslocation"));
		if (store == null) {
			return renewedToken(null);
		}
		store.acquireLock(TOKEN_LABELS[0], timeoutSeconds() * 1000);
		try {
			return renewedToken(store);
		} finally {
			store.releaseLock(TOKEN_LABELS[0]);
		}
	}

	private String renewedToken(ITokenStore store) throws Exception {
		for (int i = 0; store != null && i < TOKEN_LABELS.length; i++) {
			String stored = store.readToken(TOKEN_LABELS[i]);
			if (stored != null && !stored.isEmpty()) {
				setProperty(TOKEN_LABELS[i], stored);
			}
		}
		String timestamp = text("oauthtokentimestamp");
		String expiresIn = text("oauthexpiresin");
		boolean expired = !timestamp.isEmpty() && !expiresIn.isEmpty()
				&& Long.parseLong(timestamp) + Long.parseLong(expiresIn) * 1000 <= System.currentTimeMillis();
		if (!text("oauthaccesstoken").isEmpty() && !expired) {
			return text("oauthaccesstoken");
		}
		if (oauthTokenRefresh == null) {
			throw DriverHelper.newSQLException("The OAuthAccessToken is missing or expired, and no OAuth token refresh handler is set.");
		}
		Map<String, String> names = new HashMap<String, String>();
		for (PropertyDefinitions definitions = ProductRegistry.getPropertyDefinitions(null); definitions.next();) {
			names.put(definitions.getValue(0).toLowerCase(), definitions.getValue(0));
		}
		Map<String, String> properties = new HashMap<String, String>();
		for (Map.Entry<String, Object> setting : settings.entrySet()) {
			properties.put(names.getOrDefault(setting.getKey(), setting.getKey()), setting.getValue().toString());
		}
		for (Map.Entry<String, String> renewed : oauthTokenRefresh.refreshToken(properties).entrySet()) {
			setProperty(renewed.getKey(), renewed.getValue());
		}
		log(3, LogCategory.AUTHENTICATION, "Renewed the OAuth access token.");
		for (int i = 0; store != null && i < TOKEN_LABELS.length; i++) {
			store.writeToken(TOKEN_LABELS[i], text(TOKEN_LABELS[i]));
		}
		return text("oauthaccesstoken");
	}

	/**
	 * @return true once close() has run.
	 */
	public synchronized boolean isClosed() {
		return closed;
	}

	/**
	 * Closes the server connection, or gives it back to its pool.
	 */
	public synchronized void close() throws SQLException {
		closed = true;
		if (serverConnection != null) {
			Connection server = serverConnection;
			serverConnection = null;
			if (Boolean.parseBoolean(text("useconnectionpooling"))) {
				ConnectionPoolManager.getInstance().release(this, server);
			} else {
				server.close();
			}
		}
	}
}
