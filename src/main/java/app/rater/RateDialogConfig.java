/*
 * Holds the text, button, store and callback settings that RateDialogs reads when it builds the
 * rate dialog. Each text getter returns its override string when one is set, and otherwise
 * resolves the matching string resource through the given Context. An override therefore always
 * wins over a resource id. The callback is held only weakly, so getCallback can return null once
 * the listener has been collected.
 */
package app.rater;

import android.content.Context;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * The rate dialog configuration.
 */
public final class RateDialogConfig {
    /**
     * Null until setCallback is called; getCallback turns both a missing reference and a cleared
     * one into null.
     */
    public Reference<RateButtonListener> callbackRef;

    // View Config
    public View customView;
    /**
     * By default the title and the neutral and negative buttons are shown, the dialog is not
     * cancelable, and Google Play is the store.
     */
    public boolean showNeutralButton = true;
    public boolean showNegativeButton = true;
    public boolean showTitle = true;
    public boolean cancelable = false;
    public StoreType storeType = StoreType.GOOGLEPLAY;

    // Resource Config
    public int titleRes = RateStrings.rate_dialog_title;
    public int messageRes = RateStrings.rate_dialog_message;
    public int positiveRes = RateStrings.rate_dialog_ok;
    public int neutralRes = RateStrings.rate_dialog_cancel;
    public int negativeRes = RateStrings.rate_dialog_no;

    // Override String Config
    public String title = null;
    public String message = null;
    public String positiveText = null;
    public String neutralText = null;
    public String negativeText = null;

    /**
     * Example: with title null and titleRes at its default, the dialog title is the
     * rate_dialog_title string; once title is set, that string is used as is.
     */
    public String getTitle(Context context) {
        return title == null ? context.getString(titleRes) : title;
    }

    public String getMessage(Context context) {
        return message == null ? context.getString(messageRes) : message;
    }

    public String getPositiveText(Context context) {
        return positiveText == null ? context.getString(positiveRes) : positiveText;
    }

    public String getNeutralText(Context context) {
        return neutralText == null ? context.getString(neutralRes) : neutralText;
    }

    public String getNegativeText(Context context) {
        return negativeText == null ? context.getString(negativeRes) : negativeText;
    }

    public View getCustomView() {
        return customView;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public RateButtonListener getCallback() {
        return callbackRef != null ? callbackRef.get() : null;
    }

    public void setCallback(RateButtonListener callback) {
        // Wraps even a null callback; get then returns null, which RateDialogs treats as having no
        // callback.
        this.callbackRef = new WeakReference<>(callback);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean hasNeutralButton() {
        return this.showNeutralButton;
    }

    public void setShowNeutralButton(boolean showNeutralButton) {
        this.showNeutralButton = showNeutralButton;
    }

    public StoreType getStoreType() {
        return storeType;
    }

    public void setStoreType(StoreType storeType) {
        this.storeType = storeType;
    }

    public boolean hasNegativeButton() {
        return this.showNegativeButton;
    }

    /**
     * The resource setters change only the fallback; a non-null override text on the matching
     * field still takes precedence.
     */
    public void setNegativeTextResId(int negativeTextResId) {
        this.negativeRes = negativeTextResId;
    }

    public void setNeutralTextResId(int neutralTextResId) {
        this.neutralRes = neutralTextResId;
    }

    public void setPositiveTextResId(int positiveTextResId) {
        this.positiveRes = positiveTextResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleRes = titleResId;
    }

    public boolean hasTitle() {
        return this.showTitle;
    }
}
