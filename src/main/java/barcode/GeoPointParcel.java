/*
 * Mutable carrier for a geographic point as latitude and longitude doubles.
 */
package barcode;

public class GeoPointParcel {
    public double lat;
    public double lng;
}
