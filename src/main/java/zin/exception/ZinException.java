/*
 * Checked exception that carries a message together with its underlying cause.
 */
package zin.exception;

public class ZinException extends Exception {

    public ZinException(String message, Throwable cause) {
        super(message, cause);
    }
}
