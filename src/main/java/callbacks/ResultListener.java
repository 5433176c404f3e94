/*
 * Single-method callback that receives one result value and has no error path.
 */
package callbacks;

public interface ResultListener {
    void onResult(Object value);
}
