/*
 * Lazily builds a subclass's byte array and holds it only through a weak reference, so the garbage
 * collector may drop it and a later getBytes call computes it again.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.lang.ref.WeakReference;

abstract class CachedBytes extends Certificates.CertBytes {

     /**
      * Shared placeholder whose get returns null, so the first getBytes call always computes.
      */
     private static final WeakReference<byte[]> EMPTY_REF = new WeakReference(null);
     private WeakReference<byte[]> cachedRef;

     CachedBytes(byte[] bytes) {
        super(bytes);
        this.cachedRef = EMPTY_REF;
    }

    @Override
    final byte[] getBytes() {
        byte[] cachedValue = null;
        // Locking on this stops two threads from computing at once or racing on cachedRef.
        synchronized(this) {
            cachedValue = (byte[])this.cachedRef.get();
            if(cachedValue == null) {
                cachedValue = this.computeBytes();
                this.cachedRef = new WeakReference(cachedValue);
            }

            return cachedValue;
        }
    }

    protected abstract byte[] computeBytes();
}
