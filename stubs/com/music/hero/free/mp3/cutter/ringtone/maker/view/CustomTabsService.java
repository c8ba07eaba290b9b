// Stand-in for the custom tabs service calls; only an orphan fragment (SessionHelper) names it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/**
 * What a session asks of the custom tabs service.
 */
interface CustomTabsService {

    boolean mayLaunchUrl(SessionCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;
}
