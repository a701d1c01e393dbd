package com.evdavan.tvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.cache.GameCache;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.ui.GameDetailNewActivity;
import com.evdavan.tvstore.ui.GameListFragment;
import com.evdavan.tvstore.ui.MyGameFragment;
import com.evdavan.tvstore.ui.NewsActivity;
import com.evdavan.tvstore.ui.TVStoreActivity;
import com.evdavan.tvstore.ui.common.TVStoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import storestub.StoreServer;

/** Jobs 2-5 and 7: the main screen, its tabs, and the news page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final Device device = new Device();
    private StoreServer store;

    @Before
    public void setUp() throws Exception {
        TVStoreApplication.recommendList = null;
        GameCache.getInstance().setGames(null);
        store = new StoreServer(new File(".")).start();
    }

    @After
    public void tearDown() {
        store.stop();
    }

    private TVStoreActivity openMain() throws Exception {
        device.activities.add(Robolectric.buildActivity(TVStoreActivity.class).setup().get());
        TVStoreActivity main = device.front(TVStoreActivity.class);
        device.runUntil(() -> tabs(main).getChildCount() == 5);
        // the tabs may come from the cache: the server's categories, which rebuild them, answer first
        device.awaitWork();
        return main;
    }

    private static ViewGroup tabs(TVStoreActivity main) {
        return (ViewGroup) main.findViewById(R.id.tabs);
    }

    private static Fragment shown(TVStoreActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** Presses OK on the list item at the position, as the remote does. */
    private void pressItem(Fragment fragment, int listId, int position) throws Exception {
        ViewGroup list = (ViewGroup) fragment.getView().findViewById(listId);
        assertTrue(device.runUntil(() -> list.getChildCount() > position));
        View item = list.getChildAt(position);
        assertTrue(item.requestFocusFromTouch());
        item.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        device.runUntil(() -> true);
    }

    private String badge(TVStoreActivity main, int id) {
        View badge = main.findViewById(id);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    @Test
    public void tabsComeFromTheServerAndTheCacheAndBackAsksBeforeExit() throws Exception {
        TVStoreActivity main = openMain();
        assertEquals("体育", ((TextView) tabs(main).getChildAt(4).findViewById(4)).getText().toString());
        tabs(main).getChildAt(1).findViewById(1).requestFocusFromTouch();
        device.runUntil(() -> true);
        assertTrue(shown(main) instanceof MyGameFragment);

        // the next start shows the cached categories before the server answers
        store.stop();
        TVStoreActivity again = Robolectric.buildActivity(TVStoreActivity.class).setup().get();
        assertEquals(5, tabs(again).getChildCount());
        store = new StoreServer(new File(".")).start();

        again.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.cancelButton).performClick();
        assertFalse(exit.isShowing());
        assertFalse(again.isFinishing());
        again.onBackPressed();
        exit.findViewById(R.id.confirmButton).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void badgesCountNewGamesUnfinishedDownloadsAndUpdates() throws Exception {
        DBInstance.getInstance().insertMyGame(LaunchTest.myGame(101, "com.example.games.thunder"));
        DBInstance.getInstance().insertMyGame(LaunchTest.myGame(201, "com.example.games.klotski"));
        Job job = new Job();
        job.setGameId(301);
        job.setPackageName("com.example.games.basket");
        DBInstance.getInstance().createJob(job);
        ArrayList<Game> updates = new ArrayList<>();
        updates.add(new Game());
        GameCache.getInstance().setGames(updates);

        TVStoreActivity main = openMain();
        assertEquals("2", ((TextView) tabs(main).getChildAt(1).findViewById(R.id.new_app_number)).getText().toString());
        assertEquals("1", badge(main, R.id.bade_second_num));
        assertEquals("1", badge(main, R.id.bade_download_num));
    }

    @Test
    public void recommendCardsOpenTheGameOrTheNewsPage() throws Exception {
        TVStoreActivity main = openMain();
        pressItem(shown(main), R.id.list, 0);
        Intent detail = device.front().getIntent();
        assertEquals(GameDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("gameId"));

        pressItem(shown(main), R.id.list, 2);
        assertTrue(device.front() instanceof NewsActivity);
        assertEquals("http://store.example/news/1.html", device.front().getIntent().getStringExtra("url"));
    }

    @Test
    public void categoryTabListsItsGamesAndACoverOpensTheGame() throws Exception {
        TVStoreActivity main = openMain();
        tabs(main).getChildAt(3).findViewById(3).requestFocusFromTouch();
        device.runUntil(() -> true);
        GameListFragment category = (GameListFragment) shown(main);
        pressItem(category, R.id.gameListView, 1);
        Game game = (Game) device.front(GameDetailNewActivity.class).getIntent().getSerializableExtra("game");
        assertEquals("宝石消除", game.getName());
        assertTrue(store.requests.toString().contains("category_id=2"));
    }

    @Test
    public void myGamesLaunchesTheGameCountsTheStartAndReportsIt() throws Exception {
        TVStoreActivity main = openMain();
        tabs(main).getChildAt(1).findViewById(1).requestFocusFromTouch();
        device.runUntil(() -> true);
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.emptyView).getVisibility());

        DBInstance.getInstance().insertMyGame(LaunchTest.myGame(101, "com.example.games.thunder"));
        device.install(store.apk("101"));
        main = openMain();
        tabs(main).getChildAt(1).findViewById(1).requestFocusFromTouch();
        device.runUntil(() -> true);
        Fragment myGames = shown(main);
        ViewGroup list = (ViewGroup) myGames.getView().findViewById(R.id.list);
        assertTrue(device.runUntil(() -> list.getChildCount() == 1));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.newImage).getVisibility());
        assertEquals("1", ((TextView) tabs(main).getChildAt(1).findViewById(R.id.new_app_number)).getText().toString());

        pressItem(myGames, R.id.list, 0);
        Intent launched = device.otherIntents.get(device.otherIntents.size() - 1);
        assertEquals("com.example.games.thunder", launched.getComponent().getPackageName());
        assertEquals(1, DBInstance.getInstance().getMyGameByGameId(101).getStartTimes());
        assertEquals(View.INVISIBLE, tabs(main).getChildAt(1).findViewById(R.id.new_app_number).getVisibility());
        assertTrue(device.runUntil(() -> store.statistics.toString().contains("statistics_type=0")));
        for (Map<String, String> report : store.statistics) {
            if ("0".equals(report.get("statistics_type"))) {
                assertEquals("101", report.get("game_id"));
            }
        }
    }

    @Test
    public void anInstalledDownloadJoinsMyGamesAndItsBadge() throws Exception {
        TVStoreActivity main = openMain();
        tabs(main).getChildAt(1).findViewById(1).requestFocusFromTouch();
        device.runUntil(() -> true);
        Job job = new Job();
        job.setGameId(101);
        job.setPackageName("com.example.games.thunder");
        DBInstance.getInstance().createJob(job);

        device.install(store.apk("101"));
        ViewGroup list = (ViewGroup) shown(main).getView().findViewById(R.id.list);
        assertTrue(device.runUntil(() -> list.getChildCount() == 1));
        assertEquals("1", ((TextView) tabs(main).getChildAt(1).findViewById(R.id.new_app_number)).getText().toString());
    }

    @Test
    public void newsPageLoadsItsUrlWithAProgressBar() throws Exception {
        Intent intent = new Intent(device.app, NewsActivity.class).putExtra("url", "http://store.example/news/1.html");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        WebView web = (WebView) news.findViewById(R.id.webview_news);
        assertEquals("http://store.example/news/1.html", shadowOf(web).getLastLoadedUrl());
        View progress = news.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
