/*
 * Answers every ResultSetMetaData call from the ColumnDefinition array copied by ResultSetInfo, so
 * no call reaches the server and only unwrap can throw SQLException. Column numbers start at 1 and
 * map to array slot column - 1; each answer is the value the server gave when the copy was taken.
 */
package TorsaRia;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Result metadata from the column definitions copied from the server's metadata.
 */
public class ResultSetMetaDataBase implements ResultSetMetaData {

	/**
	 * Stored as passed, not copied; it is the same array ResultSetInfo holds.
	 */
	private final ColumnDefinition[] columns;

	public ResultSetMetaDataBase(JdbcConnection connection, ColumnDefinition[] columns, ResultSetInfo resultSetInfo) {
		this.columns = columns;
	}

	@Override
	public int getColumnCount() {
		// Zero for a result with no columns, and then every per-column getter below throws.
		return columns.length;
	}

	@Override
	public boolean isAutoIncrement(int column) {
		// Column 1 reads slot 0; 0 or a number past the count throws
		// ArrayIndexOutOfBoundsException, not SQLException.
		return columns[column - 1].autoIncrement;
	}

	@Override
	public boolean isCaseSensitive(int column) {
		return columns[column - 1].caseSensitive;
	}

	@Override
	public boolean isSearchable(int column) {
		return columns[column - 1].searchable;
	}

	@Override
	public boolean isCurrency(int column) {
		return columns[column - 1].currency;
	}

	@Override
	public int isNullable(int column) {
		// One of the columnNoNulls, columnNullable or columnNullableUnknown codes, as the server
		// reported it.
		return columns[column - 1].nullable;
	}

	@Override
	public boolean isSigned(int column) {
		return columns[column - 1].signed;
	}

	@Override
	public int getColumnDisplaySize(int column) {
		return columns[column - 1].displaySize;
	}

	@Override
	public String getColumnLabel(int column) {
		// Label and name are copied separately, so an alias in the query shows here while
		// getColumnName keeps what the server reported as the name.
		return columns[column - 1].columnLabel;
	}

	@Override
	public String getColumnName(int column) {
		return columns[column - 1].columnName;
	}

	@Override
	public String getSchemaName(int column) {
		return columns[column - 1].schemaName;
	}

	@Override
	public int getPrecision(int column) {
		return columns[column - 1].precision;
	}

	@Override
	public int getScale(int column) {
		return columns[column - 1].scale;
	}

	@Override
	public String getTableName(int column) {
		return columns[column - 1].tableName;
	}

	@Override
	public String getCatalogName(int column) {
		return columns[column - 1].catalogName;
	}

	@Override
	public int getColumnType(int column) {
		// The java.sql.Types code the server gave at copy time; no mapping is applied.
		return columns[column - 1].columnType;
	}

	@Override
	public String getColumnTypeName(int column) {
		return columns[column - 1].columnTypeName;
	}

	@Override
	public boolean isReadOnly(int column) {
		return columns[column - 1].readOnly;
	}

	@Override
	public boolean isWritable(int column) {
		return columns[column - 1].writable;
	}

	@Override
	public boolean isDefinitelyWritable(int column) {
		return columns[column - 1].definitelyWritable;
	}

	@Override
	public String getColumnClassName(int column) {
		return columns[column - 1].columnClassName;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return DriverHelper.unwrapSelf(this, iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) {
		// True only when this object is an instance of iface; the server's metadata is not asked.
		return iface.isInstance(this);
	}
}
