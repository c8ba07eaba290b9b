package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Rebuilds a GoogleSignInAccount from a parcel of id-tagged fields, which may come in any order.
 */
public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // a is the position where this object's data ends. Fields are read until the cursor
        // reaches it.
        int a = ParcelReader.validateHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList list = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        // Any field missing from the parcel keeps its default here: null, or 0 for the long and
        // the int.
        int i = 0;
        while (parcel.dataPosition() < a) {
            int readInt = parcel.readInt();
            // The field id is kept in the low 16 bits of the header.
            switch (65535 & readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    str3 = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    str4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ParcelReader.readString(parcel, readInt);
                    break;
                case 8:
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case 9:
                    str6 = ParcelReader.readString(parcel, readInt);
                    break;
                case 10:
                    list = ParcelReader.readTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    str7 = ParcelReader.readString(parcel, readInt);
                    break;
                case 12:
                    str8 = ParcelReader.readString(parcel, readInt);
                    break;
                // Unknown ids are skipped, so a parcel with extra fields can still be read.
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Confirms that reading stopped exactly at a.
        ParcelReader.ensureAtEnd(parcel, a);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, list, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
        return new GoogleSignInAccount[i];
    }
}
