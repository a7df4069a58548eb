/*
 * Covers checkout, from the cart's proceed button to the confirmation screen. A Robolectric shadow
 * replaces Geocoder so that any location resolves to a street line built from its coordinates,
 * which lets the address field be checked exactly. The first case walks the payment dialog through
 * the method choice, the substitution info and the location updates, submits the order, and then
 * queries the API for the stored order and its lines before following to the confirmation. The
 * second case lets the first order request through, stops the server, and checks that the cart
 * rows survive.
 */
package com.evsalio.nhmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Api.ApiInterface;
import com.evsalio.nhmart.Models.GetOrderOnInvoiceModel;
import com.evsalio.nhmart.Models.GetUserOrderByIDModel;

import org.junit.Test;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The payment dialog, the address from the current location, and placing the order. */
@Config(shadows = CheckoutTest.StreetGeocoder.class)
public class CheckoutTest extends AppTest {

    /** The device's geocoding service: names the street at a place. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "Street at " + latitude + ", " + longitude);
            return Collections.singletonList(address);
        }
    }

    /**
     * Runs the Retrofit call synchronously on the test thread and returns its body, which Retrofit
     * leaves null for an unsuccessful response. An IOException is rethrown as an AssertionError,
     * so the test fails without needing a throws clause.
     */
    static <T> T answer(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A wrong id or a view that is not a TextView fails here with a NullPointerException or a
     * ClassCastException.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderIsPlacedWithTheChosenMethodAndConfirmed() {
        firstRunDone("3001234567");
        // User id "7" is the key that the placed order is later looked up by, through
        // getOrderByID("7").
        context().getSharedPreferences("getUserID", Context.MODE_PRIVATE).edit().putString("userID", "7").commit();
        addToCart("Apples 1kg", 2, 250);
        addToCart("Milk 1L", 1, 210);
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        // Three rows are expected: the two cart items and the totals row after them.
        openCart(dashboard, 3);
        dashboard.findViewById(R.id.btnProcceed).performClick();

        Dialog payment = ShadowDialog.getLatestDialog();
        // Before a method is picked, the label shows the placeholder and continue is disabled, so
        // no order can be sent without a method.
        assertEquals("No Method Selected", text(payment, R.id.textView22));
        assertFalse(payment.findViewById(R.id.continueToFinish).isEnabled());
        payment.findViewById(R.id.selectMethod).performClick();
        // The method picker opens as its own dialog on top of the payment one, so after the choice
        // the latest dialog is looked up again to reach the updated label.
        ShadowDialog.getLatestDialog().findViewById(R.id.jazzCash).performClick();
        payment = ShadowDialog.getLatestDialog();
        assertEquals("Jazz Cash", text(payment, R.id.textView22));
        assertTrue(payment.findViewById(R.id.continueToFinish).isEnabled());
        payment.findViewById(R.id.tv_itemSubstitution).performClick();
        // The info button opens a further dialog, so the latest dialog is no longer the payment
        // one; the later steps keep using the payment reference held here.
        payment.findViewById(R.id.info).performClick();
        assertNotSame(payment, ShadowDialog.getLatestDialog());

        // With the permission granted, the first click runs while location services are off.
        // Idling the looper lets the app react, and the loader dialog must not be left showing
        // afterwards.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(false);
        payment.findViewById(R.id.in3).performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        assertFalse(dashboard.loaderDialogBox.dialog.isShowing());
        // GPS is then enabled and the click repeated. The simulated fix at 31.55, 74.34 is
        // reverse-geocoded by the shadow into the address field.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        payment.findViewById(R.id.in3).performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.55);
        here.setLongitude(74.34);
        shadowOf(locations).simulateLocation(here);
        shadowOf(dashboard.getMainLooper()).idle();
        assertEquals("Street at 31.55, 74.34", text(payment, R.id.tv_UserAddress));
        // A second fix moves the latitude to 31.6, with a timestamp six seconds later
        // (6_000_000_000 ns), yet the field still shows the first street, so this fix does not
        // replace it.
        Location moved = new Location(here);
        moved.setLatitude(31.6);
        moved.setElapsedRealtimeNanos(here.getElapsedRealtimeNanos() + 6_000_000_000L);
        shadowOf(locations).simulateLocation(moved);
        shadowOf(dashboard.getMainLooper()).idle();
        assertEquals("Street at 31.55, 74.34", text(payment, R.id.tv_UserAddress));

        payment.findViewById(R.id.continueToFinish).performClick();
        waitFor(dashboard::isFinishing);
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Every poll issues fresh API calls. The && short-circuits, so the order and invoice
        // lookups run only once the cart is empty, and the condition holds only when invoice 1001
        // has exactly two lines.
        waitFor(() -> cart().getAll().isEmpty() && answer(api.getOrderByID("7")).getData() != null
                && answer(api.getOrderOnInvoice("1001")).getData() != null && answer(api.getOrderOnInvoice("1001")).getData().size() == 2);
        GetUserOrderByIDModel order = answer(api.getOrderByID("7")).getData().get(0);
        assertEquals("1001", order.getInvoice());
        // An amount due of 910 is 2×250 + 1×210 = 710 plus 200 for delivery, which the cart adds
        // for totals up to 2000.
        assertEquals("910", order.getAmountdue());
        List<String> totals = new ArrayList<>();
        for (GetOrderOnInvoiceModel line : answer(api.getOrderOnInvoice("1001")).getData()) {
            totals.add(line.getItemName() + " " + line.getItemTotal());
        }
        // Sorting makes the check independent of the order in which the lines come back.
        Collections.sort(totals);
        assertEquals(Arrays.asList("Apples 1kg 500", "Milk 1L 210"), totals);

        Activity confirmation = follow(dashboard);
        // The expected receiving day is two days after today, formatted with the same pattern that
        // the screen's text is compared against.
        Calendar inTwoDays = Calendar.getInstance();
        inTwoDays.add(Calendar.DAY_OF_YEAR, 2);
        assertEquals("1001", ((TextView) confirmation.findViewById(R.id.tv_orderID)).getText().toString());
        assertEquals(new SimpleDateFormat("EEEE, dd LLLL").format(inTwoDays.getTime()),
                ((TextView) confirmation.findViewById(R.id.tv_receivingDay)).getText().toString());
        assertEquals("Jazz Cash", ((TextView) confirmation.findViewById(R.id.tv_paymentMethod)).getText().toString());
        // "Allowing" is the substitution value that the payment carries.
        assertEquals("Allowing", ((TextView) confirmation.findViewById(R.id.tv_itemSubstitution)).getText().toString());
        confirmation.findViewById(R.id.imageButton).performClick();
        // The image button leads back to the dashboard.
        assertTrue(follow(confirmation) instanceof Dashboard_Activity);
    }

    @Test
    public void theCartStaysWhenTheOrderCannotBeSent() throws Exception {
        firstRunDone("3001234567");
        // Storing a method in the paymentMethod preferences lets continue be clicked in the dialog
        // opened by paymentDialog() without going through the picker.
        context().getSharedPreferences("paymentMethod", Context.MODE_PRIVATE).edit().putString("COD", "Cash On Delivery").commit();
        addToCart("Apples 1kg", 2, 250);
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        // The dispatcher of Retrofit's OkHttp client counts the calls in flight. Waiting for zero
        // first keeps the dashboard's startup requests from being mistaken for the order's
        // requests.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        dashboard.paymentDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.continueToFinish).performClick();
        // Sleeps in 5 ms steps until the first order call has completed, so that the server stop
        // below lands between that call and the ones after it.
        while (calls.runningCallsCount() > 0) {
            Thread.sleep(5);
        }
        server.stop(); // the invoice is answered; the lines and the payment can't reach the shop
        // Waits for the dashboard to finish and for the failed calls to drain, then idles the main
        // looper so their callbacks run before the cart is read.
        waitFor(() -> dashboard.isFinishing() && calls.runningCallsCount() == 0);
        shadowOf(dashboard.getMainLooper()).idle();
        // The single cart row must still be there when the order does not go through.
        assertEquals(1, cart().getAll().size());
    }
}
