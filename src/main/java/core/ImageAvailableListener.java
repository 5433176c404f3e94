/*
 * Callback told that the given ImageReaderSource has an image ready to acquire.
 */
package core;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderSource reader);
}
