/*
 * Read-only view of one detected barcode. Plain values come back as strings, ints and arrays.
 * Structured payloads come back as objects from barcodemodel, textmodel and wifimodel. Contact
 * info and calendar events both arrive as a generic StructuredValue, and SMS and URL both arrive
 * as a LabeledText.
 */
package barcodeapi;

import android.graphics.Point;
import android.graphics.Rect;

import structured.StructuredValue;

public interface BarcodeSource {
    Rect getBoundingBox();

    String getDisplayValue();

    barcodemodel.Email getEmail();

    int getFormat();

    String getRawValue();

    textmodel.LabeledText getSms();

    textmodel.LabeledText getUrl();

    wifimodel.WifiCredentials getWifi();

    StructuredValue getContactInfo();

    byte[] getRawBytes();

    barcodemodel.GeoPoint getGeoPoint();

    barcodemodel.DriverLicense getDriverLicense();

    StructuredValue getCalendarEvent();

    Point[] getCornerPoints();

    int getValueType();

    barcodemodel.Phone getPhone();
}
