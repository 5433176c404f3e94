/*
 * Holds the completer field closeCompleter, which stays null until assigned.
 */
package surface;

import future.FutureCompleter;

public class SurfaceOutputHandle {
    public FutureCompleter closeCompleter;
}
