/*
 * Covers the order history and the settings fragment. Orders are added through the API for user 7
 * before the dashboard starts; the history then shows one row per invoice, and tapping a row opens
 * a dialog with that invoice's lines. The settings cases check which views a guest and a logged-in
 * user see, the intents from the helpline buttons, and that logout resets the stored login and
 * starts the dashboard again.
 */
package com.evsalio.nhmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order history, and the settings screen for guests and users. */
public class SettingsTest extends AppTest {

    /**
     * Returns View.VISIBLE, View.INVISIBLE or View.GONE for the view with the given id.
     */
    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void ordersListTheUsersInvoicesAndATapShowsTheItems() throws Exception {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Both lines and the payment share invoice 1001 and user 7, so the history shows one order
        // with 910 due and two lines.
        api.addToCartDB("1001", "images/fruits.png", "Apples 1kg", "2", "250", "500", "7").execute();
        api.addToCartDB("1001", "images/dairy.png", "Milk 1L", "1", "210", "210", "7").execute();
        api.addPayment("1001", "910", "7", "Allowing").execute();
        firstRunDone("3001234567");
        context().getSharedPreferences("getUserID", Context.MODE_PRIVATE).edit().putString("userID", "7").commit();
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        dashboard.findViewById(R.id.btnOrders).performClick();

        Activity history = follow(dashboard);
        RecyclerView orders = history.findViewById(R.id.allOrders);
        waitFor(() -> orders.getChildCount() == 1);
        // The first row's tv_qty holds the invoice number and tv_totalPrice the amount, and a
        // just-paid order shows "Pending".
        assertEquals("1001", text(orders.getChildAt(0), R.id.tv_qty));
        assertEquals("910", text(orders.getChildAt(0), R.id.tv_totalPrice));
        assertEquals("Pending", text(orders.getChildAt(0), R.id.orderStatus));
        orders.getChildAt(0).performClick();
        Dialog items = ShadowDialog.getLatestDialog();
        RecyclerView lines = items.findViewById(R.id.showOrders);
        // The lines load after the dialog opens, so the wait lasts until both rows are laid out.
        waitFor(() -> lines.getChildCount() == 2);
        assertEquals("Apples 1kg", text(lines.getChildAt(0), R.id.tv_ProName));
        assertEquals("500", text(lines.getChildAt(0), R.id.itemTotal));
    }

    @Test
    public void aUserWithoutOrdersIsToldSo() {
        // No orders exist for user 8, so the history shows its empty toast.
        context().getSharedPreferences("getUserID", Context.MODE_PRIVATE).edit().putString("userID", "8").commit();
        start(AllOrdersHistoryActivity.class);
        waitFor(() -> "No Orders Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGuestSeesTheLoginAndNotTheAccountItems() {
        firstRunDone("Guest");
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        // A guest gets the login dialog on start, which is dismissed before the settings views are
        // checked.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(View.VISIBLE, visibility(dashboard, R.id.tv_AppName));
        // The user name is INVISIBLE and keeps its space, while the account buttons below are
        // GONE.
        assertEquals(View.INVISIBLE, visibility(dashboard, R.id.tv_UserName));
        assertEquals(View.VISIBLE, visibility(dashboard, R.id.loginBtn));
        for (int id : new int[]{R.id.btnOrders, R.id.btnLogout, R.id.btnEditProfile, R.id.btnLocation, R.id.btnRate}) {
            assertEquals(View.GONE, visibility(dashboard, id));
        }
        dashboard.findViewById(R.id.loginBtn).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.phone_number));
    }

    @Test
    public void aUserSeesTheirAccountAndCanReachTheShopAndLogOut() {
        firstRunDone("3001234567");
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        // The search is limited to frame_layout, where the settings fragment's views are, and the
        // name and number come from the finished first run.
        assertEquals("Ali Khan", text(dashboard.findViewById(R.id.frame_layout), R.id.tv_UserName));
        assertEquals("3001234567", text(dashboard.findViewById(R.id.frame_layout), R.id.tv_userNumber));
        assertEquals(View.GONE, visibility(dashboard, R.id.loginBtn));
        assertEquals(View.VISIBLE, visibility(dashboard, R.id.btnOrders));

        dashboard.findViewById(R.id.btnWhatsappHelpline).performClick();
        // The helpline button starts an ACTION_VIEW intent with a fixed chat link, and the call
        // button starts ACTION_DIAL, which opens the dialer rather than placing a call.
        Intent whatsApp = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=923000000000&text=", whatsApp.getDataString());
        dashboard.findViewById(R.id.btnCallme).performClick();
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:03000000000", call.getDataString());
        dashboard.findViewById(R.id.btnLocation).performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        // Nothing is asserted for rate beyond the click and the drained looper running without an
        // exception.
        dashboard.findViewById(R.id.btnRate).performClick();
        shadowOf(dashboard.getMainLooper()).idle();

        // Logout clears the FirebaseAuth user, sets User back to "Guest" and cartClick to "false",
        // and starts the dashboard again.
        dashboard.findViewById(R.id.btnLogout).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Guest", LoginTest.pref("isLogin", "User"));
        assertEquals("false", LoginTest.pref("setting", "cartClick"));
        assertEquals(Dashboard_Activity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
