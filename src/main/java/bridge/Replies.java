/*
 * Sends outcomes to a ReplySink as lists. A success is a one-element list of the value. A failure
 * is the exception's simple class name, its toString, and one string joining its cause and stack
 * trace.
 */
package bridge;

import android.util.Log;

import common.ReplySink;

import java.util.Arrays;
import java.util.Collections;

public final class Replies {
    public static void replySuccess(Object value, ReplySink reply) {
        reply.send(Collections.singletonList(value));
    }

    public static void replyError(Throwable error, ReplySink reply) {
        reply.send(Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)));
    }
}
