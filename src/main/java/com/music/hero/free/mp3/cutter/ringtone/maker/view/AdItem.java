/*
 * Holds one promoted app entry: the texts for its prompt and buttons, the target package name and
 * its icon bitmap, all as public mutable fields.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.graphics.Bitmap;

public class AdItem {
    private static final String TAG = "com.music.hero.free.mp3.cutter.ringtone.maker.view.abf";
    public String label;
    public String message;
    public String packageName;
    public Bitmap icon = null;
    public String positiveText;
    public String negativeText;
    
    /**
     * Takes message before label, the reverse of the field order.
     */
    public AdItem(String message, String label, String packageName, Bitmap icon, String positiveText, String negativeText) {
        this.label = label;
        this.message = message;
        this.packageName = packageName;
        this.icon = icon;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }
}
