/*
 * Base for Robolectric tests. Before each test, a ShopServer built from "stubs" starts and
 * ApiClient.url is pointed at it; after each test, it stops. Helpers recreate first-run state and
 * cart rows using the app's own database names and preference keys. Others run the main looper
 * until server answers have arrived, and start activities fully set up. openCart and follow drive
 * navigation the way a user would.
 */
package com.evsalio.nhmart;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.evsalio.nhmart.Api.ApiClient;
import com.evsalio.nhmart.Models.UserInformerModel;
import com.evsalio.nhmart.RoomDatabases.UserInfoDatabase;
import com.evsalio.nhmart.RoomDatabases.cartDAO;
import com.evsalio.nhmart.RoomDatabases.cartDatabase;
import com.evsalio.nhmart.RoomDatabases.cartEntityClass;
import com.evsalio.nhmart.stubs.ShopServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against a fresh shop server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer("stubs");
        // ApiClient.getClient rebuilds Retrofit whenever url differs from its base address, so
        // every API client made after this line uses the new server.
        ApiClient.url = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main thread run until the condition holds: server answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds and fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs the tasks posted to the main looper, including Retrofit callbacks posted by
            // ApiClient's executor; the short sleep lets network threads make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The state the first-run screens leave: the user's row, and the login preference. */
    protected static void firstRunDone(String user) {
        // Uses the same database name as GetUserInformation_Activity, so the app reads this row.
        Room.databaseBuilder(context(), UserInfoDatabase.class, "userInformer").allowMainThreadQueries().build()
                .userInfoDAO().insert(new UserInformerModel("Ali Khan", "secret", "House 1, Lahore"));
        // commit writes synchronously, unlike the app's apply, so the values are in place before
        // the next step.
        context().getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putBoolean("userState", false).commit();
        context().getSharedPreferences("isLogin", Context.MODE_PRIVATE).edit().putString("User", user).commit();
    }

    protected static cartDAO cart() {
        return Room.databaseBuilder(context(), cartDatabase.class, "userCart").allowMainThreadQueries().build().cartdao();
    }

    protected static void addToCart(String name, int qty, int price) {
        // A cartID of 0 lets Room assign the key. The total is qty times price, so qty 2 at price
        // 150 stores "300".
        cart().insertAll(new cartEntityClass(0, "", "images/fruits.png", name, "" + qty, "" + price, "" + qty * price, ""));
    }

    /** Opens the cart tab and waits for its rows (the items and the totals row). */
    protected static RecyclerView openCart(Dashboard_Activity dashboard, int rows) {
        ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.cart);
        RecyclerView list = dashboard.findViewById(R.id.cartLayouts);
        // Two cart items give rows 3, counting the total row.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup drives the activity through create, start and resume, so the requests made in its
        // onCreate have already started.
        return Robolectric.buildActivity(type, new Intent(context(), type)).setup().get();
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The intent must name a component; a ClassNotFoundException becomes a test failure.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
