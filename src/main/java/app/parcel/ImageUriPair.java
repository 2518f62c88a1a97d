/*
 * Parcels an image Uri, a thumbnail Uri and a long after the superclass state. Reading mirrors
 * writeToParcel: the superclass part comes first, then the two Uris, then the length.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 两个 Uri 与一个 long 值的 Parcelable 载体。
 */
public final class ImageUriPair extends ParcelBase {
    public final Uri imageUri;
    public Uri thumbUri;
    public long length;

    public ImageUriPair(Parcel in) {
        // The superclass data sits first in the stream, because writeToParcel calls
        // super.writeToParcel first, so it has to be consumed before any field here is read.
        super(in);
        this.imageUri = in.readParcelable(Uri.class.getClassLoader());
        this.thumbUri = in.readParcelable(Uri.class.getClassLoader());
        this.length = in.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(imageUri, flags);
        dest.writeParcelable(thumbUri, flags);
        dest.writeLong(length);
    }

    public static final Parcelable.Creator<ImageUriPair> CREATOR = new com.google.android.material.datepicker.a(8);
}
