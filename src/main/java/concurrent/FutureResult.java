/*
 * CompletableFuture whose addListener runs the listener on the given executor once the future
 * completes, whether normally or exceptionally, ignoring the outcome.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class FutureResult extends CompletableFuture<Object> {
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((result, error) -> listener.run(), executor);
    }
}
