/*
 * Client type built by passing a RemoteService to its superclass constructor.
 */
package gmsremote;

public class RemoteClient extends com.google.android.gms.common.internal.a_2 {
    public RemoteClient(RemoteService service) {
        super(service);
    }
}
