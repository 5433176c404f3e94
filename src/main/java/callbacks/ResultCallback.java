/*
 * Two-path callback: onResult for a value, onError for a Throwable, as Helpers.reportError uses
 * it.
 */
package callbacks;

public interface ResultCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
