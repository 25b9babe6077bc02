package TorsaRia;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Static helpers shared by the driver's public classes and the core.
 */
public class DriverHelper {

	private static DriverServices services;

	/**
	 * Keeps the services the driver hands the core.
	 */
	public static void initialize(DriverServices driverServices) {
		services = driverServices;
	}

	static JDBCClassFactory getClassFactory() {
		return services.getClassFactory();
	}

	/**
	 * @return the connection string in the form the parser reads: without surrounding white space.
	 */
	public static String toInternalUrl(String connectionString) {
		return connectionString.trim();
	}

	/**
	 * @return the JdbcConnection behind one of the driver's connections; any other object is
	 * given back as it is.
	 */
	public static Object unwrapConnection(Connection connection) {
		return connection instanceof AbstractConnection ? ((AbstractConnection) connection).getImpl() : connection;
	}

	/**
	 * @return an SQLException with the error's message, SQL state and code, whose next exception is the error.
	 */
	public static SQLException newSQLException(NativeError error) {
		SQLException result = new SQLException(error.getMessage(), error.getSQLState(), error.getErrorCode());
		result.setNextException(error);
		return result;
	}

	/**
	 * @return an SQLException for an error that the driver raises itself.
	 */
	public static SQLException newSQLException(String message) {
		return newSQLException(ExceptionMapper.map(new SQLException(message)));
	}

	/**
	 * @return the driver's SQLException for any exception, a BatchUpdateException with its update
	 * counts for one; one that already is the driver's is given back as it is, and null gives null.
	 */
	public static SQLException toSQLException(Exception e) {
		if (e == null) {
			return null;
		}
		if (e instanceof SQLException && ((SQLException) e).getNextException() instanceof NativeError) {
			return (SQLException) e;
		}
		NativeError error = ExceptionMapper.map(e);
		if (e instanceof BatchUpdateException) {
			SQLException result = new BatchUpdateException(error.getMessage(), error.getSQLState(), error.getErrorCode(), ((BatchUpdateException) e).getLargeUpdateCounts(), null);
			result.setNextException(error);
			return result;
		}
		return newSQLException(error);
	}

	/**
	 * @return the object itself as the interface it implements; any other interface is refused.
	 */
	static <T> T unwrapSelf(Object self, Class<T> iface) throws SQLException {
		if (iface.isInstance(self)) {
			return iface.cast(self);
		}
		throw new SQLException("Cannot unwrap to " + iface.getName());
	}

	/**
	 * @return the target behind the given interface, each call's SQLException turned into the driver's.
	 */
	static <T> T guard(Class<T> type, T target) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof SQLException ? toSQLException((SQLException) e.getCause()) : e.getCause();
			}
		}));
	}
}
