// Stand-in for Google Play services' reader of its parcel format, named by an orphan fragment
// (SignInAccountCreator); nothing in the app reaches it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads fields written with a header each (field id in the low 16 bits).
 */
final class ParcelReader {

    private ParcelReader() {
    }

    /** Reads the object header and gives the position where the object ends. */
    static int validateHeader(Parcel parcel) {
        throw unsupported();
    }

    static int readInt(Parcel parcel, int header) {
        throw unsupported();
    }

    static long readLong(Parcel parcel, int header) {
        throw unsupported();
    }

    static String readString(Parcel parcel, int header) {
        throw unsupported();
    }

    static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        throw unsupported();
    }

    static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        throw unsupported();
    }

    static void skipField(Parcel parcel, int header) {
        throw unsupported();
    }

    static void ensureAtEnd(Parcel parcel, int end) {
        throw unsupported();
    }

    /**
     * Every reader here throws this, unlike Google Play services' reader, which reads each field
     * from the parcel and checks where the object ends.
     */
    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("No parcel format");
    }
}
