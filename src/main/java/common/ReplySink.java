/*
 * Accepts one reply object, which Replies and ResultReply build as a list or as null.
 */
package common;

public interface ReplySink {
    void send(Object reply);
}
