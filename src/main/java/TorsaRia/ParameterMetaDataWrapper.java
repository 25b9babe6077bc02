/*
 * Forwards every ParameterMetaData call unchanged to one wrapped instance and adds nothing of its
 * own. Arguments, results and exceptions pass through exactly as the wrapped metadata gives them,
 * and a subclass that overrides one method keeps the forwarding for all the others.
 */
package TorsaRia;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * A ParameterMetaData that passes every call to the metadata it wraps.
 */
public class ParameterMetaDataWrapper implements ParameterMetaData {

	/**
	 * Set once by the constructor and read by every method; a null here makes every call throw
	 * NullPointerException.
	 */
	private final ParameterMetaData metaData;

	public ParameterMetaDataWrapper(ParameterMetaData metaData) {
		this.metaData = metaData;
	}

	@Override
	public int getParameterCount() throws SQLException {
		// Nothing is cached: each call asks the wrapped metadata again.
		return metaData.getParameterCount();
	}

	@Override
	public int isNullable(int param) throws SQLException {
		return metaData.isNullable(param);
	}

	@Override
	public boolean isSigned(int param) throws SQLException {
		return metaData.isSigned(param);
	}

	@Override
	public int getPrecision(int param) throws SQLException {
		return metaData.getPrecision(param);
	}

	@Override
	public int getScale(int param) throws SQLException {
		return metaData.getScale(param);
	}

	@Override
	public int getParameterType(int param) throws SQLException {
		return metaData.getParameterType(param);
	}

	@Override
	public String getParameterTypeName(int param) throws SQLException {
		return metaData.getParameterTypeName(param);
	}

	@Override
	public String getParameterClassName(int param) throws SQLException {
		return metaData.getParameterClassName(param);
	}

	@Override
	public int getParameterMode(int param) throws SQLException {
		return metaData.getParameterMode(param);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Both wrapper methods answer for the wrapped metadata, not for this wrapper, so
		// isWrapperFor(ParameterMetaDataWrapper.class) is true only if the wrapped object says so.
		return metaData.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return metaData.isWrapperFor(iface);
	}
}
