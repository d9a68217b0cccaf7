package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The record carried by the CGMS value broadcast; its readers use only its type.
 */
public class CGMRecord implements Parcelable {

    public static final Creator<CGMRecord> CREATOR = new Creator<CGMRecord>() {
        @Override
        public CGMRecord createFromParcel(Parcel in) {
            return new CGMRecord();
        }

        @Override
        public CGMRecord[] newArray(int size) {
            return new CGMRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
