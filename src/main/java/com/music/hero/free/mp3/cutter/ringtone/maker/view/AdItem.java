package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.graphics.Bitmap;

public class AdItem {
    private static final String TAG = "com.music.hero.free.mp3.cutter.ringtone.maker.view.abf";
    public String label;
    public String link;
    public String packageName;
    public Bitmap icon = null;
    public String description;
    public String tag;
    
    public AdItem(String link, String label, String packageName, Bitmap icon, String description, String tag) {
        this.label = label;
        this.link = link;
        this.packageName = packageName;
        this.icon = icon;
        this.description = description;
        this.tag = tag;
    }
}
