/*
 * Tests the driver's data sources, the pooled connection with its event listeners, the reference
 * object factory, and the connection pool against a live server reached through TestServer.
 * Whether two connections shared a physical session is judged by comparing the server's
 * CONNECTION_ID values: an equal id means the pool handed back the same session. The RTK and the
 * driver's thread factory are driver-wide state, so the tests that change them set them back to
 * null in finally blocks. Each pooling test puts its own Other value in its URL, so no two tests
 * use the same URL.
 */
package cdata.jdbc.singlestore;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import org.junit.jupiter.api.Test;

class PoolingTest {

	/**
	 * Holds server, port and database but no user or password, so every connect through it needs
	 * credentials from somewhere else.
	 */
	private static final String NO_LOGIN = "jdbc:singlestore:Server=" + TestServer.SERVER + ";Port=" + TestServer.PORT + ";Database=test";

	private static long sessionId(Connection connection) throws SQLException {
		// Asks the server for the id of the session behind this handle, so two handles can be
		// compared for sharing one physical session.
		return Long.parseLong(TestServer.first(connection, "SELECT CONNECTION_ID()"));
	}

	/** Records each event it gets, after its name. */
	private static class Recorder implements ConnectionEventListener {
		final String name;
		final List<String> events;

		Recorder(String name, List<String> events) {
			this.name = name;
			this.events = events;
		}

		@Override
		public void connectionClosed(ConnectionEvent event) {
			events.add(name + "closed");
		}

		@Override
		public void connectionErrorOccurred(ConnectionEvent event) {
			events.add(name + "error");
		}
	}

	/**
	 * Closes the handle before returning, so with pooling on the session goes back to the pool and
	 * the next call can receive it again.
	 */
	private static long sessionOnce(String url) throws SQLException {
		try (Connection c = java.sql.DriverManager.getConnection(url)) {
			return sessionId(c);
		}
	}

	@Test
	void dataSourceConnectsWithItsUrlAndGivenCredentials() throws Exception {
		SingleStoreDataSource source = new SingleStoreDataSource();
		source.setURL(NO_LOGIN);
		// The two spellings of the URL accessors are checked crosswise, which shows that they read
		// and write one stored value.
		assertEquals(NO_LOGIN, source.getUrl());
		source.setUrl(TestServer.url(""));
		assertEquals(TestServer.url(""), source.getURL());
		try (Connection c = source.getConnection()) {
			assertTrue(sessionId(c) > 0);
		}
		source.setURL(NO_LOGIN);
		// Succeeds only because the user and password are passed here, since NO_LOGIN carries
		// none.
		try (Connection c = source.getConnection(TestServer.USER, TestServer.PASSWORD)) {
			assertTrue(sessionId(c) > 0);
		}
		source.setRTK("runtime-key");
		try {
			// The key is set on the data source but read from the driver's static getter, so it is
			// driver-wide and is cleared afterwards.
			assertEquals("runtime-key", SingleStoreDriver.getRTK());
		} finally {
			SingleStoreDriver.setRTK(null);
		}
	}

	@Test
	void pooledConnectionHandsOutOneLogicalHandleAndTellsListeners() throws SQLException {
		PooledConnection pooled = new SingleStoreConnectionPoolDataSource(NO_LOGIN).getPooledConnection(TestServer.USER, TestServer.PASSWORD);
		List<String> events = new ArrayList<String>();
		ConnectionEventListener listener = new Recorder("", events);
		ConnectionEventListener removed = new Recorder("removed ", events);
		pooled.addConnectionEventListener(listener);
		pooled.addConnectionEventListener(removed);
		// The removed recorder's prefix never shows up in events, which proves that removal stops
		// notification.
		pooled.removeConnectionEventListener(removed);
		Connection logical = pooled.getConnection();
		assertSame(logical, pooled.getConnection());
		long session = sessionId(logical);
		logical.close();
		// Closing the logical handle raises exactly one closed event, and only the listener that
		// is still registered records it.
		assertEquals(List.of("closed"), events);
		// After the logical close, the next handle still runs on the same physical session.
		assertEquals(session, sessionId(pooled.getConnection()));
		pooled.close();
		assertTrue(logical.isClosed());
		pooled.addConnectionEventListener(listener);
		assertThrows(SQLException.class, pooled::getConnection);
		// The only calls after the first event are pooled.close() and the failed getConnection, so
		// they raise the second closed and a single error, even though listener was added a second
		// time.
		assertEquals(List.of("closed", "closed", "error"), events);
	}

