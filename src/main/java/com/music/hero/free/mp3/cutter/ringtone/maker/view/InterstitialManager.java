/*
 * Drives full-screen ads, in-house app promo dialogs and an ad-filled exit dialog for one
 * activity. The constructor builds a message handler, restores the saved list of promoted apps,
 * creates the main interstitial and starts a remote config fetch through ConfigHelper. When a
 * config arrives, the callback records it and passes the "ef" value to AdManager.loadAds along
 * with this manager's handler. The handler's message codes then choose the next step: re-check
 * pending ads, show the interstitial, offer a promo dialog, or go through the exit flow. Promoted
 * packages are saved under "AlreadyShowedApp_Begin" as a semicolon-joined string and read back
 * into the static shownApps map.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class InterstitialManager {
    private static final String TAG = "com.music.hero.free.mp3.cutter.ringtone.maker.view.abd";
    /**
     * Holds the package names already promoted, as read from preferences; each key maps to itself,
     * so only key lookups matter. It is static and never cleared, so every instance shares it and
     * each construction adds to it.
     */
    static final HashMap<String, String> shownApps;
    /**
     * Joined with adUnitSuffix around a slash to form the interstitial's ad unit id. It is set in
     * the static block and read only in the constructor, so later changes do not reach an
     * interstitial that already exists.
     */
    public static String adUnitPrefix = "";
    public static String adUnitSuffix = "";
    public static String adPlacement = "";
    static AlertDialog exitDialog;
    /**
     * Gates the first-run steps: checkPendingAds and the config callback each clear it, so each of
     * their first-run actions runs at most once per instance, and initAds preloads ads only while
     * it is still true.
     */
    public boolean firstRun;
    /**
     * Set when showInterstitial finds no loaded ad; the main interstitial's onAdLoaded then shows
     * the ad as soon as it arrives.
     */
    public boolean pendingShow;
    AlertDialog dialog;
    /**
     * When this is null or not loaded, showSecondaryAd goes straight to the exit dialog.
     */
    InterstitialAd secondaryInterstitial;
    public String sendKey;
    private final String flagKey;
    private InterstitialAd interstitial;
    /**
     * Lets only the first delivered config take effect, even though initAds installs a new
     * callback on every call.
     */
    private boolean configLoaded;
    public Handler handler;
    private Callback listener;
    /**
     * When true, exitWithAd skips every ad step and leaves at once.
     */
    public boolean busy;
    public Activity activity;

    static {
        adUnitPrefix = AppUtils.adPublisherPrefix + AppUtils.adPublisherId + AppUtils.adUnitCodeA + AppUtils.adUnitCodeB;
        shownApps = new HashMap<>();
    }

    /**
     * The handler must exist before initAds runs, because both the config callback and
     * AdManager.loadAds are given it.
     */
    public InterstitialManager(Activity activity) {
        this.flagKey = "uupted";
        this.sendKey = "hassendumeng";
        this.busy = false;
        this.configLoaded = false;
        this.handler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                // Messages that arrive after the activity has started finishing are dropped, so
                // nothing is shown on a closing window.
                if (!InterstitialManager.this.activity.isFinishing()) {
                    switch (message.what) {
                        // Re-checks whether a first-run interstitial or promo dialog is due; codes
                        // 12 and 13 forward here.
                        case 0:
                            InterstitialManager.this.checkPendingAds();
                            return;

                        // An arg1 of 1 means go to the home screen; any other value finishes the
                        // activity.
                        case 1:
                            InterstitialManager.this.exitWithAd(message.arg1 == 1);
                            return;
                        case 2:
                            AppUtils.markRatedAndOpenMarket(InterstitialManager.this.activity);
                            return;
                        // Codes 3 and 4 are accepted but have no effect.
                        case 3:
                        case 4:
                            break;
                        // Posted by the config callback on a first run with no config; it still
                        // shows the ad only if the ad config is loaded.
                        case 5:
                            if (AppUtils.isAdConfigLoaded(InterstitialManager.this.activity)) {
                                InterstitialManager.this.showInterstitial();
                                return;
                            }
                            return;
                        // Posted by exitWithAd; arg1 carries the same home-or-finish choice.
                        case 6:
                            InterstitialManager.this.showSecondaryAd(message.arg1 == 1);
                            return;
                        default:
                            switch (message.what) {
                                // Posted by checkPendingAds to offer the next promoted app.
                                case 11:
                                    InterstitialManager.this.showNextAppAd();
                                    return;
                                case 12:
                                    sendEmptyMessage(0);
                                    return;
                                case 13:
                                    sendEmptyMessage(0);
                                    return;
                                // Rebuilds AdManager.cachedAds from the "bb" config value on a
                                // background thread. It runs only with a network connection, so an
                                // offline device keeps the old list. A value of just ";" or "；"
                                // clears the list without parsing, and AdManager is still marked
                                // initialized.
                                case 14:
                                    new Thread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            ConfigHelper.getInstance();
                                            String configValue = ConfigHelper.getConfigValue(InterstitialManager.this.activity, "bb");
                                            if (configValue != null && !configValue.equals("")) {
                                                AdManager.getInstance();
                                                Activity activity = InterstitialManager.this.activity;
                                                if (AppUtils.isNetworkAvailable(activity)) {
                                                    AdManager.cachedAds.clear();
                                                    if ((configValue != null) && (!configValue.equals("")) && (!configValue.equals(";")) && (!configValue.equals("；"))) {
                                                        AdManager.parseAds(activity, configValue, AdManager.cachedAds);
                                                    }
                                                    AdManager.initialized = true;
                                                }
                                            }
                                        }
                                    }).start();
                                    return;
                                default:
                                    return;
                            }
                    }
                }
            }
        };
        this.pendingShow = false;
        this.firstRun = true;
        this.dialog = null;
        this.activity = activity;
        this.firstRun = true;
        this.listener = null;
        // This must run before any promo is chosen, since showNextAppAd filters on shownApps.
        loadShownApps();
        this.interstitial = new InterstitialAd(this.activity);
        this.interstitial.setAdUnitId(adUnitPrefix + "/" + adUnitSuffix);
        this.interstitial.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                // Completes a show that was requested before the ad had finished loading.
                if (InterstitialManager.this.pendingShow) {
                    InterstitialManager.this.interstitial.show();
                }
            }


            @Override
            public final void onAdClosed() {
                super.onAdClosed();
            }
        });
        new AdRequest.Builder().build();
        // Each initAds call resets ConfigHelper, replaces its callback and starts another fetch;
        // configLoaded lets only the first result delivered take effect.
        initAds();
        initAds();
        initAds();
    }

    public static void prepare() {
    }

    private boolean markConfigLoaded() {
        this.configLoaded = true;
        return true;
    }

    /**
     * Chooses how to leave. When busy, offline or without ad config, it leaves at once. Otherwise
     * it goes through the secondary ad if AdManager.exitEnabled is set, or straight to the exit
     * dialog. Example: online with config loaded and exitEnabled false, exitWithAd(true) calls
     * exit(true), and that dialog's exit button then goes home.
     */
    private void exitWithAd(final boolean goHome) {
        if (this.busy || !AppUtils.isNetworkAvailable(this.activity) || !AppUtils.isAdConfigLoaded(this.activity)) {
            exitApp(goHome);
        } else if (AdManager.exitEnabled) {
            this.handler.sendMessage(goHome ? this.handler.obtainMessage(6, 1, 0) : this.handler.obtainMessage(6, 0, 0));
        } else {
            exit(goHome);
        }
    }

    /**
     * Returns true only when the "sd" value is exactly "true"; null, empty or any other text,
     * including "TRUE", gives false.
     */
    public static boolean isEnabled(Context context) {
        boolean enabled = true;
        ConfigHelper.getInstance();
        String configValue = ConfigHelper.getConfigValue(context, "sd");
        if (configValue == null || configValue.equals("") || !configValue.equals("true")) {
            enabled = false;
        }
        return enabled;
    }

    public static void release() {
        AdManager.reset();
    }

    /**
     * The close listener is attached before showing, so closing the secondary ad leads into the
     * exit dialog. The listener is replaced on each call, so only the latest goHome choice
     * applies.
     */
    private void showSecondaryAd(final boolean goHome) {
        if (this.secondaryInterstitial != null) {
            this.secondaryInterstitial.setAdListener(new AdListener() {
                @Override
                public final void onAdClosed() {
                    super.onAdClosed();
                    new AdRequest.Builder().build();
                    InterstitialManager.this.exit(goHome);
                }
            });
            if (this.secondaryInterstitial != null && this.secondaryInterstitial.isLoaded()) {
                this.secondaryInterstitial.show();
                return;
            }
        }
        exit(goHome);
    }

    public interface Callback {
    }

    /**
     * Home mode starts the launcher with a MAIN/HOME intent and leaves this activity alive in the
     * background; otherwise the activity is finished.
     */
    private void exitApp(boolean goHome) {
        if (goHome) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            this.activity.startActivity(intent);
            return;
        }
        this.activity.finish();
    }

    /**
     * With nothing saved, the empty default splits into one empty string, which showNextAppAd
     * skips because it rejects empty names. A saved value such as ";a.b" splits into "" and "a.b".
     */
    private void loadShownApps() {
        String savedApps = AppUtils.loadString(this.activity, "AlreadyShowedApp_Begin", "");
        for (String packageName : savedApps.split(";")) {
            shownApps.put(packageName, packageName);
        }
    }

    /**
     * Installs a fresh config callback and starts a background fetch using the application
     * context. The first-run block below works from the stored config, so ads can load before the
     * fetch returns.
     */
    private void initAds() {
        ConfigHelper.getInstance();
        ConfigHelper.reset();
        ConfigHelper.getInstance().callback = new ConfigCallback() {
            @Override
            public final void onConfigLoaded(JSONObject config) {
                if (!InterstitialManager.this.configLoaded) {
                    InterstitialManager.this.markConfigLoaded();
                    // A non-null config sets the "uupted" flag that checkPendingAds requires, and
                    // saves the config's "vn" value.
                    if (config != null) {
                        AppUtils.saveBoolean(InterstitialManager.this.activity, "uupted", true);
                        ConfigHelper.getInstance();
                        AppUtils.saveString(InterstitialManager.this.activity, "vn", ConfigHelper.getConfigValue(InterstitialManager.this.activity, "vn"));
                    } else if (!AppUtils.loadBoolean(InterstitialManager.this.activity, "uupted") && InterstitialManager.this.firstRun) {
                        InterstitialManager.this.firstRun = false;
                        InterstitialManager.this.handler.sendEmptyMessage(5);
                    }
                    // Ads load only if the ad config is loaded after the update and "ef" is
                    // non-empty.
                    AppUtils.updateAdConfig(InterstitialManager.this.activity);
                    ConfigHelper.getInstance();
                    final String configValue = ConfigHelper.getConfigValue(InterstitialManager.this.activity, "ef");
                    if (AppUtils.isAdConfigLoaded(InterstitialManager.this.activity) && configValue != null && !configValue.equals("")) {
                        AdManager.getInstance();
                        AdManager.loadAds(InterstitialManager.this.activity, configValue, InterstitialManager.this.handler);
                    }
                }
            }
        };
        ConfigHelper configHelper = ConfigHelper.getInstance();
        Context context = this.activity;
        if (context != null) {
            try {
                // Any exception while starting the fetch thread is swallowed, so initAds still
                // goes on to the first-run preload.
                new Thread(configHelper.new ConfigFetcher(context.getApplicationContext())).start();
            } catch (Exception e) {
            }
        }
        // On first run, ads from already stored config load right away without waiting for the
        // fetch.
        if (this.firstRun) {
            AppUtils.updateAdConfig(this.activity);
            ConfigHelper.getInstance();
            final String configValue = ConfigHelper.getConfigValue(this.activity, "ef");
            if (AppUtils.isAdConfigLoaded(this.activity) && configValue != null && !configValue.equals("")) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        AdManager.getInstance();
                        AdManager.loadAds(InterstitialManager.this.activity, configValue, InterstitialManager.this.handler);
                    }
                });
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();
            }
        }
    }

    /**
     * Scans AdManager.loadedAds in order for the first entry with a non-empty package that is
     * neither in shownApps nor installed. It saves that package to the promoted list and shows a
     * promo dialog for it. When no entry qualifies, it falls back to the interstitial, but only if
     * AdManager.bannerEnabled is set.
     */
    private void showNextAppAd() {
        int i = 0;
        AdItem adItem = null;
        while (true) {
            if (AdManager.loadedAds != null && i < AdManager.loadedAds.size()) {
                adItem = AdManager.loadedAds.get(i);
                if ((adItem != null) && (adItem.packageName != null) && (!adItem.packageName.equals("")) && (!shownApps.containsKey(adItem.packageName)) && (!AppUtils.isPackageInstalled(this.activity, adItem.packageName))) {
                    break;
                }
                adItem = null;
                i++;
            } else {
                break;
            }
        }
        if (adItem == null) {
            if (AdManager.bannerEnabled) {
                showInterstitial();
                return;
            }
            return;
        }
        // The package is appended after a separator, so the first save turns "" into ";pkg". The
        // in-memory shownApps map picks it up only when loadShownApps next runs.
        String savedApps = AppUtils.loadString(this.activity, "AlreadyShowedApp_Begin", "");
        StringBuilder savedList = new StringBuilder().append(savedApps).append(";");
        String packageName = adItem.packageName;
        AppUtils.saveString(this.activity, "AlreadyShowedApp_Begin", savedList.append(packageName).toString());
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);
        builder.title(adItem.label);
        builder.theme(Theme.LIGHT).icon(new BitmapDrawable(this.activity.getResources(), adItem.icon));
        builder.cancelable(true);
        builder.content(adItem.message);
        final AdItem shownAd = adItem;
        // The show event is logged before the dialog is built, so it is recorded even if showing
        // fails below.
        AppUtils.sendEvent(this.activity, "enterad", "show_" + packageName);
        builder.positiveText(adItem.positiveText).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(final MaterialDialog dialog, final DialogAction which) {
                dialog.cancel();
                AppUtils.sendEvent(InterstitialManager.this.activity, "enterad", "open_" + shownAd.packageName);
                AppUtils.openMarketDetails(InterstitialManager.this.activity, shownAd.packageName);
                // With AdManager.promoEnabled set, both buttons go on to the interstitial after
                // closing the dialog.
                if (AdManager.promoEnabled) {
                    InterstitialManager.this.showInterstitial();
                }
            }
        });
        builder.negativeText(adItem.negativeText).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(final MaterialDialog dialog, final DialogAction which) {
                dialog.cancel();
                AppUtils.sendEvent(InterstitialManager.this.activity, "enterad", "close_" + shownAd.packageName);
                if (AdManager.promoEnabled) {
                    InterstitialManager.this.showInterstitial();
                }
            }
        });
        builder.negativeColor(Color.GRAY);
        builder.btnSelector(AppUtils.getDrawableId(this.activity, "hero_md_btn_selector_custom"), DialogAction.POSITIVE);
        builder.positiveColor(Color.WHITE);
        MaterialDialog promoDialog = builder.build();
        // Nothing is shown for a finishing activity, and any exception from showing the window is
        // ignored.
        try {
            if (!this.activity.isFinishing()) {
                promoDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the main ad if it is loaded; otherwise it sets pendingShow so that onAdLoaded shows it
     * later. A later successful call clears the flag.
     */
    final void showInterstitial() {
        boolean stillPending = true;
        if (this.interstitial != null && this.interstitial.isLoaded()) {
            this.interstitial.show();
            stillPending = false;
        }
        this.pendingShow = stillPending;
    }

    /**
     * Runs the first-run ad actions only once AdManager has its config and the "uupted" flag is
     * saved. firstRun is cleared before the network check, so a first check made offline does
     * nothing and is not repeated. The method is synchronized so two queued checks cannot both
     * pass the firstRun test.
     */
    private synchronized void checkPendingAds() {
        ConfigHelper.getInstance();
        String configValue = ConfigHelper.getConfigValue(this.activity, "ad");
        if (AdManager.configLoaded && AppUtils.loadBoolean(this.activity, "uupted") && this.firstRun) {
            this.firstRun = false;
            if (AppUtils.isNetworkAvailable(this.activity)) {
                // A missing value, or one that is only a separator, becomes empty. Example: "aagg"
                // shows the interstitial and also posts code 11, while an empty value does
                // neither.
                if ((configValue == null) || (configValue.equals("")) || (configValue.equals(";")) || (configValue.equals("；"))) {
                    configValue = "";
                }
                if (configValue.contains("aa") && AppUtils.isAdConfigLoaded(this.activity)) {
                    showInterstitial();
                }
                if (configValue.contains("gg") && AppUtils.isAdConfigLoaded(this.activity)) {
                    this.handler.sendEmptyMessage(11);
                }
            }
        }
    }

    /**
     * Without ad config the app leaves at once. Otherwise it builds the exit dialog from the
     * "h_exit" layout: cancel logs the event and dismisses, and the positive button logs the event
     * and leaves through exitApp.
     */
    public final void exit(final boolean goHome) {
        if (!AppUtils.isAdConfigLoaded(this.activity)) {
            exitApp(goHome);
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);
        builder.customView(AppUtils.getLayoutId(this.activity, "h_exit"), false).content(AppUtils.getStringId(this.activity, "exitexit"));
        builder.negativeText(android.R.string.cancel).theme(Theme.LIGHT).negativeColor(-16537100).positiveColor(-16537100);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(final MaterialDialog dialog, final DialogAction which) {
                AppUtils.sendEvent(InterstitialManager.this.activity, "exit", "click_cancel");
                dialog.cancel();
            }
        });
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(final MaterialDialog dialog, final DialogAction which) {
                AppUtils.sendEvent(InterstitialManager.this.activity, "exit", "click_exit");
                InterstitialManager.this.exitApp(goHome);
                dialog.cancel();
            }
        });
        MaterialDialog exitDialog = builder.build();
        // One scale animation is shared by every slot that gets filled.
        Animation animation = AnimationUtils.loadAnimation(this.activity, AppUtils.getDrawableId(this.activity, "hero_anim_scale"));
        ArrayList<AdItem> cachedAds = AdManager.cachedAds;
        // Records the packages already placed, so no app appears in two slots.
        HashMap placedPackages = new HashMap();
        // Index into the bundled backup list. It never moves backward, and an entry placed for one
        // slot is skipped for the next because it is already in placedPackages.
        int backupIndex = 0;
        // Fill each exit slot with a cached ad, or else with the next bundled promoted app that has an icon
        for (int slot = 0; slot < 9; slot++) {
            // Slots match the view ids "adexit0" to "adexit8" and "adexit_content0" to
            // "adexit_content8" in the custom layout.
            ImageView imageView = (ImageView) exitDialog.getCustomView().findViewById(AppUtils.getViewId(this.activity, "adexit" + slot));
            LinearLayout linearLayout = (LinearLayout) exitDialog.getCustomView().findViewById(AppUtils.getViewId(this.activity, "adexit_content" + slot));
            Bitmap bitmap = null;
            String packageName = "";
            // The cached ad at the same index is used only if it exists, is not installed and is
            // not already placed. Example: with three cached ads, slots 3 to 8 always draw from
            // the backups.
            if ((slot >= cachedAds.size()) || (cachedAds.get(slot) == null) || (AppUtils.isPackageInstalled(this.activity, cachedAds.get(slot).packageName)) || (placedPackages.containsKey(cachedAds.get(slot).packageName))) {
                while (backupIndex < AppConstants.promotedPackagesBackup.length) {
                    packageName = AppConstants.promotedPackagesBackup[backupIndex];
                    if ((!AppUtils.isPackageInstalled(this.activity, packageName)) && (!placedPackages.containsKey(packageName))) {
                        // A backup's icon is the drawable named after its package with dots turned
                        // into underscores, so a.b.c looks up a_b_c; entries with no such drawable
                        // are passed over.
                        String drawableName = packageName.replace(".", "_");
                        int iconId = this.activity.getResources().getIdentifier(drawableName, "drawable", this.activity.getPackageName());
                        if (iconId != 0) {
                            bitmap = BitmapFactory.decodeResource(this.activity.getResources(), iconId);
                            AppUtils.sendEvent(this.activity, "exitapps", "show_" + packageName);
                            break;
                        }
                    }
                    backupIndex++;
                }
            } else {
                bitmap = cachedAds.get(slot).icon;
                packageName = cachedAds.get(slot).packageName;
                AppUtils.sendEvent(this.activity, "exitapps", "show_" + packageName);
            }
            // A slot keeps its layout state when no icon was found, for example once the backups
            // run out.
            if (!(bitmap == null) && !packageName.equals("")) {
                placedPackages.put(packageName, packageName);
                imageView.setImageBitmap(bitmap);
                final String slotPackage = packageName;
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        AppUtils.openMarketDetails(InterstitialManager.this.activity, slotPackage);
                        AppUtils.sendEvent(InterstitialManager.this.activity, "exit", "click_" + slotPackage);
                    }
                });
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.setAnimation(animation);
            }
        }
        // The same guard applies as for the promo dialog: nothing is shown while finishing, and
        // show errors are ignored.
        try {
            if (!this.activity.isFinishing()) {
                exitDialog.show();
            }
        } catch (Exception e) {
        }
    }
}
