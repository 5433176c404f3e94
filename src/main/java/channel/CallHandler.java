/*
 * Handles one incoming message and answers through the given ReplySink.
 */
package channel;

import common.ReplySink;

public interface CallHandler {
    void handleCall(Object message, ReplySink reply);
}
