/*
 * Immutable request identified solely by its integer requestId.
 */
package request;

public class ProcessingRequest {
    public final int requestId;

    public ProcessingRequest(int requestId) {
        this.requestId = requestId;
    }
}
