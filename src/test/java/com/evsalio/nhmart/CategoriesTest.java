/*
 * Drives the category flow under Robolectric. The dashboard's category grid is loaded and its
 * first cell is clicked, then the category screen that starts is checked for its title and for its
 * products, grouped into one section per subcategory. A second case builds the category screen
 * straight from an intent for a category with no products and waits for the empty-result toast.
 */
package com.evsalio.nhmart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalio.nhmart.Models.ParentItemDisplayModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The category grid, and a category's products grouped by subcategory. */
public class CategoriesTest extends AppTest {

    @Test
    public void aCategoryOpensWithOneSectionPerSubcategory() {
        firstRunDone("3001234567");
        Dashboard_Activity dashboard = start(Dashboard_Activity.class);
        GridView grid = dashboard.findViewById(R.id.categoryGridView);
        // The grid's adapter is set only after the categories arrive, so the count is read once
        // the adapter exists; three is the number of categories this test expects.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // Clicking the view that the adapter builds for position 0 opens the first category, which
        // follow() then picks up from the dashboard.
        grid.getAdapter().getView(0, null, grid).performClick();

        Activity category = follow(dashboard);
        assertEquals("Fruits", ((TextView) category.findViewById(R.id.tv_CategoryName)).getText().toString());
        RecyclerView sections = category.findViewById(R.id.recyclerView);
        waitFor(() -> sections.getAdapter() != null);
        // The activity's own categories list gives each section's title and products, while the
        // adapter count above confirms there are two sections.
        List<ParentItemDisplayModel> groups = ((CategoryAllItems_Activity) category).categories;
        assertEquals(2, sections.getAdapter().getItemCount());
        assertEquals("Fresh Fruits", groups.get(0).title);
        assertEquals(3, groups.get(0).getProductModelList.size());
        assertEquals("Dry Fruits", groups.get(1).title);
        assertEquals(2, groups.get(1).getProductModelList.size());
        assertEquals("Almonds 250g", groups.get(1).getProductModelList.get(0).getProName());
    }

    @Test
    public void aCategoryWithoutProductsSaysSo() {
        // The screen gets the category id and name as string extras, with no dashboard step before
        // it.
        Intent intent = new Intent(context(), CategoryAllItems_Activity.class).putExtra("categoryID", "9").putExtra("categoryName", "Bakery");
        Robolectric.buildActivity(CategoryAllItems_Activity.class, intent).setup();
        // The toast is polled for rather than checked once, because the empty result only shows
        // after the request returns.
        waitFor(() -> "No Product Found..".equals(ShadowToast.getTextOfLatestToast()));
    }
}
