// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * Thrown when no web view can be had for an ad.
 */
public class zzarg extends Exception {
}
