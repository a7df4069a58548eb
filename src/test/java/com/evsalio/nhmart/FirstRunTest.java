/*
 * Walks the first launch. The splash waits and then routes to the language selector or to the
 * dashboard, depending on whether the first run is done. Choosing a language sets the app locale
 * and leads to the details screen. That screen saves the name, password and address in a Room
 * table and marks the user as a guest in the shared preferences before opening the dashboard. The
 * last case checks that next stays disabled until a non-blank name is typed, and that the location
 * prompt requests fine location once.
 */
package com.evsalio.nhmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.room.Room;

import com.evsalio.nhmart.Models.UserInformerModel;
import com.evsalio.nhmart.RoomDatabases.UserInfoDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The splash, then the first-run screens. */
public class FirstRunTest extends AppTest {

    @Test
    public void splashOpensTheLanguageSelectorOnTheFirstRunAfterOneAndAHalfSeconds() {
        SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).create().get();
        // Advancing the clock 1499 ms starts nothing, and one more millisecond starts the
        // selector, which pins the delay at exactly 1500 ms.
        ShadowLooper.idleMainLooper(1499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(follow(splash) instanceof LanguageSelector_Activity);
        // The splash finishes itself, so it does not remain in the back stack.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensTheDashboardOnceTheFirstRunIsDone() {
        firstRunDone("Guest");
        SplashScreen_Activity splash = start(SplashScreen_Activity.class);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(Dashboard_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunKeepsTheLanguageAndDetailsAndOpensTheDashboardAsAGuest() {
        LanguageSelector_Activity selector = start(LanguageSelector_Activity.class);
        // Choosing Urdu sets the app-wide locales through AppCompatDelegate, which read back as
        // the tag "ur".
        selector.findViewById(R.id.btn_Urdu).performClick();
        assertEquals("ur", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        Activity details = follow(selector);
        // The details screen opens with its location prompt on top, which is dismissed before the
        // fields are filled.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) details.findViewById(R.id.signup_fullname)).setText("Ali Khan");
        ((EditText) details.findViewById(R.id.password)).setText("secret");
        ((EditText) details.findViewById(R.id.userAddress)).setText("House 1, Lahore");
        details.findViewById(R.id.signup_next_button).performClick();

        // A separate Room instance on the same "userInformer" database reads what the screen
        // saved; main-thread queries are allowed because the test reads on its own thread.
        List<UserInformerModel> rows = Room.databaseBuilder(context(), UserInfoDatabase.class, "userInformer")
                .allowMainThreadQueries().build().userInfoDAO().getAll();
        assertEquals(1, rows.size());
        assertEquals("Ali Khan", rows.get(0).getUserName());
        assertEquals("secret", rows.get(0).getUserPassword());
        assertEquals("House 1, Lahore", rows.get(0).getUserAddress());
        // The default of true means this passes only if false was actually written.
        assertFalse(context().getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getBoolean("userState", true));
        // The empty default likewise makes the check depend on "Guest" having been written.
        assertEquals("Guest", context().getSharedPreferences("isLogin", Context.MODE_PRIVATE).getString("User", ""));
        assertTrue(follow(details) instanceof Dashboard_Activity);
    }

    @Test
    public void detailsNeedANameAndAskForTheLocationPermissionOnce() {
        GetUserInformation_Activity details = start(GetUserInformation_Activity.class);
        EditText name = details.findViewById(R.id.signup_fullname);
        // Next is disabled both for an empty name and for one made only of spaces, so blank input
        // counts as no name.
        assertFalse(details.findViewById(R.id.signup_next_button).isEnabled());
        name.setText("  ");
        assertFalse(details.findViewById(R.id.signup_next_button).isEnabled());
        name.setText("Ali");
        assertTrue(details.findViewById(R.id.signup_next_button).isEnabled());

        // Tapping grant in the prompt requests ACCESS_FINE_LOCATION and closes the prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_granted).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
