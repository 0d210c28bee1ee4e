/*
 * Shows help text and a banner ad, choosing between a general section and an autostart section by
 * device manufacturer. onCreate inflates a data-bound layout and asks isAutoStartRestrictedDevice
 * which section to show; on the matching devices it wires a button to showAutoStartDialog. That
 * method picks one branch from the build brand or manufacturer and shows a dialog whose ALLOW
 * button launches a vendor settings activity by explicit component name. The lifecycle overrides
 * pause, resume and destroy banner objects kept in static fields of AdManager.
 */
package com.example.brahmostech.whatsapplocker.Activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding2.ViewBindingBase;
import app.lockui.AdManager;
import app.ui.util.DebugLog;
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;

public class HelpActivity extends AppCompatActivity {
    /**
     * Binding for activity_help, set in onCreate; all view access in this class goes through it.
     */
    public ViewBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);

        DebugLog.logMessage("Check Device", "===>" + isAutoStartRestrictedDevice());

        // Matching devices see the autostart section and its button; all others see the general
        // section, and the button gets no listener.
        if (isAutoStartRestrictedDevice()) {
            binding.generalHelpLayout.setVisibility(View.GONE);
            binding.autoStartHelpLayout.setVisibility(View.VISIBLE);
            binding.autoStartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAutoStartDialog();
                }
            });
        } else {
            binding.generalHelpLayout.setVisibility(View.VISIBLE);
            binding.autoStartHelpLayout.setVisibility(View.GONE);
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpActivity.this.finish();
            }
        });
        // Places a banner in the binding's ad container; the ad objects live in AdManager's static
        // fields, which onDestroy releases.
        AdManager.showBannerAd(this, binding.adContainer);
    }

    /**
     * Lowercases Build.MANUFACTURER and matches by substring, so the check does not depend on how
     * the manufacturer string is capitalised, and a longer name that contains one of the four
     * matches too.
     */
    public static boolean isAutoStartRestrictedDevice() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("oppo")
                || manufacturer.contains("vivo")
                || manufacturer.contains("xiaomi")
                || manufacturer.contains("letv");
    }

    /**
     * Tests the branches in order and shows at most one dialog. The first three compare
     * Build.BRAND ignoring case, and the last two test Build.MANUFACTURER. A device that matches
     * none shows nothing when the button is pressed. In each dialog, ALLOW dismisses it and then
     * starts an explicit settings component.
     */
    public final void showAutoStartDialog() {
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            final TypedMessageDialog dialog = new TypedMessageDialog(this);
            dialog.withType(0);
            dialog.withAnimation(true);
            dialog.withTitle("Enable AutoStart");
            dialog.withContent("Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            dialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    startActivity(intent);
                }
            });
            // A touch outside the dialog does not dismiss it, so it ends through ALLOW; the same
            // holds for each branch below.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            final TypedMessageDialog dialog = new TypedMessageDialog(this);
            dialog.withType(0);
            dialog.withAnimation(true);
            dialog.withTitle("Enable AutoStart");
            dialog.withContent("Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            dialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                    startActivity(intent);
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            final TypedMessageDialog dialog = new TypedMessageDialog(this);
            dialog.withType(0);
            dialog.withAnimation(true);
            dialog.withTitle("Enable AutoStart");
            dialog.withContent("Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            dialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    startActivity(intent);
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            final TypedMessageDialog dialog = new TypedMessageDialog(this);
            dialog.withType(0);
            dialog.withAnimation(true);
            dialog.withTitle("Enable AutoStart");
            dialog.withContent("Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            dialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    // Try each known ColorOS / Oppo startup manager in turn.
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        // Reached only if the first launch threw; this tries a second component
                        // name.
                        try {
                            Intent intent = new Intent();
                            intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                            startActivity(intent);
                        } catch (Exception e1) {
                            // If this third launch also throws, the exception is swallowed; the
                            // dialog is already dismissed, so the press ends with no screen
                            // change.
                            try {
                                Intent intent = new Intent();
                                intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                                startActivity(intent);
                            } catch (Exception e2) {
                            }
                        }
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (Build.MANUFACTURER.contains("vivo")) {
            final TypedMessageDialog dialog = new TypedMessageDialog(this);
            dialog.withType(0);
            dialog.withAnimation(true);
            dialog.withTitle("Enable AutoStart");
            dialog.withContent("Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            dialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    // Try each known Vivo / iQOO background startup manager in turn.
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                        startActivity(intent);
                    } catch (Exception e) {
                        // Runs only when the first launch threw, trying the next component in the
                        // same way.
                        try {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                            startActivity(intent);
                        } catch (Exception e1) {
                            try {
                                Intent intent = new Intent();
                                intent.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                                startActivity(intent);
                            } catch (Exception e2) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys whichever banner objects AdManager holds; the null checks skip an ad that was
        // never created.
        if (AdManager.googleBannerAd != null) {
            AdManager.googleBannerAd.destroy();
        }
        if (AdManager.bannerAd != null) {
            AdManager.bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses googleBannerAd alone; in this class, bannerAd is touched only in onDestroy.
        if (AdManager.googleBannerAd != null) {
            AdManager.googleBannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Calls super first and then resumes the banner, the reverse of onPause, which pauses the
        // banner before calling super.
        super.onResume();
        if (AdManager.googleBannerAd != null) {
            AdManager.googleBannerAd.resume();
        }
    }
}
