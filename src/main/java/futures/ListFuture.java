/*
 * Holds a FutureCompleter field that stays null until assigned.
 */
package futures;

import future.FutureCompleter;

public class ListFuture {
    public FutureCompleter completer;
}
