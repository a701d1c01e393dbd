/*
 * Drives the game detail screen under Robolectric against a StoreServer that is started fresh for
 * each test, so request counts in one test never include another's. openDetail builds the screen
 * from the same extras GameDetailNewActivity.start sets, then asserts that the support button
 * comes to show the server's count. The helpers text and imageOf read back what the views display.
 * Tests press the support, rating and download buttons and check toasts, enabled states and the
 * requests the server logged, using the Device rule's runUntil and awaitWork waits so that
 * background answers can land.
 */
package com.evdavan.tvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.ui.GameDetailNewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import storestub.StoreServer;

/** Job 6: the game detail screen, its support button and its rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
    /**
     * Started in setUp and stopped in tearDown; tests read its requests log to see what the screen
     * sent.
     */
    private StoreServer store;
    @Rule
    public final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        store = new StoreServer(new File(".")).start();
    }

    @After
    public void tearDown() {
        store.stop();
    }

    /** A game as the store's lists hand it to the detail screen. */
    static Game game(String id) throws Exception {
        // Reads the stub's detail endpoint and unwraps result.game, so the Game handed in as an
        // extra is the one the server describes for that id.
        try (InputStream in = new URL("http://store.example/api/game_detail?game_id=" + id).openStream()) {
            return new Gson().fromJson(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("result").get("game"), Game.class);
        }
    }

    /** Opens the detail as GameDetailNewActivity.start does and waits for the server's detail. */
    static GameDetailNewActivity openDetail(Device device, Game game, String gameId) throws Exception {
        Intent intent = new Intent(device.app, GameDetailNewActivity.class);
        intent.putExtra("game", game);
        intent.putExtra("gameId", gameId);
        // setup() takes the activity through create, start and resume before the wait below;
        // adding it to device.activities lets the rule track it.
        GameDetailNewActivity detail = Robolectric.buildActivity(GameDetailNewActivity.class, intent).setup().get();
        device.activities.add(detail);
        // the support button shows the server's count once the detail has answered
        assertTrue(device.runUntil(() -> text(detail, R.id.btn_support).startsWith("赞 ")));
        return detail;
    }

    /**
     * Reads a TextView's current text; a view with that id that is not a TextView throws
     * ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource an ImageView under parent shows. */
    static int imageOf(View parent, int id) {
        // Robolectric's shadow records the resource id a drawable was created from, which lets the
        // test tell the on and off icons apart without comparing bitmaps.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailOpenedWithGameIdShowsTheServersGameAndPagesItsScreenshots() throws Exception {
        // With no game extra, the fields checked below come from the server's detail for 101.
        GameDetailNewActivity detail = openDetail(device, null, "101");

        assertEquals("雷霆战机", text(detail, R.id.game_name));
        assertEquals("动作", text(detail, R.id.game_category));
        assertEquals("12M", text(detail, R.id.text_size));
        assertEquals("1.2.0", text(detail, R.id.text_version));
        assertTrue(text(detail, R.id.game_simple_desc).contains("驾驶战机穿越敌阵"));
        assertEquals("星河互娱", text(detail, R.id.game_company_name));
        // The company row is visible because 101 has a company; the 102 test checks the hidden
        // case.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.game_company_name).getVisibility());
        assertEquals(8, ((RatingBar) detail.findViewById(R.id.game_rating_bar)).getProgress());
        assertEquals("赞 120", text(detail, R.id.btn_support));
        assertEquals(detail.getString(R.string.download_game), text(detail, R.id.btn_download_2));
        // op_flag 5: the first and third support icons are on
        View support = detail.findViewById(R.id.game_op_flag);
        assertEquals(R.drawable.erping_on, imageOf(support, R.id.iconSupport1));
        assertEquals(R.drawable.toupin_off, imageOf(support, R.id.iconSupport2));
        assertEquals(R.drawable.lianwang_on, imageOf(support, R.id.iconSupport3));
        assertEquals(R.drawable.yunliudong_off, imageOf(support, R.id.iconSupport4));
        // The poster is fetched by a separate request, so the test waits for the server to log it
        // rather than asserting at once.
        assertTrue(device.runUntil(() -> store.requests.contains("/img/poster/101.png {}")));

        ViewPager pager = detail.findViewById(R.id.picture_grid);
        View prev = detail.findViewById(R.id.detail_prev_img);
        View next = detail.findViewById(R.id.detail_next_img);
        // Two screenshots: on the first page only next is enabled, and on the last page only prev
        // is. Going back restores the first state, so the buttons follow every page change, not
        // just the first one.
        assertEquals(2, pager.getAdapter().getCount());
        assertFalse(prev.isEnabled());
        assertTrue(next.isEnabled());
        // setCurrentItem with smoothScroll false changes page at once, so no animation has to
        // finish before the checks.
        pager.setCurrentItem(1, false);
        assertTrue(prev.isEnabled());
        assertFalse(next.isEnabled());
        pager.setCurrentItem(0, false);
        assertFalse(prev.isEnabled());
        assertTrue(next.isEnabled());
    }

    @Test
    public void downloadPressedBeforeTheDetailCameDoesNothing() throws Exception {
        GameDetailNewActivity detail;
        // While the test holds the store's monitor the server cannot answer, so the click lands
        // before any detail exists.
        synchronized (store) { // the store holds the detail's answer
            Intent intent = new Intent(device.app, GameDetailNewActivity.class).putExtra("gameId", "101");
            detail = Robolectric.buildActivity(GameDetailNewActivity.class, intent).setup().get();
            detail.findViewById(R.id.btn_download_2).performClick();
        }
        // Waiting for the name proves the detail arrived once the lock was released. The empty
        // service queue below therefore means the early click was dropped, not that the download
        // had not started yet.
        assertTrue(device.runUntil(() -> "雷霆战机".equals(text(detail, R.id.game_name))));
        assertNull(shadowOf(device.app).peekNextStartedService()); // no download
    }

    @Test
    public void detailOpenedWithGameHidesAnEmptyCompanyAndTakesTheSupportStateFromTheServer() throws Exception {
        // Game 102 has an empty company, so passing it as the extra exercises the hiding path.
        Game game = game("102");
        GameDetailNewActivity first = openDetail(device, game, "102");
        assertEquals("忍者快跑", text(first, R.id.game_name));
        assertEquals(View.GONE, first.findViewById(R.id.company_label).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.game_company_name).getVisibility());
        // Enabled at first because this device has not yet supported 102 on this test's server.
        assertTrue(first.findViewById(R.id.btn_support).isEnabled());

        device.sendInOrder(); // the support, then the detail that the app reloads with it
        first.findViewById(R.id.btn_support).performClick();
        // The toast is the sign that the server accepted the support; the button is disabled
        // afterwards.
        assertTrue(device.runUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(first.findViewById(R.id.btn_support).isEnabled());

        // the server remembers this device's support: a new detail screen starts disabled
        GameDetailNewActivity second = openDetail(device, game, "102");
        assertFalse(second.findViewById(R.id.btn_support).isEnabled());

        // the screen handed a game with a company shows the company again
        Intent intent = new Intent(device.app, GameDetailNewActivity.class).putExtra("game", game).putExtra("gameId", "102");
        // The third screen starts on 102, which hides the company views, and then gets a new
        // intent for 101. The views hidden earlier must be shown again, not left GONE.
        ActivityController<GameDetailNewActivity> third = Robolectric.buildActivity(GameDetailNewActivity.class, intent).setup();
        third.newIntent(new Intent().putExtra("game", game("101")).putExtra("gameId", "101"));
        // awaitWork lets the detail for 101 answer before the company is read.
        device.awaitWork();
        assertEquals("星河互娱", text(third.get(), R.id.game_company_name));
        assertEquals(View.VISIBLE, third.get().findViewById(R.id.company_label).getVisibility());
        assertEquals(View.VISIBLE, third.get().findViewById(R.id.game_company_name).getVisibility());
    }

    @Test
    public void supportIsSentOnceAndPressingItAgainSaysSo() throws Exception {
        GameDetailNewActivity detail = openDetail(device, null, "201");
        View support = detail.findViewById(R.id.btn_support);
        device.sendInOrder(); // the support, then the detail that the app reloads with it
        support.performClick();
        assertTrue(device.runUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        // the detail reloaded with the support has answered too
        device.awaitWork();
        // One detail request comes from opening the screen and one from the reload after the
        // support; because the store is new for each test, nothing else is counted.
        assertEquals(2, store.requests.stream().filter(r -> r.startsWith("/api/game_detail")).count());

        // The second press is answered locally: the toast changes and no second game_support
        // request reaches the server.
        support.performClick();
        assertEquals("您已经对该游戏点赞", ShadowToast.getTextOfLatestToast());
        assertFalse(support.isEnabled());
        assertEquals(1, store.requests.stream().filter(r -> r.startsWith("/api/game_support")).count());
    }

    @Test
    public void ratingDialogPostsTheStarsAndRefusesNone() throws Exception {
        GameDetailNewActivity detail = openDetail(device, null, "301");
        detail.findViewById(R.id.btn_support_2).performClick();
        // getLatestDialog returns the most recently shown dialog, which is the rating dialog the
        // click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // OK with no stars closes the dialog and shows the retry toast instead of posting a
        // rating.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("您没有选择评分，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The test keeps using the first dialog object, so it relies on this click showing that
        // same instance again.
        detail.findViewById(R.id.btn_support_2).performClick();
        ((RatingBar) dialog.findViewById(R.id.ratingBar1)).setRating(4);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // Only one game_rate request is logged, so the refused first attempt sent nothing; the
        // logged request carries the four stars and the game id.
        assertTrue(device.runUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, store.requests.stream().filter(r -> r.startsWith("/api/game_rate")).count());
        assertTrue(store.requests.stream().anyMatch(r -> r.startsWith("/api/game_rate") && r.contains("rate_num=4")
                && r.contains("game_id=301")));
    }
}
