/*
 * Shows the splash layout full screen, follows the system's night mode, and animates the
 * poweredLine view with right_side_anim. After a delay it opens the language selector when the
 * "userState" flag in "AppSettings" is still at its default of true, and the dashboard otherwise.
 * It then finishes, so back does not return to the splash. onDestroy clears the pending callback,
 * so a splash that is closed early starts nothing.
 */
package com.evsalio.nhmart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SplashScreen_Activity extends AppCompatActivity {


    TextView poweredLine;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The immersive sticky flags hide the status and navigation bars, which come back briefly
        // after a swipe from an edge.
        getWindow().getDecorView().setSystemUiVisibility(
                  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_splash_screen);
        // Pads the root view by the system bar insets, so the content stays clear of the bars when
        // they show.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        // This sets the default night mode for the whole app, not only for this activity.
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // FULL SCREEN CODE
        this.getWindow().setFlags
                (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            // On API 28 and up, the window can draw into the display cutout on the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Must run before the animation is attached below, or poweredLine is still null.
        initialization();

        Animation lineAnimation = AnimationUtils.loadAnimation(SplashScreen_Activity.this, R.anim.right_side_anim);


        poweredLine.setAnimation(lineAnimation);


        // Handler() with no looper posts to this thread's looper, so run() executes on the main
        // thread about 1500 ms later, unless the splash is left first (onDestroy).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences pref = getSharedPreferences("AppSettings", MODE_PRIVATE);
                // A missing key reads as true, so a fresh install goes to the language selector.
                Boolean isFirstRun = pref.getBoolean("userState", true);

                Intent intent;
                if (isFirstRun) {
                    intent = new Intent(SplashScreen_Activity.this, LanguageSelector_Activity.class);
                } else {
                    intent = new Intent(SplashScreen_Activity.this, Dashboard_Activity.class);
                }

                startActivity(intent);
                // Removes the splash from the back stack.
                finish();
            }
        }, 1500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void initialization() {
        poweredLine = findViewById(R.id.powered_line);
    }
}
