/*
 * Logs in through two dialogs: one for a ten-digit phone number and one for the six-digit code
 * sent to it. A successful login stores the shop's user id and the login value in shared
 * preferences. The helpers read each sent code from the PhoneAuthProvider log entries and count
 * those entries to tell the sending rounds apart. A new number is stored with the "+92" prefix and
 * receives id "1", while a number already added through the API keeps its existing id and is
 * stored as typed.
 */
package com.evsalio.nhmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Logging in with a phone number and the code sent to it. */
public class LoginTest extends AppTest {

    /**
     * Types the number, presses next and waits for the first code, so it fits only the first send
     * in a test.
     */
    static Dialog enterNumber(String number) {
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.phone_number)).setText(number);
        login.findViewById(R.id.next).performClick();
        return codeDialog(1);
    }

    /** Waits for the n-th code to be sent and its dialog to open. */
    static Dialog codeDialog(int n) {
        // Both conditions are needed, because the log entry for the n-th code can appear before
        // the code dialog is on top.
        waitFor(() -> ShadowLog.getLogsForTag("PhoneAuthProvider").size() == n
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_verifyOTP) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String code(int n) {
        // n is 1-based, and the code is the last six characters of that log message.
        String sms = ShadowLog.getLogsForTag("PhoneAuthProvider").get(n - 1).msg;
        return sms.substring(sms.length() - 6);
    }

    static void verify(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.et_verifyOTP)).setText(code);
        dialog.findViewById(R.id.verify).performClick();
    }

    /**
     * Missing keys read as the empty string.
     */
    static String pref(String file, String key) {
        return context().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void aNewUserIsAddedToTheShopAndTheirIdKept() {
        firstRunDone("Guest");
        start(Dashboard_Activity.class);
        verify(enterNumber("3001234567"), code(1));

        // Waits until the login has stored an id, which for a new user is "1".
        waitFor(() -> !pref("getUserID", "userID").isEmpty());
        assertEquals("1", pref("getUserID", "userID"));
        assertEquals("+923001234567", pref("isLogin", "User"));
    }

    @Test
    public void aKnownUserLogsInWithTheirShopId() throws Exception {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Two users are added first, so the second number already has id "2"; logging in with it
        // must reuse that id.
        api.addUserDetails("Sara", "3110000000", "pw", "Karachi").execute();
        api.addUserDetails("Ali Khan", "3001234567", "secret", "Lahore").execute();
        firstRunDone("Guest");
        start(Dashboard_Activity.class);
        verify(enterNumber("3001234567"), code(1));

        waitFor(() -> pref("isLogin", "User").equals("3001234567"));
        assertEquals("2", pref("getUserID", "userID"));
    }

    @Test
    public void onlyTenDigitsAndSixDigitCodesCanBeSentAndAWrongCodeIsRefused() {
        firstRunDone("Guest");
        start(Dashboard_Activity.class);
        Dialog login = ShadowDialog.getLatestDialog();
        EditText number = login.findViewById(R.id.phone_number);
        number.setText("300123456");
        assertFalse(login.findViewById(R.id.next).isEnabled());
        number.setText("3001234567");
        assertTrue(login.findViewById(R.id.next).isEnabled());

        Dialog codeDialog = enterNumber("3001234567");
        EditText pin = codeDialog.findViewById(R.id.et_verifyOTP);
        assertFalse(codeDialog.findViewById(R.id.verify).isEnabled());
        pin.setText("12345");
        assertFalse(codeDialog.findViewById(R.id.verify).isEnabled());
        // Whichever of the two six-digit strings differs from the real code is sure to be wrong.
        String wrong = code(1).equals("000000") ? "111111" : "000000";
        verify(codeDialog, wrong);
        waitFor(() -> "Verification Not Completed! Try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Guest", pref("isLogin", "User"));
        // After the refusal, the code dialog is showing again and the user is still a guest.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing() && again.findViewById(R.id.et_verifyOTP) != null);

        // Resending produces a second log entry; codeDialog(2) waits for it and code(2) reads it.
        again.findViewById(R.id.resend).performClick();
        verify(codeDialog(2), code(2));
        waitFor(() -> pref("isLogin", "User").equals("+923001234567"));
    }

    @Test
    public void laterKeepsTheUserAGuest() {
        firstRunDone("Guest");
        start(Dashboard_Activity.class);
        Dialog login = ShadowDialog.getLatestDialog();
        // Later closes the login dialog and leaves the stored user as "Guest".
        login.findViewById(R.id.later).performClick();
        assertFalse(login.isShowing());
        assertEquals("Guest", pref("isLogin", "User"));
    }
}
