/*
 * Builds an engine object for a transformation string, throwing the standard algorithm or padding
 * lookup exceptions when it is unsupported.
 */
package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface EngineFactory {
    Object getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
