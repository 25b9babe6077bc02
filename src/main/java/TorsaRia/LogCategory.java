package TorsaRia;

/**
 * What a log line is about.
 */
public enum LogCategory {
	AUTHENTICATION,
	CONNECTION,
	QUERY
}
