/*
 * Parcels a list of Uris after the superclass state. The constructor reads the superclass part
 * first, then rebuilds the list element by element with Uri.CREATOR.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * URI 列表容器：用于传递 Uri 列表。
 */
public final class UriListParcel extends ParcelBase {
    public ArrayList uris;

    public UriListParcel(Parcel in) {
        super(in);
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        this.uris = in.createTypedArrayList(Uri.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(uris);
    }

    public static final Parcelable.Creator<UriListParcel> CREATOR = new com.google.android.material.datepicker.a(5);
}
