/*
 * Reads and writes whole text files through Commons IO in the project's default charset. IO
 * failures become the unchecked ZinRuntimeException, so callers need no try blocks. Only a missing
 * file on read stays a checked ZinFileNotFoundException.
 */
package zin.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.NoSuchFileException;

import org.apache.commons.io.FileUtils;

import zin.exception.ZinFileNotFoundException;
import zin.exception.ZinRuntimeException;
import zin.tools.ZinConstant;

public class ZinFile {

    /**
     * Overwrites the file, creating any missing parent folders.
     */
    public void write(String filePath, String content) {
        try {
            FileUtils.writeStringToFile(new File(filePath), content, ZinConstant.DEFAULT_CHARSET_ENCODING);
        } catch (IOException e) {
            throw new ZinRuntimeException("Could not write " + filePath + " : " + e);
        }
    }

    public String getStringFromFile(String filePath) throws ZinFileNotFoundException {
        try {
            return FileUtils.readFileToString(new File(filePath), ZinConstant.DEFAULT_CHARSET_ENCODING);
        } catch (NoSuchFileException e) {
            throw new ZinFileNotFoundException(filePath + " not found", e);
        } catch (IOException e) {
            throw new ZinRuntimeException("Could not read " + filePath + " : " + e);
        }
    }
}
