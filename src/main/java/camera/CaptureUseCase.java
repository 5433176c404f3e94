/*
 * Holds a capture mode. applyMode copies the current mode into appliedMode through getMode, so a
 * subclass override of getMode is honored.
 */
package camera;

import java.util.concurrent.atomic.AtomicReference;

public class CaptureUseCase {
    public final AtomicReference<Integer> pendingMode = new AtomicReference<>();
    public int mode;
    public int appliedMode;

    public int getMode() {
        return mode;
    }

    public void applyMode() {
        appliedMode = getMode();
    }
}
