// Stand-in for the failed result of Google Play services' signature check that names the
// certificate; only an orphan fragment (VerifyResult) names it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * A failed verification of the given certificate.
 */
final class DetailedVerifyResult extends VerifyResult {

    DetailedVerifyResult(String message, Certificates.CertBytes certBytes, boolean firstFlag, boolean secondFlag, byte unused) {
        super(false, message, null);
    }
}
