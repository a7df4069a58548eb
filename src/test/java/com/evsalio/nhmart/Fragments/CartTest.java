/*
 * Exercises the cart fragment inside the dashboard. Item rows come first and the totals row comes
 * last, so with n items the totals row is child n. Quantity buttons write through to the Room rows
 * read by cart(), a swipe deletes a row and updates the badge, delivery costs 200 up to a 2000
 * subtotal and is free above it, and proceed opens either the payment dialog or the login dialog
 * depending on the stored user.
 */
package com.evsalio.nhmart.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.AppTest;
import com.evsalio.nhmart.Dashboard_Activity;
import com.evsalio.nhmart.Models.CartItemModel;
import com.evsalio.nhmart.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The cart, its totals row, quantity changes, swipe to delete and proceed. */
public class CartTest extends AppTest {

    @Test
    public void cartKeepsQuantityChangesInRoomAndSwipeDeletesARow() {
        firstRunDone("3001234567");
        addToCart("Apples 1kg", 1, 250);
        addToCart("Milk 1L", 2, 210);
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        RecyclerView list = openCart(dashboard, 3);
        // With 1×250 and 2×210 the subtotal is 670, the counter reports two rows, and 200 for
        // delivery makes 870; the static totalCartAmount view shows the same grand total.
        assertEquals("Price ( 2 items)", text(list.getChildAt(2), R.id.tv_itemsCounter));
        assertEquals("Rs. 670/-", text(list.getChildAt(2), R.id.total_price));
        assertEquals("Rs. 870/-", text(list.getChildAt(2), R.id.totalAmountPrice));
        assertEquals("Rs. 870/-", Cart_Fragment.totalCartAmount.getText().toString());

        // Adding on the first row raises its quantity to 2 and its total to 2×250 = 500 in Room,
        // so the grand total becomes 500 + 420 + 200 = 1120.
        list.getChildAt(0).findViewById(R.id.addBtn).performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        List<CartItemModel> rows = cart().getAll();
        assertEquals("2", rows.get(0).getItemQty());
        assertEquals("500", rows.get(0).getItemTotal());
        assertEquals("Rs. 1120/-", text(list.getChildAt(2), R.id.totalAmountPrice));

        // Two minus clicks take the quantity from 2 to 1, and it stays at 1 after the second
        // click, where the minus button is disabled.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(0).findViewById(R.id.minusBtn).performClick();
            shadowOf(dashboard.getMainLooper()).idle();
        }
        assertEquals("1", cart().getAll().get(0).getItemQty());
        assertEquals("250", cart().getAll().get(0).getItemTotal());
        assertFalse(list.getChildAt(0).findViewById(R.id.minusBtn).isEnabled());

        // The fragment is found under tag "3", and onSwiped is called directly instead of
        // simulating a gesture. A left swipe on row 0 deletes the apples, and the badge drops to
        // 1.
        Cart_Fragment fragment = (Cart_Fragment) dashboard.getSupportFragmentManager().findFragmentByTag("3");
        fragment.simpleCallback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(1, cart().getAll().size());
        assertEquals("Milk 1L", cart().getAll().get(0).getItemName());
        assertEquals(1, Dashboard_Activity.badgeDrawable.getNumber());
    }

    @Test
    public void deliveryIsTwoHundredUpToTwoThousandAndFreeAbove() {
        firstRunDone("3001234567");
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        openCart(dashboard, 0);
        // With an empty cart, proceed is disabled and the total uses the "Rs. 0.00/-" form, unlike
        // the "Rs. N/-" form used for a cart with items.
        assertFalse(dashboard.findViewById(R.id.btnProcceed).isEnabled());
        assertEquals("Rs. 0.00/-", Cart_Fragment.totalCartAmount.getText().toString());

        // 2×1000 gives exactly 2000, which still pays 200 for delivery, for 2200 in all.
        addToCart("Almonds 250g", 2, 1000);
        RecyclerView list = openCart(dashboard, 2);
        assertEquals("Rs. 200/-", text(list.getChildAt(1), R.id.delivery_price));
        assertEquals("Rs. 2200/-", text(list.getChildAt(1), R.id.totalAmountPrice));

        // Adding 1 makes the subtotal 2001, above 2000, so delivery shows FREE and the total is
        // 2001.
        addToCart("Coriander", 1, 1);
        list = openCart(dashboard, 3);
        assertEquals("FREE", text(list.getChildAt(2), R.id.delivery_price));
        assertEquals("Rs. 2001/-", text(list.getChildAt(2), R.id.totalAmountPrice));
        assertTrue(dashboard.findViewById(R.id.btnProcceed).isEnabled());
    }

    @Test
    public void proceedAsksAGuestToLogInAndTakesAUserToPayment() {
        firstRunDone("3001234567");
        addToCart("Apples 1kg", 1, 250);
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        openCart(dashboard, 2);
        // With a non-guest user stored, proceed opens the payment dialog.
        dashboard.findViewById(R.id.btnProcceed).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.continueToFinish));

        // Once User is "Guest", the same button opens the login dialog with its phone field.
        dashboard.getSharedPreferences("isLogin", 0).edit().putString("User", "Guest").commit();
        dashboard.findViewById(R.id.btnProcceed).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.phone_number));
    }
}
