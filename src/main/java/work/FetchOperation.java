/*
 * A single-method callback that produces one value and may throw any checked exception.
 */
package work;

public interface FetchOperation {
    Object fetch() throws Exception;
}
