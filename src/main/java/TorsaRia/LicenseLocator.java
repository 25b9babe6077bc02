package TorsaRia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads a licence key, checks it with the LicenseManager and reports the result; nothing is installed.
 */
public class LicenseLocator {

	private BufferedReader input;

	/**
	 * Sets where the key is read from.
	 */
	public void setInput(Reader reader) {
		input = new BufferedReader(reader);
	}

	/**
	 * Asks for a key and checks it.
	 */
	public void run(CommandArguments cmd) throws IOException {
		System.out.print("License key: ");
		System.out.flush();
		String key = input.readLine();
		if (LicenseManager.checkLicense(15, null, key == null ? "" : key.trim()) != 0) {
			System.out.println("The license key was refused; no license was installed.");
		}
	}
}
