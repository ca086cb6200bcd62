package zin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class ZinConstantTest {

    @Test
    public void dataFolderAndJavaVersionAreWorkedOut() {
        assertTrue(ZinConstant.ZIN_DATA_DIR.endsWith(File.separator + "zinData" + File.separator));
        assertTrue(ZinConstant.PROJECT_DIR.startsWith(ZinConstant.PROJECT_DRIVE_PATH));
        assertEquals(Runtime.version().feature() + "." + Runtime.version().interim(), String.valueOf(ZinConstant.JAVA_VERSION));
    }
}
