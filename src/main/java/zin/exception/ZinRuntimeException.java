/*
 * Unchecked exception with only a message; ZinFile wraps unexpected IO failures in it.
 */
package zin.exception;

public class ZinRuntimeException extends RuntimeException {

    public ZinRuntimeException(String message) {
        super(message);
    }
}
