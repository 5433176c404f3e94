/*
 * Empty marker interface, attached through ListenerAttacher or held in ListenerHolder.
 */
package capture;

public interface CaptureListener {
}
