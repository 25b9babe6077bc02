package TorsaRia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The scalar functions registered for every connection.
 */
public class FunctionRegistry {

	/**
	 * A string literal, whose backslash escapes and doubled quotes the server reads.
	 */
	private static final String STRING = "'(?:[^'\\\\]|\\\\.|'')*'";
	/**
	 * A quoted string or identifier.
	 */
	static final String QUOTED = STRING + "|\"(?:[^\"\\\\]|\\\\.|\"\")*\"|`(?:[^`]|``)*`";
	private static final String LITERAL = STRING + "|-?\\d+(?:\\.\\d+)?|(?i:NULL)";
	private static final Pattern ARGUMENT = Pattern.compile("\\s*(" + LITERAL + ")\\s*(,|$)");
	private static final Map<String, FunctionDefinition> functions = new ConcurrentHashMap<String, FunctionDefinition>();

	/**
	 * Registers the function under its name, in place of one registered before under that name.
	 */
	public static void register(FunctionDefinition definition) {
		functions.put(definition.getName().toLowerCase(), definition);
	}

	/**
	 * @return the SQL with each call of a registered function whose arguments are literals
	 * replaced by the literal of its result, until no such call is left; quoted text is left as
	 * it is.
	 */
	static String apply(String sql) throws Exception {
		if (functions.isEmpty()) {
			return sql;
		}
		StringBuilder names = new StringBuilder();
		for (String name : functions.keySet()) {
			names.append(names.length() == 0 ? "" : "|").append(Pattern.quote(name));
		}
		Pattern call = Pattern.compile(QUOTED + "|(?i)(?<![\\w.])(" + names
				+ ")\\s*\\(\\s*((?:" + LITERAL + ")(?:\\s*,\\s*(?:" + LITERAL + "))*)?\\s*\\)");
		boolean replaced = true;
		while (replaced) {
			replaced = false;
			Matcher matcher = call.matcher(sql);
			StringBuilder result = new StringBuilder();
			while (matcher.find()) {
				if (matcher.group(1) == null) {
					continue;
				}
				List<Object> args = new ArrayList<Object>();
				Matcher argument = ARGUMENT.matcher(matcher.group(2) == null ? "" : matcher.group(2));
				while (argument.find()) {
					args.add(value(argument.group(1)));
				}
				matcher.appendReplacement(result, Matcher.quoteReplacement(literal(functions.get(matcher.group(1).toLowerCase()).invoke(args.toArray()))));
				replaced = true;
			}
			matcher.appendTail(result);
			sql = result.toString();
		}
		return sql;
	}

	/**
	 * @return the value of a literal as the server reads it.
	 */
	private static Object value(String literal) {
		if (literal.startsWith("'")) {
			StringBuilder text = new StringBuilder();
			for (int i = 1; i < literal.length() - 1; i++) {
				char c = literal.charAt(i);
				if (c == '\\') {
					c = literal.charAt(++i);
					int escape = "0bnrtZ".indexOf(c);
					text.append(c == '%' || c == '_' ? "\\" : "");
					c = escape < 0 ? c : "\0\b\n\r\t\u001a".charAt(escape);
				} else if (c == '\'') {
					i++;
				}
				text.append(c);
			}
			return text.toString();
		}
		if (literal.equalsIgnoreCase("NULL")) {
			return null;
		}
		return literal.contains(".") ? new BigDecimal(literal) : (Object) Long.valueOf(literal);
	}

	private static String literal(Object value) {
		if (value == null) {
			return "NULL";
		}
		if (value instanceof Number || value instanceof Boolean) {
			return value.toString();
		}
		return "'" + value.toString().replace("\\", "\\\\").replace("'", "''") + "'";
	}
}
