/*
 * Removes a stream-update callback from the session's video capture at most once. The removal is
 * guarded by an AtomicBoolean that other holders of the same flag can set first.
 */
package work;

import core.StreamUpdateSession;
import video.StreamUpdateCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/** The cancel task of a stream update: removes the callback unless it already acted. */
public class SwitchRunnable implements Runnable {
    public final AtomicBoolean isArmed;
    public final StreamUpdateSession session;
    public final StreamUpdateCallback callback;
    public final int kind;

    public SwitchRunnable(AtomicBoolean isArmed, StreamUpdateSession session, StreamUpdateCallback callback, int kind) {
        this.isArmed = isArmed;
        this.session = session;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // getAndSet checks the flag and claims it in one atomic step, so a second run, or a run
        // after another holder set the flag, leaves the callback alone.
        if (!isArmed.getAndSet(true)) {
            session.videoCapture.removeCallback(callback);
        }
    }
}
