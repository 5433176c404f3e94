package video;

import core.MutableOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The video capture; the camera hands each completed capture's tags to every callback in the list. */
public class CaptureOwner {
    public final MutableOptions options = new MutableOptions();
    /**
     * Copy-on-write, so a callback can remove itself while the list is being iterated.
     */
    public final List<StreamUpdateCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(StreamUpdateCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(StreamUpdateCallback callback) {
        // Removing a callback that is not in the list does nothing.
        callbacks.remove(callback);
    }
}
