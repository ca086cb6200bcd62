/*
 * Checks that write creates missing parent folders and that it overwrites rather than appends:
 * after the second write, reading returns only that content, not 'first'.
 */
package zin.file;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import zin.tools.ZinConstant;

public class ZinFileTest {

    private final ZinFile zinFile = new ZinFile();

    @Test
    public void writeCreatesFoldersAndReadsBack() throws Exception {
        Path dir = Files.createTempDirectory("zinFile");
        String path = dir + ZinConstant.SLASH + "new" + ZinConstant.SLASH + "a.sel";
        zinFile.write(path, "first");
        zinFile.write(path, "def f a\n    click a\n");
        assertEquals("def f a\n    click a\n", zinFile.getStringFromFile(path));
    }
}
