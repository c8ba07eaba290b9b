package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.Manifest;

/**
 * Permission groups the screens ask for together.
 */
public final class PermissionConstants {

    public static final class PermissionType {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
