/*
 * Shows the locked chat names kept in LockStore. A left swipe removes a name, and the add button
 * opens the target messaging app once this app's accessibility service is enabled. The names are
 * stored as one string under the key "name". loadNameList splits that string into the names list
 * and binds it to a new LockListAdapter, and onItemSwiped edits the string and then refreshes the
 * list. onResume usually sets finishOnPause, so that onPause finishes the whole task; the drawer
 * items, the add button and the dialogs clear that flag before they take the user elsewhere.
 * AdManager.pendingRedirect marks a return from the launched app, and the next onResume then shows
 * an interstitial instead of setting the flag.
 */
package com.example.brahmostech.whatsapplocker.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lockui.AdManager;
import app.lockui.LockListAdapter;
import app.lockui.SwipeCallback;
import app.rater.RateButtonListener;
import app.rater.RateManager;
import app.rater.StoreType;
import app.store.LockStore;
import app.ui.util.DebugLog;
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.preferences.PreferenceManager;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * Passes itself as the SwipeListener to each SwipeCallback built in loadNameList, so swipes on
 * list rows arrive at onItemSwiped.
 */
public class HomeActivity extends AppCompatActivity implements SwipeCallback.SwipeListener {
    /**
     * Static, so it outlives this activity instance; the add button sets it to true just after it
     * starts the other app's launch intent.
     */
    public static boolean launchedBusiness;
    /**
     * Static; onCreate resets it to the empty string whenever it holds anything else.
     */
    public static String pendingName = "";
    /**
     * Holds the names parsed from the stored string. loadNameList clears it and fills it again,
     * and passes this same list object to each new LockListAdapter.
     */
    public ArrayList<String> names = new ArrayList<String>();
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public LockListAdapter adapter;
    public ItemTouchHelper touchHelper;
    public ImageView addButton;
    public TextView noChatText, noChatSubtitle, deleteText;
    /**
     * True for 2000 ms after a first back press; a second press inside that window finishes the
     * task.
     */
    public boolean backPressedOnce;
    /**
     * When true, onPause finishes this activity and its affinity. onResume sets it, and any code
     * that opens another screen on purpose clears it first so the app survives that pause.
     */
    public boolean finishOnPause;
    public DrawerLayout drawerLayout;
    public RelativeLayout loaderLayout;
    public NavigationView navigationView;

    public HomeActivity() {
        backPressedOnce = false;
        finishOnPause = false;
    }

