package com.evdavan.tvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdavan.tvstore.ui.TVStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Idles the main looper until the app starts an activity, as the system would. */
    static Intent nextStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void launcherReachesMainScreenWithBuiltInTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(launcher, launch).setup();

        Intent main = nextStartedActivity(app);
        assertNotNull("splash never opened the main screen", main);
        assertEquals(TVStoreActivity.class.getName(), main.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(TVStoreActivity.class, main).setup().get();
        // each tab's label takes its position as its id
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.tabs);
        assertEquals(app.getString(R.string.category_recently),
                ((TextView) tabs.getChildAt(0).findViewById(0)).getText().toString());
        assertEquals(app.getString(R.string.category_my_game),
                ((TextView) tabs.getChildAt(1).findViewById(1)).getText().toString());
    }
}
