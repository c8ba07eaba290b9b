/*
 * Holds fixed strings used by the promotion code: a main activity class name, a URL-encoded store
 * search term and package lists.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

public final class AppConstants {
    
    public static String mainActivity = "com.music.hero.MainActivity";
    public static String storeSearchTerm = "Music+Hero+-+Best+Free+music+%26+audio+app+developer";
    
    /**
     * AdManager looks up bundled icons only for packages in this list, turning each name into a
     * drawable name.
     */
    public static final String[] promotedPackages = new String[]{
		"com.volume.booster.music.player.equalizer",
		"com.music.hero.free.music.new",
		"com.music.hero.music.player.mp3.free",
		"com.music.hero.equalizer",
		"com.music.hero.volume.master.control",
        "com.music.hero.free.mp3.cutter.ringtone.maker"
	};
    
    /**
     * Holds the same entries in the same order as promotedPackages and promotedPackagesBackup.
     */
    public static final String[] promotedPackagesAlt = new String[]{
        "com.volume.booster.music.player.equalizer",
		"com.music.hero.free.music.new",
		"com.music.hero.music.player.mp3.free",
		"com.music.hero.equalizer",
		"com.music.hero.volume.master.control",
        "com.music.hero.free.mp3.cutter.ringtone.maker"
	};
    
    public static final String[] promotedPackagesBackup = new String[]{
    	"com.volume.booster.music.player.equalizer",
		"com.music.hero.free.music.new",
		"com.music.hero.music.player.mp3.free",
		"com.music.hero.equalizer",
		"com.music.hero.volume.master.control",
        "com.music.hero.free.mp3.cutter.ringtone.maker"
    };

}
