/*
 * Callback invoked with a reply object received on a channel.
 */
package channel;

public interface ReplyListener {
    void handleChannelMessage(Object reply);
}
