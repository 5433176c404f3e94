// Stand-in for the credential provider's Play-services implementation: only the success hand-off.
package androidx.credentials.playservices;

import callbacks.ResultListener;

public class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg(ResultListener listener, Object value) {
        listener.onResult(value);
    }
}
