/*
 * Parcelable wrapping one string, written with writeString, so a null value is carried as null.
 * describeContents returns 0 because no file descriptors are carried.
 */
package gmsrequest;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiRequest implements Parcelable {
    public final String value;

    public ApiRequest(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
