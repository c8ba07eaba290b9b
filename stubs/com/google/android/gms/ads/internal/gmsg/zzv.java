// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

/**
 * Handles a message sent from an ad's web view.
 */
public interface zzv {

    void zza(Object source, Map<String, String> params);
}
