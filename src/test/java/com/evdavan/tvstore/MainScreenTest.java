/*
 * Exercises the main screen's tabs, badges and recommend cards, the My Games tab and the news page
 * against a StoreServer started for each test, after clearing the static recommend list and update
 * cache. openMain builds TVStoreActivity directly, without the splash, waits for five tabs and
 * lets the server's answers land. shown returns the fragment in the content container, so a tab
 * switch can be seen from that fragment's type. pressItem focuses a list child and sends
 * DPAD_CENTER as a remote would, and badge reads a badge's text, or an empty string when the badge
 * is hidden.
 */
package com.evdavan.tvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.bean.Recommend;
import com.evdavan.tvstore.cache.GameCache;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.ui.GameDetailNewActivity;
import com.evdavan.tvstore.ui.GameListFragment;
import com.evdavan.tvstore.ui.MyGameFragment;
import com.evdavan.tvstore.ui.NewsActivity;
import com.evdavan.tvstore.ui.TVStoreActivity;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
        // Both are static state shared across tests; a leftover recommend list or update cache
        // would change the cards and the download badge.
        TVStoreApplication.recommendList = null;
        GameCache.getInstance().setGames(null);
        store = new StoreServer(new File(".")).start();
    }

    @After
    public void tearDown() {
        store.stop();
    }

    private TVStoreActivity openMain() throws Exception {
        // Added to device.activities before front is asked for it, so front can find it.
        device.activities.add(Robolectric.buildActivity(TVStoreActivity.class).setup().get());
        TVStoreActivity main = device.front(TVStoreActivity.class);
        // Five tabs are the two built-in ones plus three categories. The result of this wait is
        // ignored; awaitWork below is what makes sure the server's categories came in.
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
        // Waits until the list has a child at that position, since asking earlier would give a
        // null item.
        assertTrue(device.runUntil(() -> list.getChildCount() > position));
        View item = list.getChildAt(position);
        // The item must hold focus, because the key event goes to the item itself, as a remote
        // delivers OK to the focused view.
        assertTrue(item.requestFocusFromTouch());
        item.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        device.runUntil(() -> true);
    }

    private String badge(TVStoreActivity main, int id) {
        View badge = main.findViewById(id);
        // A hidden badge reads as an empty string, so an assertion can tell a hidden badge from a
        // stale count still left in the view.
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    @Test
    public void tabsComeFromTheServerAndTheCacheAndBackAsksBeforeExit() throws Exception {
        TVStoreActivity main = openMain();
        // Tab labels use their position as view id, so findViewById(4) reaches the fifth tab's
        // label.
        assertEquals("体育", ((TextView) tabs(main).getChildAt(4).findViewById(4)).getText().toString());
        // Focus alone switches the content, as moving the remote over a tab does; tab 1 is My
        // Games.
        tabs(main).getChildAt(1).findViewById(1).requestFocusFromTouch();
        device.runUntil(() -> true);
        assertTrue(shown(main) instanceof MyGameFragment);

        // the next start shows the cached categories before the server answers
        store.stop();
        TVStoreActivity again = Robolectric.buildActivity(TVStoreActivity.class).setup().get();
        assertEquals(5, tabs(again).getChildCount());
        // Restarted so that tearDown's stop has a running server to stop.
        store = new StoreServer(new File(".")).start();

        // Back does not finish at once but shows the exit dialog. Cancel closes the dialog and
        // keeps the screen; a second back followed by confirm finishes it.
        again.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.cancelButton).performClick();
        assertFalse(exit.isShowing());
        assertFalse(again.isFinishing());
        again.onBackPressed();
        // The same dialog reference is used, so the test relies on the second back press reshowing
        // that instance.
        exit.findViewById(R.id.confirmButton).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void badgesCountNewGamesUnfinishedDownloadsAndUpdates() throws Exception {
        // Two stored games, one unfinished download job and one cached update give the counts 2, 1
        // and 1 asserted below.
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
        // Card 0 is a game card and opens the detail with its id as the gameId extra; card 2 is a
        // news card and opens NewsActivity with its URL.
        pressItem(shown(main), R.id.list, 0);
        Intent detail = device.front().getIntent();
        assertEquals(GameDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("gameId"));

        pressItem(shown(main), R.id.list, 2);
        assertTrue(device.front() instanceof NewsActivity);
        assertEquals("http://store.example/news/1.html", device.front().getIntent().getStringExtra("url"));

        // a touch near the second card's lower right corner, where the screen shows it
        View card = ((ViewGroup) shown(main).getView().findViewById(R.id.list)).getChildAt(1);
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                at[0] + card.getWidth() - 10, at[1] + card.getHeight() - 10, 0);
        main.getWindow().getDecorView().dispatchTouchEvent(touch);
        device.runUntil(() -> true);
        assertEquals("201", device.front().getIntent().getStringExtra("gameId"));
    }

    @Test
    public void recommendCardsScrolledAwayAndBackStandWhereTheyStood() throws Exception {
        // Six game cards are more than the four children the list shows at once, so moving focus
        // to the last card has to scroll the row.
        TVStoreApplication.recommendList = new Gson().fromJson("[{type:0,extra_data:'101'},{type:0,extra_data:'102'},"
                + "{type:0,extra_data:'201'},{type:0,extra_data:'202'},{type:0,extra_data:'301'},{type:0,extra_data:'302'}]",
                new TypeToken<List<Recommend>>() {}.getType()); // the splash's list
        TVStoreActivity main = openMain();
        ViewGroup list = (ViewGroup) shown(main).getView().findViewById(R.id.list);
        assertTrue(device.runUntil(() -> list.getChildCount() == 4));
        assertTrue(list.getChildAt(0).requestFocusFromTouch());
        // Each idleFor lets a second of scroll and focus animation finish before positions are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int first = list.getChildAt(0).getLeft();
        int second = list.getChildAt(1).getLeft();
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT}) {
            // Five right presses move from card 0 to card 5 and five left presses come back, so
            // the first two cards should stand at their starting lefts.
            for (int i = 0; i < 5; i++) { // to the last card, then back to the first
                list.findFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        assertEquals(first, list.getChildAt(0).getLeft());
        assertEquals(second, list.getChildAt(1).getLeft());

        // a finger drags the row a card and its spacing to the left, then back to 20 px short
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 900 - (second - first), 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 880, 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first - 20, list.getChildAt(0).getLeft());
        assertEquals(second - 20, list.getChildAt(1).getLeft());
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
    public void coverFocusedTwiceBeforeItsFirstLayoutGetsOneIndicator() throws Exception {
        // A bare Activity and RelativeLayout hold one cover, so any extra child of the row is the
        // indicator the cover adds on focus.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout row = new RelativeLayout(screen);
        View cover = LayoutInflater.from(screen).inflate(R.layout.item_game_cover, row, false);
        row.addView(cover);
        screen.setContentView(row);
        assertTrue(cover.requestFocus()); // gained, lost and gained again before the first layout
        cover.clearFocus();
        assertTrue(cover.requestFocus());
        // 500 ms lets the delayed work from both focus gains run; two children mean the second
        // gain did not add a second indicator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, row.getChildCount()); // the cover and its indicator
    }

    @Test
    public void myGamesLaunchesTheGameCountsTheStartAndReportsIt() throws Exception {
        TVStoreActivity main = openMain();
        tabs(main).getChildAt(1).findViewById(1).requestFocusFromTouch();
        device.runUntil(() -> true);
        // With no stored games the My Games tab shows its empty view.
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.emptyView).getVisibility());

        DBInstance.getInstance().insertMyGame(LaunchTest.myGame(101, "com.example.games.thunder"));
        device.install(store.apk("101"));
        // A second main screen is opened so the tab is built again from the stored and installed
        // 101.
        main = openMain();
        tabs(main).getChildAt(1).findViewById(1).requestFocusFromTouch();
        device.runUntil(() -> true);
        Fragment myGames = shown(main);
        ViewGroup list = (ViewGroup) myGames.getView().findViewById(R.id.list);
        assertTrue(device.runUntil(() -> list.getChildCount() == 1));
        // A game that has never been started is marked new and counted in the tab badge.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.newImage).getVisibility());
        assertEquals("1", ((TextView) tabs(main).getChildAt(1).findViewById(R.id.new_app_number)).getText().toString());

        pressItem(myGames, R.id.list, 0);
        // The launch goes to another package, so it is read from device.otherIntents, where the
        // last entry is the launch just made.
        Intent launched = device.otherIntents.get(device.otherIntents.size() - 1);
        assertEquals("com.example.games.thunder", launched.getComponent().getPackageName());
        // Launching counts one start and the game is no longer new, so the badge becomes
        // INVISIBLE.
        assertEquals(1, DBInstance.getInstance().getMyGameByGameId(101).getStartTimes());
        assertEquals(View.INVISIBLE, tabs(main).getChildAt(1).findViewById(R.id.new_app_number).getVisibility());
        // The start is reported to the server as a type 0 statistic, and every type 0 report
        // logged must name 101.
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
        // The job is created after the tab is shown and links game 101 to the package that the
        // install below delivers, so the row and badge come from the install itself.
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
        // The page loads the URL from the extra. The progress bar stays visible until the chrome
        // client reports 100, and is then set GONE.
        assertEquals("http://store.example/news/1.html", shadowOf(web).getLastLoadedUrl());
        View progress = news.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
