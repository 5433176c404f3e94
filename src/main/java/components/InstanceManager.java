/*
 * Registry of objects keyed by long identifier. release removes the entry and then notifies the
 * callback. An identifier with no entry throws IllegalStateException first, so onReleased runs
 * only after a real removal.
 */
package components;

import app.camera.dispatch.RegistrarCallback;

import java.util.HashMap;
import java.util.Map;

public class InstanceManager {
    public final Map<Long, Object> instances = new HashMap<>();

    public void release(Long identifier, RegistrarCallback callback) {
        // An identifier mapped to null also counts as missing, since remove returns null in both
        // cases.
        if (instances.remove(identifier) == null) {
            throw new IllegalStateException("No instance with identifier " + identifier);
        }
        callback.onReleased(identifier);
    }
}
