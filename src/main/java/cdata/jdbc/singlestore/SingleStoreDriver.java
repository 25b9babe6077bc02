package cdata.jdbc.singlestore;

import TorsaRia.PropertyValueProvider;
import TorsaRia.TokenStoreFactoryAdapter;
import TorsaRia.Localization;
import TorsaRia.DriverHelper;
import TorsaRia.NativeConnection;
import TorsaRia.LicenseManager;
import TorsaRia.BaseDriver;
import TorsaRia.ThreadManager;
import TorsaRia.ProductRegistry;
import TorsaRia.ProductInfo;
import TorsaRia.DriverServices;
import TorsaRia.DriverProperty;
import TorsaRia.OAuthRefreshAdapter;
import TorsaRia.PropertyDefinitions;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ThreadFactory;

/**
 * High-level SingleStore Driver.
 * @see BaseDriver
 * @see Driver
 * @see DriverManager#registerDriver
 * @see DriverManager#deregisterDriver
 * @see DriverManager#getDrivers
 */

public class SingleStoreDriver extends BaseDriver implements Driver {

	/**
	 * Constructs a SingleStoreDriver object
	 */
	public SingleStoreDriver() throws SQLException {
			// Each public instance wraps a new instance of the same-named driver class from the
			// core package, whose static runtimeKey field setRTK and getRTK read and write.
			super(new TorsaRia.SingleStoreDriver());
	}
	/**
	 * Set only by register() and cleared only by deregister(); non-null means this class has put
	 * its own instance into DriverManager.
	 */
	private static Driver registeredDriver = null;

	static {
		// The helper and language are set before register(), so the first instance is built after
		// both are in place.
		DriverHelper.initialize(new DriverServices());
		Localization.setLanguage("en");
		// Errors are swallowed so that loading the class never fails. isRegistered() then returns
		// false, and register() can be called again.
		try {
			register();
		} catch (Exception e) {
			// registration failures are ignored here
		}
	}

	/**
	 *   Register may be used to attempt to register the driver with the DriverManager separately.
   * <p>
   * The driver is automatically registered with the DriverManager using this static registration method.
	 */
	public static void register() throws SQLException {
		// Does nothing when already registered, so repeated calls never add a second instance to
		// DriverManager.
		if (!isRegistered()) {
			registeredDriver = new SingleStoreDriver();
			DriverManager.registerDriver(registeredDriver);
		}
	}

	/**
	 *   Removes the Driver from the DriverManager
	 */
	public static void deregister() throws SQLException {
		if (isRegistered()) {
			// Only removes the instance this class registered; instances that callers registered
			// themselves stay in DriverManager.
			DriverManager.deregisterDriver(registeredDriver);
			registeredDriver = null;
		}
	}

	/**
	 * @return true if the driver was registered by {@link #register()}.
	 */
	public static boolean isRegistered() {
		return registeredDriver != null;
	}


	/**
	 * Sets the runtime key.
	 */
	public static void setRTK(String rtk) {
		// Static, so the key is shared by every driver instance in the JVM.
		TorsaRia.SingleStoreDriver.runtimeKey = rtk;
	}

	/**
	 * @return the runtime key, or an empty string if none is available.
	 */
	public static String getRTK() throws Exception {
		String rtk = TorsaRia.SingleStoreDriver.runtimeKey;
		// The license lookup runs only when no key was set. The throwaway instance is created only
		// to supply its class.
		if (rtk == null) {
			rtk = LicenseManager.getLicenseString(15, new SingleStoreDriver().getClass(), new int[1]);
		}
		// When both sources give null, the result is an empty string, so callers never receive
		// null.
		if (rtk == null) return "";
		return rtk;
	}

	/**
	 * @param rtk
	 * @return true if the runtime key is valid.
	 */
	public static boolean checkRTK(String rtk) {
		// Only a result of 0 counts as valid; any other code returns false.
		return (LicenseManager.checkLicense(15, null, rtk) == 0);
	}

