package app.rater;

import android.app.Activity;
import android.content.Context;

import java.util.Date;

/**
 * A helper manager to monitor user statistics and prompt to rate the app.
 * <p/>
 * {@link #showRateDialogIfNeeded(Activity)} works on the instance returned by {@link #getInstance(Context)}.
 * <p/>
 * See {@link #shouldShowRate()}, {@link #showDialog(Activity)} and {@link #showRateDialogIfNeeded(Activity)}.
 */
public final class RateManager {
    /**
     * Created lazily by getInstance. showRateDialogIfNeeded reads this field directly, so
     * getInstance must be called first.
     */
    public static RateManager instance;
    public final Context appContext;
    public final RateDialogConfig dialogConfig = new RateDialogConfig();

    /**
     * By default the prompt appears after 10 days and 10 launches, and again 1 day after the user
     * picks remind later.
     */
    public int installDays = 10;
    public int launchesUntilPrompt = 10;
    public int remindDays = 1;
    /**
     * When true, showRateDialogIfNeeded shows the dialog whatever the stored counters say.
     */
    public boolean forceShow = false;


    public RateManager(Context context) {
        // Holds the application context so the singleton never keeps an activity alive.
        this.appContext = context.getApplicationContext();
    }


    /**
     * Get a singleton instance of th rate manager.
     *
     * @param context a context; its application context is kept
     * @return a singleton rate manager instance
     */
    public static RateManager getInstance(Context context) {
        // Only the first caller's context is used; contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (RateManager.class) {
                if (instance == null) {
                    instance = new RateManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Check if the install interval has elapsed.
     */
    public final boolean isInstallIntervalElapsed() {
        return isIntervalElapsed(RatePreferences.getInstallDate(appContext), installDays);
    }

    /**
     * Check if the minimum prompt launch count has been met.
     */
    public final boolean hasEnoughLaunches() {
        return RatePreferences.getLaunchCount(appContext) >= launchesUntilPrompt;
    }

    /**
     * Check if the remind interval has elapsed.
     */
    public final boolean hasRemindIntervalElapsed() {
        return isIntervalElapsed(RatePreferences.getRemindStart(appContext), remindDays);
    }

    /**
     * Increase the app launches count.
     */
    public void recordLaunch() {
        // The install date is saved only on the first launch, so later launches keep the original
        // date.
        if (RatePreferences.isFirstLaunch(appContext)) {
            RatePreferences.saveInstallDate(appContext);
        }

        RatePreferences.setLaunchCount(appContext, RatePreferences.getLaunchCount(appContext) + 1);
    }

    /**
     * Set whether the rate dialog may be cancelable or not. Default is {@code false}.
     *
     * @param cancelable whether to set the dialog cancelable or not
     */
    public RateManager setCancelable(boolean cancelable) {
        dialogConfig.setCancelable(cancelable);
        return this;
    }

    /**
     * The minimum number of days after the first install before the rate prompt to be shown.
     */
    public RateManager setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    /**
     * The minimum number of times the app needs to be launched before the rate prompt to be shown.
     */
    public RateManager setLaunchesUntilPrompt(int launchesUntilPrompt) {
        this.launchesUntilPrompt = launchesUntilPrompt;
        return this;
    }

    /**
     * Set the message for the dialog.
     *
     * @param message dialog message
     */
    public RateManager setMessage(String message) {
        dialogConfig.setMessage(message);
        return this;
    }

    /**
     * Set a callback to be notified when a button is pressed.
     * <p/>
     * Set <code>null</code> to not use any callback.
     *
     * @param callback the callback, may be {@code null}
     */
    public RateManager setCallback(RateButtonListener callback) {
        dialogConfig.setCallback(callback);
        return this;
    }

    /**
     * The minimum number of days after the prompt dialog has been displayed before the rate prompt to be shown again.
     */
    public RateManager setRemindDays(int remindDays) {
        this.remindDays = remindDays;
        return this;
    }

    /**
     * Whether or not to show the neutral button. The default value is {@code true}.
     *
     * @param showNeutralButton Set false if you don't want to show the Cancel button.
     */
    public RateManager setShowNeutralButton(boolean showNeutralButton) {
        dialogConfig.setShowNeutralButton(showNeutralButton);
        return this;
    }

    /**
     * Set a store type for prompt.
     */
    public RateManager setStoreType(StoreType storeType) {
        dialogConfig.setStoreType(storeType);
        return this;
    }

    /**
     * Sets the text for the neutral button of the dialog.
     *
     * @param neutralTextResId the text string resource ID.
     */
    public RateManager setNeutralTextResId(int neutralTextResId) {
        dialogConfig.setNeutralTextResId(neutralTextResId);
        return this;
    }

    /**
     * Sets the text for the negative button of the dialog.
     *
     * @param negativeTextResId the text string resource ID.
     */
    public RateManager setNegativeTextResId(int negativeTextResId) {
        dialogConfig.setNegativeTextResId(negativeTextResId);
        return this;
    }

    /**
     * Sets the text for the positive button of the dialog.
     *
     * @param positiveTextResId the text string resource ID.
     */
    public RateManager setPositiveTextResId(int positiveTextResId) {
        dialogConfig.setPositiveTextResId(positiveTextResId);
        return this;
    }

    /**
     * Sets the text for the title of the dialog.
     *
     * @param titleResId the text string resource ID.
     */
    public RateManager setTitleResId(int titleResId) {
        dialogConfig.setTitleResId(titleResId);
        return this;
    }

    /**
     * Check if the rating dialog should be shown.
     */
    public boolean shouldShowRate() {
        // All four conditions must hold. Choosing rate or never clears the show flag and blocks
        // the prompt permanently.
        return RatePreferences.isShowAllowed(appContext)
                && hasEnoughLaunches()
                && isInstallIntervalElapsed()
                && hasRemindIntervalElapsed();
    }

    /**
     * Show the rate dialog unless the activity is finishing.
     *
     * @param activity activity
     */
    public void showDialog(Activity activity) {
        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped.
        if (activity.isFinishing()) return;
        RateDialogs.createRateDialog(activity, dialogConfig).show();
    }

    /**
     * Check if the interval period has elapsed.
     *
     * @param startTime the start time in milliseconds
     * @param days      the interval in days
     */
    public static boolean isIntervalElapsed(long startTime, int days) {
        // With days = 10 the threshold is 864,000,000 ms. The 24L keeps the product a long so it
        // cannot overflow int.
        long elapsed = new Date().getTime() - startTime;
        return elapsed >= (days * 24L * 60 * 60 * 1000);
    }


    /**
     * If the criteria are met, shows the rate dialog.
     * <p/>
     * Call this method if some milestone has been reached (ex: level complete).
     *
     * @param activity activity
     * @return whether the dialog has been displayed
     */
    public static boolean showRateDialogIfNeeded(Activity activity) {
        // False when showDialog would skip a finishing activity.
        boolean showed = (instance.forceShow || instance.shouldShowRate()) && !activity.isFinishing();
        if (showed) {
            instance.showDialog(activity);
        }
        return showed;
    }


}
