package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface EngineProvider {
    /** A null provider means the default one. */
    Object getInstance(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
