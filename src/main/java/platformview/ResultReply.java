/*
 * Adapts a ReplySink to ChannelResult by encoding answers as lists: success as a one-element list,
 * error as code, message and details. notImplemented sends plain null. A null success result is
 * sent as a list holding null, so it stays distinguishable from notImplemented.
 */
package platformview;

import common.ReplySink;
import methodchannel.ChannelResult;

import java.util.Arrays;
import java.util.Collections;

public class ResultReply implements ChannelResult {
    public final ReplySink reply;

    public ResultReply(ReplySink reply) {
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.send(Collections.singletonList(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.send(Arrays.asList(code, message, details));
    }

    public void notImplemented() {
        reply.send(null);
    }
}
