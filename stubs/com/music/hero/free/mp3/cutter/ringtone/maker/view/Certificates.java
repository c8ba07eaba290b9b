// Stand-in for the certificate table of Google Play services' signature check; only orphan
// fragments (ByteArrayWrapper, CachedBytes, SignatureTable, VerifyResult) name it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.nio.charset.Charset;

/**
 * Holds the certificate bytes type.
 */
final class Certificates {

    private Certificates() {
    }

    /**
     * The bytes of one signing certificate. The constructor takes the first bytes, which name it.
     */
    abstract static class CertBytes {

        CertBytes(byte[] prefix) {
        }

        abstract byte[] getBytes();

        /** The bytes of text holding one byte per char. */
        static byte[] toBytes(String text) {
            return text.getBytes(Charset.forName("ISO-8859-1"));
        }
    }
}
