/*
 * Completes the completer when a capture carries the matching stream-update tag, then removes
 * itself from the video capture on the main thread. The isArmed flag, passed in from outside, lets
 * that removal be posted only once.
 */
package video;

import core.MutableOptions;
import core.StreamUpdateSession;
import future.FutureCompleter;
import util.ExecutorProvider;

import java.util.concurrent.atomic.AtomicBoolean;

public class StreamUpdateCallback {
    public final AtomicBoolean isArmed;
    public final FutureCompleter completer;
    public final StreamUpdateSession session;

    public StreamUpdateCallback(AtomicBoolean isArmed, FutureCompleter completer, StreamUpdateSession session) {
        this.isArmed = isArmed;
        this.completer = completer;
        this.session = session;
    }

    public void onCaptureCompleted(MutableOptions tags) {
        Object tag = tags.values.get("androidx.camera.video.VideoCapture.streamUpdate");
        // The tag must equal the completer's hashCode boxed as an Integer; for example, tag 12345
        // matches a completer whose hashCode is 12345. The tests short-circuit, so a mismatched
        // tag, an already completed completer, or an already set isArmed skips removal.
        if (Integer.valueOf(completer.hashCode()).equals(tag) && completer.set(null) && !isArmed.getAndSet(true)) {
            ExecutorProvider.primaryExecutor().execute(() -> session.videoCapture.removeCallback(this));
        }
    }
}
