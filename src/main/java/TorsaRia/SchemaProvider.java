package TorsaRia;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Custom schema definitions: each listed name stands for a table whose definition is the SELECT
 * that gives its rows.
 */
public abstract class SchemaProvider {

	abstract List<String> listSchemas() throws Exception;

	abstract String getSchema(String schemaName) throws Exception;

	/**
	 * @return the SQL with each table that is read under a listed name replaced by its definition.
	 */
	String apply(String sql) throws Exception {
		for (String name : listSchemas()) {
			Pattern table = Pattern.compile("(?i)\\b(FROM|JOIN)(\\s+)[`\"]?" + Pattern.quote(name) + "[`\"]?(?![\\w.])");
			sql = table.matcher(sql).replaceAll("$1$2(" + Matcher.quoteReplacement(getSchema(name)) + ") AS " + Matcher.quoteReplacement(name));
		}
		return sql;
	}
}
