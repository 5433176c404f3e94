/*
 * Answer path for a call: either one success value or an error code, message and details.
 */
package methodchannel;

public interface ChannelResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
