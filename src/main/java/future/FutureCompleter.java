package future;

import concurrent.FutureResult;

public class FutureCompleter {
    public final FutureResult future = new FutureResult();
    /** Completing it tells of a cancel; null where the completer can't be cancelled. */
    public FutureResult cancellationFuture = new FutureResult();

    /**
     * Returns false if the future is already done; the first completion wins.
     */
    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
