/*
 * Registers a CallHandler to receive calls addressed to the named channel.
 */
package methodchannel;

public interface ChannelMessenger {
    void setMessageHandler(String channel, CallHandler handler);
}
