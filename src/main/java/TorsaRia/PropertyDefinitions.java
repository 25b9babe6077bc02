package TorsaRia;

import java.util.List;

/**
 * A cursor over the connection property definitions, one row a property. Columns: 0 name,
 * 1 category, 2 type, 3 default, 4 choices (comma list), 5 description, 6 required, 7 visible.
 */
public class PropertyDefinitions {

	private final List<String[]> rows;
	private int current = -1;

	PropertyDefinitions(List<String[]> rows) {
		this.rows = rows;
	}

	/**
	 * Moves to the next row.
	 * @return false when there is no further row.
	 */
	public boolean next() {
		return ++current < rows.size();
	}

	/**
	 * @return column i of the current row; a column the row lacks reads "".
	 */
	public String getValue(int i) {
		String[] row = rows.get(current);
		return i < row.length ? row[i] : "";
	}

	/**
	 * @return true when the current property is shown to users.
	 */
	public boolean isVisible() {
		return Boolean.parseBoolean(getValue(7));
	}
}
