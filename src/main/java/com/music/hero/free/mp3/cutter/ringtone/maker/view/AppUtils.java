/*
 * Static helpers used across the app: a preference store kept in one private file named
 * _preference_, Play Store launchers, resource-id lookups by name, a network check, an analytics
 * event sender and an ad-eligibility flag. initAppInfo should run first from an Activity. It fills
 * appTitle and appPackageName, which markRatedAndOpenMarket uses, and it computes the flag that
 * isAdConfigLoaded later reads. Every save and load helper uses the same preference file, so a
 * value written by one is visible to the others. The market helpers swallow
 * ActivityNotFoundException, so nothing happens when no store app can handle the link.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class AppUtils {
    public static String appsKey = "apps";
    public static String adPublisherPrefix = "ca-app-pub";
    public static String adPublisherId = "-YOUR_PUBLISHER_ID_1";

    public static String adUnitCodeA = "YOUR_PUBLISHER_ID_2";
    public static String adUnitCodeB = "YOUR_PUBLISHER_ID_3";

    public static String appTitle = "app-title";
    public static String appPackageName = "app-packagename";
    static AlertDialog dialog;
    /**
     * Preference key under which countLauncherApps caches the launcher-activity count; an absent
     * key or a stored -1 means the apps have not been counted yet.
     */
    static String appCountKey = "tool_apcount";

    private static final String className = "com.music.hero.free.mp3.cutter.ringtone.maker.view.abk";

    private static String defaultPublisher = "droid";
    /**
     * Key read through ConfigHelper in rateApp; a missing or empty value falls back to
     * defaultPublisher.
     */
    private static String publisherKey = "pn";
    static Random random = new Random();

    /**
     * Looks up the app_name string by its resource name rather than an R constant and records the
     * package name. It then recomputes the ad flag, which reads the launcher count from the cache
     * after the first call.
     */
    public static void initAppInfo(Activity context) {

        appTitle = context.getResources().getString(getStringId(context,
                "app_name"));

        appPackageName = context.getPackageName();

        updateAdConfig(context);
    }


    public static void openMarketDetails(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException e) {
        }

    }

    private static void saveInt(Context context, String name, int value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt(name, value);
        // commit() writes synchronously, so a load helper called right afterwards sees the new
        // value.
        editor.commit();
    }

    public static void saveString(Context context, String name, String value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString(name, value);
        editor.commit();
    }

    public static void saveBoolean(Context context, String name, boolean value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean(name, value);
        editor.commit();
    }


    /**
     * Returns true only when a context is given, the connectivity service exists and an active
     * network reports itself available; each missing piece yields false.
     */
    public static boolean isNetworkAvailable(Context context) {

        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

                if (null != activeNetworkInfo) {
                    return activeNetworkInfo.isAvailable();
                }
            }
        }

        return false;
    }


    public static String loadString(Context context, String name,
                                    String defValue) {

        SharedPreferences prefs = context.getSharedPreferences("_preference_",
                Context.MODE_PRIVATE);
        // Checking contains() first returns defValue for absent keys. getString throws
        // ClassCastException if the key holds a non-String value.
        if (prefs.contains(name)) {
            return prefs.getString(name, defValue);
        }

        return defValue;
    }

    /**
     * Picks a store page from the remotely configured pn value after ConfigHelper.init has run,
     * falling back to defaultPublisher when the value is null or empty.
     */
    public static void rateApp(Activity context) {

        ConfigHelper.init();
        String publisherId = ConfigHelper.getString(context, publisherKey);

        if (publisherId == null || publisherId.equals("")) {
            publisherId = defaultPublisher;
        }

        // A value starting with com. is treated as a package name. When that package is installed,
        // the publisher search opens; otherwise that package's details page opens.
        if (publisherId.startsWith("com.")) {
            if (isPackageInstalled(context, publisherId)) {
                openPublisherMarket(context);
            } else
                openMarketDetails(context, publisherId);

        } else {
            if (publisherId.equals(defaultPublisher)) {
                openPublisherMarket(context);
            } else {
                try {
                    String query = "pub:" + publisherId;
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query));
                    context.startActivity(myIntent);
                } catch (ActivityNotFoundException | NullPointerException activityNotFoundException) {
                }
            }
        }

    }

    public static void markRatedAndOpenMarket(Context context) {
        try {
            // The flag is committed before the store launch, so isRateDismissed returns true even
            // if no store app takes the link. appPackageName holds the real package only after
            // initAppInfo has run.
            saveBoolean(context, "donotshowrate", true);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException | NullPointerException exception) {
        }
    }

    public static boolean isPackageInstalled(Context baseContext, String packageName) {
        PackageManager pm = baseContext.getPackageManager();
        try {
            // The returned info is ignored; presence is decided only by whether
            // NameNotFoundException is thrown.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a JSON event holding the id, a timestamp, a fixed type tag, the label under the event
     * id, the device id and umpName, then hands it to the shared tracker's sender.
     */
    public static void sendEvent(Context context, String eventId, String label){
        // The stored vn value is appended, or the text null when none is stored. A label play
        // becomes play_12 when vn is 12, and play_null when vn is absent.
        label += "_"+ loadString(context, "vn", "null");

        if (TextUtils.isEmpty(label)) {
            AnalyticsLog.logMessage("label is null or empty");
            return;
        }

        AnalyticsManager manager = AnalyticsManager.InstanceHolder.getInstance();
        try {
            // The shared manager is initialized lazily; init runs again whenever either flag is
            // false.
            if (!manager.initialized || !manager.started) {
                manager.init(context);
            }
            // Reading the tracker and sending happen under the manager's lock, so they do not
            // interleave with other code holding that lock.
            synchronized (manager.lock) {
                if (manager.tracker != null) {
                    AnalyticsEventTracker tracker = manager.tracker;
                    try {
                        // Events failing either validity check are dropped silently, as are errors
                        // while building or sending the payload.
                        if (AnalyticsEventTracker.isValidId(eventId)
                                && AnalyticsEventTracker.isValidLabel(label)) {
                            JSONObject data = new JSONObject();
                            data.put("id", eventId);
                            data.put("ts", System.currentTimeMillis());
                            data.put("__t", 2049);
                            data.put(eventId, label == null ? "" : label);
                            // The device id field is added only when it is non-empty.
                            if (!TextUtils.isEmpty(DeviceInfo.getDeviceId(tracker.context))) {
                                data.put("__i", DeviceInfo.getDeviceId(tracker.context));
                            }
                            data.put("_umpname", AnalyticsConstants.umpName);
                            tracker.sender.send(data);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

        }  catch (Throwable t) {
            // Outer failures, including init errors, are logged only when debug logging is on;
            // otherwise they are dropped.
            if(AnalyticsLog.debugEnabled) {
                AnalyticsLog.logError(t);
            }
        }
    }



    public static boolean isAdConfigLoaded(Context context) {
        // Reads the flag that updateAdConfig writes; it stays false until a call has stored true.
        return loadBoolean(context, "ad_config_params");
    }


    public static boolean loadBoolean(Context context, String name) {

        SharedPreferences prefs = context.getSharedPreferences("_preference_",
                Context.MODE_PRIVATE);
        if (prefs.contains(name)) {
            // An absent key reads as false.
            return prefs.getBoolean(name, false);
        }

        return false;
    }

    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no drawable with this name exists in the app's package.
        return context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
    }

    /**
     * Stores true under ad_config_params only when at least 23 launcher activities are counted and
     * a SIM operator is present. For example, 30 activities with an operator store true, while 30
     * activities with no operator, or 12 with one, store false.
     */
    public static void updateAdConfig(Context context) {
        int count = countLauncherApps(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephonyManager.getSimOperator();
        // When InterstitialManager reports enabled, the operator is replaced by a non-empty value,
        // so the SIM check below passes.
        if (InterstitialManager.isEnabled(context)){
            simOperator = "ddb";
        }

        if (count == 0 || simOperator == null
                || simOperator.equals("")) {
            saveBoolean(context,
                    "ad_config_params", false);
        } else {
            // This second call returns the cached count, since the first call stored it if it was
            // not already stored.
            if (countLauncherApps(context) < 23) {
                saveBoolean(context,
                        "ad_config_params", false);
            } else {
                saveBoolean(context,
                        "ad_config_params", true);
            }
        }
    }

    public static int getStringId(Context context, String name) {
        // Returns 0 when no string resource with this name exists.
        return context.getResources().getIdentifier(name, "string",
                context.getPackageName());
    }

    public static boolean isRateDismissed(Context context) {

        // True once markRatedAndOpenMarket has stored donotshowrate.
        if (loadBoolean(context, "donotshowrate")) {
            return true;
        }
        return false;
    }

    public static int getViewId(Context context, String name) {
        // Returns 0 when no view id with this name exists.
        return context.getResources().getIdentifier(name, "id",
                context.getPackageName());
    }

    public static void openPublisherMarket(Context context) {
        try {
            // Searches the store for the publisher term in AppConstants; failures are swallowed.
            String query = "pub:" + AppConstants.storeSearchTerm;
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query));
            context.startActivity(myIntent);
        } catch (ActivityNotFoundException | NullPointerException exception) {
        }
    }

    /**
     * The first call queries the package manager for launcher activities and stores the count;
     * later calls return the stored value without querying again. A failed query stores and
     * returns 0, and that 0 is also returned later, because only -1 triggers a new query.
     */
    private static int countLauncherApps(Context context) {

        int numApps;
        SharedPreferences prefs = context.getSharedPreferences("_preference_",
                Context.MODE_PRIVATE);
        if (prefs.contains(appCountKey)) {
            numApps = prefs.getInt(appCountKey, -1);
        } else {
            numApps = -1;
        }
        if (numApps == -1) {
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resInfos = null;
            try {
                resInfos = packageManager.queryIntentActivities(mainIntent, 0);
            } catch (Exception e) {
            }
            if (resInfos == null) {
                saveInt(context, appCountKey, 0);
                return 0;
            } else {
                saveInt(context, appCountKey, resInfos.size());
                return resInfos.size();
            }
        } else {
            return numApps;
        }

    }

    public static int getLayoutId(Context context, String name) {
        // Returns 0 when no layout with this name exists.
        return context.getResources().getIdentifier(name, "layout",
                context.getPackageName());
    }

    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        // This is the same file the load helpers read, so the editor writes into the shared store.
        SharedPreferences prefs = context.getSharedPreferences("_preference_",
                Context.MODE_PRIVATE);
        return prefs.edit();
    }

    /**
     * The subject combines appName with the installed versionName; with name Cutter and an empty
     * version it reads Feedback-Cutter-v :. If no mail app accepts the intent, the exception is
     * caught and the fb_need_email toast is shown instead.
     */
    public static void sendFeedback(Context context, String appName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback-" + appName + "-v" + getAppVersion(context) + " :");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.fb_need_email),
                    Toast.LENGTH_LONG).show();
        }
    }

    private static String getAppVersion(Context context) {
        try {
            // Falls back to an empty string when this package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
