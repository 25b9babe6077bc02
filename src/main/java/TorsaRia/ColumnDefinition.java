/*
 * Holds one column's description as plain package-private fields with no methods or checks, so
 * code in the same package sets and reads each value directly.
 */
package TorsaRia;

/**
 * One result column, as the server described it.
 */
public class ColumnDefinition {
	String catalogName;
	String schemaName;
	String tableName;
	String columnName;
	String columnLabel;
	int columnType;
	String columnTypeName;
	String columnClassName;
	int precision;
	int scale;
	int displaySize;
	int nullable;
	boolean autoIncrement;
	boolean caseSensitive;
	boolean searchable;
	boolean currency;
	boolean signed;
	boolean readOnly;
	boolean writable;
	boolean definitelyWritable;
}
