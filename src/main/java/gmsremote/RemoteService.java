/*
 * BinderProxy subtype that only forwards the remote binder and descriptor to its parent.
 */
package gmsremote;

import android.os.IBinder;

public class RemoteService extends gmsbinder.BinderProxy {
    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
