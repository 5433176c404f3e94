/*
 * Logs an error's message as a warning under the given tag, then passes the error to onError;
 * reportChannelError first wraps code, message and details in a ChannelError.
 */
package common;

import app.camera.dispatch.ChannelError;
import callbacks.ResultCallback;
import util.LogWriter;

public final class Helpers {
    public static void reportError(Throwable error, String name, ResultCallback callback) {
        LogWriter.warn(name, String.valueOf(error.getMessage()));
        callback.onError(error);
    }

    public static void reportChannelError(String code, String message, String details, String name, ResultCallback callback) {
        reportError(new ChannelError(code, message, details), name, callback);
    }
}
