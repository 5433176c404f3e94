/*
 * Client type built by passing a ServiceProxy to its superclass constructor.
 */
package gmsclient;

public class ServiceClient extends com.google.android.gms.common.internal.a_2 {
    public ServiceClient(ServiceProxy service) {
        super(service);
    }
}
