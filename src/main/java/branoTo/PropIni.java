/*
 * Keeps one file path and works through java.util.Properties, reloading the whole file on every
 * read or write instead of caching it.
 */
package branoTo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * key=value settings file. Every call reads the file as it is now; WriteString writes it at once.
 */
public class PropIni {
	private String file;

	public PropIni(String file) {
		this.file = file;
	}

	private Properties load() {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			props.load(in);
		} catch (IOException e) {
			// A missing or unreadable file is printed and gives empty properties, so ReadString
			// then returns null.
			System.out.println(e);
		}
		return props;
	}

	public String ReadString(String key) {
		return load().getProperty(key);
	}

	public int ReadInt(String key) {
		// A missing key reaches parseInt as null and throws NumberFormatException, as does text
		// such as "1.5".
		return Integer.parseInt(ReadString(key));
	}

	public void WriteString(String key, String value) {
		// All existing keys are loaded first so that they survive when the whole file is rewritten
		// with one key changed.
		Properties props = load();
		props.setProperty(key, value);
		try (FileOutputStream out = new FileOutputStream(file)) {
			props.store(out, null);
		} catch (IOException e) {
			System.out.println(e);
		}
	}
}
