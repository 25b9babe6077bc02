package TorsaRia;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Facts about the product, from product.properties beside this class; NodeId and License come
 * from the LicenseManager.
 */
public class ProductInfo {

	private static final Properties facts = new Properties();

	static {
		try (InputStream in = ProductInfo.class.getResourceAsStream("product.properties")) {
			facts.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * @return the fact under that key; "" for a key with none.
	 */
	public static String get(String key) {
		if ("NodeId".equals(key)) {
			try {
				return LicenseManager.getNodeId(LicenseManager.getHostName());
			} catch (Exception e) {
				return LicenseManager.getNodeId("00000000");
			}
		}
		if ("License".equals(key)) {
			String license = LicenseManager.getLicenseString(15, ProductInfo.class, new int[1]);
			return license == null ? "" : license;
		}
		return facts.getProperty(key, "");
	}
}
