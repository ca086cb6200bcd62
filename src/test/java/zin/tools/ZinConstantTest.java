/*
 * Checks ZinConstant's derived folder paths, and that JAVA_VERSION holds the running Java's
 * feature.interim as a double, for example 17.0.
 */
package zin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.commons.io.Charsets;
import org.junit.Test;

public class ZinConstantTest {

    @Test
    public void dataFolderAndJavaVersionAreWorkedOut() throws Exception {
        assertTrue(ZinConstant.ZIN_DATA_DIR.endsWith(File.separator + "zinData" + File.separator));
        assertTrue(ZinConstant.PROJECT_DIR.startsWith(ZinConstant.PROJECT_DRIVE_PATH));
        assertEquals(Runtime.version().feature() + "." + Runtime.version().interim(), String.valueOf(ZinConstant.JAVA_VERSION));

        // a release version such as "17" has no dot; ZinConstant is loaded afresh to read it
        String version = System.getProperty("java.version");
        // The fresh loader sees only the code locations of ZinConstant and Commons IO, with the
        // platform loader as parent. This makes the class's static initializer run again under the
        // faked java.version.
        URL[] classes = { ZinConstant.class.getProtectionDomain().getCodeSource().getLocation(),
                Charsets.class.getProtectionDomain().getCodeSource().getLocation() };
        System.setProperty("java.version", "17");
        try (URLClassLoader loader = new URLClassLoader(classes, ClassLoader.getPlatformClassLoader())) {
            assertEquals(17.0, Class.forName(ZinConstant.class.getName(), true, loader).getField("JAVA_VERSION").getDouble(null), 0);
        } finally {
            // Restored in finally so that later tests see the real version.
            System.setProperty("java.version", version);
        }
    }
}
