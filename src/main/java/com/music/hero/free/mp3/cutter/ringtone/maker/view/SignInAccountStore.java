/*
 * Process-wide reader of saved sign-in data held in a private SharedPreferences file. getInstance
 * lazily creates the single instance under a static lock. getSignInAccount builds a prefixed key
 * from a user id, reads the stored string through getStoredValue and passes it to
 * GoogleSignInAccount.a. It returns null when there is no value or that call throws JSONException.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public final class SignInAccountStore {
    /**
     * Guards creation of the single instance; a separate per-instance lock guards preference
     * reads.
     */
    private static final Lock instanceLock = new ReentrantLock();
    @GuardedBy("instanceLock")
    private static SignInAccountStore instance;
    @GuardedBy("prefsLock")
    private final SharedPreferences prefs;
    private final Lock prefsLock = new ReentrantLock();


    private SignInAccountStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInAccountStore getInstance(Context context) {
        Checks.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // Only the first call's context is used; later calls return the existing instance
                // and ignore their argument.
                instance = new SignInAccountStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    @Nullable
    public final GoogleSignInAccount getSignInAccount(String userId) {
        // A null or empty id returns null without touching preferences.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // Stored under "googleSignInAccount:<id>" as a JSON string.
        String value = getStoredValue(new StringBuilder((String.valueOf("googleSignInAccount").length() + 1) + String.valueOf(userId).length()).append("googleSignInAccount").append(":").append(userId).toString());
        if (value != null) {
            try {
                // A stored string that makes this call throw JSONException yields null rather than
                // an exception.
                return GoogleSignInAccount.a(value);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public final String getStoredValue(String key) {
        this.prefsLock.lock();
        try {
            // Returns null when the key is absent.
            return this.prefs.getString(key, null);
        } finally {
            this.prefsLock.unlock();
        }
    }
}