	/**
	 * Sets a custom Token Store factory for this driver to use.
	 *
	 * @param store the connection Token Store factory; must not be null.
	 */
	public static void setTokenStoreFactory(Object store) throws SQLException {
		// Rejected before wrapping, so the adapter never receives null. This exception is thrown
		// as is and not converted to SQLException.
		if (store == null) {
			throw new IllegalArgumentException("Cannot assign null token store factory on connection");
		}
		try {
			NativeConnection.setTokenStoreFactory(new TokenStoreFactoryAdapter(store));
		} catch (Exception e) {
			// Any failure while installing the adapter reaches the caller as SQLException.
			throw DriverHelper.toSQLException(e);
		}
	}

	/**
	 * Sets a custom OAuth token refresh callback to be used for obtaining new OAuth access tokens on expiry.
	 */
	public static void setOAuthTokenRefresh(Object handler) throws SQLException {
		if (handler == null) {
			throw new IllegalArgumentException("Cannot assign null OAuth refresher on connection");
		}
		try {
			NativeConnection.setOAuthTokenRefresh(new OAuthRefreshAdapter(handler));
		} catch (Exception e) {
			throw DriverHelper.toSQLException(e);
		}
	}

	public static void setThreadFactory(ThreadFactory factory) {
		// Replaces the factory on the single shared ThreadManager instance, so it affects every
		// connection.
		ThreadManager.instance.setThreadFactory(factory);
	}
	
	/**
	 * <p>Creates a connection to the given URL.</p>
	 *
	 * @param url The url to connect to.
	 */
	public Connection connect(String url) throws SQLException {
		// Empty properties, so only settings carried in the URL apply.
		return connect(url, new Properties());
	}

	
	/**
	 * @param entryType "sync" adds the data sync entries; "cloudhub", "enterprisehub" and "sync" leave out the license entry.
	 * @return Hashtable containing the product information.
	 */
	public static Hashtable getInformation(String entryType) {
 		Hashtable result = new Hashtable();
 		result.put("Product", ProductInfo.get("Product"));
 		result.put("Version", ProductInfo.get("Version"));
 		result.put("Datasource", ProductInfo.get("Datasource"));
 		result.put("NodeId", ProductInfo.get("NodeId"));
 		result.put("HelpURL", ProductInfo.get("HelpURL"));
 		result.put("SKU", ProductInfo.get("SKU"));
 		result.put("Location", ProductInfo.get("Location"));
 		result.put("Environment", ProductInfo.get("Environment"));
 		result.put("EnterpriseHubVersion", ProductInfo.get("EnterpriseHubVersion"));
 		result.put("AppCfg", ProductInfo.get("AppCfg"));
		result.put("MarketingCategory", ProductInfo.get("MarketingCategory"));
 		result.put("RealDB", ProductInfo.get("RealDB"));
 		// The match ignores case. "sync" adds the default cache options and the data sync entries.
 		if ("sync".equalsIgnoreCase(entryType)) {
 			result.put(DriverProperty.PreferredCacheOptions.toString(), PropertyValueProvider.defaultProvider.getValue(DriverProperty.PreferredCacheOptions));
 			result.put("DataSyncVersion", ProductInfo.get("DataSyncVersion"));
			result.put("DataSyncCategory", ProductInfo.get("DataSyncCategory"));
 		}
		// Non-short-circuit &, so all three comparisons run; the result is the same as &&. Null or
		// any other value keeps License, for example null gives License and "CloudHub" does not.
		if (!("cloudhub".equalsIgnoreCase(entryType)) 
			& !("enterprisehub".equalsIgnoreCase(entryType)) 
			& !("sync".equalsIgnoreCase(entryType))) {
 			result.put("License", ProductInfo.get("License"));
		}
		return result;
	}

	/**
	 * @param category Which category of parameters to return.
	 * @param showHidden If true shows hidden, developer parameters.
	 * @return List of the property definitions, 18 fields each.
	 */
	public static List<String[]> getPropertyInfo(String category, boolean showHidden) {
		List<String[]> propertyInfo = new ArrayList<String[]>();
		PropertyDefinitions parameters = ProductRegistry.getPropertyDefinitions(category);
		// Hidden definitions are skipped unless showHidden is set. Every row copies columns 0 to
		// 17 in order, so callers can rely on 18 entries.
		while (parameters.next()) {
			if (!showHidden && !parameters.isVisible()) {
				continue;
			}
			propertyInfo.add(new String[] {
				parameters.getValue(0),
				parameters.getValue(1),
				parameters.getValue(2),
				parameters.getValue(3),
				parameters.getValue(4),
				parameters.getValue(5),
				parameters.getValue(6),
				parameters.getValue(7),
				parameters.getValue(8),
				parameters.getValue(9),
				parameters.getValue(10),
				parameters.getValue(11),
				parameters.getValue(12),
				parameters.getValue(13),
				parameters.getValue(14),
				parameters.getValue(15),
				parameters.getValue(16),
				parameters.getValue(17)
			});
		}
		return propertyInfo;
	}

