/*
 * Immutable holder that pairs a Wi-Fi network's SSID and password with an integer encryption type,
 * all set once in the constructor.
 */
package wifimodel;

public class WifiCredentials {
    public final int encryptionType;
    public final String ssid;
    public final String password;

    public WifiCredentials(int encryptionType, String ssid, String password) {
        this.encryptionType = encryptionType;
        this.ssid = ssid;
        this.password = password;
    }
}
