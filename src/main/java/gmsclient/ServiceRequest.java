/*
 * ApiRequest subtype that parcels exactly as ApiRequest does, as its single string.
 */
package gmsclient;

public class ServiceRequest extends gmsrequest.ApiRequest {
    public ServiceRequest(String value) {
        super(value);
    }
}
