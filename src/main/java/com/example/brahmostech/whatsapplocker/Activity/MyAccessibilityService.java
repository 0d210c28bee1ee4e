/*
 * Watches accessibility events to put individual chats of the com.whatsapp.w4b app behind a
 * password screen and to add chats to the locked list. Chats live in one stored "name" string of
 * entries like "1Bob------", which indexOfEntry searches; the digit before a name decides whether
 * PasswordPermission is started. A notification from the app records the sender in notifiedName,
 * and a profile-icon click records profileName; the app's next window-state event consumes one of
 * them. Row clicks either check a chat or, while HomeActivity.launchedBusiness is set, add it. A
 * click on a fixed title string followed by a Force stop or Clear data click opens
 * SettingPermission.
 */
package com.example.brahmostech.whatsapplocker.Activity;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import app.lockui.AdManager;
import app.store.LockStore;
import app.ui.util.DebugLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accessibility service that is stateful across events: its instance fields carry a pending name
 * or a pending settings step from one event to a later one.
 */
public class MyAccessibilityService extends AccessibilityService {
    public AccessibilityServiceInfo serviceInfo;
    /**
     * When set before the service connects, onServiceConnected replaces the service configuration
     * once and then clears this flag.
     */
    public static boolean configPending = false;
    /**
     * Names waiting for the next window-state event: notifiedName comes from a notification and
     * profileName from a profile-icon click. Each is set to "" once it has matched a stored entry.
     */
    public String notifiedName, profileName;
    /**
     * The home-screen activity most recently picked by openDefaultLauncher.
     */
    public static ActivityInfo launcherInfo;
    /**
     * Either 0 or 1; it is 1 after a qualifying title click, until a Force stop or Clear data
     * click starts SettingPermission.
     */
    public int awaitingSettings = 0;
    /**
     * Dispatches on the event type. Window-state events may show the password screen for a pending
     * name, and notification events record a sender. Click events drive the settings guard and the
     * adding or checking of chats, both in the app and in system UI.
     */
    @Override
    public void onAccessibilityEvent(final AccessibilityEvent event) {
        {
            // Every event is logged in full before any filtering.
            DebugLog.logMessage(null, "<========>" + event);
            DebugLog.logMessage("EVENT", "" + event.getEventType());
            DebugLog.logMessage("Whatspp Tostring==>", "" + event.getText().toString());

            // The text check matches the list form of the event text, such as
            // "[WhatsApp Business]".
            if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                DebugLog.logMessage("Event 32", "<========>");
                // Matching ignores case, but the brackets must be present because the text is
                // compared as a whole list.
                if (event.getText().toString().equalsIgnoreCase("[WhatsApp Business]")) {
                    DebugLog.logMessage("Event 32-1", "<========>" + notifiedName);
                    DebugLog.logMessage("Event 32 Profile", "<========>" + profileName);
                    // The stored entries are read fresh on each event, so entries added by an
                    // earlier click are seen at once.
                    String nameString = LockStore.getValue(getApplicationContext(),
                            "name");
                    DebugLog.logMessage("Event 32-2", "<========>" + nameString);
                    Intent i;
                    // notifiedName is checked before profileName. If both are set, only the
                    // notification sender is considered on this event.
                    if (isNotBlank(notifiedName)) {
                        DebugLog.logMessage("Event 32-3", "<========>" + notifiedName);

                        if (indexOfEntry(nameString, notifiedName) >= 0) {
                            int index = indexOfEntry(nameString, notifiedName);
                            DebugLog.logMessage("Index", "===>" + index);
                            // The stored "name" value holds entries as a one-digit lock flag, then
                            // the name, then "------", for example "1Bob------". The match is a
                            // whole entry's name, so the character just before it is that flag.
                            String lockFlag = nameString.substring(index - 1, index);
                            DebugLog.logMessage("Lock status", "===>" + lockFlag);
                            int isUserLocked = Integer.parseInt(lockFlag);
                            // Cleared only after a match, so a stale sender cannot lock the next
                            // opening of the app. An unmatched name stays set.
                            notifiedName = "";
                            // The password screen opens only for a flag other than 0 and only
                            // while the stored "passstatus" value is "0". A flag of "0" means the
                            // entry is stored but unlocked.
                            if (isUserLocked != 0 &&
                                    LockStore.getValue(getApplicationContext(), "passstatus")
                                            .equalsIgnoreCase("0")) {
                                i = new Intent(getApplicationContext(), PasswordPermission.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        }
                    } else if (isNotBlank(profileName)) {
                        DebugLog.logMessage("Event Profile", "<========>" + profileName);

                        if (indexOfEntry(nameString, profileName) >= 0) {
                            int index = indexOfEntry(nameString, profileName);
                            DebugLog.logMessage("Index Profile", "===>" + index);
                            String lockFlag = nameString.substring(index - 1, index);
                            DebugLog.logMessage("Lock status Profile", "===>" + lockFlag);
                            int isUserLocked = Integer.parseInt(lockFlag);
                            // Same consumption as for notifiedName: the profile name is dropped
                            // once its entry has been checked.
                            profileName = "";
                            if (isUserLocked != 0 &&
                                    LockStore.getValue(getApplicationContext(), "passstatus")
                                            .equalsIgnoreCase("0")) {
                                i = new Intent(getApplicationContext(), PasswordPermission.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        }
                    }
                }
            }

            if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
                // Only notifications posted by com.whatsapp.w4b are examined; getPackageName can
                // be null, so that is checked first.
                if (event.getPackageName() != null && event.getPackageName().toString().equals("com.whatsapp.w4b")) {
                    StringBuilder sb = new StringBuilder();
                    DebugLog.logMessage("Message notification", "====>" + event.getText().toString());

                    // The text parts are joined without separators, so a two-part notification
                    // text becomes one string.
                    if (!event.getText().isEmpty()) {
                        for (CharSequence s : event.getText()) {
                            sb.append(s);
                        }
                        if (sb.toString().contains("Message from")) {
                            // substring(13) skips the 13 characters of "Message from " and assumes
                            // the joined text starts with that phrase. For example, "Message from
                            // Bob" gives "Bob".
                            DebugLog.logMessage("notification Name", "===>" + sb.toString().substring(13));
                            // The name is kept only if it is the name of a stored entry, so
                            // unknown senders never set notifiedName.
                            if (isNotBlank(LockStore.getValue(getApplicationContext(),
                                    "name")) &&
                                    indexOfEntry(LockStore.getValue(getApplicationContext(),
                                            "name"), sb.toString().substring(13)) >= 0) {
                                notifiedName = sb.toString().substring(13);
                                DebugLog.logMessage("Store Notification Str", "===>" + notifiedName);
                            }
                        }

                    }
                }
            }

            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {

                // Only a click after an armed title click triggers this. The flag is reset so that
                // a second Force stop or Clear data click needs the title click again.
                if (awaitingSettings == 1 && (event.getText().toString().contains("Force stop") || event.getText().toString().contains("Clear data"))) {
                    DebugLog.logMessage("Here", "====>");

                    Intent i = new Intent(getApplicationContext(), SettingPermission.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    awaitingSettings = 0;
                }
                // Arms awaitingSettings only while "passstatus" is "0" and "currentpass" is not
                // "0". A stored value of "0" for currentpass is treated as having no password.
                if (event.getText().toString().contains("Chat Lock For Whatsup Business")) {
                    if (LockStore.getValue(getApplicationContext(),
                            "passstatus").equalsIgnoreCase("0") &&
                            !LockStore.getValue(getApplicationContext(),
                                    "currentpass").equalsIgnoreCase("0")) {

                        awaitingSettings = 1;
                        DebugLog.logMessage("Here1", "====>");

                    }
                }
                // The same title click, when its text also contains "On", opens SettingPermission
                // immediately instead of waiting for a Force stop or Clear data click.
                if (event.getText().toString().contains("Chat Lock For Whatsup Business")) {
                    if (LockStore.getValue(getApplicationContext(),
                            "passstatus").equalsIgnoreCase("0") &&
                            !LockStore.getValue(getApplicationContext(),
                                    "currentpass").equalsIgnoreCase("0") &&
                            event.getText().toString().contains("On")) {

                        DebugLog.logMessage("Here2", "====>");

                        Intent i = new Intent(getApplicationContext(), SettingPermission.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    }
                }
                if (event.getPackageName() != null && event.getPackageName().toString().equalsIgnoreCase("com.whatsapp.w4b")) {
                    // While HomeActivity.launchedBusiness is set, a chat-row click adds that
                    // chat's name instead of checking its lock.
                    if (HomeActivity.launchedBusiness) {
                        if (event.getPackageName() != null && event.getPackageName().toString().equalsIgnoreCase("com.whatsapp.w4b")
                                && event.getClassName() != null && event.getClassName().toString().equalsIgnoreCase("android.widget.RelativeLayout")) {
                            String storedNames = LockStore.getValue(getApplicationContext(), "name");
                            // A stored value of "0" is treated as no entries, so the new entry
                            // does not end up after a leading "0".
                            if (storedNames.equalsIgnoreCase("0")) {
                                storedNames = "";
                            }
                            String eventStr = event.getText().toString();
                            // The event text has list form such as "[Bob, hi, 10:30]". Dropping
                            // "[" and splitting on "," leaves the chat name in arr[0], here "Bob".
                            if (eventStr.contains("[")) {
                                eventStr = eventStr.replace("[", "");
                            }
                            // Text without a comma has no separable name and is ignored.
                            if (eventStr.contains(",")) {

                                String arr[] = eventStr.split(",");
                                String nameString = LockStore.getValue(getApplicationContext(),
                                        "name");
                                Log.e("User Name", "===>" + nameString + "===>" +
                                        arr[0]);
                                // Only a stored entry of that very name counts as already stored.
                                if (indexOfEntry(nameString, arr[0]) >= 0) {
                                    // AdManager.pendingMessage and pendingType carry the "already
                                    // exists" notice to whichever screen reads them next.
                                    AdManager.pendingMessage = arr[0] + " already exists in locker";
                                    AdManager.pendingType = 1;
                                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                                    // Restarting the app with CLEAR_TASK drops its task stack.
                                    // Starting the home screen and then HomeActivity leaves
                                    // HomeActivity in front of the user.
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(launchIntent);
                                    openDefaultLauncher(getApplicationContext());
                                    HomeActivity.pendingName = arr[0];
                                    startActivity(new Intent(getApplicationContext(), HomeActivity.class).putExtra("isLoadAd", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else {
                                    // New entries start locked. Prefixing "1" and appending
                                    // "------" turns "Bob" into "1Bob------", so stored
                                    // "1Ann------" becomes "1Ann------1Bob------".
                                    arr[0] = "1" + arr[0];
                                    Log.e("New Add User", "===>" + "1" + arr[0]);
                                    LockStore.setValue(getApplicationContext(), "name", storedNames + arr[0] + "------");
                                    Intent intent2 = getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent2);
                                    openDefaultLauncher(getApplicationContext());
                                    HomeActivity.pendingName = arr[0];
                                    startActivity(new Intent(getApplicationContext(), HomeActivity.class).putExtra("isLoadAd", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            }
                            // Add mode ends after any row click in the app, even one whose text
                            // had no comma and added nothing.
                            HomeActivity.launchedBusiness = false;
                        }
                    } else if (event.getPackageName() != null && event.getPackageName().toString().equalsIgnoreCase("com.whatsapp.w4b") && event.getClassName() != null && event.getClassName().toString().equalsIgnoreCase("android.widget.RelativeLayout")) {
                        DebugLog.logMessage("Here Lock", "-===>" + event.getText().toString());

                        String nameString = LockStore.getValue(getApplicationContext(),
                                "name");

                        String eventStr = event.getText().toString();
                        if (eventStr.contains("[")) {
                            eventStr = eventStr.replace("[", "");

                        }
                        if (eventStr.contains(",")) {
                            String arr[] = eventStr.split(",");
                            DebugLog.logMessage("Here Lock Name", "-===>" + arr[0]);
                            DebugLog.logMessage("Here Lock OBJ Name", "-===>" + nameString);


                            // The lookup matches only a whole entry's name, so "Bo" is not found
                            // inside "1Bob------".
                            if (indexOfEntry(nameString, arr[0]) >= 0) {
                                int index = indexOfEntry(nameString, arr[0]);
                                // The character before the stored name is its lock flag
                                String lockFlag = nameString.substring(index - 1, index);
                                int isUserLocked = Integer.parseInt(lockFlag);
                                if (isUserLocked != 0 &&
                                        LockStore.getValue(getApplicationContext(), "passstatus")
                                                .equalsIgnoreCase("0")) {
                                    Intent i = new Intent(getApplicationContext(), PasswordPermission.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            }
                        }
                    } else if (event.getPackageName() != null && event.getPackageName().toString().equalsIgnoreCase("com.whatsapp.w4b")
                            && event.getClassName() != null && event.getClassName().toString().equalsIgnoreCase("android.widget.ImageView")) {
                        DebugLog.logMessage("Image icon Click ", "===>");

                        String nameString = LockStore.getValue(getApplicationContext(),
                                "name");

                        String eventStr = event.getText().toString();
                        if (eventStr.contains("[")) {
                            eventStr = eventStr.replace("[", "");
                            DebugLog.logMessage("Profile Str", "-===>" + eventStr);
                        }
                        if (eventStr.contains("]")) {
                            // Icon text has form "[Bob]"; after removing "[" and splitting on "]",
                            // arr[0] is "Bob".
                            String arr[] = eventStr.split("]");
                            DebugLog.logMessage("Profile Here Lock Name", "-===>" + arr[0]);
                            DebugLog.logMessage("Profile Here Lock OBJ Name", "-===>" + nameString);


                            if (indexOfEntry(nameString, arr[0]) >= 0) {
                                int index = indexOfEntry(nameString, arr[0]);
                                String lockFlag = nameString.substring(index - 1, index);
                                // The flag is read again on the window change that follows.
                                int isUserLocked = Integer.parseInt(lockFlag);
                                // Stored only when the name is an entry, so profileName never
                                // holds an unknown name.
                                profileName = arr[0];
                            }
                        }
                    }
                } else if (event.getPackageName() != null && event.getPackageName().toString().equalsIgnoreCase("com.android.systemui")
                        && event.getClassName() != null && event.getClassName().toString().equalsIgnoreCase("android.widget.FrameLayout")) {
                    // Any exception in this branch, such as from a missing stored value, is logged
                    // and the event is dropped.
                    try {
                        DebugLog.logMessage("Here Lock", "-===>" + event.getText().toString());

                        String nameString = LockStore.getValue(getApplicationContext(),
                                "name");

                        String eventStr = event.getText().toString();
                        if (eventStr.contains("[")) {
                            eventStr = eventStr.replace("[", "");

                        }
                        if (eventStr.contains(",")) {
                            String arr[] = eventStr.split(",");
                            DebugLog.logMessage("Here Lock Name", "-===>" + eventStr);
                            DebugLog.logMessage("Here Lock Obj Name", "-===>" + nameString);


                            Intent i;
                            // The comma-separated text is tried at position 4, then position 3,
                            // each trimmed, and then falls back to notifiedName. The length checks
                            // keep short texts from indexing past the array.
                            if (arr.length > 4 && indexOfEntry(nameString, arr[4].trim()) >= 0) {
                                int index = indexOfEntry(nameString, arr[4].trim());
                                DebugLog.logMessage("Index", "===>" + index);
                                String lockFlag = nameString.substring(index - 1, index);
                                DebugLog.logMessage("Lock status", "===>" + lockFlag);
                                int isUserLocked = Integer.parseInt(lockFlag);
                                notifiedName = "";
                                if (isUserLocked != 0 &&
                                        LockStore.getValue(getApplicationContext(), "passstatus")
                                                .equalsIgnoreCase("0")) {
                                    i = new Intent(getApplicationContext(), PasswordPermission.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            } else if (arr.length > 3 && indexOfEntry(nameString, arr[3].trim()) >= 0) {
                                int index = indexOfEntry(nameString, arr[3].trim());
                                DebugLog.logMessage("Index", "===>" + index);
                                String lockFlag = nameString.substring(index - 1, index);
                                DebugLog.logMessage("Lock status", "===>" + lockFlag);
                                int isUserLocked = Integer.parseInt(lockFlag);
                                notifiedName = "";
                                if (isUserLocked != 0 &&
                                        LockStore.getValue(getApplicationContext(), "passstatus")
                                                .equalsIgnoreCase("0")) {
                                    i = new Intent(getApplicationContext(), PasswordPermission.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            } else if (isNotBlank(notifiedName)) {
                                if (indexOfEntry(nameString, notifiedName) >= 0) {
                                    int index = indexOfEntry(nameString, notifiedName);
                                    DebugLog.logMessage("Index", "===>" + index);
                                    String lockFlag = nameString.substring(index - 1, index);
                                    DebugLog.logMessage("Lock status", "===>" + lockFlag);
                                    int isUserLocked = Integer.parseInt(lockFlag);
                                    notifiedName = "";
                                    if (isUserLocked != 0 &&
                                            LockStore.getValue(getApplicationContext(), "passstatus")
                                                    .equalsIgnoreCase("0")) {
                                        i = new Intent(getApplicationContext(), PasswordPermission.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.logMessage("Try Catch", "===>" + e.getLocalizedMessage());
                    }
                }
            }
        }
    }

    /**
     * True for null, for "", and for text that is only whitespace. For example, "  " trims to ""
     * and counts as blank.
     */
    public static boolean isBlank(String cs) {
        if (!TextUtils.isEmpty(cs)) {
            return TextUtils.isEmpty(cs.trim());
        } else return (TextUtils.isEmpty(cs));
    }

    /**
     * Negation of isBlank, so " Bob " is not blank while " " is.
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Index of name in the stored "name" value where it is a whole entry's name: just after the
     * one-digit lock flag that starts the value or follows "------", and followed by "------".
     * -1 when no entry has that name, even if the name is part of another one.
     */
    public static int indexOfEntry(String nameString, String name) {
        // Pattern.quote makes characters such as "." or "(" in a name match literally. For
        // "1Bob------0Ann------" and "Ann", the match starts at "------0" and group 2 starts at
        // 11, with flag "0" at index 10. For "Bob", the "^" alternative matches and the result is
        // 1. Matching is case-sensitive.
        Matcher matcher = Pattern.compile("(^|------)\\d(" + Pattern.quote(name) + ")------").matcher(nameString);
        return matcher.find() ? matcher.start(2) : -1;
    }

    /**
     * No state is reset on interruption; pending names and awaitingSettings stay as they were.
     */
    @Override
    public void onInterrupt() {

    }

    @Override
    public void onServiceConnected() {
        // Without configPending the service keeps its existing configuration.
        if (configPending) {
            serviceInfo = new AccessibilityServiceInfo();

            // Set type of events
            serviceInfo.eventTypes = AccessibilityEvent.TYPE_VIEW_CLICKED;
            // Set the type of feedback your service will provide
            serviceInfo.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;

            // Events of the same type are delivered at most once per 100 milliseconds.
            serviceInfo.notificationTimeout = 100;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Also report views not marked as important for accessibility
                serviceInfo.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
            }
            // Finally set the service info.
            this.setServiceInfo(serviceInfo);
        }
        // Reset whether or not the configuration was applied, so each request applies at most
        // once.
        configPending = false;
    }


    /**
     * Sends the user to a home screen by starting the first activity that answers the MAIN action
     * with the HOME category.
     */
    public static void openDefaultLauncher(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Only the first match is used; on a device with several home apps, that is whichever the
        // query lists first. An empty result makes get(0) throw.
        ResolveInfo resolveInfo = packageManager.queryIntentActivities(intent, 0).get(0);
        DebugLog.logEvent("Test", "New Launcher Found: " + resolveInfo.activityInfo.packageName);
        launcherInfo = resolveInfo.activityInfo;
        // The component is built from the resolved package and activity name so that this exact
        // launcher starts rather than a chooser.
        ComponentName componentName = new ComponentName(launcherInfo.applicationInfo.packageName, launcherInfo.name);
        intent = new Intent();
        intent.setComponent(componentName);
        // NEW_TASK is required because the context passed in, as from the service, is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
