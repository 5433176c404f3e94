/*
 * Holds a shared lock object and a settable FutureCompleter field, deinitCompleter.
 */
package core;

import future.FutureCompleter;

public class CameraStore {
    public final Object lock = new Object();
    public FutureCompleter deinitCompleter;
}
