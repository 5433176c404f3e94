/*
 * Holds one settable CaptureListener, which stays null until assigned.
 */
package video;

import capture.CaptureListener;

public class ListenerHolder {
    public CaptureListener listener;
}
