package TorsaRia;

/**
 * What the command line prints when it is given no arguments.
 */
public class StartupScreen {

	/**
	 * @param lang the language to print in
	 */
	public StartupScreen(String lang) {
		Localization.setLanguage(lang);
	}

	/**
	 * Prints the product, its build and the options.
	 */
	public void show() {
		System.out.println(ProductInfo.get("Product"));
		System.out.println("Build: " + ProductInfo.get("Version"));
		CommandLineTool.printOptions();
	}
}
