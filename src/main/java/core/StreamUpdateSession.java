/*
 * Ties a stream update to its video CaptureOwner, from which StreamUpdateCallback later removes
 * itself.
 */
package core;

import video.CaptureOwner;

public class StreamUpdateSession {
    public final CaptureOwner videoCapture;

    public StreamUpdateSession(CaptureOwner videoCapture) {
        this.videoCapture = videoCapture;
    }
}
