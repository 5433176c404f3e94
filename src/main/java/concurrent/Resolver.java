/*
 * Single-method interface that takes a FutureCompleter and returns an Object.
 */
package concurrent;

import future.FutureCompleter;

public interface Resolver {
    Object setFuture(FutureCompleter completer);
}
