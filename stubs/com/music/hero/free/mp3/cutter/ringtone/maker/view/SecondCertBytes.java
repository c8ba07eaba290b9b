// Stand-in for a certificate entry of Google Play services' signature table; only an orphan
// fragment (SignatureTable) names it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * One known certificate, held as given.
 */
final class SecondCertBytes extends Certificates.CertBytes {
    private final byte[] bytes;

    SecondCertBytes(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    byte[] getBytes() {
        return bytes;
    }
}
