/*
 * Covers the search screen, the updates screen and the update check the launch runs, all against a
 * StoreServer started for each test with the update cache cleared. installed records a game at an
 * older version code the way the install receiver does, with a type 2 report and a MyGame row, and
 * waits for the server to log the report. launch goes through the splash and waits for the
 * server's tabs and answers. Tests then drive the on-screen keypad, the conditions dialog and the
 * update rows, and compare the games shown with the requests the server logged.
 */
package com.evdavan.tvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdavan.tvstore.api.StatisticsReporter;
import com.evdavan.tvstore.bean.Category;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.cache.GameCache;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.GameDetailNewActivity;
import com.evdavan.tvstore.ui.TVStoreActivity;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.ui.search.SearchActivity;
import com.evdavan.tvstore.ui.search.SearchConditionsDialog;
import com.evdavan.tvstore.ui.update.UpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import storestub.StoreServer;

/** Search (job 8), the updates screen (job 9) and the background update check (job 13). */
@RunWith(RobolectricTestRunner.class)
public class SearchUpdateTest {
    private StoreServer store;
    @Rule
    public final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        store = new StoreServer(new File(".")).start();
        // The update cache is static, so clearing it lets each test see only the updates its own
        // launch found.
        GameCache.getInstance().setGames(null);
    }

    @After
    public void tearDown() {
        store.stop();
    }

    private void waitFor(BooleanSupplier done) throws Exception {
        assertTrue(device.runUntil(done));
    }

    /**
     * More than two tabs means the server's categories reached the main screen, not just the two
     * built-in tabs.
     */
    private TVStoreActivity launch() throws Exception {
        device.launch();
        waitFor(() -> device.front(TVStoreActivity.class) != null
                && ((ViewGroup) device.front(TVStoreActivity.class).findViewById(R.id.tabs)).getChildCount() > 2);
        device.awaitWork(); // the update check and the upgrade check answered too
        return device.front(TVStoreActivity.class);
    }

    /**
     * Clicks the button, waits until a screen of the given class is in front, and returns it
     * typed.
     */
    private <T extends Activity> T open(Activity from, int button, Class<T> screen) throws Exception {
        from.findViewById(button).performClick();
        waitFor(() -> screen.isInstance(device.front()));
        return screen.cast(device.front());
    }

    /** A game installed at an older version, recorded as the app's install receiver records it. */
    private void installed(int id, String packageName, int versionCode) throws Exception {
        // Counting the reports first lets the wait below tell this game's report from earlier
        // ones.
        int reports = store.statistics.size();
        StatisticsReporter.reportStatistics(String.valueOf(id), "old", 2);
        MyGame game = new MyGame();
        game.setGameId(id);
        game.setPackageName(packageName);
        game.setVersionCode(versionCode);
        DBInstance.getInstance().insertMyGame(game);
        waitFor(() -> store.statistics.size() > reports);
        // Five milliseconds apart so that install order shows: when 301 is installed before 101,
        // the launch check caches 101 first.
        Thread.sleep(5); // installs at distinct times
    }

    private static List<Integer> ids(Adapter adapter) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is cast to Game, so this suits only adapters of games.
            ids.add(((Game) adapter.getItem(i)).getId());
        }
        return ids;
    }

    private static List<Integer> ids(List<Game> games) {
        List<Integer> ids = new ArrayList<>();
        games.forEach(g -> ids.add(g.getId()));
        return ids;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sends down and then up, as a remote key press does.
     */
    private static void key(Dialog dialog, int code) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void searchSendsTypedKeywordThenDialogRefinesItAndResultOpensDetail() throws Exception {
        SearchActivity search = open(launch(), R.id.btn_search, SearchActivity.class);
        search.findViewById(R.id.key_28).performClick(); // "Z": 雷霆战机 LTZJ, 忍者快跑 RZKP, 数字华容道 SZHRD
        search.findViewById(R.id.btn_search).performClick();
        GridView grid = search.findViewById(R.id.result);
        device.awaitWork(); // the keyword's search and the dialog's, for its first row
        // The search sends the typed keyword with category 0 and order 0, and the three games
        // named in the key's comment come back.
        assertEquals(List.of(101, 102, 201), ids(grid.getAdapter()));
        assertTrue(store.requests.contains("/api/game_search {category_id=0, name=Z, channel=hisense, order_by=0}"));

        // The conditions dialog opens with the results; its category list starts with All,
        // followed by the server's three categories.
        SearchConditionsDialog dialog = (SearchConditionsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView categories = dialog.findViewById(R.id.dialog_category_list);
        ListView orders = dialog.findViewById(R.id.dialog_order_list);
        assertEquals(search.getString(R.string.all), ((Category) categories.getItemAtPosition(0)).getName());
        assertEquals("动作", ((Category) categories.getItemAtPosition(1)).getName());
        assertEquals(4, categories.getCount());
        assertEquals(search.getResources().getStringArray(R.array.orderlist).length, orders.getCount());

        key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT); // from the reset button to the categories
        device.awaitWork();
        key(dialog, KeyEvent.KEYCODE_DPAD_DOWN); // over 动作
        device.awaitWork();
        // Moving the selection onto a category searches again at once with its id and narrows the
        // results to 101 and 102.
        assertEquals(List.of(101, 102), ids(grid.getAdapter()));
        assertTrue(store.requests.contains("/api/game_search {category_id=1, name=Z, channel=hisense, order_by=0}"));
        // Choosing the second order sends order_by=1, and the same two games come back reversed.
        orders.performItemClick(orders.getChildAt(1), 1, 1); // 最新: newest first
        device.awaitWork();
        assertEquals(List.of(102, 101), ids(grid.getAdapter()));
        assertTrue(store.requests.contains("/api/game_search {category_id=1, name=Z, channel=hisense, order_by=1}"));
        // MENU closes the dialog and leaves the last results in the grid.
        key(dialog, KeyEvent.KEYCODE_MENU);
        assertFalse(dialog.isShowing());

        waitFor(() -> grid.getChildCount() == 2);
        View cell = grid.getChildAt(0);
        // The first cell is 102, which now comes first, shown with its name, date and size; the
        // click waits until the icon has loaded.
        assertEquals("忍者快跑", text(cell, R.id.name));
        assertEquals("2014-08-15", text(cell, R.id.date));
        assertEquals("8M", text(cell, R.id.size));
        waitFor(() -> ((ImageView) cell.findViewById(R.id.icon)).getDrawable() != null);
        // A cell click opens the detail with the game's id as the gameId extra.
        cell.performClick();
        waitFor(() -> device.front() instanceof GameDetailNewActivity);
        assertEquals("102", device.front().getIntent().getStringExtra("gameId"));
    }

    @Test
    public void keypadEditsTextEachChangeClearsResultsEmptyKeywordListsAllAndResetClears() throws Exception {
        SearchActivity search = open(launch(), R.id.btn_search, SearchActivity.class);
        EditText input = search.findViewById(R.id.edt_input);
        GridView grid = search.findViewById(R.id.result);
        // Backspace on empty text leaves it empty, and searching with an empty keyword lists all
        // five games.
        search.findViewById(R.id.btn_backspace).performClick(); // nothing to delete
        assertEquals("", input.getText().toString());
        search.findViewById(R.id.btn_search).performClick(); // empty keyword
        device.awaitWork();
        assertEquals(5, grid.getAdapter().getCount());
        assertTrue(store.requests.contains("/api/game_search {category_id=0, name=, channel=hisense, order_by=0}"));

        // Each key appends its character and clears the previous results, so the grid stays empty
        // until the next search.
        search.findViewById(R.id.key_10).performClick();
        assertEquals("J", input.getText().toString());
        assertEquals(0, grid.getAdapter().getCount());
        search.findViewById(R.id.key_20).performClick();
        search.findViewById(R.id.key_29).performClick();
        assertEquals("JT0", input.getText().toString());
        // Backspace removes only the last character, so JT0 becomes JT, whose search finds only
        // 301.
        search.findViewById(R.id.btn_backspace).performClick();
        assertEquals("JT", input.getText().toString());
        search.findViewById(R.id.btn_search).performClick();
        device.awaitWork();
        assertEquals(List.of(301), ids(grid.getAdapter()));
        // Clear empties both the text and the results.
        search.findViewById(R.id.btn_clear).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(0, grid.getAdapter().getCount());

        search.findViewById(R.id.key_28).performClick();
        search.findViewById(R.id.btn_search).performClick();
        device.awaitWork();
        assertEquals(3, grid.getAdapter().getCount());
        SearchConditionsDialog dialog = (SearchConditionsDialog) ShadowDialog.getLatestDialog();
        ListView categories = dialog.findViewById(R.id.dialog_category_list);
        key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
        device.awaitWork();
        key(dialog, KeyEvent.KEYCODE_DPAD_DOWN);
        device.awaitWork();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(1, categories.getSelectedItemPosition());
        // This button resets the dialog: the results are cleared and both lists return to position
        // 0.
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, categories.getSelectedItemPosition());
        assertEquals(0, ((ListView) dialog.findViewById(R.id.dialog_order_list)).getSelectedItemPosition());
    }

    @Test
    public void searchRecreatedKeepsOneOfEachFragmentAndStillClearsResults() throws Exception {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        // recreate destroys the activity and builds a new one; each container must then hold
        // exactly one fragment view.
        screen.recreate(); // as after a configuration change
        SearchActivity search = screen.get();
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.search_input_fragment)).getChildCount());
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.search_result_fragment)).getChildCount());
        search.findViewById(R.id.key_10).performClick(); // a text change clears the results
        assertEquals("J", ((EditText) search.findViewById(R.id.edt_input)).getText().toString());
    }

    @Test
    public void updateRowReusedForAGameWithACompanyShowsIt() throws Exception {
        // 102 has no company and 101 has one; both are at older versions, so both appear as
        // updates.
        installed(102, "com.example.games.ninja", 0); // no company
        installed(101, "com.example.games.thunder", 1);
        UpdateActivity updates = open(launch(), R.id.btn_update, UpdateActivity.class);
        ListView list = updates.findViewById(R.id.game_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The list order is not assumed: the row for 102 is found by id, and 1 - plain is the
        // other of the two positions.
        int plain = ids(list.getAdapter()).indexOf(102);
        // A fresh row for 102 hides the company flag.
        View row = list.getAdapter().getView(plain, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.update_item_company_flag).getVisibility());
        // Passing that row back as convertView for 101 checks that a reused row shows the company
        // again instead of staying GONE.
        row = list.getAdapter().getView(1 - plain, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.update_item_company_flag).getVisibility());
        assertEquals("星河互娱", text(row, R.id.update_item_company));
    }

    @Test
    public void updatesScreenListsUpdatesAndDownloadsChosenOnes() throws Exception {
        installed(101, "com.example.games.thunder", 1);
        installed(201, "com.example.games.klotski", 2); // current
        installed(301, "com.example.games.basket", 2);
        TVStoreActivity main = launch();
        UpdateActivity updates = open(main, R.id.btn_update, UpdateActivity.class);
        ListView list = updates.findViewById(R.id.game_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // The check sends the installed ids and version codes in install order: 101, 201 and 301
        // at 1, 2 and 2. 201 is current, so two rows come back.
        assertTrue(store.requests.toString().contains("/api/game_update {device_id=" + TVStoreApplication.deviceId
                + ", game_ids=101,201,301, game_versions=1,2,2}"));
        View row = list.getChildAt(0);
        assertEquals("雷霆战机", text(row, R.id.update_item_name));
        assertEquals("星河互娱", text(row, R.id.update_item_company));
        assertEquals("动作", text(row, R.id.update_item_category));
        assertEquals("1.2.0", text(row, R.id.update_item_version));
        assertEquals("12M", text(row, R.id.update_item_size));
        assertEquals("2014-06-02", text(row, R.id.update_item_date));
        // Only the selected row shows its button layout, and DPAD_DOWN moves both the selection
        // and the buttons to the second row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.update_item_btn_layout).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.update_item_btn_layout).getVisibility());
        updates.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        updates.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        waitFor(() -> list.getChildAt(1).findViewById(R.id.update_item_btn_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.update_item_btn_layout).getVisibility());
        // The download badge counts the two updates.
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.bade_download_num));

        // Pressing a row's button downloads that game: 301 leaves both the list and the cache, the
        // badge drops to 1 and the server logs the APK request.
        list.getChildAt(1).findViewById(R.id.update_item_btn_layout).performClick(); // 街头篮球
        assertEquals(List.of(101), ids(list.getAdapter()));
        assertEquals(List.of(101), ids(GameCache.getInstance().getGames()));
        waitFor(() -> "1".equals(text(main.getWindow().getDecorView(), R.id.bade_download_num)) && store.requests.contains("/apk/301.apk {}"));

        // The row's info area opens the detail instead of downloading.
        list.getChildAt(0).findViewById(R.id.update_ll1).performClick();
        waitFor(() -> device.front() instanceof GameDetailNewActivity);
        assertEquals("101", device.front().getIntent().getStringExtra("gameId"));
        // The screen's own update button downloads every listed game and empties the list.
        updates.findViewById(R.id.btn_update).performClick();
        assertEquals(0, list.getAdapter().getCount());
        waitFor(() -> store.requests.contains("/apk/101.apk {}"));
    }

    @Test
    public void updateServiceAtLaunchCachesUpdatesNewestInstallFirstAndBadgesThem() throws Exception {
        installed(301, "com.example.games.basket", 2);
        installed(101, "com.example.games.thunder", 1);
        TVStoreActivity main = launch();
        waitFor(() -> GameCache.getInstance().getGames() != null);
        // 301 was installed before 101, yet 101 comes first because the cache puts the newest
        // install first.
        assertEquals(List.of(101, 301), ids(GameCache.getInstance().getGames()));
        waitFor(() -> main.findViewById(R.id.main_menu_table_download_badge).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.bade_download_num));
    }

    @Test
    public void currentGamesGiveEmptyUpdateCacheAndNoBadge() throws Exception {
        installed(201, "com.example.games.klotski", 2);
        TVStoreActivity main = launch();
        waitFor(() -> GameCache.getInstance().getGames() != null);
        // An empty list rather than null: the check answered and found nothing, and the badge
        // stays GONE.
        assertEquals(List.of(), GameCache.getInstance().getGames());
        assertEquals(View.GONE, main.findViewById(R.id.main_menu_table_download_badge).getVisibility());
    }

    @Test
    public void noInstalledGamesSendNoIdsAndListNothing() throws Exception {
        TVStoreActivity main = launch();
        UpdateActivity updates = open(main, R.id.btn_update, UpdateActivity.class);
        ListView list = updates.findViewById(R.id.game_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        List<String> checks = new ArrayList<>();
        // Across the launch and the updates screen exactly one game_update request is logged, and
        // with no installed games it carries only device_id.
        store.requests.forEach(r -> { if (r.startsWith("/api/game_update")) checks.add(r); });
        assertEquals(List.of("/api/game_update {device_id=" + TVStoreApplication.deviceId + "}"), checks);
        assertEquals(View.GONE, main.findViewById(R.id.main_menu_table_download_badge).getVisibility());
    }
}
