/*
 * Takes a one-time copy of every column property the server's ResultSetMetaData reports into a
 * ColumnDefinition array, then has the class factory build the driver's own metadata from it.
 * Instances are made only through toMetaData, and the constructor reads every column in full
 * before it returns, so the finished array needs no further server calls.
 */
package TorsaRia;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The columns of a result, copied from the server's metadata.
 */
public class ResultSetInfo {

	/**
	 * Entry i holds server column i + 1; its length equals the server's column count, so a result
	 * with no columns gives an empty array.
	 */
	final ColumnDefinition[] columns;

	private ResultSetInfo(ResultSetMetaData server) throws SQLException {
		columns = new ColumnDefinition[server.getColumnCount()];
		for (int i = 0; i < columns.length; i++) {
			ColumnDefinition column = new ColumnDefinition();
			// JDBC column numbers start at 1 while array slots start at 0.
			int index = i + 1;
			// An SQLException from any of these getters aborts the whole copy; unlike
			// ParameterDescriptor.copy, no single getter's failure is tolerated here.
			column.catalogName = server.getCatalogName(index);
			column.schemaName = server.getSchemaName(index);
			column.tableName = server.getTableName(index);
			column.columnName = server.getColumnName(index);
			column.columnLabel = server.getColumnLabel(index);
			column.columnType = server.getColumnType(index);
			column.columnTypeName = server.getColumnTypeName(index);
			column.columnClassName = server.getColumnClassName(index);
			column.precision = server.getPrecision(index);
			column.scale = server.getScale(index);
			column.displaySize = server.getColumnDisplaySize(index);
			column.nullable = server.isNullable(index);
			column.autoIncrement = server.isAutoIncrement(index);
			column.caseSensitive = server.isCaseSensitive(index);
			column.searchable = server.isSearchable(index);
			column.currency = server.isCurrency(index);
			column.signed = server.isSigned(index);
			column.readOnly = server.isReadOnly(index);
			column.writable = server.isWritable(index);
			column.definitelyWritable = server.isDefinitelyWritable(index);
			columns[i] = column;
		}
	}

	/**
	 * @return the factory's metadata for the server's result metadata; null gives null.
	 */
	static ResultSetMetaData toMetaData(ResultSetMetaData server, JdbcConnection connection) throws SQLException {
		// A statement with no result metadata gets null rather than an empty copy.
		if (server == null) {
			return null;
		}
		ResultSetInfo info = new ResultSetInfo(server);
		// The factory receives the column array and also the ResultSetInfo that holds it.
		return DriverHelper.getClassFactory().createResultSetMetaData(connection, info.columns, info);
	}
}
