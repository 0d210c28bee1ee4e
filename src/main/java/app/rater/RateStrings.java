/*
 * Maps the rate dialog's string names to the app's generated resource ids, giving RateDialogConfig
 * its default title, message and button texts.
 */
package app.rater;

import com.chatlock.bizness.R;

/**
 * String resource ids used by the rate dialog.
 */
public final class RateStrings {
    public static final int rate_dialog_cancel = R.string.rate_dialog_cancel;
    public static final int rate_dialog_message = R.string.rate_dialog_message;
    public static final int rate_dialog_no = R.string.rate_dialog_no;
    public static final int rate_dialog_ok = R.string.rate_dialog_ok;
    public static final int rate_dialog_title = R.string.rate_dialog_title;
}
