/*
 * Static tagged logging to the Android log: warn at warning level, debug at debug level.
 */
package util;

import android.util.Log;

public final class LogWriter {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
