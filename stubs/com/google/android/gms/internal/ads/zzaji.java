// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * An ad request with the server's response and the ad's settings.
 */
public final class zzaji {
    public Response zzcos;
    public Settings zzcgs;

    /**
     * What the server answered.
     */
    public static final class Response {
        public boolean zzcez;
        public String zzbyq;
        public String zzceo;
        public String zzcfi;
    }

    /**
     * Settings of the requested ad.
     */
    public static final class Settings {
        public int zzcdi;
    }
}
