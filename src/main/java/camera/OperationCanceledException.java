/*
 * Unchecked exception type with no fields or message of its own.
 */
package camera;

public class OperationCanceledException extends RuntimeException {
}
