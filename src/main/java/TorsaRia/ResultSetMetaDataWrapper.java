/*
 * Forwards every ResultSetMetaData call unchanged to one wrapped instance, adding no behaviour and
 * no state beyond that reference. Column numbers, results and exceptions pass through exactly as
 * the wrapped metadata gives them, including for bad column numbers. Unlike ResultSetMetaDataBase,
 * nothing is copied, so each answer comes from the wrapped object at the moment of the call, and a
 * subclass overriding one method keeps forwarding for all the rest.
 */
package TorsaRia;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * A ResultSetMetaData that passes every call to the metadata it wraps.
 */
public class ResultSetMetaDataWrapper implements ResultSetMetaData {

	/**
	 * Set once by the constructor and read by every method below.
	 */
	private final ResultSetMetaData metaData;

	public ResultSetMetaDataWrapper(ResultSetMetaData metaData) {
		// Taken without a null check; a null makes every later call throw NullPointerException.
		this.metaData = metaData;
	}

	@Override
	public int getColumnCount() throws SQLException {
		// No count is cached; each call asks the wrapped metadata again.
		return metaData.getColumnCount();
	}

	@Override
	public boolean isAutoIncrement(int column) throws SQLException {
		return metaData.isAutoIncrement(column);
	}

	@Override
	public boolean isCaseSensitive(int column) throws SQLException {
		return metaData.isCaseSensitive(column);
	}

	@Override
	public boolean isSearchable(int column) throws SQLException {
		return metaData.isSearchable(column);
	}

	@Override
	public boolean isCurrency(int column) throws SQLException {
		return metaData.isCurrency(column);
	}

	@Override
	public int isNullable(int column) throws SQLException {
		// The nullability code is passed on unchanged, without mapping to other values.
		return metaData.isNullable(column);
	}

	@Override
	public boolean isSigned(int column) throws SQLException {
		return metaData.isSigned(column);
	}

	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		return metaData.getColumnDisplaySize(column);
	}

	@Override
	public String getColumnLabel(int column) throws SQLException {
		// Label and name are forwarded by separate calls, so any difference between them is the
		// wrapped metadata's own.
		return metaData.getColumnLabel(column);
	}

	@Override
	public String getColumnName(int column) throws SQLException {
		return metaData.getColumnName(column);
	}

	@Override
	public String getSchemaName(int column) throws SQLException {
		return metaData.getSchemaName(column);
	}

	@Override
	public int getPrecision(int column) throws SQLException {
		return metaData.getPrecision(column);
	}

	@Override
	public int getScale(int column) throws SQLException {
		return metaData.getScale(column);
	}

	@Override
	public String getTableName(int column) throws SQLException {
		return metaData.getTableName(column);
	}

	@Override
	public String getCatalogName(int column) throws SQLException {
		return metaData.getCatalogName(column);
	}

	@Override
	public int getColumnType(int column) throws SQLException {
		// The java.sql.Types code comes back as the wrapped metadata reports it.
		return metaData.getColumnType(column);
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		return metaData.getColumnTypeName(column);
	}

	@Override
	public boolean isReadOnly(int column) throws SQLException {
		return metaData.isReadOnly(column);
	}

	@Override
	public boolean isWritable(int column) throws SQLException {
		return metaData.isWritable(column);
	}

	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException {
		return metaData.isDefinitelyWritable(column);
	}

	@Override
	public String getColumnClassName(int column) throws SQLException {
		// The class name is the wrapped metadata's, not one derived here.
		return metaData.getColumnClassName(column);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Unwraps the wrapped metadata, not this wrapper, so asking for ResultSetMetaDataWrapper
		// succeeds only if the wrapped object can answer it.
		return metaData.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Answers for the wrapped metadata, so this wrapper's own class is recognised only if the
		// wrapped object reports it.
		return metaData.isWrapperFor(iface);
	}
}
