package app.ui.util;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The animations that TypedMessageDialog runs on its content: it grows and fades in when shown,
 * and shrinks and fades out when dismissed. Both last a fixed time, so the hide animation always
 * ends and the dismissal that waits on it completes.
 */
public class DialogAnimations {
    public static final long DURATION_MS = 200;

    public static AnimationSet attachShowAnimation(Context context) {
        return createAnimation(0.0F, 1.0F, 0.8F, 1.0F);
    }

    public static AnimationSet attachHideAnimation(Context context) {
        AnimationSet hide = createAnimation(1.0F, 0.0F, 1.0F, 0.8F);
        // Keeps the content hidden between the end of the animation and the dismissal.
        hide.setFillAfter(true);
        return hide;
    }

    public static AnimationSet createAnimation(float fromAlpha, float toAlpha, float fromScale, float toScale) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION_MS);
        return set;
    }
}
