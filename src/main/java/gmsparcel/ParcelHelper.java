/*
 * Writes an optional Parcelable behind a presence flag: 0 alone for null, otherwise 1 followed by
 * the value's own fields.
 */
package gmsparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
