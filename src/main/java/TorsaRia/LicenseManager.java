package TorsaRia;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Licence checks. No key scheme is written, so no key passes and no licence is found.
 */
public class LicenseManager {

	/**
	 * @return 0 for a valid key; every key is refused with 1.
	 */
	public static int checkLicense(int product, Object licenseInfo, String key) {
		return 1;
	}

	/**
	 * @return the installed licence; none is ever found, so null.
	 */
	public static String getLicenseString(int product, Class<?> productClass, int[] status) {
		return null;
	}

	/**
	 * @return the name of this host.
	 */
	public static String getHostName() throws Exception {
		return InetAddress.getLocalHost().getHostName();
	}

	/**
	 * @return an id of eight hexadecimal digits, the same for the same host name.
	 */
	public static String getNodeId(String hostName) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(hostName.getBytes(StandardCharsets.UTF_8));
			return String.format("%02X%02X%02X%02X", digest[0], digest[1], digest[2], digest[3]);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
