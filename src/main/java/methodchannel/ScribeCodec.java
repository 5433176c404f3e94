/*
 * Stateless codec type exposed through a single shared INSTANCE.
 */
package methodchannel;

public final class ScribeCodec {
    public static final ScribeCodec INSTANCE = new ScribeCodec();
}
