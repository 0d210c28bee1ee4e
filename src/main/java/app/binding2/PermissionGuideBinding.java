/*
 * Binds the permission-guide layout without any binding expressions. The static table assigns each
 * view id a slot, mapBindings fills a 25-slot array from the inflated root, and the constructor
 * hands those slots to the superclass as typed views while keeping slot 0 as the root. The dirty
 * flag is the only state: invalidateAll sets it and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports it, all under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.utils.CustomFontTextView;

public class PermissionGuideBinding extends ViewBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.cn_common_instruction, 3);
        sViewsWithIds.put(R.id.textViewHeader, 4);
        sViewsWithIds.put(R.id.dividerHeader, 5);
        sViewsWithIds.put(R.id.textViewXiaomi, 6);
        sViewsWithIds.put(R.id.textViewXiaomiHint, 7);
        sViewsWithIds.put(R.id.dividerXiaomi, 8);
        sViewsWithIds.put(R.id.textViewOppo, 9);
        sViewsWithIds.put(R.id.textViewOppoHint, 10);
        sViewsWithIds.put(R.id.dividerOppo, 11);
        sViewsWithIds.put(R.id.textViewAsus, 12);
        sViewsWithIds.put(R.id.textViewAsusHint, 13);
        sViewsWithIds.put(R.id.dividerAsus, 14);
        sViewsWithIds.put(R.id.textViewVivo, 15);
        sViewsWithIds.put(R.id.textViewVivoHint, 16);
        sViewsWithIds.put(R.id.dividerVivo, 17);
        sViewsWithIds.put(R.id.rl_contact_permission, 18);
        sViewsWithIds.put(R.id.ll_contact_1, 19);
        sViewsWithIds.put(R.id.ll_contact_2, 20);
        sViewsWithIds.put(R.id.ll_contact_3, 21);
        sViewsWithIds.put(R.id.ll_contact_4, 22);
        sViewsWithIds.put(R.id.txt_grant, 23);
        sViewsWithIds.put(R.id.adlayout, 24);
    }

    public PermissionGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public PermissionGuideBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Each cast must match the view type at that slot, or it throws ClassCastException here,
        // and the argument order must follow the superclass constructor's parameters.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[24]
                , (ConstraintLayout) bindings[3]
                , (View) bindings[14]
                , (View) bindings[5]
                , (View) bindings[11]
                , (View) bindings[17]
                , (View) bindings[8]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[22]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[1]
                , (CustomFontTextView) bindings[12]
                , (CustomFontTextView) bindings[13]
                , (CustomFontTextView) bindings[4]
                , (CustomFontTextView) bindings[9]
                , (CustomFontTextView) bindings[10]
                , (CustomFontTextView) bindings[15]
                , (CustomFontTextView) bindings[16]
                , (CustomFontTextView) bindings[6]
                , (CustomFontTextView) bindings[7]
                , (CustomFontTextView) bindings[23]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the root view now that the view has been mapped into slot 0.
        this.rootLayout.setTag(null);

        // Ties this binding to the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, because there are no variables or observables with bits of
            // their own.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || (mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts every variable id without storing the value, since this binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so executing the bindings only clears the pending
            // flag.
            mDirtyFlags = 0;
        }
    }
}
