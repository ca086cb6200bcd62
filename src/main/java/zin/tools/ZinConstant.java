/*
 * Computes environment constants once, when the class is initialised: path and line separators,
 * the project directory, screen size, default charset, drive root and Java version. The static
 * block fixes OS to WINDOWS, so only the WINDOWS branch of its switch runs. That branch finds the
 * drive root holding the project directory, puts the data directory under it and parses the
 * running Java version.
 */
package zin.tools;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;

import zin.exception.ZinRuntimeException;

public class ZinConstant {

	public static enum OperatingSystem {
		WINDOWS, LINUX, UNIX, MAC
	}

	public static final String SLASH = File.separator;
	/**
	 * If APPDATA is not set, getenv returns null and string concatenation turns this into "null"
	 * followed by the separator.
	 */
	public static final String APPLICATION_DATA_WIN_DIR = System.getenv("APPDATA") + SLASH;
	public static final String NEW_LINE = System.getProperty("line.separator");
	public static final String PROJECT_DIR = System.getProperty("user.dir") + SLASH;

	public static final double JAVA_VERSION;

	public static final String CLASSPATH_SEPARATOR = File.pathSeparator;
	public static final Charset DEFAULT_CHARSET_ENCODING;
	public static final String DEFAULT_ENCODING;
	/**
	 * The screen size is read during class initialisation, so loading this class needs AWT to be
	 * able to report a screen.
	 */
	public static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

	public static final String PROJECT_DRIVE_PATH;

	public static final OperatingSystem OS;

	public static final String ZIN_DATA_DIR;

	static {
		DEFAULT_ENCODING = "ASCII";
		// Commons IO's Charsets.toCharset resolves the encoding name to a Charset object.
		DEFAULT_CHARSET_ENCODING = Charsets.toCharset(DEFAULT_ENCODING);
		// With OS fixed here, the default branch below is not reached. Any other value would throw
		// during class initialisation.
		OS = OperatingSystem.WINDOWS;
		String drivePath;
		switch (OS) {
		case WINDOWS:
			drivePath = "";
			File[] roots = File.listRoots();
			// The last root whose absolute path prefixes PROJECT_DIR wins, so a project under
			// C:\work gives "C:\" and a data directory of "C:\zinData\". If no root matches, the
			// drive path stays empty and ZIN_DATA_DIR is the relative "zinData" plus separator.
			for (int i = 0; i < roots.length; i++)
				if (PROJECT_DIR.startsWith(roots[i].getAbsolutePath()))
					drivePath = roots[i].getAbsolutePath();
			PROJECT_DRIVE_PATH = drivePath;
			ZIN_DATA_DIR=PROJECT_DRIVE_PATH+"zinData"+SLASH;
			
			String version = System.getProperty("java.version");
			// Keeps the text up to the second dot: "1.8.0_202" gives 1.8 and "17.0.2" gives 17.0.
			// A version with fewer than two dots is kept whole, so "17" gives 17.0.
			int pos = version.indexOf('.');
			pos = version.indexOf('.', pos + 1);
			if (pos == -1)
				pos = version.length();
			JAVA_VERSION = Double.parseDouble(version.substring(0, pos));
			break;

		default:
			throw new ZinRuntimeException("Set all the values for this OS");
		}

	}

}
