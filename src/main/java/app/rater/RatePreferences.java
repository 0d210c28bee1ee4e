package app.rater;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The rate prompt's counters, in a preferences file of its own. Times are in milliseconds.
 */
public final class RatePreferences {
    public static final String PREF_FILE_NAME = "app_rater";
    public static final String PREF_KEY_INSTALL_DATE = "install_date";
    public static final String PREF_KEY_LAUNCH_COUNT = "launch_count";
    public static final String PREF_KEY_REMIND_START = "remind_start";
    public static final String PREF_KEY_SHOW_ALLOWED = "show_allowed";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until the install date has been saved.
     */
    public static boolean isFirstLaunch(Context context) {
        return getInstallDate(context) == 0;
    }

    public static void saveInstallDate(Context context) {
        getPreferences(context).edit().putLong(PREF_KEY_INSTALL_DATE, new Date().getTime()).apply();
    }

    public static long getInstallDate(Context context) {
        return getPreferences(context).getLong(PREF_KEY_INSTALL_DATE, 0);
    }

    public static int getLaunchCount(Context context) {
        return getPreferences(context).getInt(PREF_KEY_LAUNCH_COUNT, 0);
    }

    public static void setLaunchCount(Context context, int launchCount) {
        getPreferences(context).edit().putInt(PREF_KEY_LAUNCH_COUNT, launchCount).apply();
    }

    /**
     * Restarts the remind interval from now. Before any reminder it reads 0, so the interval has
     * elapsed.
     */
    public static void saveRemindStart(Context context) {
        getPreferences(context).edit().putLong(PREF_KEY_REMIND_START, new Date().getTime()).apply();
    }

    public static long getRemindStart(Context context) {
        return getPreferences(context).getLong(PREF_KEY_REMIND_START, 0);
    }

    /**
     * Showing is allowed until rate or never is chosen.
     */
    public static boolean isShowAllowed(Context context) {
        return getPreferences(context).getBoolean(PREF_KEY_SHOW_ALLOWED, true);
    }

    public static void setShowAllowed(Context context, boolean showAllowed) {
        getPreferences(context).edit().putBoolean(PREF_KEY_SHOW_ALLOWED, showAllowed).apply();
    }
}
