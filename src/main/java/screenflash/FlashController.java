package screenflash;

public class FlashController {
    public final Object LOCK = new Object();
    /** The pending screen-flash listener. */
    public Runnable childTransform;

    public void completePending() {
        synchronized (LOCK) {
            if (childTransform != null) {
                childTransform.run();
                childTransform = null;
            }
        }
    }
}
