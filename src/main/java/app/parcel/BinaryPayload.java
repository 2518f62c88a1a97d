/*
 * Carries a byte array and a label string through a Parcel. The constructor reads the bytes and
 * then the label, in the same order that writeToParcel writes them, so both sides must change
 * together.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二进制数据载体：用于传递字节数组。
 */
public final class BinaryPayload extends ParcelBase {
    public final byte[] bytes;
    public final String label;

    public BinaryPayload(Parcel in) {
        this.bytes = in.createByteArray();
        this.label = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes);
        dest.writeString(label);
    }

    public static final Parcelable.Creator<BinaryPayload> CREATOR = new com.google.android.material.datepicker.a(3);
}
