/*
 * Exposes the app's style resource ids; DialogUtils uses one of them as the Lollipop dialog theme.
 */
package app.rater;

import com.chatlock.bizness.R;

public final class StyleRes {
    public static final int CustomButtonBarButtonStyle = R.style.CustomButtonBarButtonStyle;
    public static final int CustomButtonBarStyle = R.style.CustomButtonBarStyle;
    public static final int CustomLollipopDialogStyle = R.style.CustomLollipopDialogStyle;
}
