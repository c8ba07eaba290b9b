/*
 * Rebuilds a GoogleSignInAccount from a parcel written as a run of tagged fields. createFromParcel
 * validates the header to learn where the object's data ends, then reads each field header in
 * turn. It hands each field to the ParcelReader call that matches its id and skips ids it doesn't
 * know. Finally it checks that reading stopped exactly at the end and passes the collected values
 * to the account constructor.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position where this object's data ends. Fields are read until the cursor
        // reaches it.
        int end = ParcelReader.validateHeader(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTimeSecs = 0;
        int versionCode = 0;
        // Fields may arrive in any order or be missing. A missing field keeps its initial null or
        // 0, and if an id repeats, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is kept in the low 16 bits of the header.
            switch (65535 & header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    idToken = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    email = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    displayName = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    // The photo URL is a nested parcelable read with the Uri creator; scopes below
                    // are read as a typed list with the Scope creator.
                    photoUrl = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    expirationTimeSecs = ParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = ParcelReader.readString(parcel, header);
                    break;
                case 10:
                    grantedScopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = ParcelReader.readString(parcel, header);
                    break;
                case 12:
                    familyName = ParcelReader.readString(parcel, header);
                    break;
                // Unknown ids are skipped using the header instead of failing, so data that
                // carries extra fields can still be read.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Confirms that reading stopped exactly at end.
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field-id order, 1 through 12.
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl,
                serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested size with every slot null, typed as
        // GoogleSignInAccount[] so callers can cast it.
        return new GoogleSignInAccount[size];
    }
}
