package com.evsalio.nhmart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evsalio.nhmart.stubs.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: Robolectric is the app's host here, so this does the host's part. It starts the shop server
 * stand-in on this machine, points the app at it, launches SplashScreen_Activity as a launcher would,
 * lets the splash delay pass, follows each screen the app opens, and saves a picture of each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer("stubs");
        System.setProperty("nhmart.server", server.url());
        File folder = new File("target/screens");
        folder.mkdirs();

        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.evsalio.nhmart", SplashScreen_Activity.class.getName());
        for (int n = 1; intent != null; n++) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            File picture = new File(folder, n + "-" + screen.getClass().getSimpleName() + ".png");
            save(screen.getWindow().getDecorView(), picture);
            System.out.println("Screen " + n + ": " + picture.getAbsolutePath());
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            intent = shadowOf(screen).getNextStartedActivity();
        }
        server.stop();
    }

    static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
