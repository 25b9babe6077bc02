package TorsaRia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs one SQL statement for the command line and prints what it gives.
 */
public class CommandHandler {

	/**
	 * Prints a result's column labels and then one line a row, tab-separated; else the update count.
	 */
	void execute(String url, String sql) throws SQLException {
		try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement()) {
			if (!statement.execute(sql)) {
				System.out.println(statement.getUpdateCount() + " row(s) affected.");
				return;
			}
			ResultSet rows = statement.getResultSet();
			int columns = rows.getMetaData().getColumnCount();
			StringBuilder line = new StringBuilder();
			for (int i = 1; i <= columns; i++) {
				line.append(i > 1 ? "\t" : "").append(rows.getMetaData().getColumnLabel(i));
			}
			System.out.println(line);
			while (rows.next()) {
				line.setLength(0);
				for (int i = 1; i <= columns; i++) {
					line.append(i > 1 ? "\t" : "").append(rows.getString(i));
				}
				System.out.println(line);
			}
		}
	}
}
