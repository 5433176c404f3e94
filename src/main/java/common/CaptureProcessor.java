/*
 * Forwards each received image to imageEdge and each CaptureFailure to errorEdge. Both consumers
 * must be set first, because neither method checks for null.
 */
package common;

import java.util.function.Consumer;

import request.CaptureFailure;

public class CaptureProcessor {
    /** The request being processed, a request.ProcessingRequest. */
    public Object currentRequest;
    public Consumer<Object> imageEdge;
    public Consumer<CaptureFailure> errorEdge;

    public void onImageReceived(Object image) {
        imageEdge.accept(image);
    }

    public void onCaptureFailure(CaptureFailure failure) {
        errorEdge.accept(failure);
    }
}
