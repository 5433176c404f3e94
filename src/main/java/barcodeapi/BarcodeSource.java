package barcodeapi;

import android.graphics.Point;
import android.graphics.Rect;

import structured.StructuredValue;

public interface BarcodeSource {
    Rect getBoundingBox();

    String getDisplayValue();

    barcodemodel.Email getGeoPoint();

    int getFormat();

    String getRawValue();

    textmodel.LabeledText getWebsite();

    textmodel.LabeledText getUrl();

    wifimodel.WifiCredentials getDriverInfo();

    StructuredValue getWifiInfo();

    byte[] getRawBytes();

    barcodemodel.GeoPoint getSmsInfo();

    barcodemodel.DriverLicense getFaceLayout();

    StructuredValue getContactInfo();

    Point[] getCornerPoints();

    int getFlags();

    barcodemodel.Phone getResolution();
}