	@SuppressWarnings("unchecked")
	private static <T> T invokeNextExceptionMethod(SQLException orig, T defaultValue, String name, Class<?> paramType, Object arg) {
		// Details are read by reflection from the chained next exception. With no chained
		// exception, or a missing or blocked method, the default is returned.
		SQLException errorInfo = orig.getNextException();
		if (errorInfo == null) {
			return defaultValue;
		}
		Method errorInfoMethod;
		try {
			errorInfoMethod = errorInfo.getClass().getMethod(name, paramType);
		} catch(SecurityException | NoSuchMethodException ignored) {
			return defaultValue;
		}
		try {
			// Unchecked cast: T must match the method's return type, or the caller gets a
			// ClassCastException. Invoke failures surface as RuntimeException, not SQLException.
			return (T)errorInfoMethod.invoke(errorInfo, arg);
		} catch(Exception e) {
			throw new RuntimeException("Unable to read information from error wrapper", e);
		}
	}

	/**
	 * @param ex The exception thrown by the driver.
	 * @param sourceName The server error source to search for.
	 * @return true if the source was located. Otherwise false.
	 */
	public static boolean containsErrorSource(SQLException ex, String sourceName) {
		return invokeNextExceptionMethod(ex, Boolean.valueOf(false), "containsErrorSource", String.class, sourceName);
	}

	/**
	 * @param ex The exception thrown by the driver.
	 * @param sourceName The server error source to search for.
	 * @return Matched error code, if the source was found, otherwise -1.
	 */
	public static int getErrorCodeFromSource(SQLException ex, String sourceName) {
		return invokeNextExceptionMethod(ex, Integer.valueOf(-1), "getErrorCodeFromSource", String.class, sourceName);
	}

	/**
	 * @param ex The exception thrown by the driver.
	 * @param errorCode The error code to search for.
	 * @return true if the error code was found. Otherwise false.
	 */
	public static boolean containsErrorCode(SQLException ex, int errorCode) {
		// Integer.TYPE makes the lookup match an int parameter. The boxed errorCode is unboxed by
		// invoke.
		return invokeNextExceptionMethod(ex, Boolean.valueOf(false), "containsErrorCode", Integer.TYPE, errorCode);
	}

	/**
	 * @param ex The ErrorInfo object.
	 * @param propertyName The error property to search for.
	 * @return property if found. null if can't locate.
	 */
	public static String findErrorProperty(SQLException ex, String propertyName) {
		// The null default means callers cannot tell "property not found" from "no chained error
		// info".
		return invokeNextExceptionMethod(ex, null, "findErrorProperty", String.class, propertyName);
	}

	/**
	 * @param ex The ErrorInfo object.
	 * @param visitor The visitor object.
	 */
	public static void visitError(SQLException ex, Object visitor) {
		invokeNextExceptionMethod(ex, null, "visit", Object.class, visitor);
	}

	/**
	 * @param ex The ErrorInfo object.
	 */
	public static String formatErrorRecords(SQLException ex) {
		// Same lookup as invokeNextExceptionMethod, but for a method with no arguments. Returns
		// null when there is no chained exception or no such method.
		SQLException info = ex.getNextException();
		if (info == null) return null;
		Method errorInfoMethod;
		try {
			errorInfoMethod = info.getClass().getMethod("formatErrorRecords");
		} catch(SecurityException | NoSuchMethodException ignored) {
			return null;
		}
		try {
			return (String)errorInfoMethod.invoke(info);
		} catch(Exception e) {
			throw new RuntimeException("Unable to read information from error wrapper", e);
		}
	}

}
