/*
 * Starts the dashboard after a finished first run and checks the bottom navigation, the cart badge
 * held in the static badgeDrawable, and the update prompt that appears when the server reports an
 * update.
 */
package com.evsalio.nhmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.evsalio.nhmart.Fragments.Cart_Fragment;
import com.evsalio.nhmart.Fragments.Categories_Fragment;
import com.evsalio.nhmart.Fragments.Setting_Fragment;
import com.evsalio.nhmart.Fragments.Shop_Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard's tabs and cart badge, and the update dialog. */
public class DashboardTest extends AppTest {

    @Test
    public void bottomNavigationShowsOneFragmentAtATimeAndTheBadgeCountsTheCart() {
        firstRunDone("3001234567");
        addToCart("Apples 1kg", 1, 250);
        addToCart("Milk 1L", 2, 210);
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        BottomNavigationView navigation = dashboard.findViewById(R.id.bottomNavigationView);
        // The badge counts cart rows, not units: one apple and two milks give 2.
        assertEquals(2, Dashboard_Activity.badgeDrawable.getNumber());
        assertTrue(Dashboard_Activity.badgeDrawable.isVisible());

        // The two arrays are parallel: after tabs[i] is selected, only the fragment of class
        // shown[i] may be visible among all those the manager holds.
        int[] tabs = {R.id.category, R.id.cart, R.id.setting, R.id.shop};
        Class<?>[] shown = {Categories_Fragment.class, Cart_Fragment.class, Setting_Fragment.class, Shop_Fragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Idling lets the fragment transaction commit before visibility is read.
            shadowOf(dashboard.getMainLooper()).idle();
            for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
                assertEquals(fragment.getClass() == shown[i], fragment.isVisible());
            }
        }

        // After the cart is emptied, getCount() is called directly to refresh the badge, which
        // must then be hidden.
        cart().delete();
        dashboard.getCount();
        assertFalse(Dashboard_Activity.badgeDrawable.isVisible());
    }

    @Test
    public void anAvailableUpdateOffersTheShopSite() {
        firstRunDone("3001234567");
        // Setting isUpdateAvailable to "Yes" in the server's data makes the dashboard open the
        // update dialog, whose button must start WebActivity.
        server.data.addProperty("isUpdateAvailable", "Yes");
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
