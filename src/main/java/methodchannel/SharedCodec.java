/*
 * Stateless codec type exposed through a single shared INSTANCE.
 */
package methodchannel;

public final class SharedCodec {
    public static final SharedCodec INSTANCE = new SharedCodec();
}
