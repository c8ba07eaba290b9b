/*
 * Fills the static paths in StoragePaths once at process start, so later code reading them sees
 * set values; recordings, text files and temp files all live under the app's private files
 * directory.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.global;

import android.app.Application;
import android.os.Environment;
import android.os.StrictMode;

import com.music.hero.free.mp3.cutter.ringtone.maker.view.StoragePaths;

public class MyApp extends Application {

    public static boolean enabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Installs a VM policy built with no detectors enabled, so StrictMode reports no VM-wide
        // violations.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        StoragePaths.externalStoragePath = Environment.getExternalStorageDirectory() + "/" + getPackageName();
        StoragePaths.textDirPath = getFilesDir() + "/txt";
        StoragePaths.recordFileName = "record";
        StoragePaths.recordPcmPath = getFilesDir() + "/" + StoragePaths.recordFileName + ".pcm";
        StoragePaths.recordWavPath = getFilesDir() + "/" + StoragePaths.recordFileName + ".wav";
        StoragePaths.tempFilePath = getFilesDir() + "/temp.tmp";
        StoragePaths.tempCopyFilePath = getFilesDir() + "/temp_copy.tmp";
    }
}
