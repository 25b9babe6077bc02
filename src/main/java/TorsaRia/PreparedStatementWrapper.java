/*
 * Implements PreparedStatement by passing each call to one wrapped statement, with arguments and
 * results unchanged. The one hook is executeQuery, which routes its result set through
 * result(...), so a subclass can replace the result sets it returns; PreparedStatementBase does
 * this and also overrides getMetaData and getParameterMetaData. Everything else, including
 * parameter binding and batching, reaches the wrapped statement directly.
 */
package TorsaRia;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A PreparedStatement that passes every call to the statement it wraps.
 */
public class PreparedStatementWrapper extends StatementWrapper implements PreparedStatement {

	/**
	 * The same object given to StatementWrapper, kept here typed as PreparedStatement so the
	 * parameter setters below can call it without a cast.
	 */
	private final PreparedStatement prepared;

	public PreparedStatementWrapper(PreparedStatement prepared) {
		// Handing the statement to super first lets the inherited Statement methods forward to the
		// same object.
		super(prepared);
		this.prepared = prepared;
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		// The only method here whose result goes through result(...); a subclass override of
		// result changes what every query returns.
		return result(prepared.executeQuery());
	}

	@Override
	public int executeUpdate() throws SQLException {
		// Returns the wrapped statement's count as is.
		return prepared.executeUpdate();
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		// Parameter numbers start at 1 and are passed on unchecked; the wrapped statement rejects
		// a bad number or type code.
		prepared.setNull(parameterIndex, sqlType);
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		prepared.setBoolean(parameterIndex, x);
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		prepared.setByte(parameterIndex, x);
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		prepared.setShort(parameterIndex, x);
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		prepared.setInt(parameterIndex, x);
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		prepared.setLong(parameterIndex, x);
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		prepared.setFloat(parameterIndex, x);
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		prepared.setDouble(parameterIndex, x);
	}

	/**
	 * Setters forward the value itself, null included, and binding rules are left to the wrapped
	 * statement.
	 */
	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		prepared.setBigDecimal(parameterIndex, x);
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		prepared.setString(parameterIndex, x);
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		prepared.setBytes(parameterIndex, x);
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		prepared.setDate(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		prepared.setTime(parameterIndex, x);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		prepared.setTimestamp(parameterIndex, x);
	}

	/**
	 * The int-length and long-length stream overloads are kept apart so the wrapped statement
	 * receives the exact overload the caller chose.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		prepared.setAsciiStream(parameterIndex, x, length);
	}

	/**
	 * setUnicodeStream is deprecated in java.sql; it is forwarded unchanged and the wrapped
	 * statement may throw for it.
	 */
	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		prepared.setUnicodeStream(parameterIndex, x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		prepared.setBinaryStream(parameterIndex, x, length);
	}

	/**
	 * Clears only the wrapped statement's bindings; this class keeps no parameter state of its
	 * own.
	 */
	@Override
	public void clearParameters() throws SQLException {
		prepared.clearParameters();
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		prepared.setObject(parameterIndex, x, targetSqlType);
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		prepared.setObject(parameterIndex, x);
	}

	@Override
	public boolean execute() throws SQLException {
		// Returns only the wrapped statement's flag; no result set is made here, so result(...) is
		// not applied.
		return prepared.execute();
	}

	@Override
	public void addBatch() throws SQLException {
		// Adds the current bindings to the wrapped statement's batch; batch execution goes through
		// inherited Statement methods.
		prepared.addBatch();
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		prepared.setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		prepared.setRef(parameterIndex, x);
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		prepared.setBlob(parameterIndex, x);
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		prepared.setClob(parameterIndex, x);
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		prepared.setArray(parameterIndex, x);
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// Gives back the wrapped statement's metadata as is; PreparedStatementBase overrides this
		// to return a factory-made copy.
		return prepared.getMetaData();
	}

	/**
	 * The Calendar variants pass the calendar on, so the time zone used is chosen by the wrapped
	 * statement.
	 */
	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		prepared.setDate(parameterIndex, x, cal);
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		prepared.setTime(parameterIndex, x, cal);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		prepared.setTimestamp(parameterIndex, x, cal);
	}

	/**
	 * typeName is meant for user-defined and REF types and is forwarded as given.
	 */
	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		prepared.setNull(parameterIndex, sqlType, typeName);
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		prepared.setURL(parameterIndex, x);
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		// Returned as is here; PreparedStatementBase overrides it to copy the parameters into
		// descriptors.
		return prepared.getParameterMetaData();
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		prepared.setRowId(parameterIndex, x);
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		prepared.setNString(parameterIndex, value);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		prepared.setNCharacterStream(parameterIndex, value, length);
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		prepared.setNClob(parameterIndex, value);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		prepared.setClob(parameterIndex, reader, length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		prepared.setBlob(parameterIndex, inputStream, length);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		prepared.setNClob(parameterIndex, reader, length);
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		prepared.setSQLXML(parameterIndex, xmlObject);
	}

	/**
	 * scaleOrLength is passed on uninterpreted; its meaning depends on targetSqlType as JDBC
	 * defines it.
	 */
	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		prepared.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		prepared.setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		prepared.setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		prepared.setCharacterStream(parameterIndex, reader, length);
	}

	/**
	 * The length-less stream variants leave it to the wrapped statement to read the stream to its
	 * end.
	 */
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		prepared.setAsciiStream(parameterIndex, x);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		prepared.setBinaryStream(parameterIndex, x);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		prepared.setCharacterStream(parameterIndex, reader);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		prepared.setNCharacterStream(parameterIndex, value);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		prepared.setClob(parameterIndex, reader);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		prepared.setBlob(parameterIndex, inputStream);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		prepared.setNClob(parameterIndex, reader);
	}

	/**
	 * The SQLType overloads are forwarded unchanged; a wrapped statement without them throws
	 * SQLFeatureNotSupportedException, as the interface's default does.
	 */
	@Override
	public void setObject(int parameterIndex, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException {
		prepared.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
	}

	@Override
	public void setObject(int parameterIndex, Object x, SQLType targetSqlType) throws SQLException {
		prepared.setObject(parameterIndex, x, targetSqlType);
	}

	@Override
	public long executeLargeUpdate() throws SQLException {
		// Returns the update count as a long, for counts that may exceed Integer.MAX_VALUE.
		return prepared.executeLargeUpdate();
	}
}
