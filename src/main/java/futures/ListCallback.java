/*
 * Empty marker interface with no methods of its own.
 */
package futures;

public interface ListCallback {
}
