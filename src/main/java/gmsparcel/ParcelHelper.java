package gmsparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    /** Not a compile-time constant, so reading it loads the class. */
    public static int MARKER;

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
