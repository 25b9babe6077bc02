package TorsaRia;

import java.util.Hashtable;

/**
 * Parses a connection string of the form Key=Value;Key='a;b'.
 */
public class ConfigParser {

	/**
	 * Splits the string at semicolons outside single or double quotes. Keys and values are
	 * trimmed and a value's enclosing quotes are removed; a doubled quote inside quotes stands
	 * for one. A part without '=' is a key with an empty value; empty parts are skipped.
	 */
	public static Hashtable<String, String> parse(String connectionString) {
		Hashtable<String, String> result = new Hashtable<String, String>();
		StringBuilder part = new StringBuilder();
		char quote = 0;
		for (int i = 0; i <= connectionString.length(); i++) {
			char c = i < connectionString.length() ? connectionString.charAt(i) : ';';
			if (quote != 0) {
				if (c == quote && i + 1 < connectionString.length() && connectionString.charAt(i + 1) == quote) {
					part.append(c);
					i++;
				} else if (c == quote) {
					quote = 0;
				} else {
					part.append(c);
				}
			} else if ((c == '\'' || c == '"') && part.indexOf("=") > -1 && part.substring(part.indexOf("=") + 1).trim().isEmpty()) {
				quote = c;
			} else if (c == ';') {
				int eq = part.indexOf("=");
				String key = (eq < 0 ? part.toString() : part.substring(0, eq)).trim();
				if (!key.isEmpty()) {
					result.put(key, eq < 0 ? "" : part.substring(eq + 1).trim());
				}
				part.setLength(0);
			} else {
				part.append(c);
			}
		}
		return result;
	}
}
