package TorsaRia;

/**
 * The language the driver's texts are shown in; English is the only one written.
 */
public class Localization {

	private static String language = "en";

	/**
	 * Keeps the language for the texts shown from now on.
	 */
	public static void setLanguage(String lang) {
		language = lang;
	}
}
