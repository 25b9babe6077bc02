package TorsaRia;

import java.util.HashMap;
import java.util.Map;

/**
 * The options given on the command line, each with its value ("" for none).
 */
public class CommandArguments {

	private final Map<String, String> options = new HashMap<String, String>();

	void put(String option, String value) {
		options.put(option, value);
	}

	/**
	 * @return true when the option was given.
	 */
	public boolean has(String option) {
		return options.containsKey(option);
	}

	String get(String option) {
		return options.get(option);
	}
}