	@Test
	void referencesRebuildTheDataSources() throws Exception {
		SingleStoreDataSourceObjectFactory factory = new SingleStoreDataSourceObjectFactory();
		for (SingleStoreDataSource source : new SingleStoreDataSource[] { new SingleStoreDataSource(TestServer.url("")), new SingleStoreConnectionPoolDataSource(TestServer.url("")) }) {
			// A reference taken from either class is rebuilt by the factory into an object of that
			// same class, and the rebuilt object can connect.
			Object rebuilt = factory.getObjectInstance(source.getReference(), null, null, null);
			assertEquals(source.getClass(), rebuilt.getClass());
			try (Connection c = ((SingleStoreDataSource) rebuilt).getConnection()) {
				assertTrue(sessionId(c) > 0);
			}
		}
		// Three malformed references are tried, and each fails with its own message: one has no
		// class address, one has an empty URL, and one names a class that is not a data source.
		Reference noClass = new Reference(SingleStoreDataSource.class.getName());
		assertEquals("Invalid class name of the DataSource Reference.", assertThrows(SQLException.class, () -> factory.getObjectInstance(noClass, null, null, null)).getMessage());
		Reference emptyUrl = new SingleStoreDataSource("").getReference();
		assertEquals("Invalid url connection string of DataSource Reference.", assertThrows(SQLException.class, () -> factory.getObjectInstance(emptyUrl, null, null, null)).getMessage());
		Reference other = new Reference(String.class.getName());
		other.add(new StringRefAddr(SingleStoreDataSource.REF_NAME_CLASS, String.class.getName()));
		other.add(new StringRefAddr(SingleStoreDataSource.REF_NAME_URL, TestServer.url("")));
		assertEquals("Invalid SingleStoreDataSource Reference.", assertThrows(SQLException.class, () -> factory.getObjectInstance(other, null, null, null)).getMessage());
	}

	@Test
	void poolReusesSessionsOnlyForTheSameSettings() throws SQLException {
		String pooled = TestServer.url(";UseConnectionPooling=true;Other=reuse");
		long first = sessionOnce(pooled);
		assertEquals(first, sessionOnce(pooled));
		createOtherUser();
		String otherUser = NO_LOGIN + ";User=pool_other;Password=other;UseConnectionPooling=true;Other=reuse";
		// A different user on otherwise matching settings must get a new session, and the original
		// URL still gets its first session back afterwards.
		assertNotEquals(first, sessionOnce(otherUser));
		assertEquals(first, sessionOnce(pooled));
	}

	private static void createOtherUser() throws SQLException {
		try (Connection c = TestServer.connect("")) {
			// IF NOT EXISTS lets both tests that call this, and repeated runs, create the user
			// without failing.
			c.createStatement().execute("CREATE USER IF NOT EXISTS 'pool_other'@'%' IDENTIFIED BY 'other'");
			c.createStatement().execute("GRANT SELECT ON test.* TO 'pool_other'@'%'");
		}
	}

