package app.handlers;

import methodchannel.CallHandler;
import methodchannel.ChannelCall;
import methodchannel.ChannelResult;

/**
 * Like MultiHandler, each instance serves one role picked by kind: kind 28 holds a task source,
 * kinds 8, 10 and 11 pass a channel's calls on to the owning MultiHandler's handler.
 */
public final class MultiCallback implements CallHandler {
    /**
     * Kind 28 uses the one-argument constructor; the forwarding kinds pass their owning
     * MultiHandler.
     */
    public final int kind;
    public Object target;

    public MultiCallback(int kind) {
        this.kind = kind;
        // Starts with a fresh task source, so onMethodCall cannot be used on this form.
        this.target = new tasks.TaskSource();
    }

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Valid only while target is a MultiHandler; on a kind-28 instance the cast throws
     * ClassCastException.
     */
    @Override
    public void onMethodCall(ChannelCall call, ChannelResult result) {
        // The owner's target is the CallHandler a plugin set; with none, the call stays unanswered.
        CallHandler handler = (CallHandler) ((MultiHandler) target).target;
        if (handler != null) {
            handler.onMethodCall(call, result);
        }
    }
}
