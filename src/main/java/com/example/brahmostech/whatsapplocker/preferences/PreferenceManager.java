/*
 * Application class that installs MultiDex, starts both ad SDKs and opens the private WHATSUPCHAT
 * preferences into static fields. getBoolean and setBoolean read and write through those fields,
 * so they work only after onCreate has run; before that, prefs and editor are null.
 */
package com.example.brahmostech.whatsapplocker.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class PreferenceManager extends Application {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;


    public static boolean getBoolean(String key) {
        // A key that was never written reads as true.
        return prefs.getBoolean(key, true);
    }


    public static void setBoolean(String key, Boolean value) {
        editor.putBoolean(key, value.booleanValue());
        // commit writes synchronously, so the value is stored by the time this returns.
        editor.commit();
    }

    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        prefs = getSharedPreferences("WHATSUPCHAT", Context.MODE_PRIVATE);

        editor = prefs.edit();
        editor.commit();
    }
}