	@Test
	void pooledConnectionsLogInWithTheirOwnProperties() throws SQLException {
		createOtherUser();
		// No user, password or database is set here, so each connect takes its login from the
		// Properties it is given.
		String url = "jdbc:singlestore:Server=" + TestServer.SERVER + ";Port=" + TestServer.PORT + ";UseConnectionPooling=true;Other=own";
		long session;
		try (Connection c = DriverManager.getConnection(url, TestServer.login("pool_other", "other"))) {
			assertTrue(TestServer.first(c, "SELECT CURRENT_USER()").startsWith("pool_other@"));
			session = sessionId(c);
		}
		try (Connection c = DriverManager.getConnection(url, TestServer.login(TestServer.USER, TestServer.PASSWORD))) {
			assertTrue(TestServer.first(c, "SELECT CURRENT_USER()").startsWith(TestServer.USER + "@"));
		}
		try (Connection c = DriverManager.getConnection(url, TestServer.login("pool_other", "other"))) {
			// pool_other gets its first session back even though root logged in on the same URL in
			// between.
			assertEquals(session, sessionId(c));
		}
		SQLException refused = assertThrows(SQLException.class, () -> sessionId(DriverManager.getConnection(url, TestServer.login(TestServer.USER, "wrong"))));
		// A wrong password must be refused by the server with error 1045 instead of being answered
		// from the pool.
		assertEquals(1045, refused.getErrorCode());
		Properties otherDatabase = TestServer.login(TestServer.USER, TestServer.PASSWORD);
		otherDatabase.setProperty("Database", "mysql");
		try (Connection c = DriverManager.getConnection(url, otherDatabase)) {
			assertEquals("mysql", TestServer.first(c, "SELECT DATABASE()"));
		}
		otherDatabase.setProperty("NoSuchProperty", "x");
		// An unknown property must make the connect fail, even with pooling on.
		assertThrows(SQLException.class, () -> DriverManager.getConnection(url, otherDatabase));
	}

	@Test
	void poolWaitsForAFreeConnectionThenFails() throws SQLException {
		// The pool holds one session at most, and a second request waits one second before it
		// fails.
		String pooled = TestServer.url(";UseConnectionPooling=true;PoolMaxSize=1;PoolWaitTime=1;Other=max");
		try (Connection held = java.sql.DriverManager.getConnection(pooled)) {
			sessionId(held);
			long start = System.currentTimeMillis();
			SQLException e = assertThrows(SQLException.class, () -> sessionOnce(pooled));
			assertTrue(e.getMessage().contains("PoolWaitTime"), e.getMessage());
			// The failure must come after at least 1000 ms, which proves that the request waited
			// for the full PoolWaitTime.
			assertTrue(System.currentTimeMillis() - start >= 1000);
		}
		// Once held is closed, the pool serves requests again.
		assertTrue(sessionOnce(pooled) > 0);
	}

	@Test
	void idleConnectionsAreClosedByTheFactorysThread() throws Exception {
		SingleStoreConnection.clearAllPools();
		Thread.sleep(500);
		AtomicInteger made = new AtomicInteger();
		// Counts the threads the driver asks for. Each thread is a daemon, so it cannot keep the
		// JVM running.
		SingleStoreDriver.setThreadFactory(task -> {
			made.incrementAndGet();
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			return thread;
		});
		try {
			String pooled = TestServer.url(";UseConnectionPooling=true;PoolIdleTimeout=1;Other=idle");
			long first = sessionOnce(pooled);
			Thread.sleep(2000);
			// PoolIdleTimeout=1 with a two-second sleep means the idle session is closed, so a new
			// id must come back.
			assertNotEquals(first, sessionOnce(pooled));
			assertTrue(made.get() >= 1);
		} finally {
			// Setting null puts the driver's thread factory back for later tests.
			SingleStoreDriver.setThreadFactory(null);
		}
	}

	@Test
	void clearingPoolsClosesIdleSessions() throws SQLException {
		String pooled = TestServer.url(";UseConnectionPooling=true;Other=clear");
		Connection c = java.sql.DriverManager.getConnection(pooled);
		long first = sessionId(c);
		c.close();
		// A null argument leaves the pool intact, so the next connect still reuses first.
		SingleStoreConnection.clearPool((Connection) null);
		assertEquals(first, sessionOnce(pooled));
		// A handle that is already closed is still enough to clear the pool for its settings,
		// which forces a new session.
		SingleStoreConnection.clearPool(c);
		long second = sessionOnce(pooled);
		assertNotEquals(first, second);
		SingleStoreConnection.clearAllPools();
		assertNotEquals(second, sessionOnce(pooled));
	}
}
