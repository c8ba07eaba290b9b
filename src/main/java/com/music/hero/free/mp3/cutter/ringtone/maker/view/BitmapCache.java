package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Promoted app icons kept as files, one per key, in the "ad_icons" folder of the cache directory.
 */
public final class BitmapCache {
    private static BitmapCache instance;
    private final File dir;

    private BitmapCache(File dir) {
        this.dir = dir;
    }

    public static synchronized BitmapCache getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapCache(new File(context.getCacheDir(), "ad_icons"));
        }
        return instance;
    }

    public boolean contains(String key) {
        return new File(dir, key).isFile();
    }

    /**
     * Returns null when the file is missing or is not an image.
     */
    public Bitmap getBitmap(String key) {
        return BitmapFactory.decodeFile(new File(dir, key).getPath());
    }

    /**
     * A failed write leaves no entry behind.
     */
    public synchronized void save(String key, byte[] bytes) {
        File file = new File(dir, key);
        OutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
        } catch (IOException e) {
            IoUtils.closeQuietly(out);
            file.delete();
        }
    }
}
