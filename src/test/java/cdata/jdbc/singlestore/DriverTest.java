/*
 * Checks the driver end to end against the test server through plain JDBC calls. It covers URL
 * prefixes, property validation, connection-string parsing, statements, prepared and callable
 * statements, unwrapping, result and database metadata, transactions, reported versions and
 * defaults, and the connect-on-open option. Many tests also assert two things about returned
 * objects. Each is one of the package's wrapper types, and getConnection and getStatement lead
 * back to the object the test holds rather than to the underlying wire library's objects.
 */
package cdata.jdbc.singlestore;

import static org.junit.jupiter.api.Assertions.*;

import TorsaRia.ConfigParser;
import TorsaRia.ResultSetWrapper;
import TorsaRia.StatementWrapper;

import java.math.BigDecimal;
import java.sql.*;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class DriverTest {

	/**
	 * Parses the first value of the query's result as an int; anything that is not a whole number,
	 * null included, throws NumberFormatException.
	 */
	private static int one(Connection connection, String sql) throws SQLException {
		return Integer.parseInt(TestServer.first(connection, sql));
	}

	@Test
	void connectsThroughDriverManagerWithEachPrefixAndProperties() throws SQLException {
		String base = "Server=" + TestServer.SERVER + ";Port=" + TestServer.PORT + ";Database=test";
		try (Connection c = TestServer.connect("")) {
			assertTrue(c instanceof SingleStoreConnection);
			assertEquals(1, one(c, "SELECT 1"));
		}
		// The prefix matches regardless of letter case, and user and password may come from
		// Properties instead of the URL.
		try (Connection c = DriverManager.getConnection("JDBC:CData:SingleStore:" + base, TestServer.login(TestServer.USER, TestServer.PASSWORD))) {
			assertEquals(1, one(c, "SELECT 1"));
		}
		// The User in the URL wins over the User in the Properties, since no_such_user could not
		// log in.
		Properties wrong = TestServer.login(TestServer.USER, TestServer.PASSWORD);
		wrong.setProperty("User", "no_such_user");
		try (Connection c = DriverManager.getConnection("jdbc:singlestore:" + base + ";User=" + TestServer.USER, wrong)) {
			assertEquals(1, one(c, "SELECT 1"));
		}
		// connect returns null for a URL it does not accept, as the JDBC contract asks, so
		// DriverManager can try other drivers.
		assertNull(new SingleStoreDriver().connect("jdbc:mysql://localhost/test", new Properties()));
	}

	@Test
	void unknownPropertyFailsUnlessNoValidation() throws SQLException {
		// The error names the unknown property in lower case.
		SQLException e = assertThrows(SQLException.class, () -> TestServer.connect(";NoSuchProperty=1"));
		assertTrue(e.getMessage().contains("nosuchproperty"), e.getMessage());
		Properties info = TestServer.login(TestServer.USER, TestServer.PASSWORD);
		// Names given through Properties are checked too, and are reported lower-cased with spaces
		// removed: Other Thing becomes otherthing.
		info.setProperty("Other Thing", "x");
		e = assertThrows(SQLException.class, () -> DriverManager.getConnection(TestServer.url(""), info));
		assertTrue(e.getMessage().contains("otherthing"), e.getMessage());
		// The novalidation segment after the prefix turns the check off, so the unknown property
		// is ignored and the connection works.
		try (Connection c = DriverManager.getConnection("jdbc:singlestore:novalidation:" + TestServer.settings() + ";NoSuchProperty=1")) {
			assertEquals(1, one(c, "SELECT 1"));
		}
	}

	@Test
	void acceptsOnlyItsOwnPrefixes() throws SQLException {
		Driver driver = new SingleStoreDriver();
		assertTrue(driver.acceptsURL("jdbc:singlestore:Server=x"));
		assertTrue(driver.acceptsURL("JDBC:CDATA:SINGLESTORE:Server=x"));
		assertFalse(driver.acceptsURL("jdbc:mariadb://x"));
		assertFalse(driver.acceptsURL(""));
		// With this system property set, only the longer prefix is accepted. The finally clears it
		// so other tests see the default.
		System.setProperty("cdata.jdbc.useCDataPrefixOnly", "true");
		try {
			assertFalse(driver.acceptsURL("jdbc:singlestore:Server=x"));
			assertTrue(driver.acceptsURL("jdbc:cdata:singlestore:Server=x"));
		} finally {
			System.clearProperty("cdata.jdbc.useCDataPrefixOnly");
		}
	}

	@Test
	void parsesConnectionStringsWithQuotes() {
		// Keys and values are trimmed, and single or double quotes keep semicolons inside a value.
		// A doubled quote inside single quotes stands for one quote. The empty entry between ;; is
		// skipped, and the bare Flag gets an empty value, leaving 4 entries.
		Hashtable<String, String> parsed = ConfigParser.parse(" Server = a ;Password='x;y''z';Other=\"p;q\";;Flag");
		assertEquals("a", parsed.get("Server"));
		assertEquals("x;y'z", parsed.get("Password"));
		assertEquals("p;q", parsed.get("Other"));
		assertEquals("", parsed.get("Flag"));
		assertEquals(4, parsed.size());
	}

	@Test
	void statementRunsDdlDmlQueriesBatchesAndGeneratedKeys() throws SQLException {
		try (Connection c = TestServer.connect(""); Statement s = c.createStatement()) {
			assertTrue(s instanceof StatementWrapper);
			// getConnection returns the very connection the test holds, not the wire library's.
			assertSame(c, s.getConnection());
			s.execute("DROP TABLE IF EXISTS driver_types");
			s.execute("CREATE TABLE driver_types (id INT AUTO_INCREMENT PRIMARY KEY, big BIGINT, amount DECIMAL(10,2), name VARCHAR(20), day DATE, stamp DATETIME)");
			// RETURN_GENERATED_KEYS exposes the auto-increment id; the first row gets id 1 because
			// the table was just dropped and created again.
			assertEquals(1, s.executeUpdate("INSERT INTO driver_types (big, amount, name, day, stamp) VALUES (5000000000, 12.34, 'a', '2024-01-02', '2024-01-02 03:04:05')", Statement.RETURN_GENERATED_KEYS));
			ResultSet keys = s.getGeneratedKeys();
			assertTrue(keys instanceof ResultSetWrapper);
			// Even the generated-keys result set points back at the wrapping statement.
			assertSame(s, keys.getStatement());
			assertTrue(keys.next());
			assertEquals(1, keys.getInt(1));
			assertEquals(1, s.executeUpdate("INSERT INTO driver_types (name) VALUES (NULL)"));
			assertEquals(1, s.executeUpdate("UPDATE driver_types SET name = 'b' WHERE id = 2"));
			try (ResultSet rs = s.executeQuery("SELECT * FROM driver_types ORDER BY id")) {
				assertTrue(rs instanceof ResultSetWrapper);
				assertSame(s, rs.getStatement());
				assertTrue(rs.next());
				// Row 1 checks that a BIGINT above int range, a DECIMAL, a DATE and a DATETIME
				// come back as long, BigDecimal, Date and Timestamp.
				assertEquals(5000000000L, rs.getLong("big"));
				assertEquals(new BigDecimal("12.34"), rs.getBigDecimal("amount"));
				assertEquals(Date.valueOf("2024-01-02"), rs.getDate("day"));
				assertEquals(Timestamp.valueOf("2024-01-02 03:04:05"), rs.getTimestamp("stamp"));
				assertTrue(rs.next());
				assertEquals("b", rs.getString("name"));
				// Row 2 left big unset: getObject gives null, and getInt gives 0 with wasNull
				// reporting true.
				assertNull(rs.getObject("big"));
				assertEquals(0, rs.getInt("big"));
				assertTrue(rs.wasNull());
			}
			// execute returns true for a query, and the result set from getResultSet also points
			// back at s.
			assertTrue(s.execute("SELECT COUNT(*) FROM driver_types"));
			assertSame(s, s.getResultSet().getStatement());
			// A single query has no further results, so getMoreResults is false and getUpdateCount
			// is then -1.
			assertFalse(s.getMoreResults());
			assertEquals(-1, s.getUpdateCount());
			// execute returns false for a DELETE, and the one removed row shows in getUpdateCount.
			assertFalse(s.execute("DELETE FROM driver_types WHERE id = 2"));
			assertEquals(1, s.getUpdateCount());
			s.addBatch("INSERT INTO driver_types (name) VALUES ('c')");
			s.addBatch("INSERT INTO driver_types (name) VALUES ('d')");
			// Each batched insert reports one row. The final count of 3 is row 1 plus the two
			// batch rows, since row 2 was deleted.
			assertArrayEquals(new int[] { 1, 1 }, s.executeBatch());
			assertEquals(3, one(c, "SELECT COUNT(*) FROM driver_types"));
		}
	}

	@Test
	void preparedStatementTakesParametersAndDescribesThem() throws SQLException {
		try (Connection c = TestServer.connect("")) {
			c.createStatement().execute("CREATE TABLE IF NOT EXISTS driver_prepared (n INT)");
			// The table is emptied so the sum below depends only on the values 1, 2 and 3 inserted
			// here.
			c.createStatement().execute("DELETE FROM driver_prepared");
			PreparedStatement insert = c.prepareStatement("INSERT INTO driver_prepared VALUES (?)");
			for (int n = 1; n <= 3; n++) {
				insert.setInt(1, n);
				assertEquals(1, insert.executeUpdate());
			}
			PreparedStatement select = c.prepareStatement("SELECT SUM(n) FROM driver_prepared WHERE n >= ?");
			assertSame(c, select.getConnection());
			select.setInt(1, 2);
			ResultSet rs = select.executeQuery();
			assertSame(select, rs.getStatement());
			rs.next();
			// n >= 2 matches 2 and 3, so the sum is 5.
			assertEquals(5, rs.getInt(1));
			ParameterMetaData parameters = select.getParameterMetaData();
			assertTrue(parameters instanceof TorsaRia.ParameterMetaDataWrapper);
			assertEquals(1, parameters.getParameterCount());
			assertEquals(ParameterMetaData.parameterModeIn, parameters.getParameterMode(1));
			// A prepared statement reports its parameter count and mode, but asking for the type
			// throws SQLFeatureNotSupportedException; the callable statement below does give
			// types.
			assertThrows(SQLFeatureNotSupportedException.class, () -> parameters.getParameterType(1));
		}
	}

	@Test
	void callableStatementReturnsOutParametersAndRows() throws SQLException {
		try (Connection c = TestServer.connect("")) {
			c.createStatement().execute("DROP PROCEDURE IF EXISTS driver_proc");
			// The procedure both sets its OUT parameter and returns a one-row result, so a single
			// call checks rows and OUT values.
			c.createStatement().execute("CREATE PROCEDURE driver_proc(IN a INT, OUT b VARCHAR(20)) BEGIN SET b = CONCAT('x', a); SELECT a * 2 AS doubled; END");
			CallableStatement call = c.prepareCall("{call driver_proc(?, ?)}");
			assertTrue(call instanceof TorsaRia.CallableStatementWrapper);
			assertSame(c, call.getConnection());
			call.setInt(1, 21);
			call.registerOutParameter(2, Types.VARCHAR);
			// execute returns true because the procedure returns a result set; 21 doubled is 42,
			// and the OUT value is 'x' joined to 21, giving x21.
			assertTrue(call.execute());
			ResultSet rs = call.getResultSet();
			assertSame(call, rs.getStatement());
			rs.next();
			assertEquals(42, rs.getInt("doubled"));
			assertEquals("x21", call.getString(2));
			ParameterMetaData parameters = call.getParameterMetaData();
			assertEquals(2, parameters.getParameterCount());
			// For a call, the metadata knows each parameter's mode, type code and type name.
			assertEquals(ParameterMetaData.parameterModeOut, parameters.getParameterMode(2));
			assertEquals(Types.INTEGER, parameters.getParameterType(1));
			assertEquals("VARCHAR", parameters.getParameterTypeName(2));
		}
	}

	@Test
	void objectsUnwrapToWhatTheyAreAndNothingElse() throws SQLException {
		try (Connection c = TestServer.connect("")) {
			Statement s = c.createStatement();
			ResultSet rs = s.executeQuery("SELECT 1");
			DatabaseMetaData meta = c.getMetaData();
			// unwrap returns the wrapper itself for its own class and for the JDBC interfaces.
			// isWrapperFor is false for the MariaDB classes underneath, and unwrapping to them
			// throws.
			assertSame(c, c.unwrap(SingleStoreConnection.class));
			assertSame(c, c.unwrap(Connection.class));
			assertSame(s, s.unwrap(Statement.class));
			assertSame(rs, rs.unwrap(ResultSet.class));
			assertSame(meta, meta.unwrap(DatabaseMetaData.class));
			assertTrue(c.isWrapperFor(SingleStoreConnection.class));
			assertFalse(c.isWrapperFor(org.mariadb.jdbc.Connection.class));
			assertThrows(SQLException.class, () -> c.unwrap(org.mariadb.jdbc.Connection.class));
			assertThrows(SQLException.class, () -> c.prepareStatement("SELECT 1").unwrap(org.mariadb.jdbc.ClientPreparedStatement.class));
		}
	}

	@Test
	void resultSetMetaDataDescribesColumns() throws SQLException {
		try (Connection c = TestServer.connect("")) {
			c.createStatement().execute("CREATE TABLE IF NOT EXISTS driver_meta (id INT NOT NULL, label VARCHAR(10) NULL)");
			ResultSetMetaData meta = c.createStatement().executeQuery("SELECT id, label AS caption FROM driver_meta").getMetaData();
			assertTrue(meta instanceof TorsaRia.ResultSetMetaDataWrapper);
			assertEquals(2, meta.getColumnCount());
			assertEquals("id", meta.getColumnName(1));
			// The alias caption is reported as the label, while column 1 keeps its name id.
			assertEquals("caption", meta.getColumnLabel(2));
			assertEquals(Types.INTEGER, meta.getColumnType(1));
			assertEquals("VARCHAR", meta.getColumnTypeName(2));
			// NOT NULL and NULL in the table definition show as columnNoNulls and columnNullable.
			assertEquals(ResultSetMetaData.columnNoNulls, meta.isNullable(1));
			assertEquals(ResultSetMetaData.columnNullable, meta.isNullable(2));
		}
	}

	@Test
	void databaseMetaDataNamesTheDriverAndListsTables() throws SQLException {
		String url = TestServer.url("");
		try (Connection c = DriverManager.getConnection(url)) {
			c.createStatement().execute("CREATE TABLE IF NOT EXISTS driver_listed (code INT)");
			DatabaseMetaData meta = c.getMetaData();
			assertTrue(meta instanceof TorsaRia.DatabaseMetaDataWrapper);
			assertSame(c, meta.getConnection());
			// getURL returns the URL exactly as it was given to DriverManager.
			assertEquals("Acme JDBC Driver for SingleStore 2026", meta.getDriverName());
			assertEquals("26.0.9655.0", meta.getDriverVersion());
			assertEquals(26, meta.getDriverMajorVersion());
			assertEquals(url, meta.getURL());
			// The catalog is the test database, and the null schema and type pattern do not filter
			// anything.
			ResultSet tables = meta.getTables("test", null, "driver_listed", null);
			assertTrue(tables instanceof ResultSetWrapper);
			assertTrue(tables.next());
			assertEquals("driver_listed", tables.getString("TABLE_NAME"));
			ResultSet columns = meta.getColumns("test", null, "driver_listed", null);
			assertTrue(columns.next());
			assertEquals("code", columns.getString("COLUMN_NAME"));
		}
	}

	@Test
	void transactionsCommitAndRollBack() throws SQLException {
		try (Connection c = TestServer.connect(""); Connection other = TestServer.connect("")) {
			c.createStatement().execute("CREATE TABLE IF NOT EXISTS driver_tx (n INT) ENGINE=InnoDB");
			c.createStatement().execute("DELETE FROM driver_tx");
			c.setAutoCommit(false);
			c.createStatement().executeUpdate("INSERT INTO driver_tx VALUES (1)");
			c.rollback();
			c.createStatement().executeUpdate("INSERT INTO driver_tx VALUES (2)");
			// Row 1 was rolled back and row 2 is not yet committed, so the other connection counts
			// nothing.
			assertEquals(0, one(other, "SELECT COUNT(*) FROM driver_tx"));
			c.commit();
			// After commit only row 2 is visible, so the sum is 2.
			assertEquals(2, one(other, "SELECT SUM(n) FROM driver_tx"));
		}
	}

	@Test
	void reportsPropertiesVersionsAndDefaults() throws SQLException {
		Driver driver = new SingleStoreDriver();
		assertEquals(26, driver.getMajorVersion());
		assertEquals(0, driver.getMinorVersion());
		// The URL values fill the matching properties even though the prefix and the port key are
		// written in different letter case. Unset properties show their defaults, such as 30 for
		// Timeout.
		DriverPropertyInfo[] info = driver.getPropertyInfo("jdbc:SingleStore:Server=db1;port=4000", new Properties());
		DriverPropertyInfo server = Arrays.stream(info).filter(p -> p.name.equals("Server")).findFirst().get();
		assertEquals("db1", server.value);
		assertEquals("4000", Arrays.stream(info).filter(p -> p.name.equals("Port")).findFirst().get().value);
		assertTrue(server.required);
		DriverPropertyInfo timeout = Arrays.stream(info).filter(p -> p.name.equals("Timeout")).findFirst().get();
		assertEquals("30", timeout.value);
		// The category listing reports the default of PoolWaitTime, 60, in field 3.
		assertEquals("60", SingleStoreDriver.getPropertyInfo("Connection Pooling", false).stream()
				.filter(row -> row[0].equals("PoolWaitTime")).findFirst().get()[3]);
	}

	@Test
	void connectOnOpenFailsAtOnceUnlessConfigOnly() throws SQLException {
		// With ConnectOnOpen=True and the wrong port, getConnection itself fails.
		String dead = "Server=" + TestServer.SERVER + ";Port=1;User=root;Database=test;ConnectOnOpen=True";
		assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:singlestore:" + dead));
		// With the config segment the connection is still returned, and only creating a statement
		// fails.
		try (Connection c = DriverManager.getConnection("jdbc:cdata:singlestore:config:" + dead)) {
			assertNotNull(c);
			assertThrows(SQLException.class, () -> c.createStatement());
		}
	}
}
