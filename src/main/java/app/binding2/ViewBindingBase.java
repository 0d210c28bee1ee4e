package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.brahmostech.whatsapplocker.utils.CustomFontTextView;

/**
 * The binding of activity_help as HelpActivity reads it. The constructor takes the layout's views
 * in the order that PermissionGuideBinding passes them and keeps the ones the screen uses.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    /** adlayout: the banner's container. */
    @NonNull
    public final RelativeLayout adContainer;
    /** cn_common_instruction: the help for every device. */
    @NonNull
    public final ConstraintLayout generalHelpLayout;
    /** rl_contact_permission: the help for devices that block auto-start. */
    @NonNull
    public final RelativeLayout autoStartHelpLayout;
    /** txt_grant: opens the auto-start dialog. */
    @NonNull
    public final CustomFontTextView autoStartButton;
    /** img_back: closes the screen. */
    @NonNull
    public final ImageView backButton;

    public ViewBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                           RelativeLayout adlayout, ConstraintLayout cnCommonInstruction, View dividerAsus,
                           View dividerHeader, View dividerOppo, View dividerVivo, View dividerXiaomi,
                           ImageView imgBack, LinearLayout llContact1, LinearLayout llContact2,
                           LinearLayout llContact3, LinearLayout llContact4, RelativeLayout rlContactPermission,
                           RelativeLayout rlTitle, CustomFontTextView textViewAsus, CustomFontTextView textViewAsusHint,
                           CustomFontTextView textViewHeader, CustomFontTextView textViewOppo,
                           CustomFontTextView textViewOppoHint, CustomFontTextView textViewVivo,
                           CustomFontTextView textViewVivoHint, CustomFontTextView textViewXiaomi,
                           CustomFontTextView textViewXiaomiHint, CustomFontTextView txtGrant) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adlayout;
        this.generalHelpLayout = cnCommonInstruction;
        this.autoStartHelpLayout = rlContactPermission;
        this.autoStartButton = txtGrant;
        this.backButton = imgBack;
    }
}
