/*
 * Handles a decoded ChannelCall and answers through the given ChannelResult.
 */
package methodchannel;

public interface CallHandler {
    void onMethodCall(ChannelCall call, ChannelResult result);
}
