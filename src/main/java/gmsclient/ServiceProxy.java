/*
 * BinderProxy subtype that only passes the remote binder and descriptor upward.
 */
package gmsclient;

import android.os.IBinder;

public class ServiceProxy extends gmsbinder.BinderProxy {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
