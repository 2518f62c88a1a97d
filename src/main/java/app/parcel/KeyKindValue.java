/*
 * Parcels three strings. The constructor reads key, kind and value in the same order that
 * writeToParcel writes them. Swapping the order on one side would put each string into the wrong
 * field without any error.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 由三个字符串组成的 Parcelable 载体。
 */
public final class KeyKindValue extends ParcelBase {
    public final String key;
    public final String kind;
    public final String value;

    public KeyKindValue(Parcel in) {
        this.key = in.readString();
        this.kind = in.readString();
        this.value = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(kind);
        dest.writeString(value);
    }

    public static final Parcelable.Creator<KeyKindValue> CREATOR = new com.google.android.material.datepicker.a(6);
}
