package jobs;

import future.FutureCompleter;

/** Completes the completer once the audio source's release is done. */
public class CompletionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final FutureCompleter completer;

    public CompletionRunnable(int kind, Object target, FutureCompleter completer) {
        this.kind = kind;
        this.target = target;
        this.completer = completer;
    }

    @Override
    public void run() {
        // If the completer is already done, set returns false and nothing changes.
        completer.set(null);
    }
}
