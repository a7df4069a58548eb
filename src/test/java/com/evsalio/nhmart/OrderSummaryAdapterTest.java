/*
 * Binds one CartItemModel through OrderSummaryAdapter outside any app screen, with a bare Activity
 * as the context and a FrameLayout as the parent, and checks the name, price and quantity texts of
 * the bound view.
 */
package com.evsalio.nhmart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsalio.nhmart.Adapters.OrderSummaryAdapter;
import com.evsalio.nhmart.Models.CartItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** An order summary line shows the item's name, its price grouped by thousands, and its quantity. */
@RunWith(RobolectricTestRunner.class)
public class OrderSummaryAdapterTest {

    @Test
    public void aLineShowsNameGroupedPriceAndQuantity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The price string "1234567.5" is displayed as "1,234,568": rounded to a whole number and
        // grouped by thousands. The "3" is shown as the quantity.
        OrderSummaryAdapter adapter = new OrderSummaryAdapter(
                Collections.singletonList(new CartItemModel(1, "images/dairy.png", "Milk 1L", "3", "1234567.5", "3703702")), activity);
        OrderSummaryAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Milk 1L", ((TextView) holder.itemView.findViewById(R.id.tv_proName)).getText().toString());
        assertEquals("1,234,568", ((TextView) holder.itemView.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("3", ((TextView) holder.itemView.findViewById(R.id.tv_qty)).getText().toString());
    }
}
