/*
 * Opens the search screen with a circular reveal that grows from near the top-right of the
 * background view. On Back, a shorter reverse reveal shrinks it to zero before the activity
 * closes. The opening reveal waits for the first global layout pass, because the view has no size
 * until it is measured, and it is skipped when the activity is restored from saved state. getDips
 * converts the dp offsets into pixels for both centers. The window is set to full brightness, and
 * system-bar insets become padding on the background view.
 */
package com.evsalio.nhmart;

import android.animation.Animator;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class Search_Activity extends AppCompatActivity {
    private View background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        //Max Brightness
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(lp);

        //Animation
        overridePendingTransition(R.anim.do_not_move,R.anim.do_not_move);

        setContentView(R.layout.activity_search);
        // With edge-to-edge on, content draws behind the system bars, so the root is padded by the
        // bar sizes to keep its content clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.background), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        //INITIALIZATION
        initialization();


        //Circular Reveal
        if (savedInstanceState == null){
            // Kept invisible until the reveal starts, so the full screen does not flash for a
            // frame before the animation.
            background.setVisibility(View.INVISIBLE);
            ViewTreeObserver vto = background.getViewTreeObserver();
            // Adding a listener to a dead observer throws an IllegalStateException, hence the
            // check.
            if (vto.isAlive()){
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        circularRevealActivity();
                        // Removing itself makes the reveal run once; otherwise every later layout
                        // pass would restart it.
                        background.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                });
            }
        }
    }


    //Circular Reveal
    private void circularRevealActivity() {
        // The center is 40dp in from the right edge and 60dp below the top, and the radius is the
        // longer side of the view, e.g. 2000 for a 1080x2000 px view.
        int CenterX = background.getRight() - getDips(40);

        int CenterY = background.getTop() + getDips(60);
        float MaxRadius = Math.max(background.getWidth(), background.getHeight());

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(background,CenterX,CenterY,0,MaxRadius);

        circularReveal.setDuration(700);
        // Made visible only as the animation starts, so the first drawn frame is the zero-radius
        // circle.
        background.setVisibility(View.VISIBLE);
        circularReveal.start();

    }

    private int getDips(int dps){
        Resources resources = getResources();
        // applyDimension multiplies by the display density and the cast truncates, e.g. 40dp at
        // density 2.75 gives 110 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps,resources.getDisplayMetrics());
    }

    private void initialization() {
        background = findViewById(R.id.background);
    }

    //Reverse Circular Reveal
    @Override
    public void onBackPressed() {
        // The closing center differs from the opening one: 100dp in from the width and 60dp above
        // the top, so the circle collapses toward a point above the view.
        int CenterX = background.getWidth() - getDips(100);

        int CenterY = background.getTop() - getDips(60);
        float MaxRadius = Math.max(background.getWidth(), background.getHeight());

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(background,CenterX,CenterY,MaxRadius,0);

        circularReveal.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hidden at the end so the collapsed view doesn't flash back before finishing;
                // only then does Back close the screen.
                background.setVisibility(View.INVISIBLE);
                Search_Activity.super.onBackPressed();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Closing runs 155 ms against 700 ms for opening.
        circularReveal.setDuration(155);
        circularReveal.start();

    }

}
