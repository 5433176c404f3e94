/*
 * Holds at most one pending listener. completePending runs it under LOCK and then clears it, so a
 * second call finds nothing to run. If the listener throws, it stays pending.
 */
package screenflash;

public class FlashController {
    public final Object LOCK = new Object();
    public Runnable pendingListener;

    public void completePending() {
        synchronized (LOCK) {
            if (pendingListener != null) {
                pendingListener.run();
                pendingListener = null;
            }
        }
    }
}
