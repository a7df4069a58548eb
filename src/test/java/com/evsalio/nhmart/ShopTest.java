/*
 * Robolectric tests of the shopping screens, each starting Dashboard_Activity after firstRunDone
 * with the same number and driving it only through clicks on its views. strip waits until the home
 * feed has laid out both of its rows and hands back the horizontal product list inside the second,
 * which the product tests click into. Product dialogs are reached through ShadowDialog's latest
 * dialog. Cart rows are awaited with waitFor before they are read.
 */
package com.evsalio.nhmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home feed, view all, search, and adding a product to the cart. */
public class ShopTest extends AppTest {

    static RecyclerView strip(Dashboard_Activity dashboard) {
        RecyclerView feed = dashboard.findViewById(R.id.layoutRecyclerView);
        // Both counts are needed: the adapter can report two rows before layout has created their
        // views, and getChildAt(1) below would then be null.
        waitFor(() -> feed.getAdapter().getItemCount() == 2 && feed.getChildCount() == 2);
        // Row 0 is the banner pager and row 1 the popular strip, whose inner RecyclerView is
        // returned.
        return feed.getChildAt(1).findViewById(R.id.horizontalScrollRecyclerView);
    }

    /** Binds the first row (no discount) to the second item (a discount), as scrolling does with a recycled row. */
    static void discountShowsOnARecycledRow(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Holder 0 keeps whatever its first bind set, so the assertion only passes if binding item
        // 1 sets the discount view visible itself.
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.discount).getVisibility());
    }

    @Test
    public void feedShowsBannersAndEightPopularItemsAndViewAllListsEveryOneForTheCart() throws Exception {
        firstRunDone("3001234567");
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        RecyclerView strip = strip(dashboard);
        assertEquals(8, strip.getAdapter().getItemCount());
        discountShowsOnARecycledRow(strip);
        RecyclerView feed = dashboard.findViewById(R.id.layoutRecyclerView);
        ViewPager banners = (ViewPager) feed.getChildAt(0);
        assertEquals(7, banners.getAdapter().getCount());
        // The banner row bound again, as scrolling back to it does, still slides once in 3.5 s, not twice.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is rebound into its own holder, which is the banner pager row.
        feed.getAdapter().bindViewHolder(feed.findViewHolderForAdapterPosition(0), 0);
        int shown = banners.getCurrentItem();
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, banners.getCurrentItem());
        View viewAll = feed.getChildAt(1).findViewById(R.id.horizontalBtn);
        assertEquals(View.VISIBLE, viewAll.getVisibility());

        viewAll.performClick();
        // follow returns the screen the dashboard just started, here the View all list.
        Activity all = follow(dashboard);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());

        // Row 0 is "Apples 1kg". One tap on add makes the quantity 1, so the stored total equals
        // its unit price, 250.
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.addBtn).performClick();
        dialog.findViewById(R.id.cartBtn).performClick();
        waitFor(() -> cart().getAll().size() == 1);
        assertEquals("Apples 1kg", cart().getAll().get(0).getItemName());
        assertEquals("250", cart().getAll().get(0).getItemTotal());
        // The same recycled-row check as for the strip, run on the View all adapter.
        discountShowsOnARecycledRow(list);
    }

    @Test
    public void searchOpensWithARevealAndBackClosesIt() {
        firstRunDone("3001234567");
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        dashboard.findViewById(R.id.SearchBtn).performClick();
        Activity search = follow(dashboard);
        assertEquals(View.VISIBLE, search.findViewById(R.id.background).getVisibility());
        search.onBackPressed();
        // Back does not finish the search screen at once; it finishes within 200 ms of main-looper
        // time, after the closing reveal.
        assertFalse(search.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(search.isFinishing());
    }

    @Test
    public void addingAProductPutsItsQuantityAndTotalInTheCart() {
        firstRunDone("3001234567");
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        strip(dashboard).getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bananas 12pc", ((TextView) dialog.findViewById(R.id.createText)).getText().toString());
        dialog.findViewById(R.id.addBtn).performClick();
        // Two taps take the quantity from 0 to 2. At the unit price of 180 this gives the 360
        // checked below.
        dialog.findViewById(R.id.addBtn).performClick();
        assertEquals("360", ((TextView) dialog.findViewById(R.id.totalPrice)).getText().toString());
        dialog.findViewById(R.id.cartBtn).performClick();

        // The badge number is awaited as well, because the cart can hold the row before the badge
        // shows the count of 1.
        waitFor(() -> cart().getAll().size() == 1 && Dashboard_Activity.badgeDrawable.getNumber() == 1);
        assertEquals("Bananas 12pc", cart().getAll().get(0).getItemName());
        assertEquals("2", cart().getAll().get(0).getItemQty());
        assertEquals("180", cart().getAll().get(0).getItemPrice());
        assertEquals("360", cart().getAll().get(0).getItemTotal());
    }

    @Test
    public void theAddDialogCannotAddAQuantityOfNothing() {
        firstRunDone("3001234567");
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        strip(dashboard).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View minus = dialog.findViewById(R.id.minusBtn), add = dialog.findViewById(R.id.addBtn), cartBtn = dialog.findViewById(R.id.cartBtn);
        // A new dialog starts at quantity 0, so both the cart button and minus start disabled.
        assertFalse(cartBtn.isEnabled());
        assertFalse(minus.isEnabled());
        add.performClick();
        assertTrue(cartBtn.isEnabled());
        // One add followed by one minus brings the quantity back to 0, and both buttons must be
        // disabled again.
        minus.performClick();
        assertEquals("0", ((TextView) dialog.findViewById(R.id.itemQty)).getText().toString());
        assertFalse(cartBtn.isEnabled());
        assertFalse(minus.isEnabled());
    }
}
