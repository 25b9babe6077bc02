package TorsaRia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The names the product answers to and its connection property definitions, read from
 * properties.tsv beside this class.
 */
public class ProductRegistry {

	/**
	 * Entry 0 is the name of the generic definitions; further entries would be URL aliases.
	 */
	public static final String[] aliases = { "jdbc" };

	private static final List<String[]> rows = load();

	private static List<String[]> load() {
		List<String[]> result = new ArrayList<String[]>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				ProductRegistry.class.getResourceAsStream("properties.tsv"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				result.add(line.split("\t", -1));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return result;
	}

	/**
	 * @return a new cursor over every definition of the named product, or null for a name it does not know.
	 */
	public static PropertyDefinitions getDefinitions(String name) {
		for (String alias : aliases) {
			if (alias.equalsIgnoreCase(name)) {
				return new PropertyDefinitions(rows);
			}
		}
		return null;
	}

	/**
	 * @return a new cursor over the definitions of one category (letter case ignored); null gives all.
	 */
	public static PropertyDefinitions getPropertyDefinitions(String category) {
		List<String[]> result = new ArrayList<String[]>();
		for (String[] row : rows) {
			if (category == null || category.equalsIgnoreCase(row[1])) {
				result.add(row);
			}
		}
		return new PropertyDefinitions(result);
	}
}
