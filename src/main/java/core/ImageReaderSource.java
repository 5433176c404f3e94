/*
 * Source from which the latest available image is taken as an Object.
 */
package core;

public interface ImageReaderSource {
    Object acquireLatestImage();
}
