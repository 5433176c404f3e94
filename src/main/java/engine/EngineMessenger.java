package engine;

import methodchannel.CallHandler;
import methodchannel.ChannelMessenger;

import java.util.HashMap;
import java.util.Map;

public class EngineMessenger implements ChannelMessenger {
    /** The engine delivers a call to the handler registered under its channel's name. */
    public final Map<String, CallHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, CallHandler handler) {
        // A later registration under the same name replaces the earlier handler; null is stored as
        // given.
        handlers.put(channel, handler);
    }
}
