/*
 * Starts a StoreServer on the working directory and launches the app through the Device rule. It
 * runs the app until the main screen's tab row has more than two children, then for two more
 * seconds of wall-clock time. It then draws the front activity's window into a bitmap and saves it
 * as target/main-screen.png. Last, it prints the visible non-empty texts of that view tree, and of
 * a dialog if one is showing. The server is stopped in the finally block even when a step throws.
 */
package com.evdavan.tvstore;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdavan.tvstore.ui.TVStoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import storestub.StoreServer;

/**
 * The start: `mvn test -Dtest=Start`. Brings the store stand-in up, launches the app from its
 * launch intent as Android does, runs what it starts until the main screen shows the server's
 * categories, then writes target/main-screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Rule
    public final Device device = new Device();

    @Test
    public void start() throws Exception {
        StoreServer store = new StoreServer(new File(".")).start();
        try {
            device.launch();
            // The null check runs first, so the cast and the tab lookup happen only once a
            // TVStoreActivity is in front.
            device.runUntil(() -> device.front(TVStoreActivity.class) != null
                    && ((ViewGroup) device.front(TVStoreActivity.class).findViewById(R.id.tabs)).getChildCount() > 2);
            long settled = System.currentTimeMillis() + 2000; // images load in the background
            device.runUntil(() -> System.currentTimeMillis() > settled);
            View screen = device.front().getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a view that has not been laid out
            // would give a zero size here.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // Real pixels come out of this draw because the class runs in NATIVE graphics mode.
            screen.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + device.front().getClass().getSimpleName() + ", written to " + png);
            print(screen, "");
            // The latest dialog may already be dismissed, so it is printed only while it is
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog over it:");
                print(dialog.getWindow().getDecorView(), "");
            }
        } finally {
            store.stop();
        }
    }

    /**
     * Walks the tree depth-first, one more space per level: a text inside a group inside the decor
     * view prints with two spaces. A view that is not VISIBLE skips itself and its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
