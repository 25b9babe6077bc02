/*
 * Dispatches on parsed command-line flags, checking them in a fixed order so the first match wins:
 * node id, product info, version banner, and license lookup that reads from standard input. With
 * no arguments it shows the startup screen, and any other arguments go to the generic command
 * runner. Any exception prints its message and exits with status -1.
 */
package cdata.jdbc.singlestore;

import TorsaRia.CommandHandler;
import TorsaRia.LicenseLocator;
import TorsaRia.CommandLineTool;
import TorsaRia.CommandArguments;
import TorsaRia.LicenseManager;
import TorsaRia.ProductInfo;
import TorsaRia.StartupScreen;

import java.io.InputStreamReader;

public class SingleStoreDriverMain {
	/**
	 * Command line entry point for the driver.
	 */
	public static void main(String[] argv) {
		try {
			CommandArguments cmd = CommandLineTool.parse(argv);
			if (cmd.has(CommandLineTool.NODE_ID)) {
				String name = "00000000";
				Exception ex = null;
				// If the host lookup throws, the initial name is kept and the node id is still
				// computed; the error is printed after the result line.
				try {
					name = LicenseManager.getHostName();
				} catch (Exception e) {
					ex = e;
				}
				String machineId = LicenseManager.getNodeId(name);
				System.out.println("Hostname: " + name + "\tNodeId: " + machineId);
				if (ex != null) {
					System.out.println("Error getting hostname: " + ex.getMessage());
				}
			} else if (cmd.has(CommandLineTool.PRODUCT_INFO)) {
				String helpUrl = ProductInfo.get("HelpURL");
				String sku = ProductInfo.get("SKU");
				System.out.println("9655\r\nSKU: " + sku + "\r\n" + "Help URL: " + helpUrl);
			} else if (cmd.has(CommandLineTool.VERSION)) {
				System.out.println("\r\nExample JDBC Driver for SingleStore 2026 (Build: 26.0.9655.0)\r\n" + "Copyright (c) 2026 Example Vendor Ltd. - All rights reserved.");
			} else if (cmd.has(CommandLineTool.LICENSE)) {
				LicenseLocator locator = new LicenseLocator();
				locator.setInput(new InputStreamReader(System.in));
				locator.run(cmd);
			}
			else if (argv == null || argv.length == 0) {
				new StartupScreen("en").show();
			} else {
				CommandLineTool.run(new CommandHandler(), cmd, "Example JDBC Driver For SingleStore 2026");
			}
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
			System.exit(-1);
		}
	}

}
