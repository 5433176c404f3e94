/*
 * Stateless codec type exposed through a single shared INSTANCE.
 */
package methodchannel;

public final class KeyEventCodec {
    public static final KeyEventCodec INSTANCE = new KeyEventCodec();
}
