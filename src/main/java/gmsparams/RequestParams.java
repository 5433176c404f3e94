/*
 * ApiRequest subtype that parcels exactly as ApiRequest does, as its single string.
 */
package gmsparams;

public class RequestParams extends gmsrequest.ApiRequest {
    public RequestParams(String value) {
        super(value);
    }
}
