/*
 * Answers JDBC parameter metadata calls from a list of ParameterDescriptor copies, not from the
 * server, so each answer is a read of a stored field. JDBC parameter numbers start at 1 and map to
 * list position param - 1. The three type getters turn a null field, which
 * ParameterDescriptor.copy leaves when the server refused to describe types, back into
 * SQLFeatureNotSupportedException, so callers still see that refusal.
 */
package TorsaRia;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.List;

/**
 * Parameter metadata from the parameter descriptors copied from the server's metadata.
 */
public class ParameterMetaDataBase implements ParameterMetaData {

	private final List<ParameterDescriptor> parameters;

	public ParameterMetaDataBase(List<ParameterDescriptor> parameters, StatementContext context) {
		this.parameters = parameters;
	}

	@Override
	public int getParameterCount() {
		return parameters.size();
	}

	@Override
	public int getParameterMode(int param) {
		// Parameter 1 is list entry 0; a number below 1 or above the count throws
		// IndexOutOfBoundsException from List.get, not SQLException.
		return parameters.get(param - 1).mode;
	}

	@Override
	public int isNullable(int param) {
		return parameters.get(param - 1).nullable;
	}

	@Override
	public int getPrecision(int param) {
		return parameters.get(param - 1).precision;
	}

	@Override
	public int getScale(int param) {
		return parameters.get(param - 1).scale;
	}

	@Override
	public boolean isSigned(int param) {
		return parameters.get(param - 1).signed;
	}

	/**
	 * A null here means the server threw SQLFeatureNotSupportedException while that field was
	 * being copied.
	 */
	private static <T> T described(T value) throws SQLException {
		if (value == null) {
			throw new SQLFeatureNotSupportedException("The server describes no parameter types for this statement.");
		}
		return value;
	}

	@Override
	public int getParameterType(int param) throws SQLException {
		// The Integer is unboxed only after described has checked it, so a missing type gives
		// SQLException rather than NullPointerException.
		return described(parameters.get(param - 1).type);
	}

	@Override
	public String getParameterTypeName(int param) throws SQLException {
		return described(parameters.get(param - 1).typeName);
	}

	@Override
	public String getParameterClassName(int param) throws SQLException {
		return described(parameters.get(param - 1).className);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return DriverHelper.unwrapSelf(this, iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) {
		// True only when this copy itself is an instance of iface; the server's metadata is not
		// asked.
		return iface.isInstance(this);
	}
}
