/*
 * Receives one delivered value and has no failure path.
 */
package task;

public interface SuccessListener {
    void deliver(Object value);
}
