/*
 * Runs the target as a FetchOperation and settles the completer with the fetched value, or with
 * the exception if the fetch throws.
 */
package runnables;

import future.FutureCompleter;
import work.FetchOperation;

public class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final FutureCompleter completer;

    public TaggedRunnable(int kind, Object target, FutureCompleter completer) {
        this.kind = kind;
        this.target = target;
        this.completer = completer;
    }

    @Override
    public void run() {
        // A target that is not a FetchOperation throws ClassCastException, which the catch also
        // routes into the completer; Errors are not caught.
        try {
            completer.set(((FetchOperation) target).fetch());
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}
