/*
 * Runs the driver's command-line entry point and checks what it prints for no arguments, --nodeid,
 * --productinfo, --version, --license and --url with --sql. It also checks the driver's static
 * runtime key, information table and property-info lookups. Most tests go through run, which swaps
 * the process-wide System.out and System.in. Anything else printing at the same moment would land
 * in the captured text. The failing-SQL test instead starts a child JVM so that it can read the
 * exit status.
 */
package cdata.jdbc.singlestore;

import static org.junit.jupiter.api.Assertions.*;

import TorsaRia.LicenseManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandLineTest {

	/**
	 * Feeds input to main as stdin and captures stdout as UTF-8 text. The finally restores the
	 * real streams even when main throws, so a failing run cannot leave later tests writing into
	 * the buffer.
	 */
	private static String run(String input, String... args) {
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		try {
			SingleStoreDriverMain.main(args);
		} finally {
			System.setOut(out);
			System.setIn(in);
		}
		return captured.toString(StandardCharsets.UTF_8);
	}

	@Test
	void noArgumentsShowTheProductBuildAndOptions() {
		String out = run("");
		assertTrue(out.startsWith("Example JDBC Driver for SingleStore 2026"), out);
		assertTrue(out.contains("26.0.9655.0"), out);
		// Each option only has to appear somewhere in the listing; passing option as the message
		// shows which one is missing.
		for (String option : new String[] { "--url", "--sql", "--nodeid", "--productinfo", "--version", "--license" }) {
			assertTrue(out.contains(option), option);
		}
	}

	@Test
	void nodeIdIsStableForThisHost() throws Exception {
		// The expected line is built from LicenseManager for this host. Comparing a second run
		// with the first shows the node id is the same on every call.
		String host = LicenseManager.getHostName();
		String out = run("", "--nodeid");
		assertEquals("Hostname: " + host + "\tNodeId: " + LicenseManager.getNodeId(host) + System.lineSeparator(), out);
		assertEquals(out, run("", "--nodeid"));
	}

	@Test
	void productInfoAndVersionPrintTheirLines() {
		// The product-info text has fixed \r\n separators inside, and only its final line ending
		// follows the platform separator.
		assertEquals("9655\r\nSKU: SSJ\r\nHelp URL: README.md" + System.lineSeparator(), run("", "--productinfo"));
		assertTrue(run("", "--version").contains("Example JDBC Driver for SingleStore 2026 (Build: 26.0.9655.0)"));
	}

	@Test
	void licenseKeysAreAllRefused() {
		// A formatted key and an empty line are both refused, and checkRTK returns false for both
		// when called directly.
		assertTrue(run("ABCD-1234-EFGH\n", "--license").contains("refused"));
		assertTrue(run("\n", "--license").contains("refused"));
		assertFalse(SingleStoreDriver.checkRTK("ABCD-1234-EFGH"));
		assertFalse(SingleStoreDriver.checkRTK(""));
	}

	@Test
	void urlAndSqlPrintRowsOrCountAndMissingOnesPrintTheOptions() {
		// The table is created if needed and then emptied, so the insert count and the selected
		// rows do not depend on earlier runs.
		String url = TestServer.url("");
		run("", "--url", url, "--sql", "CREATE TABLE IF NOT EXISTS cli_rows (n INT, s VARCHAR(5))");
		run("", "--url", url, "--sql", "DELETE FROM cli_rows");
		assertEquals("2 row(s) affected." + System.lineSeparator(), run("", "--url", url, "--sql", "INSERT INTO cli_rows VALUES (1, 'a'), (2, NULL)"));
		String n = System.lineSeparator();
		// Query output is tab-separated: one header line of column names, then one line per row,
		// with SQL NULL printed as null.
		assertEquals("n\ts" + n + "1\ta" + n + "2\tnull" + n, run("", "--url", url, "--sql", "SELECT n, s FROM cli_rows ORDER BY n"));
		// A url without --sql runs nothing and prints the option listing instead.
		assertTrue(run("", "--url", url).contains("--sql <statement>"));
	}

	@Test
	void failingSqlEndsWithErrorAndNonZeroStatus() throws Exception {
		// An exit status can only be observed from a separate process, so main runs in a child JVM
		// on the same class path. Its stderr is discarded and only stdout is checked.
		Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), SingleStoreDriverMain.class.getName(),
				"--url", TestServer.url(""), "--sql", "SELECT * FROM no_such_table").redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// All of stdout is read before waitFor, so the child cannot stall on a full output pipe.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertNotEquals(0, process.waitFor());
		assertTrue(out.startsWith("Error: ") && out.contains("no_such_table"), out);
	}

	@Test
	void runtimeKeyIsKeptAndEmptyWhenUnset() throws Exception {
		// setRTK(null) makes getRTK return an empty string. The last call resets the static key so
		// later tests see it unset.
		SingleStoreDriver.setRTK(null);
		assertEquals("", SingleStoreDriver.getRTK());
		SingleStoreDriver.setRTK("key");
		assertEquals("key", SingleStoreDriver.getRTK());
		SingleStoreDriver.setRTK(null);
	}

	@Test
	void informationDependsOnTheEntryType() {
		// A null entry type gives the plain set, which has Version and License. SYNC adds the
		// cache and sync keys and drops License, and cloudhub also leaves License out.
		Hashtable<?, ?> plain = SingleStoreDriver.getInformation(null);
		assertEquals("26.0.9655.0", plain.get("Version"));
		assertTrue(plain.containsKey("License"));
		assertFalse(plain.containsKey("DataSyncVersion"));
		Hashtable<?, ?> sync = SingleStoreDriver.getInformation("SYNC");
		assertTrue(sync.containsKey("PreferredCacheOptions") && sync.containsKey("DataSyncVersion") && sync.containsKey("DataSyncCategory"));
		assertFalse(sync.containsKey("License"));
		assertFalse(SingleStoreDriver.getInformation("cloudhub").containsKey("License"));
	}

	@Test
	void propertyInfoGivesOneCategoryAndHiddenRowsOnlyWhenAsked() {
		// Every row is an array of 18 strings; field 0 holds the property name and field 1 its
		// category.
		List<String[]> logging = SingleStoreDriver.getPropertyInfo("Logging", false);
		assertEquals(5, logging.size());
		for (String[] row : logging) {
			assertEquals(18, row.length);
			assertEquals("Logging", row[1]);
		}
		int visible = SingleStoreDriver.getPropertyInfo("Miscellaneous", false).size();
		// Passing true adds hidden rows, so the full list is longer than the visible one;
		// driverconfigonly is looked up in the full list with field 7 equal to false.
		List<String[]> all = SingleStoreDriver.getPropertyInfo("Miscellaneous", true);
		assertTrue(all.size() > visible);
		assertTrue(all.stream().anyMatch(row -> row[0].equals("driverconfigonly") && row[7].equals("false")));
	}
}
