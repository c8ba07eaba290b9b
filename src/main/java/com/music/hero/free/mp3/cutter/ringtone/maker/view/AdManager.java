/*
 * Turns a JSON ad configuration into promoted-app entries and global on/off flags, all kept in
 * static fields. loadAds fills loadedAds with apps not yet installed. It takes each icon from a
 * bundled drawable, then the bitmap cache, then a download, and reports progress through Handler
 * messages 12, 13 and 14. parseAds reads the same ad0..ad9 entries plus other flags and appends
 * them to a caller's list. reset clears the loaded state so loading can start over.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    private static final String TAG = "com.music.hero.free.mp3.cutter.ringtone.maker.view.abe";

    private static AdManager instance = null;
    
    /**
     * Creates the instance lazily; reset sets it back to null so the next call makes a fresh one,
     * while all data stays in static fields.
     */
    public static AdManager getInstance() {
    	if (instance == null) {
    		instance = new AdManager();
    	}
    	return instance;
    }
    
    public static ArrayList<AdItem> cachedAds  = new ArrayList<AdItem>();
    public static ArrayList<AdItem> loadedAds  = new ArrayList<AdItem>();
    
    public static boolean initialized = false;
    /**
     * Becomes true once loadAds finishes or accepts its first eligible entry; while false, entries
     * with no icon fall back to a default drawable.
     */
    public static boolean configLoaded = false;

	public static boolean promoEnabled;
	public static boolean edawdEnabled;
	public static boolean extraAdsEnabled;
	public static boolean bannerEnabled;
    public static boolean exitEnabled = true;

	/**
	 * Without network it returns at once, leaving loadedAds and every flag as they were and
	 * sending no message; image downloads run on the calling thread.
	 */
	public static void loadAds(Activity context, String ads, Handler handler) {
		if (!AppUtils.isNetworkAvailable(context)) {
			return;
		}
		
		// Cleared before the empty check, so an empty config also drops entries from an earlier
		// load.
		loadedAds.clear();
		
		// Empty text or a lone ASCII or full-width semicolon means no ads: loading is marked done
		// and the same two messages as the normal end are sent.
		if (ads == null || ads.equals("") || ads.equals(";") || ads.equals("\uff1b")) {
		    configLoaded = true;
	        handler.sendEmptyMessage(12);
	        handler.sendEmptyMessage(14);
	        return;
	    }

		ArrayList<AdItem> list = AdManager.loadedAds;
		BitmapCache cache = BitmapCache.getInstance(context);
		
		boolean containsAd;

	    try {
	        JSONObject json = new JSONObject(ads);

	       if (json.has("b") && json.getInt("b") == 1) {
	            promoEnabled = true;
	        } else {
	            promoEnabled = false;
	        }
	       if(json.has("a") && json.getInt("a") == 1) {
	           bannerEnabled = true;
	       } else {
	           bannerEnabled = false;
	       }

            // Only keys ad0 to ad9 are read, and gaps are allowed; a missing a1 to a5 or img key
            // throws JSONException, ending the loop but keeping entries already added.
            for (int i = 0; i < 10; i++) {
            	if (json.has("ad" + i)) {
            		AdItem item;
            		JSONObject obj = (JSONObject) json.get("ad"+i);
            		String label    = (String)obj.get("a1");
                    String message   = (String)obj.get("a3");
                    String pkg      = (String)obj.get("a2");
                    String imgUrl   = (String)obj.get("img");
                    String positiveText = (String)obj.get("a4");
                    String negativeText = (String)obj.get("a5");
                    byte[] imgBytes = null;
                    Bitmap img = null;
                    
            		// Installed apps are skipped; for a listed package the drawable name swaps
            		// dots for underscores, e.g. com.music.hero.equalizer becomes
            		// com_music_hero_equalizer, and getIdentifier gives 0 when none exists.
            		if (!AppUtils.isPackageInstalled(context, pkg)) {
            			for (String app : AppConstants.promotedPackages) {
                			if (app.equals(pkg)) {
                			    String name = app.replace(".", "_");
                			    int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                				if (resId != 0) {
                					img = BitmapFactory.decodeResource(context.getResources(), resId);
                				}
                    		}
                    	}

                    	// With no bundled icon the cached bitmap for the package is used;
                    	// otherwise the image is downloaded and its raw bytes are saved under the
                    	// package for next time.
                    	if (null == img) {
	            			if (cache.contains(pkg)) {
	            				img = cache.getBitmap(pkg);
	            			} else {
	            				imgBytes = ImageDownloader.download(imgUrl);
	            				if (null != imgBytes && imgBytes.length != 0) {
	            					img = BitmapFactory.decodeByteArray(imgBytes, 0,
	            							imgBytes.length);
	            					cache.save(pkg, imgBytes);
	            				}
	            			}
                    	}
	            		
                    	// The default drawable only covers entries met before configLoaded turns
                    	// true; later entries with no icon are dropped.
                    	if (null == img && !AdManager.configLoaded) {
                    	    img = BitmapFactory.decodeResource(context.getResources(), AppUtils.getDrawableId(context, "hero_default"));
                    	}
                    	
	            		if (null != img) {
	            			containsAd = false;

	            			// An existing entry counts as a match when it is null, has a null or
	            			// empty package name, or has the same package; any match keeps the new
	            			// entry out.
	            			if (null != list) {
	            				for (int j = 0; j < list.size(); j++) {
	            					if (null != list.get(j) && null != list.get(j).packageName 
	            							&& !(list.get(j).packageName.equals(""))
	            							&& !(list.get(j).packageName.equals(pkg))) {
	            						continue;
	            					}
	            					containsAd = true;
	            					break;
	            				}
	            			}

	            			if (!containsAd) {
	            				item = new AdItem(message, label, pkg, img, positiveText, negativeText);
	            				boolean validPkg = true;
	            				// The first eligible entry whose package is not in
	            				// InterstitialManager.shownApps flips configLoaded and sends
	            				// message 13, so 13 goes out at most once per load; every other
	            				// entry is just appended.
	            				if (!AdManager.configLoaded && InterstitialManager.shownApps.containsKey(pkg)) {
	            				    validPkg = false;
	            				}
	            				    
	            				if (!AdManager.configLoaded && validPkg) {
	            					list.add(item);
	            					AdManager.configLoaded = true;
	            					handler.sendEmptyMessage(13);
	            				} else {
	            					list.add(item);
	            				}
	            			}
	            		}
                    }
            	}
            }
	    } catch (JSONException e) {
	        // Invalid response
	    }
        
        // Reached after normal parsing or a JSONException, so 12 and 14 are always sent once the
        // network check passes.
        AdManager.configLoaded = true;
        handler.sendEmptyMessage(12);
        handler.sendEmptyMessage(14);
	}

	/**
	 * Unlike loadAds there is no network check, no default icon and no text, only the package and
	 * image. New entries are checked against existingAds alone, so a package listed twice in one
	 * config is added twice; entries gathered before a JSONException are still appended.
	 */
	static void parseAds(Context context, String ads, ArrayList<AdItem> existingAds) {

	    ArrayList<AdItem> list = new ArrayList<AdItem>();
	    BitmapCache cache = BitmapCache.getInstance(context);
	    
	    boolean containsAd;

	    try {
	        JSONObject json = new JSONObject(ads);

	        if (json.has("eddad") && json.getInt("eddad") == 1) {
	            extraAdsEnabled = true;
	        } else {
	            extraAdsEnabled = false;
	        }
	        
	        if (json.has("edawd") && json.getInt("edawd") == 1) {
	            edawdEnabled = true;
	        } else {
	            edawdEnabled = false;
	        }
			// A missing bexit key keeps exits enabled; only a present value other than 1 turns
			// them off.
			if (json.has("bexit") && json.getInt("bexit") != 1) {
				exitEnabled = false;
			} else {
				exitEnabled = true;
			}	        

            for (int i = 0; i < 10; i++) {
            	if (json.has("ad" + i)) {
            		AdItem item;
            		JSONObject obj = (JSONObject) json.get("ad"+i);
            		String pkg      = (String)obj.get("a2");
                    String imgUrl   = (String)obj.get("img");
                    byte[] imgBytes = null;
                    Bitmap img = null;
                    
            		if (!AppUtils.isPackageInstalled(context, pkg)) {
            			
            			for (String app : AppConstants.promotedPackages) {
                			if (app.equals(pkg)) {
                			    String name = app.replace(".", "_");
                			    int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                				if (resId != 0) {
                					img = BitmapFactory.decodeResource(context.getResources(), resId);
                				}
                    		}
                    	}

                    	if (null == img) {
	            			if (cache.contains(pkg)) {
	            				img = cache.getBitmap(pkg);
	            			} else {
	            				imgBytes = ImageDownloader.download(imgUrl);
	            				if (null != imgBytes && imgBytes.length != 0) {
	            					img = BitmapFactory.decodeByteArray(imgBytes, 0,
	            							imgBytes.length);
	            					cache.save(pkg, imgBytes);
	            				}
	            			}
                    	}
            			
	            		if (null != img) {
	            			containsAd = false;

	            			if (null != existingAds) {
	            				for (int j = 0; j < existingAds.size(); j++) {
	            					if (null != existingAds.get(j) && null != existingAds.get(j).packageName 
	            							&& !(existingAds.get(j).packageName.equals(""))
	            							&& !(existingAds.get(j).packageName.equals(pkg))) {
	            						continue;
	            					}
	            					containsAd = true;
	            					break;
	            				}
	            			}

	            			if (!containsAd) {
	            				item = new AdItem("", "", pkg, img, "", "");
		            			list.add(item);
	            			}
	            		}
                    }
            	}
            }
        } catch (JSONException e) {
            // Invalid response
        }
        
        existingAds.addAll(list);
    }

    /**
     * Clears both lists and the loading flags; promoEnabled, bannerEnabled and the other feature
     * flags keep their last values.
     */
    public static void reset() {
    	configLoaded = false;
    	initialized = false;
        loadedAds.clear();
        cachedAds.clear();
    	instance = null;
	}
}
