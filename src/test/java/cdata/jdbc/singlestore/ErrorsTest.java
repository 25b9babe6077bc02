/*
 * Checks the records that driver errors carry. A server error keeps its message, SQL state and
 * code, and the static helpers on SingleStoreDriver find sources, codes and properties in those
 * records, format them and walk them with a visitor. It also covers a failing batch, an error
 * raised in the wire library, and errors the driver raises itself. One of these comes from a
 * JdbcConnection proxy whose every method throws.
 */
package cdata.jdbc.singlestore;

import static org.junit.jupiter.api.Assertions.*;

import TorsaRia.JdbcConnection;

import java.lang.reflect.Proxy;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ErrorsTest {

	/**
	 * Returns the error a query on a missing table raises; the tests read its records after this
	 * connection is closed.
	 */
	private static SQLException serverError() throws SQLException {
		try (Connection c = TestServer.connect("")) {
			return assertThrows(SQLException.class, () -> c.createStatement().executeQuery("SELECT * FROM no_such_table"));
		}
	}

	@Test
	void serverErrorKeepsTheServersMessageStateAndCode() throws SQLException {
		SQLException e = serverError();
		assertTrue(e.getMessage().contains("no_such_table' doesn't exist"), e.getMessage());
		assertEquals("42S02", e.getSQLState());
		assertEquals(1146, e.getErrorCode());
	}

	@Test
	void helpersAnswerFromTheServerErrorsRecords() throws SQLException {
		SQLException e = serverError();
		// A server error has a Server record only, and a source with no record gives code -1.
		assertTrue(SingleStoreDriver.containsErrorSource(e, "Server"));
		assertFalse(SingleStoreDriver.containsErrorSource(e, "Driver"));
		assertEquals(1146, SingleStoreDriver.getErrorCodeFromSource(e, "Server"));
		assertEquals(-1, SingleStoreDriver.getErrorCodeFromSource(e, "Elsewhere"));
		assertTrue(SingleStoreDriver.containsErrorCode(e, 1146));
		assertFalse(SingleStoreDriver.containsErrorCode(e, 1064));
		// The record keeps the class of the exception as it was raised, and a property that is not
		// there gives null.
		assertEquals("java.sql.SQLSyntaxErrorException", SingleStoreDriver.findErrorProperty(e, "ExceptionClass"));
		assertNull(SingleStoreDriver.findErrorProperty(e, "NoSuchProperty"));
		// The formatted text starts with ERROR, the code and the state in parentheses, then a
		// colon and the message.
		assertTrue(SingleStoreDriver.formatErrorRecords(e).startsWith("ERROR 1146 (42S02): "), SingleStoreDriver.formatErrorRecords(e));
	}

	@Test
	void visitorGetsTheInfoAndEachRecordFromTheTop() throws SQLException {
		SQLException e = serverError();
		List<String> seen = new ArrayList<String>();
		SingleStoreDriver.visitError(e, new IDriverExceptionVisitor() {
			@Override
			public void exceptionInfo(String info) {
				seen.add(info);
			}

			@Override
			public void nextRecordFromTop(String message, int code, String state, String context, Map<String, String> properties) {
				seen.add(code + " " + state + " " + properties.get("ExceptionClass"));
			}
		});
		// exceptionInfo comes first with the same text that formatErrorRecords gives, then
		// nextRecordFromTop once for the single server record.
		assertEquals(List.of(SingleStoreDriver.formatErrorRecords(e), "1146 42S02 java.sql.SQLSyntaxErrorException"), seen);
	}

	@Test
	void visitorOfAnotherTypeIsRefused() throws SQLException {
		SQLException e = serverError();
		// A visitor that is not an IDriverExceptionVisitor fails with
		// UnsupportedOperationException, wrapped two levels deep in what is thrown.
		RuntimeException refused = assertThrows(RuntimeException.class, () -> SingleStoreDriver.visitError(e, new Object()));
		assertTrue(refused.getCause().getCause() instanceof UnsupportedOperationException);
	}

	@Test
	void failingBatchKeepsItsUpdateCountsAndRecords() throws SQLException {
		try (Connection c = TestServer.connect(""); Statement s = c.createStatement()) {
			s.execute("CREATE OR REPLACE TABLE errors_batch (id INT PRIMARY KEY, v VARCHAR(5))");
			// id 1 exists before the batch, so the first batch row, 3, inserts and the second
			// repeats key 1.
			s.execute("INSERT INTO errors_batch VALUES (1, 'a')");
			s.addBatch("INSERT INTO errors_batch VALUES (3, 'c')");
			s.addBatch("INSERT INTO errors_batch VALUES (1, 'dup')");
			BatchUpdateException e = assertThrows(BatchUpdateException.class, s::executeBatch);
			// The batch exception carries the duplicate key's code and state, and update count 1
			// for the statement that ran first.
			assertEquals(1062, e.getErrorCode());
			assertEquals("23000", e.getSQLState());
			assertEquals(1, e.getUpdateCounts()[0]);
			assertTrue(SingleStoreDriver.containsErrorSource(e, "Server"));
		}
	}

	@Test
	void errorsTheWireLibraryRaisesAreTheDrivers() throws SQLException {
		try (Connection c = TestServer.connect("")) {
			// A parameter left unset fails in the wire library before the query reaches the
			// server, so the record's source is Driver and its code 0.
			SQLException unset = assertThrows(SQLException.class, () -> c.prepareStatement("SELECT ?").executeQuery());
			assertTrue(SingleStoreDriver.containsErrorSource(unset, "Driver"));
			assertFalse(SingleStoreDriver.containsErrorSource(unset, "Server"));
			assertTrue(SingleStoreDriver.formatErrorRecords(unset).startsWith("ERROR 0 (07004): "), SingleStoreDriver.formatErrorRecords(unset));
		}
	}

	@Test
	void errorsTheDriverRaisesCarryDriverRecords() {
		SQLException unknown = assertThrows(SQLException.class, () -> TestServer.connect(";Bogus=1"));
		assertTrue(SingleStoreDriver.containsErrorSource(unknown, "Driver"));
		// An unknown property is refused by the driver itself, giving a Driver record with code 0.
		assertEquals(0, SingleStoreDriver.getErrorCodeFromSource(unknown, "Driver"));

		// A null function fails inside with NullPointerException, which is kept as the record's
		// ExceptionClass and surfaces as an SQLException.
		SQLException function = assertThrows(SQLException.class, () -> SingleStoreConnection.registerFunction(null));
		assertEquals("java.lang.NullPointerException", SingleStoreDriver.findErrorProperty(function, "ExceptionClass"));

		// Every call on this proxy throws, so clearPool fails; the cause's message becomes the
		// SQLException's message and the record's text, with state HY000.
		JdbcConnection broken = (JdbcConnection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { JdbcConnection.class },
				(proxy, method, args) -> {
					throw new IllegalStateException("pool unreachable");
				});
		SQLException pool = assertThrows(SQLException.class, () -> SingleStoreConnection.clearPool(broken));
		assertEquals("pool unreachable", pool.getMessage());
		assertTrue(SingleStoreDriver.formatErrorRecords(pool).contains("ERROR 0 (HY000): pool unreachable"));
	}
}
