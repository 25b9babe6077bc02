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

	private static final String LITERAL = "'(?:[^']|'')*'|-?\\d+(?:\\.\\d+)?|(?i:NULL)";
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
	 * replaced by the literal of its result.
	 */
	static String apply(String sql) throws Exception {
		for (FunctionDefinition definition : functions.values()) {
			Pattern call = Pattern.compile("(?i)(?<![\\w.])" + Pattern.quote(definition.getName())
					+ "\\s*\\(\\s*((?:" + LITERAL + ")(?:\\s*,\\s*(?:" + LITERAL + "))*)?\\s*\\)");
			Matcher matcher = call.matcher(sql);
			StringBuilder result = new StringBuilder();
			while (matcher.find()) {
				List<Object> args = new ArrayList<Object>();
				Matcher argument = ARGUMENT.matcher(matcher.group(1) == null ? "" : matcher.group(1));
				while (argument.find()) {
					args.add(value(argument.group(1)));
				}
				matcher.appendReplacement(result, Matcher.quoteReplacement(literal(definition.invoke(args.toArray()))));
			}
			matcher.appendTail(result);
			sql = result.toString();
		}
		return sql;
	}

	private static Object value(String literal) {
		if (literal.startsWith("'")) {
			return literal.substring(1, literal.length() - 1).replace("''", "'");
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
