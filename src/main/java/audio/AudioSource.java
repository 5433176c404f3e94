/*
 * Holds the Executor passed in at construction as a final field.
 */
package audio;

import java.util.concurrent.Executor;

public class AudioSource {
    public final Executor executor;

    public AudioSource(Executor executor) {
        this.executor = executor;
    }
}
