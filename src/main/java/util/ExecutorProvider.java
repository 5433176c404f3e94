/*
 * Static source of two executors; StreamUpdateCallback uses the main-thread one to post its own
 * removal.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorProvider {
    /**
     * Created once when the class loads, on a daemon thread, so the JVM does not wait for it at
     * exit.
     */
    private static final Executor DISPATCHER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    /** One shared background thread. */
    public static Executor dispatcher() {
        return DISPATCHER;
    }

    /** Posts to the main looper. */
    public static Executor primaryExecutor() {
        // Builds a new Handler on each call; because post queues the task, it runs later even when
        // called on the main thread.
        return new Handler(Looper.getMainLooper())::post;
    }
}
