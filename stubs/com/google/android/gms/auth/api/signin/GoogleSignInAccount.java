// Stand-in for Google Sign-In's account, named by orphan fragments (SignInAccountCreator,
// SignInAccountStore); nothing in the app reaches it. The app has no sign-in.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.List;

import org.json.JSONException;

/**
 * A signed-in account.
 */
public final class GoogleSignInAccount {

    /**
     * Every argument is dropped here, while Play services keeps them for the account's getters.
     */
    public GoogleSignInAccount(int versionCode, String id, String idToken, String email,
            String displayName, Uri photoUrl, String serverAuthCode, long expirationTimeSecs,
            String obfuscatedIdentifier, List<Scope> grantedScopes, String givenName,
            String familyName) {
    }

    /** Reads an account stored as JSON. */
    public static GoogleSignInAccount a(String json) throws JSONException {
        throw new UnsupportedOperationException("No sign-in");
    }
}
