/*
 * Runs the app's launch from the launcher intent through the splash to the main screen, with the
 * stub server either absent or started inside the test. launchToMain asserts that the first screen
 * is the splash, waits for a TVStoreActivity to come to the front and for the background answers,
 * and then returns it. Tests check the tabs, the recommend list held in TVStoreApplication, and
 * the download history and installed games stored through DBInstance.
 */
package com.evdavan.tvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdavan.tvstore.api.StatisticsReporter;
import com.evdavan.tvstore.cache.SettingsPrefs;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.SplashScreenActivity;
import com.evdavan.tvstore.ui.TVStoreActivity;
import com.evdavan.tvstore.ui.common.TVStoreApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import storestub.StoreServer;

/** Job 1: the launch, from the launcher's intent to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final Device device = new Device();

    @Before
    public void setUp() {
        // recommendList is static and outlives each test, so it is cleared before every launch;
        // the server-down test relies on it starting null.
        TVStoreApplication.recommendList = null;
    }

    private TVStoreActivity launchToMain() throws Exception {
        assertTrue(device.launch() instanceof SplashScreenActivity);
        assertTrue("splash never opened the main screen",
                device.runUntil(() -> device.front(TVStoreActivity.class) != null));
        device.awaitWork(); // the history, the categories and the update check answered too
        return device.front(TVStoreActivity.class);
    }

    @Test
    public void serverDownStillReachesMainScreenWithBuiltInTabs() throws Exception {
        // No StoreServer is started here, so the requests get no answer and only the two built-in
        // tabs appear.
        TVStoreActivity main = launchToMain();
        // each tab's label takes its position as its id
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getChildCount());
        assertEquals(main.getString(R.string.category_recently), ((TextView) tabs.getChildAt(0).findViewById(0)).getText().toString());
        assertEquals(main.getString(R.string.category_my_game), ((TextView) tabs.getChildAt(1).findViewById(1)).getText().toString());
        // Still null: the splash got no recommends, yet the main screen opened anyway.
        assertNull(TVStoreApplication.recommendList);
    }

    @Test
    public void firstLaunchRecordsDownloadHistoryAndFetchesRecommends() throws Exception {
        StoreServer store = new StoreServer(new File(".")).start();
        try {
            // this device downloaded games 101 and 201 before; only 101 is still installed
            StatisticsReporter.reportStatistics("101", "1.2.0", 1);
            StatisticsReporter.reportStatistics("201", "2.0", 1);
            assertTrue(device.runUntil(() -> store.statistics.toString().contains("game_id=201")));
            device.install(store.apk("101"));

            TVStoreActivity main = launchToMain();
            // Both past downloads come back as jobs keyed by package name, but only the installed
            // 101 becomes a MyGame.
            assertNotNull(DBInstance.getInstance().getJobByPackageName("com.example.games.klotski"));
            assertNotNull(DBInstance.getInstance().getJobByPackageName("com.example.games.thunder"));
            assertEquals(1, DBInstance.getInstance().getAllMyGame().size());
            assertEquals("com.example.games.thunder", DBInstance.getInstance().getAllMyGame().get(0).getPackageName());
            assertEquals(3, TVStoreApplication.recommendList.size());
            // the recommend tab shows the list fetched at the splash
            assertEquals(3, ((AdapterView<?>) main.findViewById(R.id.list)).getAdapter().getCount());
            // The server's category names are saved in SettingsPrefs.
            assertTrue(SettingsPrefs.getCategoryList(device.app).contains("益智"));
        } finally {
            store.stop();
        }
    }

    @Test
    public void laterLaunchDropsGamesNoLongerInstalled() throws Exception {
        // With the first-launch flag off, this covers a later launch: of the two stored games only
        // 102 is installed, so the launch removes 101.
        SettingsPrefs.setFirstLaunch(device.app, false);
        DBInstance.getInstance().insertMyGame(myGame(101, "com.example.games.thunder"));
        DBInstance.getInstance().insertMyGame(myGame(102, "com.example.games.ninja"));
        StoreServer store = new StoreServer(new File(".")).start();
        try {
            device.install(store.apk("102"));
            launchToMain();
            assertEquals(1, DBInstance.getInstance().getAllMyGame().size());
            assertEquals(102, DBInstance.getInstance().getAllMyGame().get(0).getGameId());
        } finally {
            store.stop();
        }
    }

    /**
     * Builds a MyGame with the given id and package, a name made from the id and version name 1.0;
     * MainScreenTest uses it as well.
     */
    static MyGame myGame(int gameId, String packageName) {
        MyGame game = new MyGame();
        game.setGameId(gameId);
        game.setPackageName(packageName);
        game.setName("game " + gameId);
        game.setVersionName("1.0");
        return game;
    }
}
