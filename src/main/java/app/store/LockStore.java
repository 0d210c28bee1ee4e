package app.store;

import android.content.Context;

/**
 * The app's one store of string values: the passwords, the hint and the chat list. Every screen
 * and the accessibility service read and write through it, in the app's preferences file. A key
 * that was never written reads "0".
 */
public class LockStore {

    public static String getValue(Context context, String key) {
        return context.getSharedPreferences("WHATSUPCHAT", Context.MODE_PRIVATE).getString(key, "0");
    }

    public static void setValue(Context context, String key, String value) {
        context.getSharedPreferences("WHATSUPCHAT", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
