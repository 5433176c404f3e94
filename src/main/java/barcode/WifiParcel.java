/*
 * Mutable carrier for Wi-Fi credentials: SSID, password and an integer encryption type.
 */
package barcode;

public class WifiParcel {
    public String ssid;
    public String password;
    public int encryptionType;
}
