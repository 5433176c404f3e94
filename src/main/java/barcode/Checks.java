/*
 * Guard helper: checkState throws IllegalStateException with the message when condition is false;
 * the message argument comes first.
 */
package barcode;

public final class Checks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
