package TorsaRia;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Custom schema definitions: each listed name stands for a table whose definition is the SELECT
 * that gives its rows.
 */
public abstract class SchemaProvider {

	private static final Pattern TOKEN = Pattern.compile(FunctionRegistry.QUOTED + "|[\\w$]+(?:\\.[\\w$]+)*|\\s+|.", Pattern.DOTALL);
	/** Words that end a FROM list. */
	private static final Set<String> CLAUSES = Set.of("where", "group", "having", "order", "limit", "union", "intersect", "except", "window", "for", "lock", "into");
	/** Words after a table that are not its alias. */
	private static final Set<String> NOT_ALIAS = Set.of("on", "using", "join", "inner", "left", "right", "cross", "natural", "straight_join", "full", "partition", "use", "ignore", "force");

	abstract List<String> listSchemas() throws Exception;

	abstract String getSchema(String schemaName) throws Exception;

	/**
	 * @return the SQL with each table that is read under a listed name, after FROM, JOIN or a
	 * comma of a FROM list, replaced by its definition, under the name unless an alias follows.
	 */
	String apply(String sql) throws Exception {
		List<String> names = listSchemas();
		Matcher token = TOKEN.matcher(sql);
		StringBuilder result = new StringBuilder();
		Deque<Boolean> outer = new ArrayDeque<Boolean>();
		boolean fromList = false;
		boolean table = false;
		while (token.find()) {
			String text = token.group();
			String word = text.toLowerCase();
			String name = text.length() > 1 && "`\"".indexOf(text.charAt(0)) >= 0 ? text.substring(1, text.length() - 1) : text;
			if (word.isBlank()) {
				result.append(text);
				continue;
			}
			if (table && names.stream().anyMatch(name::equalsIgnoreCase)) {
				result.append('(').append(getSchema(name)).append(')');
				Matcher next = TOKEN.matcher(sql.substring(token.end()).stripLeading());
				String following = next.lookingAt() ? next.group().toLowerCase() : "";
				if (!following.matches("[\\w$`\"].*") || CLAUSES.contains(following) || NOT_ALIAS.contains(following)) {
					result.append(" AS ").append(text);
				}
			} else {
				result.append(text);
			}
			table = word.equals("from") || word.equals("join") || word.equals("straight_join") || word.equals(",") && fromList;
			if (word.equals("from")) {
				fromList = true;
			} else if (word.equals("(")) {
				outer.push(fromList);
				fromList = false;
			} else if (word.equals(")")) {
				fromList = !outer.isEmpty() && outer.pop();
			} else if (CLAUSES.contains(word) || word.equals(";")) {
				fromList = false;
			}
		}
		return result.toString();
	}
}
