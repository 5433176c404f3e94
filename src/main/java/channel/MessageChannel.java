/*
 * Holds a channel's messenger, name and codec as final fields; unlike ChannelEndpoint, it offers
 * no way to register a handler.
 */
package channel;

import methodchannel.ChannelMessenger;

public final class MessageChannel {
    public final ChannelMessenger messenger;
    public final String name;
    public final Object codec;

    public MessageChannel(ChannelMessenger messenger, String name, Object codec, Object taskQueue, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }
}
