/*
 * Empty marker interface with no methods.
 */
package deferred;

public interface DeferredValue {
}
