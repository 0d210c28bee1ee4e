/*
 * Shows a splash screen for 1.5 seconds, then opens either the password setup screen or the
 * permission screen. When the timer ends and back has not been pressed, the activity finishes and
 * checks the stored currentpass value. A value of "0", compared ignoring case, leads to
 * SavePasswordActivity, and anything else leads to FirstPermission.
 */
package com.example.brahmostech.whatsapplocker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.lockui.AdManager;
import app.store.LockStore;

import com.chatlock.bizness.R;

public class SplashActivity extends AppCompatActivity {
    public boolean backPressed = false;

    /**
     * The interval equals the duration, so onTick does no work and only onFinish matters.
     */
    public CountDownTimer timer = new CountDownTimer(1500, 1500) {
        public void onTick(long l) {
        }

        public void onFinish() {
            if (!backPressed) {
                finish();

                if (LockStore.getValue(getApplicationContext(), "currentpass").equalsIgnoreCase("0")) {
                    startActivity(new Intent(getApplicationContext(), SavePasswordActivity.class));

                } else {
                    startActivity(new Intent(getApplicationContext(), FirstPermission.class));
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Setting the flag and cancelling the timer together keep the timer from opening a screen
        // after the user has left.
        backPressed = true;
        timer.cancel();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        AdManager.loadInterstitialAd(this);
        timer.start();
    }

    @Override
    public void onDestroy() {
        // A destroyed splash, such as one rotated away, opens no screen; its new instance starts
        // its own timer.
        timer.cancel();
        super.onDestroy();
    }
}
