/*
 * Mutable carrier for one decoded barcode. It holds the raw bytes and text, the display value, the
 * corner points, and the format and value-type codes. It also has a nested parcel for each
 * structured payload, such as email, Wi-Fi, contact or driver licence.
 */
package barcode;

import android.graphics.Point;

public class BarcodeParcel {
    public Point[] cornerPoints;
    public String displayValue;
    public EmailParcel email;
    public int format;
    public String rawValue;
    public SmsParcel sms;
    public UrlBookmarkParcel urlBookmark;
    public WifiParcel wifi;
    public ContactInfoParcel contactInfo;
    public byte[] rawBytes;
    public GeoPointParcel geoPoint;
    public DriverLicenseParcel driverLicense;
    public CalendarEventParcel calendarEvent;
    public int valueType;
    public PhoneParcel phone;
}
