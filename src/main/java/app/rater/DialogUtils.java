/*
 * Builds the AlertDialog.Builder for the rate dialog and picks its theme by platform version.
 * Before Honeycomb the one-argument constructor is used. On Lollipop and Lollipop MR1 the custom
 * dialog style is passed. On every other later version a theme id of 0 is passed, which leaves the
 * builder's default dialog theme in place.
 */
package app.rater;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

/**
 * A helper to create versions specific dialogs.
 */
public final class DialogUtils {
    /**
     * NewApi is suppressed because the two-argument constructor exists only from Honeycomb on, and
     * the isPreHoneycomb check keeps older devices off it.
     */
    @SuppressLint("NewApi")
    public static AlertDialog.Builder createAlertBuilder(Context context) {
        AlertDialog.Builder builder;

        if (isPreHoneycomb()) {
            builder = new AlertDialog.Builder(context);
        } else {
            builder = new AlertDialog.Builder(context, getDialogThemeRes());
        }

        return builder;
    }

    public static int getDialogThemeRes() {
        return isLollipopDialogTheme()
                ? StyleRes.CustomLollipopDialogStyle
                : 0;
    }

    public static boolean isLollipopDialogTheme() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isPreHoneycomb() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }
}
