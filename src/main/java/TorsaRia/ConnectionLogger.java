package TorsaRia;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.MessageFormat;
import java.time.LocalDateTime;

/**
 * Appends a connection's log lines to its Logfile, each line only when its level is at most the
 * Verbosity.
 */
public class ConnectionLogger {

	private final String logfile;
	private final int verbosity;

	ConnectionLogger(String logfile, int verbosity) {
		this.logfile = logfile;
		this.verbosity = verbosity;
	}

	/**
	 * Writes the message made from the pattern and its arguments (java.text.MessageFormat).
	 */
	public void log(int level, LogCategory category, String pattern, Object[] args) {
		if (level <= verbosity) {
			write(level, category, MessageFormat.format(pattern, args));
		}
	}

	/**
	 * Writes the exception.
	 */
	public void logError(int level, LogCategory category, Exception ex) {
		if (level <= verbosity) {
			write(level, category, "Error: " + ex);
		}
	}

	private synchronized void write(int level, LogCategory category, String message) {
		String line = LocalDateTime.now() + "\t" + level + "\t" + category + "\t" + message + System.lineSeparator();
		try {
			Files.write(Paths.get(logfile), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