    /**
     * Lowercases Build.MANUFACTURER and tests it for four substrings, so a partial match also
     * counts. onResume uses the result to decide whether to offer the one-time auto-start dialog.
     */
    public static boolean isAutoStartBrand() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("oppo") || manufacturer.contains("vivo") || manufacturer.contains("xiaomi") || manufacturer.contains("letv"))
            return true;
        else
            return false;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        DebugLog.logMessage("Position", "=========>" + position);
        // The top row is removed in place through the adapter, and the empty-state views are then
        // updated by hand. Any other row of the item view type is handled by reloading the whole
        // list.
        if (viewHolder.getAdapterPosition() == 0) {
            LockStore.setValue(getApplicationContext(), "name", LockStore.getValue(this.getApplicationContext(), "name").replace(names.get(position) + "------", ""));
            DebugLog.logMessage("Latest String Names", "=======>" + LockStore.getValue(getApplicationContext(), "name"));
            adapter.removeItem(viewHolder.getAdapterPosition());
            adapter.notifyDataSetChanged();
            // The views are looked up again here, because the fields may not have been assigned if
            // loadNameList never passed its guard.
            noChatText = findViewById(R.id.nochat);
            noChatSubtitle = findViewById(R.id.nochat1);
            deleteText = findViewById(R.id.txt_del);
            // Shows the list and delete hint, or else the "no chat" texts, depending on names as
            // it stands after removeItem.
            if (names.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);
                noChatSubtitle.setVisibility(View.VISIBLE);

                noChatText.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);
                noChatSubtitle.setVisibility(View.GONE);
                noChatText.setVisibility(View.GONE);

            }
        } else if (viewHolder instanceof LockListAdapter.ItemViewHolder) {
            LockStore.setValue(getApplicationContext(), "name", LockStore.getValue(this.getApplicationContext(), "name").replace(names.get(position) + "------", ""));
            DebugLog.logMessage("Latest String Names", "=======>" + LockStore.getValue(getApplicationContext(), "name"));
            // Rebuilds the list from the edited string, which also creates a new adapter and a new
            // touch helper.
            loadNameList();
        }
    }

    /**
     * Picks a settings screen from the device brand and manufacturer, then shows a non-cancelable
     * dialog whose ALLOW button opens that screen. The first three checks compare Build.BRAND and
     * the last two check Build.MANUFACTURER. When none match, nothing is shown.
     */
    public final void showAutoStartDialog() {
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            TypedMessageDialog typedMessageDialog = new TypedMessageDialog(this);
            typedMessageDialog.withType(0);
            typedMessageDialog.withAnimation(true);
            typedMessageDialog.withTitle("Enable AutoStart");
            typedMessageDialog.withContent(
                    "Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            typedMessageDialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // The explicit ComponentName comes from AdManager constants; startActivity is
                    // not wrapped in try here, unlike the last two branches.
                    intent.setComponent(new ComponentName(AdManager.miuiSecurityPackage, AdManager.miuiAutostartActivity));
                    HomeActivity.this.startActivity(intent);
                }
            });
            typedMessageDialog.setCanceledOnTouchOutside(false);
            typedMessageDialog.show();
        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            TypedMessageDialog typedMessageDialog = new TypedMessageDialog(this);
            typedMessageDialog.withType(0);
            typedMessageDialog.withAnimation(true);
            typedMessageDialog.withTitle("Enable AutoStart");
            typedMessageDialog.withContent(
                    "Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            typedMessageDialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(AdManager.letvPackage, AdManager.letvAutobootActivity));
                    HomeActivity.this.startActivity(intent);
                }
            });
            typedMessageDialog.setCanceledOnTouchOutside(false);


            typedMessageDialog.show();
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {

            TypedMessageDialog typedMessageDialog = new TypedMessageDialog(this);
            typedMessageDialog.withType(0);
            typedMessageDialog.withAnimation(true);
            typedMessageDialog.withTitle("Enable AutoStart");
            typedMessageDialog.withContent(
                    "Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            typedMessageDialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(AdManager.huaweiPackage, AdManager.huaweiProtectActivity));
                    HomeActivity.this.startActivity(intent);
                }
            });
            typedMessageDialog.setCanceledOnTouchOutside(false);
            typedMessageDialog.show();
        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            TypedMessageDialog typedMessageDialog = new TypedMessageDialog(this);
            typedMessageDialog.withType(0);
            typedMessageDialog.withAnimation(true);
            typedMessageDialog.withTitle("Enable AutoStart");
            typedMessageDialog.withContent(
                    "Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            typedMessageDialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    // Try the known auto-start screens one after another
                    try {
                        Intent intent = new Intent();
                        // startActivity throws when no activity matches the component, and that
                        // throw moves control to the next candidate in the nested catch.
                        intent.setClassName(AdManager.colorosPackage, AdManager.colorosStartupActivity);
                        HomeActivity.this.startActivity(intent);
                    } catch (Exception e) {

                        try {
                            Intent intent = new Intent();
                            intent.setClassName(AdManager.oppoPackage, AdManager.oppoStartupActivity);
                            HomeActivity.this.startActivity(intent);
                        } catch (Exception ee) {
                            try {
                                Intent intent = new Intent();
                                intent.setClassName(AdManager.colorosSafecenterPackage, AdManager.colorosSafecenterActivity);
                                HomeActivity.this.startActivity(intent);
                            } catch (Exception eee) {
                            }
                        }
                    }
                }
            });
            typedMessageDialog.setCanceledOnTouchOutside(false);
            typedMessageDialog.show();


        } else if (Build.MANUFACTURER.contains("vivo")) {
            TypedMessageDialog typedMessageDialog = new TypedMessageDialog(this);
            typedMessageDialog.withType(0);
            typedMessageDialog.withAnimation(true);
            typedMessageDialog.withTitle("Enable AutoStart");
            typedMessageDialog.withContent(
                    "Please allow Chat Lock For Whatsup Business to always run in the background,else our services can't be accessed.");
            typedMessageDialog.withPositiveButton("ALLOW", new TypedMessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm(TypedMessageDialog dialog) {
                    dialog.dismiss();
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(AdManager.iqooPackage, AdManager.iqooWhitelistActivity));
                        HomeActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(AdManager.vivoPackage, AdManager.vivoBgStartupActivity));
                            HomeActivity.this.startActivity(intent);
                        } catch (Exception ee) {
                            try {
                                Intent intent = new Intent();
                                intent.setClassName(AdManager.iqooSecurePackage, AdManager.iqooBgStartupActivity);
                                HomeActivity.this.startActivity(intent);
                            } catch (Exception eee) {
                                ee.printStackTrace();
                            }
                        }
                    }
                }
            });
            typedMessageDialog.setCanceledOnTouchOutside(false);
            typedMessageDialog.show();

        }

    }

    /**
     * Returns true only when accessibility is switched on globally and this app's service appears
     * in the enabled-services setting. When the global setting cannot be read,
     * accessibilityEnabled stays 0 and the result is false.
     */
    public boolean isAccessibilityEnabled(Context context) {
        int accessibilityEnabled = 0;
        final String LOG_TAG = "HomeActivity";
        // Built in the "package/class" form that the enabled-services setting uses, with the
        // canonical name MyAccessibilityService's class gives.
        final String serviceId = getPackageName() + "/" + MyAccessibilityService.class.getCanonicalName();

        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            DebugLog.logMessage(LOG_TAG, "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            DebugLog.logMessage(LOG_TAG,
                    "Error finding setting, default accessibility to not found: " + e.getMessage());
        }
        // The enabled-services value is a colon-separated list. For example,
        // "a.b/.X:pkg/com.example.brahmostech.whatsapplocker.Activity.MyAccessibilityService"
        // yields two entries, and only the second matches.
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            DebugLog.logMessage(LOG_TAG, "***ACCESSIBILIY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // A null setting means no services are listed, so the loop is skipped and the method
            // falls through to false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessabilityService = mStringColonSplitter.next();

                    DebugLog.logMessage(LOG_TAG, "-------------- > accessabilityService :: " + accessabilityService);
                    // Compares without regard to case and returns at the first match, so later
                    // entries are not read.
                    if (accessabilityService.equalsIgnoreCase(serviceId)) {
                        DebugLog.logMessage(LOG_TAG, "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            DebugLog.logMessage(LOG_TAG, "***ACCESSIBILIY IS DISABLED***");
        }

        return false;
    }

    /**
     * Treats a successful getPackageInfo lookup with no flags as "installed";
     * NameNotFoundException means absent.
     */
    public final boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Rebuilds names from the stored string, updates the empty-state views and attaches a new
     * adapter and swipe handler. It runs from onCreate and again after a swipe on a row other than
     * the first.
     */
    public final void loadNameList() {
        names.clear();
        // Locked names are kept as one string separated by "------"
        String storedNames = LockStore.getValue(getApplicationContext(), "name");
        DebugLog.logMessage("NAME LIST", storedNames);
        // A string without the separator produces no names at all. split drops trailing empty
        // pieces, so "Alice------Bob------" gives exactly ["Alice", "Bob"].
        if (storedNames.contains("------")) {

            String array[] = storedNames.split("------");
            names.clear();
            for (int i = 0; i < array.length; i++) {
                DebugLog.logMessage("ITEM", "" + array[i]);
                names.add(array[i]);
            }
        }

        // When no names are found and no adapter has been set yet, the views are left as the
        // layout has them. Once an adapter exists, an empty list shows the empty state.
        if (names.size() > 0 || adapter != null) {
            noChatText = findViewById(R.id.nochat);

            noChatSubtitle = findViewById(R.id.nochat1);

            deleteText = findViewById(R.id.txt_del);

            recyclerView = findViewById(R.id.list);
            if (names.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);
                noChatSubtitle.setVisibility(View.VISIBLE);

                noChatText.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);
                noChatSubtitle.setVisibility(View.GONE);
                noChatText.setVisibility(View.GONE);

            }
            // A new adapter is created on every call and given the shared names list and this
            // activity as listener; the RecyclerView drops the previous adapter when setAdapter
            // replaces it.
            adapter = new LockListAdapter(this, names, this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Drag is disabled (0); only a left swipe is reported, to onItemSwiped. The helper of
            // the previous load is detached first, so one helper handles the list.
            SwipeCallback itemTouchHelperCallback = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
            if (touchHelper != null) touchHelper.attachToRecyclerView(null);
            touchHelper = new ItemTouchHelper(itemTouchHelperCallback);
            touchHelper.attachToRecyclerView(recyclerView);
        }


    }

    /**
     * Configures the RateManager singleton for the Play store, with thresholds of 3 install days,
     * 6 launches and 5 remind days. The dialog cannot be cancelled, and its title and button texts
     * come from string resources.
     */
    public final void showRateDialog() {
        RateManager rateCall = RateManager.getInstance(this);
        rateCall.setStoreType(StoreType.GOOGLEPLAY);
        rateCall.setInstallDays(3);
        rateCall.setLaunchesUntilPrompt(6);
        rateCall.setRemindDays(5);
        rateCall.setMessage("If you like using this app, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!");
        rateCall.setShowNeutralButton(true);
        rateCall.setCancelable(false);
        rateCall.setCallback(new RateButtonListener() {
            @Override
            public void onButtonClicked(int choice) {
                // After the rate button the activity stays open when the rating screen covers it.
                if (choice == DialogInterface.BUTTON_POSITIVE) {
                    finishOnPause = false;
                }
            }
        });
        rateCall.setTitleResId(R.string.new_rate_dialog_title);
        rateCall.setNegativeTextResId(R.string.new_rate_dialog_never);
        rateCall.setNeutralTextResId(R.string.new_rate_dialog_later);
        rateCall.setPositiveTextResId(R.string.new_rate_dialog_ok);
        // Counts this onCreate as a launch before showRateDialogIfNeeded decides whether the
        // prompt is due.
        rateCall.recordLaunch();
        RateManager.showRateDialogIfNeeded(this);
    }

    /**
     * Must run after onCreate has assigned navigationView, drawerLayout and toolbar, since it uses
     * all three.
     */
    public final void setupDrawer() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    // Home is the current screen, so the drawer just closes and finishOnPause is
                    // left unchanged.
                    case R.id.nav_home:
                        drawerLayout.closeDrawers();
                        return true;
                    case R.id.nav_changepass:
                        // Each item that opens another screen clears finishOnPause first.
                        // Otherwise the onPause that this navigation causes would finish the task.
                        finishOnPause = false;
                        intent = new Intent(HomeActivity.this, ChangePasswordActivity.class);
                        (HomeActivity.this).startActivity(intent);
                        break;
                    case R.id.shareapp:
                        finishOnPause = false;
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The share text appends the app_name string resource and a store link
                        // built from this app's package name.
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey!\n\nDo you want your personal conversations to be safe and private?\n\nNow Lock your private chats or Group chats using Chat Lock For Whatsup Business!\n\nTry it out!\n\n" + HomeActivity.this.getResources().getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(intent);
                        break;
                    case R.id.rateapp:
                        finishOnPause = false;
                        Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        intent = new Intent(Intent.ACTION_VIEW, uri1);
                        (HomeActivity.this).startActivity(intent);
                        break;
                    case R.id.privacypolicy:
                        finishOnPause = false;
                        Uri uri = Uri.parse("https://privacy-policy.example/view");
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        (HomeActivity.this).startActivity(intent);
                        break;
                    case R.id.nav_help:
                        finishOnPause = false;
                        intent = new Intent(HomeActivity.this, HelpActivity.class);
                        (HomeActivity.this).startActivity(intent);
                        break;
                    // Unknown item ids are reported as handled but leave the drawer open.
                    default:
                        return true;
                }
                drawerLayout.closeDrawers();
                return true;
            }
        });
        // Links the drawer to the toolbar's navigation button, with the two strings used as the
        // open and close descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer,
                R.string.closeDrawer) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.setDrawerListener(toggle);
        // Brings the toolbar indicator in line with the drawer's current open or closed state.
        toggle.syncState();

    }

    /**
     * Back first closes an open drawer. Otherwise the first press arms backPressedOnce and shows a
     * toast, and a second press within 2000 ms finishes the task.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            if (backPressedOnce) {
                finish();
                // Also finishes the other activities below this one in the same task.
                ActivityCompat.finishAffinity(this);
                return;
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                // Clears the flag after 2000 ms, so a later single press only re-arms it and does
                // not exit.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }

    }

    /**
     * setContentView must come before every findViewById. setupDrawer depends on the toolbar,
     * drawer and navigation view assigned above it, and loadNameList runs last, once the views
     * exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        showRateDialog();

        DebugLog.logMessage("Home", "========>");
        // Passes the ad container view to AdManager; onPause, onResume and onDestroy later pause,
        // resume and destroy the static banner objects.
        AdManager.showBannerAd(HomeActivity.this, findViewById(R.id.adlayout));
        loaderLayout = findViewById(R.id.rl_main_loader);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Locker");
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        addButton = findViewById(R.id.img_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With accessibility on, the add button opens the target app if its package is
                // installed, or else shows a "not installed" notice. With accessibility off, it
                // offers to open the accessibility settings.
                if (isAccessibilityEnabled(getApplicationContext())) {
                    if (isPackageInstalled("com.whatsapp.w4b")) {
                        finishOnPause = false;
                        // Marks the trip so the next onResume shows an interstitial and does not
                        // set finishOnPause.
                        AdManager.pendingRedirect = true;
                        Intent intent = (HomeActivity.this).getPackageManager()
                                .getLaunchIntentForPackage("com.whatsapp.w4b");
                        // CLEAR_TASK together with NEW_TASK starts the target app in a fresh task,
                        // with any activities of its existing task cleared.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        (HomeActivity.this).startActivity(intent);
                        launchedBusiness = true;
                        return;
                    }
                    // Only reached when the package lookup fails, because the installed branch
                    // returns.
                    TypedMessageDialog typedMessageDialog = new TypedMessageDialog(HomeActivity.this);
                    typedMessageDialog.withType(4);
                    typedMessageDialog.withAnimation(true);
                    typedMessageDialog.withTitle("WhatsApp Business Not Install");
                    typedMessageDialog.withContent(
                            "WhatsApp Business is not install on your device, Please install whatsApp business first.");
                    typedMessageDialog.withPositiveButton("Ok", new TypedMessageDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(TypedMessageDialog dialog) {
                            finishOnPause = false;
                            dialog.dismiss();
                        }
                    });
                    typedMessageDialog.setCanceledOnTouchOutside(false);
                    typedMessageDialog.show();
                } else {
                    // Cleared before the dialog appears, so the pause caused by the settings
                    // screen does not finish the task.
                    finishOnPause = false;
                    TypedMessageDialog typedMessageDialog = new TypedMessageDialog(HomeActivity.this);
                    typedMessageDialog.withType(0);
                    typedMessageDialog.withAnimation(true);
                    typedMessageDialog.withTitle(HomeActivity.this.getResources().getString(R.string.app_name));
                    typedMessageDialog.withContent("Accessibility permission is required to lock chat/group.");
                    typedMessageDialog.withPositiveButton("Enable", new TypedMessageDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(TypedMessageDialog dialog) {
                            dialog.dismiss();
                            // Opens the settings screen at once, then starts ShowViewTransparent
                            // in a new task 500 ms later, so it launches after the settings
                            // screen.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finishOnPause = false;
                                    startActivity(new Intent(getApplicationContext(), ShowViewTransparent.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            }, 500);
                            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                        }
                    });
                    typedMessageDialog.setCanceledOnTouchOutside(false);
                    typedMessageDialog.show();
                }
            }
        });

        // Installs the drawer listener and the toggle before the list loads.
        setupDrawer();

        // Asks the system to start the accessibility service class directly, whether or not the
        // user has enabled it.
        startService(new Intent(getApplicationContext(), MyAccessibilityService.class));
        loadNameList();
        // Resets the static pendingName to empty on each create.
        if (!pendingName.equalsIgnoreCase("")) {
            pendingName = "";
        }
    }

    /**
     * Releases the AdManager static banners before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (AdManager.googleBannerAd != null) {
            AdManager.googleBannerAd.destroy();
        }
        if (AdManager.bannerAd != null) {
            AdManager.bannerAd.destroy();
        }
        super.onDestroy();

    }

    /**
     * Pauses the Google banner before super.onPause. If finishOnPause is still set, meaning no
     * navigation cleared it, the task is then finished.
     */
    @Override
    public void onPause() {
        if (AdManager.googleBannerAd != null) {
            AdManager.googleBannerAd.pause();
        }
        super.onPause();
        DebugLog.logMessage("Pause Home ", "======>" + finishOnPause);
        if (finishOnPause) {
            finish();
            ActivityCompat.finishAffinity(this);
        }
    }

    /**
     * The order matters: the redirect check sets finishOnPause first, and either dialog below may
     * then clear it. super.onResume runs after these steps, and the banner resumes last.
     */
    @Override
    public void onResume() {

        DebugLog.logMessage("Resume", "======>");
        // A return from the launched app consumes the flag once, so a later resume takes the else
        // branch and sets finishOnPause again.
        if (AdManager.pendingRedirect) {
            AdManager.pendingRedirect = false;
            finishOnPause = false;
            AdManager.showInterstitial();
        } else {
            // Set so that leaving the app without an explicit navigation, for example by pressing
            // Home, finishes the task on the next onPause.
            finishOnPause = true;
            DebugLog.logMessage("Stop is True", "====>" + finishOnPause);
        }
        // The permission dialog appears on every resume while the service is disabled, and it
        // takes priority over the auto-start dialog.
        if (!isAccessibilityEnabled(getApplicationContext())) {
            DebugLog.logMessage("Permission", "========>");
            try {
                TypedMessageDialog typedMessageDialog = new TypedMessageDialog(HomeActivity.this);
                typedMessageDialog.withType(0);
                typedMessageDialog.withAnimation(true);
                typedMessageDialog.withTitle(HomeActivity.this.getResources().getString(R.string.app_name));
                typedMessageDialog.withContent("Accessibility permission is required to lock chat/group.");
                typedMessageDialog.withPositiveButton("Enable", new TypedMessageDialog.OnConfirmListener() {
                    public void onConfirm(TypedMessageDialog typedMessageDialog) {
                        typedMessageDialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startActivity(new Intent(getApplicationContext(),
                                        ShowViewTransparent.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }, 500L);
                        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                    }
                });
                typedMessageDialog.setCanceledOnTouchOutside(false);
                typedMessageDialog.show();
                // Cleared after the dialog is shown, because following it leads to the settings
                // screen, and that pause must not finish the task.
                finishOnPause = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isAutoStartBrand() && PreferenceManager.getBoolean("isFirst")) {
            // The preference is set to false before the dialog appears, so the dialog shows at
            // most once even if the user dismisses it without acting.
            PreferenceManager.setBoolean("isFirst", Boolean.FALSE);
            showAutoStartDialog();
            finishOnPause = false;
        }
        super.onResume();
        if (AdManager.googleBannerAd != null) {
            AdManager.googleBannerAd.resume();
        }
    }
}
