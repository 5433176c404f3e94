/*
 * Named channel on a messenger. setHandler registers the handler under this channel's name. With
 * EngineMessenger, a later registration under the same name replaces the earlier one.
 */
package methodchannel;

public class ChannelEndpoint {
    public final ChannelMessenger messenger;
    public final String name;
    public final Object codec;

    public ChannelEndpoint(ChannelMessenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(CallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
