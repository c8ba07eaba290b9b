/*
 * Copies a stream to another and closes streams without raising errors. copy moves data in
 * 1024-byte chunks, sums the bytes written and closes both streams in every case, so neither can
 * be reused afterwards.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

public final class IoUtils {

    public static long copy(InputStream in, OutputStream out) throws IOException {
        long count = 0L;

        try {
            byte[] buffer = new byte[1024];

            int n;
            while(( n = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }

            return count;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Null is ignored and close errors are swallowed, so this can run in finally blocks without
     * hiding an earlier exception.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if(closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }

    }

}
