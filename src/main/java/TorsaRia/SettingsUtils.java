package TorsaRia;

import java.util.Base64;

/**
 * Small helpers for reading settings and turning values into text.
 */
public class SettingsUtils {

	/**
	 * @return the system property of that name, or defaultValue when it is not set.
	 */
	public static String getSetting(String name, String defaultValue) {
		return System.getProperty(name, defaultValue);
	}

	/**
	 * @return true when the two property names are the same, ignoring letter case and spaces.
	 */
	public static boolean matchesKey(String name, String key) {
		return key != null && name.replace(" ", "").equalsIgnoreCase(key.replace(" ", ""));
	}

	/**
	 * @return the value as text, or defaultValue when the value is null.
	 */
	public static String toStringOrDefault(Object value, String defaultValue) {
		return value == null ? defaultValue : value.toString();
	}

	/**
	 * @return the bytes encoded as Base64 text.
	 */
	public static String encodeBytes(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
