/*
 * Single-method interface that attaches a CaptureListener to its implementer.
 */
package capture;

public interface ListenerAttacher {
    void attachListener(CaptureListener listener);
}
