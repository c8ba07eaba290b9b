// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * A native ad of a custom template.
 */
public interface zzqs {

    String getCustomTemplateId();
}
