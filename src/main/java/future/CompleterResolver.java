/*
 * Callback handed a FutureCompleter, which returns an Object.
 */
package future;

public interface CompleterResolver {
    Object onComplete(FutureCompleter completer);
}
