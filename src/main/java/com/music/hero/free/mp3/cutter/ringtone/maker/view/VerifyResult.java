/*
 * Carries a verification outcome: a valid flag, an optional message and an optional cause. success
 * always returns one shared instance, each failure call builds a new invalid result, and detailed
 * delegates to DetailedVerifyResult.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

/**
 * Lets static checkers flag callers that ignore a returned result.
 */
@CheckReturnValue
class VerifyResult {
    private static final VerifyResult SUCCESS = new VerifyResult(true, (String)null, (Throwable)null);
    private final String errorMessage;
    final boolean valid;
    final Throwable cause;

    VerifyResult(boolean valid, @Nullable String errorMessage, @Nullable Throwable cause) {
        this.valid = valid;
        this.errorMessage = errorMessage;
        this.cause = cause;
    }

    static VerifyResult success() {
        return SUCCESS;
    }

    static VerifyResult failure(String message) {
        return new VerifyResult(false, message, (Throwable)null);
    }

    static VerifyResult detailed(String message, Certificates.CertBytes certBytes, boolean firstFlag, boolean secondFlag) {
        return new DetailedVerifyResult(message, certBytes, firstFlag, secondFlag, (byte)0);
    }

    static VerifyResult failure(String message, Throwable cause) {
        return new VerifyResult(false, message, cause);
    }

    /**
     * Null for the shared success result.
     */
    @Nullable
    String getErrorMessage() {
        return this.errorMessage;
    }

}
