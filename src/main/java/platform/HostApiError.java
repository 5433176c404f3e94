/*
 * Unchecked error carrying a string code and arbitrary details alongside its message, matching the
 * three parts of ChannelResult.error.
 */
package platform;

public class HostApiError extends RuntimeException {
    public final String code;
    public final Object details;

    public HostApiError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
