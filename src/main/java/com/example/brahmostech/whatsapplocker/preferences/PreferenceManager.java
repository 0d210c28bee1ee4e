package com.example.brahmostech.whatsapplocker.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import c.e.b.a.a.h;
import c.e.b.a.a.r.b_2;
import c.e.b.a.a.r.c_2;

import com.facebook.ads.AudienceNetworkAds;

/**
 * onCreate fills the static prefs and editor, so getBoolean and setBoolean must not run before it.
 */
public class PreferenceManager extends Application {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;


    public static boolean getBoolean(String str) {
        // A key that was never written reads as true.
        return prefs.getBoolean(str, true);
    }


    public static void setBoolean(String str, Boolean bool) {
        editor.putBoolean(str, bool.booleanValue());
        // commit writes synchronously, so the value is stored by the time this returns.
        editor.commit();
    }

    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Must run in attachBaseContext, before any class from a secondary dex is loaded.
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        h.a(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {

            }
        });

        prefs = getSharedPreferences("WHATSUPCHAT", Context.MODE_PRIVATE);

        editor = prefs.edit();
        editor.commit();
    }
}
