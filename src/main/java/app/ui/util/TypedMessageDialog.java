/*
 * Shows an alert dialog tinted by a message type from 0 to 4, with a title, a message, one confirm
 * button and an optional show and hide animation. Callers set fields through the chained with*
 * methods before showing. onCreate then builds the views once from those fields, and onStart plays
 * the show animation on each show. An animated dismissal starts the hide animation, and the end
 * listener attached in onCreate posts the real dismissal. The type picks the header colour, the
 * icon, the button background and the colour of a downward triangle drawn under the header.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.utils.CustomFontTextView;

public class TypedMessageDialog extends AlertDialog {
  public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
  /**
   * Window content view (android.R.id.content), set in initViews; the show and hide animations run
   * on it, so an animated show or dismiss needs onCreate to have run first.
   */
  public View contentView;
  public CharSequence title;
  public CharSequence content;
  public CharSequence positiveText;
  /**
   * Called when the confirm button is clicked; the click does not dismiss the dialog, so the
   * listener must dismiss it if that is wanted.
   */
  public OnConfirmListener listener;
  public AnimationSet hideAnimation;
  public CustomFontTextView positiveButton;
  /**
   * Type index from 0 to 4, read in initViews; set it before the dialog is first shown, because
   * later changes do not restyle views that are already built.
   */
  public int type;
  // when set, showing and dismissing are animated
  public boolean animated;
  public AnimationSet showAnimation;
  public CustomFontTextView titleView;
  public CustomFontTextView contentTextView;

  public TypedMessageDialog(Context context) {
    this(context, 0);
  }

  public TypedMessageDialog(Context context, int themeResId) {
    super(context, R.style.color_dialog);
    initAnimations();
  }

  /**
   * When animated is set, dismissal finishes later, from the hide animation's end listener.
   */
  @Override public void dismiss() {
    this.dismissWithAnimation(this.animated);
  }

  public final void dismissDirectly() {
    // Skips the hide animation; the animation end listener calls this to finish an animated
    // dismissal.
    super.dismiss();
  }

  public final ColorStateList createTextColorStates(int normalColor, int pressedColor) {
    // Opaque black is used for both the focused and the disabled text.
    return createColorStateList(normalColor, pressedColor, Color.BLACK, Color.BLACK);
  }

  public final ColorStateList createColorStateList(int normal, int pressed, int focused,
      int unable) {
    // ColorStateList picks the first state set the view matches, so the order matters: a pressed
    // enabled view gets pressed, a focused enabled view gets focused, and any other enabled view
    // gets normal. The empty set at the end matches every state, which makes normal the fallback.
    int[] colors = new int[] { pressed, focused, normal, focused, unable, normal };
    int[][] states = new int[6][];
    states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
    states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused };
    states[2] = new int[] { android.R.attr.state_enabled };
    states[3] = new int[] { android.R.attr.state_focused };
    states[4] = new int[] { android.R.attr.state_window_focused };
    states[5] = new int[0];
    return new ColorStateList(states, colors);
  }

  public final Bitmap buildTriangle(int triangleWidth, int triangleHeight) {
    // Returns null when either size is zero or negative; otherwise the triangle takes the colour
    // for the current type.
    return triangleWidth > 0 && triangleHeight > 0 ? this.drawTriangleBitmap(triangleWidth,
        triangleHeight, this.getContext()
            .getResources()
            .getColor(this.getColorForType(this.type))) : null;
  }

  public final void dismissWithAnimation(boolean withAnim) {
    if (withAnim) {
      contentView.startAnimation(hideAnimation);
    } else {
      super.dismiss();
    }
  }

  public final Bitmap drawTriangleBitmap(int triangleWidth, int triangleHeight, int triangleColor) {
    // ARGB_8888 keeps an alpha channel, so the area outside the triangle stays transparent.
    Bitmap bitmap = Bitmap.createBitmap(triangleWidth, triangleHeight, BITMAP_CONFIG);
    Canvas bitmapCanvas = new Canvas(bitmap);
    // Anti-aliasing smooths the slanted edges.
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(triangleColor);
    Path path = new Path();
    path.moveTo(0.0F, 0.0F);
    path.lineTo(triangleWidth, 0.0F);
    // The top edge spans the full width and the apex sits at the bottom centre, so the triangle
    // points down; integer division puts the apex of a 7-pixel-wide bitmap at x 3.
    path.lineTo(triangleWidth / 2, triangleHeight);
    path.close();
    bitmapCanvas.drawPath(path, paint);
    return bitmap;
  }

  // types: 0 info, 1 help, 2 wrong, 3 success, 4 warning
  public final int getColorForType(int type) {
    if (type == 0) {
      return R.color.color_type_info;
    } else if (1 == type) {
      return R.color.color_type_help;
    } else if (2 == type) {
      return R.color.color_type_wrong;
    } else if (3 == type) {
      return R.color.color_type_success;
    } else if (4 == type) {
      return R.color.color_type_warning;
    } else {
      return R.color.color_type_info;
    }
  }

  /**
   * Uses the same type mapping as the colour but returns a drawable id; unknown types get the info
   * icon.
   */
  public final int getIconForType(int type) {
    if (type == 0) {
      return R.drawable.ic_info;
    } else if (1 == type) {
      return R.drawable.ic_helpp;
    } else if (2 == type) {
      return R.drawable.ic_wrong;
    } else if (3 == type) {
      return R.drawable.ic_success;
    } else if (4 == type) {
      return R.drawable.icon_warning;
    } else {
      return R.drawable.ic_info;
    }
  }

  /**
   * Returns the button selector for each type, with the info selector for unknown types.
   */
  public final int getButtonBackgroundForType(int type) {
    if (type == 0) {
      return R.drawable.sel_btn;
    } else if (1 == type) {
      return R.drawable.sel_btn_help;
    } else if (2 == type) {
      return R.drawable.sel_btn_wrong;
    } else if (3 == type) {
      return R.drawable.sel_btn_success;
    } else if (4 == type) {
      return R.drawable.sel_btn_warning;
    } else {
      return R.drawable.sel_btn;
    }
  }

  public final void initAnimations() {
    showAnimation = DialogAnimations.attachShowAnimation(getContext());
    hideAnimation = DialogAnimations.attachHideAnimation(getContext());
  }

  public final void setupAnimationListener() {
    // This listener is attached in onCreate; without it, an animated dismissal would play the hide
    // animation but leave the dialog open.
    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        // Posting defers the dismissal to a later turn of the view's message queue, outside the
        // animation callback.
        contentView.post(new Runnable() {
          @Override public void run() {
            dismissDirectly();
          }
        });
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  public final void setupListeners() {
    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onConfirm(TypedMessageDialog.this);
        }
      }
    });
    setupAnimationListener();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The views are built before the listeners are attached, because setupListeners uses
    // positiveButton.
    initViews();
    setupListeners();
  }

  @Override public void onStart() {
    super.onStart();
    // Runs on every show. With animated false, the dialog appears without animation.
    showWithAnimation(this.animated);
  }

  public final void initViews() {
    View wrapper = View.inflate(getContext(), R.layout.dailog_team_name, null);
    setContentView(wrapper);
    // The width is set on the window after setContentView, at 70% of the screen width: for example
    // 756 pixels on a 1080-pixel-wide screen.
    setDialogWidth();
    contentView = getWindow().getDecorView()
        .findViewById(android.R.id.content);
    titleView = wrapper.findViewById(R.id.tvTitle);
    contentTextView = wrapper.findViewById(R.id.tvContent);
    positiveButton = wrapper.findViewById(R.id.btnPositive);
    View llBtnGroup = findViewById(R.id.llBtnGroup);
    ImageView logoIv = wrapper.findViewById(R.id.logoIv);
    logoIv.setBackgroundResource(getIconForType(this.type));
    LinearLayout topLayout = wrapper.findViewById(R.id.topLayout);
    ImageView indicator = new ImageView(getContext());
    LinearLayout.LayoutParams indicatorParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(getContext(), 10.0F));
    indicator.setLayoutParams(indicatorParams);
    // The triangle matches the dialog width, 70% of the screen width, and is 10 dp tall; addView
    // places it after the existing children of topLayout.
    indicator.setImageBitmap(this.buildTriangle((int) (DisplayUtil.getScreenSize(this.getContext()).x
            * 0.7D),
        DisplayUtil.dpToPx(getContext(), 10.0F)));
    topLayout.addView(indicator);
    applyPositiveButtonStyle(positiveButton);
    applyButtonGroupBackground(llBtnGroup);
    int corner = DisplayUtil.dpToPx(getContext(), 6.0F);
    // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
    // top corners round by 6 dp.
    float[] topRadii =
        new float[] { corner, corner, corner, corner, 0.0F, 0.0F, 0.0F, 0.0F };
    RoundRectShape topShape = new RoundRectShape(topRadii, null, null);
    ShapeDrawable topDrawable = new ShapeDrawable(topShape);
    topDrawable.getPaint()
        .setStyle(Paint.Style.FILL);
    topDrawable.getPaint()
        .setColor(getContext().getResources().getColor(this.getColorForType(this.type)));
    this.findViewById(R.id.llTop).setBackgroundDrawable(topDrawable);
    // Fields set after this point do not reach the views, because initViews runs only once, from
    // onCreate.
    titleView.setText(title);
    contentTextView.setText(content);
    positiveButton.setText(positiveText);
  }

  public final void setDialogWidth() {
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.7D);
    getWindow().setAttributes(params);
  }

  public TypedMessageDialog withAnimation(boolean animate) {
    animated = animate;
    return this;
  }

  public final void applyButtonGroupBackground(View target) {
    int corner = DisplayUtil.dpToPx(getContext(), 6.0F);
    // Mirrors the header shape: only the bottom corners round, so the white button area closes the
    // card under the coloured top.
    float[] radii =
        new float[] { 0.0F, 0.0F, 0.0F, 0.0F, corner, corner, corner, corner };
    RoundRectShape shape = new RoundRectShape(radii, null, null);
    ShapeDrawable drawable = new ShapeDrawable(shape);
    drawable.getPaint()
        .setColor(Color.WHITE);
    drawable.getPaint()
        .setStyle(Paint.Style.FILL);
    target.setBackgroundDrawable(drawable);
  }

  public final void applyPositiveButtonStyle(CustomFontTextView btn) {
    // The text uses the type colour normally and the gray colour while pressed.
    btn.setTextColor(this.createTextColorStates(this.getContext()
            .getResources()
            .getColor(getColorForType(this.type)),
        this.getContext().getResources().getColor(R.color.color_dialog_gray)));
    btn.setBackgroundDrawable(this.getContext()
        .getResources()
        .getDrawable(this.getButtonBackgroundForType(this.type)));
  }

  public TypedMessageDialog withContent(CharSequence message) {
    content = message;
    return this;
  }

  public TypedMessageDialog withType(int dialogType) {
    type = dialogType;
    return this;
  }

  public TypedMessageDialog withListener(OnConfirmListener dialogListener) {
    listener = dialogListener;
    return this;
  }

  public TypedMessageDialog withPositiveButton(CharSequence buttonText,
      OnConfirmListener clickListener) {
    positiveText = buttonText;
    withListener(clickListener);
    return this;
  }

  public TypedMessageDialog withTitle(CharSequence dialogTitle) {
    title = dialogTitle;
    return this;
  }

  public final void showWithAnimation(boolean withAnim) {
    if (withAnim) {
      contentView.startAnimation(showAnimation);
    }
  }

  public interface OnConfirmListener {
    /**
     * Receives the dialog, so the handler can dismiss it or read its fields.
     */
    void onConfirm(TypedMessageDialog dialog);
  }
}
