package TorsaRia;

/**
 * The command line's options and how a run with a URL and a SQL statement goes.
 */
public class CommandLineTool {

	public static final String NODE_ID = "--nodeid";
	public static final String PRODUCT_INFO = "--productinfo";
	public static final String VERSION = "--version";
	public static final String LICENSE = "--license";
	public static final String URL = "--url";
	public static final String SQL = "--sql";

	/**
	 * @return the options; each takes the next argument as its value unless that starts with "--".
	 */
	public static CommandArguments parse(String[] argv) {
		CommandArguments arguments = new CommandArguments();
		for (int i = 0; argv != null && i < argv.length; i++) {
			String option = argv[i].toLowerCase();
			arguments.put(option, i + 1 < argv.length && !argv[i + 1].startsWith("--") ? argv[++i] : "");
		}
		return arguments;
	}

	static void printOptions() {
		System.out.println("Options:");
		System.out.println("  " + URL + " <jdbc url> " + SQL + " <statement>  connect, run the statement and print its rows or update count");
		System.out.println("  " + NODE_ID + "                              print this host's name and node id");
		System.out.println("  " + PRODUCT_INFO + "                         print the build number, SKU and help URL");
		System.out.println("  " + VERSION + "                             print the version");
		System.out.println("  " + LICENSE + "                             read a license key from standard input and check it");
	}

	/**
	 * Runs the SQL option on a connection to the URL option; with either missing, prints the
	 * product and the options.
	 */
	public static void run(CommandHandler handler, CommandArguments cmd, String title) throws Exception {
		if (!cmd.has(URL) || !cmd.has(SQL)) {
			System.out.println(title);
			printOptions();
			return;
		}
		handler.execute(cmd.get(URL), cmd.get(SQL));
	}
}
