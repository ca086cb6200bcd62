/*
 * Checked exception that ZinFile.getStringFromFile raises when the file to read does not exist.
 */
package zin.exception;

public class ZinFileNotFoundException extends ZinException {

    public ZinFileNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
