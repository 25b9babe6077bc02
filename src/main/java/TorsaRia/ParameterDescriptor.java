package TorsaRia;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.List;

/**
 * One statement parameter, as the server described it. The type fields stay null when the
 * server describes no parameter types.
 */
public class ParameterDescriptor {
	int mode;
	int nullable;
	int precision;
	int scale;
	boolean signed;
	Integer type;
	String typeName;
	String className;

	/**
	 * @return a copy of each parameter the server's metadata describes, in order.
	 */
	static List<ParameterDescriptor> copy(ParameterMetaData server) throws SQLException {
		List<ParameterDescriptor> result = new ArrayList<ParameterDescriptor>();
		for (int index = 1; index <= server.getParameterCount(); index++) {
			ParameterDescriptor parameter = new ParameterDescriptor();
			parameter.mode = server.getParameterMode(index);
			parameter.nullable = server.isNullable(index);
			parameter.precision = server.getPrecision(index);
			parameter.scale = server.getScale(index);
			parameter.signed = server.isSigned(index);
			try {
				parameter.type = server.getParameterType(index);
				parameter.typeName = server.getParameterTypeName(index);
				parameter.className = server.getParameterClassName(index);
			} catch (SQLFeatureNotSupportedException e) {
				// the server describes no types for these parameters
			}
			result.add(parameter);
		}
		return result;
	}
}
