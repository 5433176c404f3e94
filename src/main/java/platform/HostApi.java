/*
 * Single query method that returns an untyped Object.
 */
package platform;

public interface HostApi {
    Object query();
}
