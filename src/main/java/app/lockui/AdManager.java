/*
 * Keeps app-wide ad state in static fields. It loads and shows a Facebook interstitial, adds a
 * banner to a given layout, and holds back a toast message until the interstitial flow ends. A
 * caller stores text in pendingMessage and a kind in pendingType; the interstitial listener then
 * passes them to redirectWithMessage when the ad is dismissed or fails to load, and that method
 * shows the toast and clears both. loadInterstitialAd must run first, because showInterstitial
 * does nothing while interstitialAd is null, not loaded or invalidated.
 */
package app.lockui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ui.util.DebugLog;
import app.widget.toast.StyledToast;

import com.chatlock.bizness.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdManager {
    private static final String TAG = "Constraints";

    public static InterstitialAd interstitialAd;
    public static AdView bannerAd;
    public static com.google.android.gms.ads.AdView googleBannerAd;

    /**
     * Shows the interstitial ad if it is loaded and still valid.
     */
    public static void showInterstitial() {
        // Any exception thrown while showing is printed and swallowed, so the caller never sees a
        // failed show.
        try {
            if (interstitialAd != null) {
                // If the ad is not loaded yet, the call returns quietly and does not start a load.
                if (interstitialAd.isAdLoaded()) {
                    if ((interstitialAd == null) || interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Banner Ads
     */
    public static void showBannerAd(Activity activity, RelativeLayout relLayout) {
        // Each call builds a new AdView and points bannerAd at it, so the static field only tracks
        // the newest banner.
        bannerAd = new AdView(activity, activity.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        relLayout.addView(bannerAd);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error is only logged, and the banner view stays in the layout.
                DebugLog.logMessage("Error : ", "===>" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        bannerAd.setAdListener(adListener);

        bannerAd.loadAd();
    }

    /**
     * Load Interstitial Ads
     *
     * @param activity : Current Activity instance
     */
    public static void loadInterstitialAd(Activity activity) {
        // This replaces any earlier interstitial. The listener captures this activity, so later
        // toasts are shown on it.
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.facebook_interstitialAds));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // The ad is reloaded right after it closes so the next showInterstitial has a
                // loaded ad. The call goes through the static field, which may by then hold a
                // newer instance.
                interstitialAd.loadAd();
                // A message stored before the ad was shown is delivered only now, after the ad
                // closes.
                if (isNotBlank(pendingMessage)) {
                    redirectWithMessage(activity, pendingMessage, pendingType);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A load failure also delivers and clears the stored message. This covers the
                // reload started on dismissal as well.
                if (isNotBlank(pendingMessage)) {
                    redirectWithMessage(activity, pendingMessage, pendingType);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * Kind 1 uses toast style 2, and kind 2 uses style 1. For example, pendingType 2 shows "Locked
     * Successfully" in style 1. Any other kind shows nothing but still clears the pending state.
     */
    public static void redirectWithMessage(Activity activity, String message, int notificationType) {
        if (notificationType == 1) {
            StyledToast.show(activity, message, Toast.LENGTH_SHORT, 2);
        } else if (notificationType == 2) {
            StyledToast.show(activity, message, Toast.LENGTH_SHORT, 1);
        }
        // After clearing, later dismissals and errors show no toast until a new message is stored.
        pendingMessage = "";
        pendingType = 0;
    }

    /**
     * Package and activity name pairs for device-specific autostart settings screens. Two pairs
     * share a package but name different activities.
     */
    public static String miuiSecurityPackage = "com.miui.securitycenter";
    public static String miuiAutostartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";

    public static String letvPackage = "com.letv.android.letvsafe";
    public static String letvAutobootActivity = "com.letv.android.letvsafe.AutobootManageActivity";

    public static String huaweiPackage = "com.huawei.systemmanager";
    public static String huaweiProtectActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";

    public static String colorosPackage = "com.coloros.safecenter";
    public static String colorosStartupActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";

    public static String oppoPackage = "com.oppo.safe";
    public static String oppoStartupActivity = "com.oppo.safe.permission.startup.StartupAppListActivity";

    public static String colorosSafecenterPackage = "com.coloros.safecenter";
    public static String colorosSafecenterActivity = "com.coloros.safecenter.startupapp.StartupAppListActivity";

    public static String iqooPackage = "com.iqoo.secure";
    public static String iqooWhitelistActivity = "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity";

    public static String vivoPackage = "com.vivo.permissionmanager";
    public static String vivoBgStartupActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";

    public static String iqooSecurePackage = "com.iqoo.secure";
    public static String iqooBgStartupActivity = "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager";

    /**
     * Starts as null. isNotBlank treats null, empty and whitespace-only text alike as no pending
     * message.
     */
    public static String pendingMessage;
    public static int pendingType = 0;
    public static boolean pendingRedirect = false;

    public static boolean isBlank(String str) {
        // For example, "  " trims to "" and counts as blank.
        return  str == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim());
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
