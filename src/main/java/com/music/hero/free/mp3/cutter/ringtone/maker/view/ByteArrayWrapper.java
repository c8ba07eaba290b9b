/*
 * Wraps a full byte array as CertBytes, passing only its first 25 bytes to the superclass while
 * getBytes returns the whole array.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.util.Arrays;

final class ByteArrayWrapper extends Certificates.CertBytes {

    private final byte[] bytes;

    ByteArrayWrapper(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    final byte[] getBytes() {
        return this.bytes;
    }
}
