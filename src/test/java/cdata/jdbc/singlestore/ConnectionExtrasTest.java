/*
 * Exercises the connection's extra features against the test server. It covers reachability
 * checks, properties set before first use, schema definitions that stand in for tables, and
 * registered functions replaced in SQL by their results. It also covers OAuth token refresh
 * through an application token store, Kerberos failure logging and log files filtered by
 * verbosity. Functions, the token store factory and the refresh handler are set through static
 * methods, so they stay in force for every later connection in the same JVM.
 */
package cdata.jdbc.singlestore;

import static cdata.jdbc.singlestore.TestServer.first;
import static org.junit.jupiter.api.Assertions.*;

import TorsaRia.FunctionDefinition;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConnectionExtrasTest {

	@Test
	void testConnectionAnswersOnlyWhenTheServerDoes() throws Exception {
		try (SingleStoreConnection c = (SingleStoreConnection) TestServer.connect("")) {
			c.testConnection();
		}
		// Port 1 is not the test server's port, yet getConnection still returns. Only
		// testConnection, which must reach the server, throws.
		try (SingleStoreConnection c = (SingleStoreConnection) DriverManager.getConnection("jdbc:singlestore:Server=" + TestServer.SERVER + ";Port=1;User=root")) {
			assertThrows(SQLException.class, c::testConnection);
		}
	}

	@Test
	void connectionPropertySetBeforeUseTakesEffect() throws SQLException {
		try (Connection c = TestServer.connect("")) {
			// The database has to exist before the second connection switches to it.
			c.createStatement().execute("CREATE DATABASE IF NOT EXISTS extras_db");
		}
		try (SingleStoreConnection c = (SingleStoreConnection) TestServer.connect("")) {
			// Set before any statement runs, the Database property decides where the connection
			// lands, as DATABASE() then shows.
			c.setConnectionProperty("Database", "extras_db");
			assertEquals("extras_db", first(c, "SELECT DATABASE()"));
		}
	}

	/** Not public itself: its public methods are what the driver calls. */
	static class PlainDefinitions {
		public List<String> listSchemas() {
			return List.of("virtual_people");
		}

		/**
		 * The name is ignored: every schema answers with the same two-row query, id 1 Ann and id 2
		 * Bob.
		 */
		public String getSchema(String name) {
			return "SELECT 1 AS id, 'Ann' AS name UNION ALL SELECT 2, 'Bob'";
		}
	}

	@Test
	void schemaDefinitionsStandForTheirTables() throws SQLException {
		String query = "SELECT name FROM virtual_people WHERE id = 2";
		PlainDefinitions plain = new PlainDefinitions();
		try (SingleStoreConnection c = (SingleStoreConnection) TestServer.connect("")) {
			// This anonymous ISchemaDefinition forwards to plain. The later Object overload takes
			// plain itself, which does not implement the interface and is matched by its public
			// methods.
			c.setSchemaDefinition(new ISchemaDefinition() {
				@Override
				public List<String> listSchemas() {
					return plain.listSchemas();
				}

				@Override
				public String getSchema(String name) {
					return plain.getSchema(name);
				}
			});
			assertEquals("Bob", first(c, query));
			c.setSchemaDefinition((ISchemaDefinition) null);
			// With no definition in place, the server rejects the query with code 1146, the same
			// code ErrorsTest gets for a missing table.
			assertEquals(1146, assertThrows(SQLException.class, () -> first(c, query)).getErrorCode());
			c.setSchemaDefinition((Object) plain);
			assertEquals("Bob", first(c, query));
			// The table name is still replaced when it has an alias, with or without AS, and when
			// it appears twice in a self-join.
			assertEquals("Bob", first(c, "SELECT v.name FROM virtual_people v WHERE v.id = 2"));
			assertEquals("Bob", first(c, "SELECT p.name FROM virtual_people AS p JOIN virtual_people AS q ON q.id = p.id WHERE q.id = 2"));
			// Three sources are cross-joined: 1 row × 2 × 2 gives 4, so every occurrence of the
			// name is replaced, aliased or not.
			assertEquals("4", first(c, "SELECT COUNT(*) FROM (SELECT 1) one, virtual_people a, virtual_people"));
			// The name inside a string literal is left alone, so the literal comes back unchanged.
			assertEquals("from virtual_people", first(c, "SELECT 'from virtual_people'"));
			c.setSchemaDefinition((Object) null);
			assertThrows(SQLException.class, () -> first(c, query));
		}
	}

	@Test
	void registeredFunctionsAreReplacedByTheirResults() throws SQLException {
		// Functions are registered statically and matched by name regardless of case, as the call
		// to Greet shows. Integer arguments arrive as Long, which is what the casts in plus rely
		// on.
		SingleStoreConnection.registerFunction(new FunctionDefinition() {
			@Override
			public String getName() {
				return "greet";
			}

			@Override
			public Object invoke(Object[] args) {
				return "hello " + args[0] + " x" + args[1];
			}
		});
		SingleStoreConnection.registerFunction(new FunctionDefinition() {
			@Override
			public String getName() {
				return "plus";
			}

			@Override
			public Object invoke(Object[] args) {
				return (Long) args[0] + (Long) args[1];
			}
		});
		try (Connection c = TestServer.connect("")) {
			// 'it''s' reaches invoke as it's and 3 as 3; the result sits inside CONCAT, and UPPER,
			// which is not registered, works as usual.
			assertEquals("hello it's x3 / GREETING", first(c, "SELECT CONCAT(Greet('it''s', 3), ' / ', UPPER('greeting'))"));
			// The SQL literal here reads 'a\\b\t\'\%'. The result shows \\ becomes one backslash,
			// \t a tab, \' a quote, while \% stays backslash-percent.
			assertEquals("hello a\\b\t'\\% x1", first(c, "SELECT greet('a\\\\b\\t\\'\\%', 1)"));
			// The inner call's result, 3, feeds the outer call: plus(3, 3) gives 6.
			assertEquals("6", first(c, "SELECT plus(plus(1, 2), 3)"));
			// A call written inside a string literal, comma included, stays part of the argument
			// text and is not evaluated.
			assertEquals("hello x, plus(1, 2) x3", first(c, "SELECT greet('x, plus(1, 2)', 3)"));
		}
	}

	@Test
	void oauthTokenIsRenewedStoredAndReused() throws Exception {
		// Null handlers are refused with IllegalArgumentException before any connection is tried.
		assertThrows(IllegalArgumentException.class, () -> SingleStoreDriver.setTokenStoreFactory(null));
		assertThrows(IllegalArgumentException.class, () -> SingleStoreDriver.setOAuthTokenRefresh(null));
		try (Connection c = TestServer.connect("")) {
			// This user's password is token-2, so only a connection presenting the renewed token
			// can log in.
			c.createStatement().execute("CREATE USER IF NOT EXISTS 'oauth_user'@'%' IDENTIFIED BY 'token-2'");
		}
		String url = "jdbc:singlestore:Server=" + TestServer.SERVER + ";Port=" + TestServer.PORT + ";User=oauth_user;InitiateOAuth=REFRESH";
		// With InitiateOAuth=REFRESH and no handler set, opening succeeds and the first query
		// fails with a message naming the missing handler.
		try (Connection c = DriverManager.getConnection(url)) {
			SQLException e = assertThrows(SQLException.class, () -> first(c, "SELECT 1"));
			assertTrue(e.getMessage().contains("no OAuth token refresh handler"), e.getMessage());
		}

		Map<String, String> store = new HashMap<String, String>();
		List<String> calls = new ArrayList<String>();
		// The store records each write and whether acquireLock came before it, so the test can
		// check that the token is written under the lock.
		SingleStoreDriver.setTokenStoreFactory((ITokenStoreFactory) label -> new ITokenStore() {
			private boolean locked;

			@Override
			public String readToken(String tokenLabel) {
				return store.get(tokenLabel);
			}

			@Override
			public void writeToken(String tokenLabel, String tokenValue) {
				calls.add("write " + tokenLabel + (locked ? " locked" : ""));
				store.put(tokenLabel, tokenValue);
			}

			@Override
			public void acquireLock(String tokenLabel, int timeout) {
				locked = true;
			}

			@Override
			public void releaseLock(String tokenLabel) {
				locked = false;
			}
		});
		// The handler records the old token, then puts token-2 and a fresh timestamp into the map
		// it returns.
		SingleStoreDriver.setOAuthTokenRefresh((IOAuthTokenRefresh) properties -> {
			calls.add("refresh " + properties.get("OAuthAccessToken"));
			properties.put("OAuthAccessToken", "token-2");
			properties.put("OAuthTokenTimestamp", String.valueOf(System.currentTimeMillis()));
			return properties;
		});
		// The timestamp lies 120000 ms in the past, beyond OAuthExpiresIn of 60, so token-1 counts
		// as expired on the first connect.
		String expired = url + ";OAuthAccessToken=token-1;OAuthExpiresIn=60;OAuthTokenTimestamp=" + (System.currentTimeMillis() - 120000);
		// Both connections use the same expired URL. The first refreshes and stores token-2, and
		// the second uses the stored token, so only one refresh is recorded.
		for (int i = 0; i < 2; i++) {
			try (Connection c = DriverManager.getConnection(expired)) {
				assertTrue(first(c, "SELECT CURRENT_USER()").startsWith("oauth_user@"));
			}
		}
		assertEquals("refresh token-1", calls.get(0));
		assertTrue(calls.contains("write OAuthAccessToken locked"));
		assertEquals(1, calls.stream().filter(call -> call.startsWith("refresh")).count());
		assertEquals("token-2", store.get("OAuthAccessToken"));
	}

	@Test
	void kerberosFailureIsLoggedAndThrown() throws Exception {
		Path log = Files.createTempFile("kerberos", ".log");
		// With Verbosity 3, the failed Kerberos attempt must leave a tab-separated level-3
		// AUTHENTICATION error line in the log after run throws.
		try (SingleStoreConnection c = (SingleStoreConnection) TestServer.connect(";Logfile=" + log + ";Verbosity=3")) {
			c.setConnectionProperty("KerberosSPN", "db.invalid");
			assertThrows(Exception.class, c::run);
		}
		assertTrue(Files.readAllLines(log).stream().anyMatch(line -> line.contains("\t3\tAUTHENTICATION\tError: ")));
	}

	@Test
	void logfileGetsLinesUpToTheVerbosity() throws Exception {
		Path quiet = Files.createTempFile("quiet", ".log");
		Path chatty = Files.createTempFile("chatty", ".log");
		for (Path log : new Path[] { quiet, chatty }) {
			// quiet is written at verbosity 1 and chatty at verbosity 2.
			try (Connection c = TestServer.connect(";Logfile=" + log + ";Verbosity=" + (log == quiet ? 1 : 2))) {
				first(c, "SELECT 'logged'");
			}
		}
		// At level 1 the connect line is logged but the statement is not; at level 2 each
		// statement's SQL is logged.
		assertTrue(Files.readString(quiet).contains("Connecting to"));
		assertFalse(Files.readString(quiet).contains("logged"));
		assertTrue(Files.readString(chatty).contains("SQL: SELECT 'logged'"));
		try (SingleStoreConnection c = (SingleStoreConnection) TestServer.connect("")) {
			first(c, "SELECT 1");
			// Without a Logfile, the native connection has no logger at all.
			assertNull(c.getImpl().getNativeConnection().getLogger());
		}
	}
}
