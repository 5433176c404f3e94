/*
 * BinderProxy subtype with no behavior of its own beyond its constructor.
 */
package gmsbinder;

import android.os.IBinder;

public class BinderService extends BinderProxy {
    public BinderService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
