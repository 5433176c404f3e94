/*
 * Client type built by passing a BinderService to its superclass constructor.
 */
package gmsbinder;

public class BinderClient extends com.google.android.gms.common.internal.a_2 {
    public BinderClient(BinderService service) {
        super(service);
    }
}
