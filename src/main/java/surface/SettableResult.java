/*
 * Holds a FutureCompleter field that stays null until assigned.
 */
package surface;

import future.FutureCompleter;

public class SettableResult {
    public FutureCompleter futureCompleter;
}
