/*
 * Drives the app's download flow through the UI under Robolectric. Each test opens a game's
 * detail, clicks the download button, and then polls through Device until the expected install,
 * launch intent, database row, file or server record appears. A fresh StoreServer per test serves
 * the APKs and records each request path, Range header and statistics report, and the helpers
 * below count those records. Tests that must catch a download in flight hold the store object's
 * monitor inside a synchronized block and run the app only inside that block.
 */
package com.evdavan.tvstore;

import static com.evdavan.tvstore.GameDetailTest.game;
import static com.evdavan.tvstore.GameDetailTest.imageOf;
import static com.evdavan.tvstore.GameDetailTest.openDetail;
import static com.evdavan.tvstore.GameDetailTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.service.download.DownloadManager;
import com.evdavan.tvstore.service.download.DownloadService;
import com.evdavan.tvstore.service.download.JobManager;
import com.evdavan.tvstore.service.download.MessageRelease;
import com.evdavan.tvstore.service.download.StatusListener;
import com.evdavan.tvstore.ui.GameDetailNewActivity;
import com.evdavan.tvstore.ui.common.DownloadNumChangeEvent;
import com.evdavan.tvstore.ui.downloadlist.DownloadListActivity;
import com.evdavan.tvstore.util.GameConverter;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;

import storestub.StoreServer;

/**
 * Jobs 11, 12 and 10 with the detail's download button (job 6): DownloadManager, DownloadService
 * and DownloadTask against the store stand-in, the install through the system installer, the
 * package receiver and the download list.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Every APK URL in these tests is this prefix plus "<id>.apk". apkPath turns it into the local
     * file that DownloadManager writes, which is also the path that registerArchive registers
     * signatures under.
     */
    private static final String APK = "http://store.example/apk/";
    /**
     * The field is reassigned in failedDownloadIsRetriedAtTheNextStart, so tearDown stops
     * whichever server is current.
     */
    private StoreServer store;
    @Rule
    public final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        // A new instance per test, so request counts and lastRange refer only to this test's
        // traffic.
        store = new StoreServer(new File(".")).start();
        // each test starts the app afresh: the start reloads the (empty) job list
        JobManager.getInstance().reload(device.app);
    }

    @After
    public void tearDown() {
        // JUnit runs @After inside the Device rule, so the store is already stopped when
        // Device.after waits for the app's remaining work.
        store.stop();
    }

    /** Where DownloadManager keeps a game's APK (or, with ".tmp", its partial download). */
    private static String apkPath(String apkUrl) throws Exception {
        // getDeclaredMethod plus setAccessible lets the test call getApkFilePath even if it is not
        // public, so the test checks the same path the app uses.
        Method path = DownloadManager.class.getDeclaredMethod("getApkFilePath", String.class);
        path.setAccessible(true);
        return (String) path.invoke(DownloadManager.getInstance(), apkUrl);
    }

    private long requests(String prefix) {
        // Matches by prefix: "/apk/" counts every APK download, while "/apk/101.apk" counts one
        // game's.
        return store.requests.stream().filter(r -> r.startsWith(prefix)).count();
    }

    private long statistics(String gameId, String type) {
        // Each report is a map of its fields. Calling equals on the expected value means a report
        // that lacks game_id or statistics_type never matches instead of throwing.
        return store.statistics.stream()
                .filter(s -> gameId.equals(s.get("game_id")) && type.equals(s.get("statistics_type"))).count();
    }

    private boolean installed(String packageName) {
        // Asks the app's own database, not the package manager, so this turns true only once the
        // app has recorded the game.
        return DBInstance.getInstance().getMyGameByPackageName(packageName) != null;
    }

    private static View download(GameDetailNewActivity detail) {
        // The same button downloads, cancels, installs or launches, depending on the game's state,
        // which is why the tests click it more than once.
        return detail.findViewById(R.id.btn_download_2);
    }

    /** Lets the main looper run for a moment of real time. */
    private void settle() throws Exception {
        // runUntil returns as soon as its condition holds, so a time condition makes it pump the
        // looper and the started services and activities for 300 ms, about 15 rounds of its 20 ms
        // sleep. Its result is ignored because it turns true once the time passes.
        long until = System.currentTimeMillis() + 300;
        device.runUntil(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void downloadButtonDownloadsInstallsLaunchesAndTheRemovalIsReported() throws Exception {
        GameDetailNewActivity detail = openDetail(device, null, "101");
        // Registered before the click so that Device.install can read this APK's package and
        // certificates when the installer intent arrives.
        device.registerArchive(apkPath(APK + "101.apk"), store.apk("101"));

        download(detail).performClick();
        // Checked right after the click with no idling: the button switches to cancel at once.
        assertEquals(detail.getString(R.string.cancel_download), text(detail, R.id.btn_download_2));
        // Covers the whole chain: the download, the installer intent, Device.install, the
        // package-added broadcast and the app recording the game.
        assertTrue(device.runUntil(() -> installed("com.example.games.thunder")));
        device.awaitWork(); // the download's report answered too

        // The first intent leaving the app is the installer's, and its data path is the file that
        // Device.run installed from.
        Intent installer = device.otherIntents.get(0);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apkPath(APK + "101.apk"), installer.getData().getPath());
        assertEquals(detail.getString(R.string.installing), text(detail, R.id.btn_download_2));
        assertEquals(1, statistics("101", "1"));
        assertTrue(device.runUntil(() -> statistics("101", "2") == 1));
        Job job = DBInstance.getInstance().getJob(101);
        // The finished job stores the full APK length as both its progress and its total size.
        assertEquals(store.apk("101").length(), job.getProgress());
        assertEquals(store.apk("101").length(), job.getTotalSize());
        // The APK's directory holds no files afterwards, neither the finished APK nor a .tmp.
        assertEquals(0, new File(apkPath(APK + "101.apk")).getParentFile().list().length);

        // Clicking again on the installed game sends a launch intent for its package, which Device
        // keeps as another app's intent.
        download(detail).performClick();
        assertTrue(device.runUntil(() -> device.otherIntents.size() == 2));
        Intent launch = device.otherIntents.get(1);
        assertEquals("com.example.games.thunder", launch.getComponent().getPackageName());

        // an update's first broadcast: the old version removed as replaced; the game stays
        device.broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.games.thunder"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        device.awaitWork();
        assertTrue(installed("com.example.games.thunder"));
        // A replacing removal sends no type 3 report, whereas the real uninstall below sends
        // exactly one.
        assertEquals(0, statistics("101", "3"));

        // Device.uninstall deletes the package and broadcasts a removal without EXTRA_REPLACING.
        device.uninstall("com.example.games.thunder");
        assertTrue(device.runUntil(() -> statistics("101", "3") == 1));
        assertFalse(installed("com.example.games.thunder"));
    }

    @Test
    public void downloadedButNotInstalledApkIsInstalledWithoutDownloading() throws Exception {
        // A complete APK is placed at the final path before the detail opens, so the button offers
        // install rather than download.
        File apk = new File(apkPath(APK + "201.apk"));
        apk.getParentFile().mkdirs();
        Files.copy(store.apk("201").toPath(), apk.toPath());
        GameDetailNewActivity detail = openDetail(device, null, "201");
        assertEquals(detail.getString(R.string.install_game), text(detail, R.id.btn_download_2));

        download(detail).performClick();
        assertTrue(device.runUntil(() -> !device.otherIntents.isEmpty()));
        assertEquals(apk.getPath(), device.otherIntents.get(0).getData().getPath());
        // No APK request reached the store; the installer got the file that was already on disk.
        assertEquals(0, requests("/apk/"));
    }

    @Test
    public void partlyDownloadedApkResumesWithARangeRequest() throws Exception {
        // Only the first 1000 bytes go into the .tmp file, so a resumed download has to ask for
        // the rest from offset 1000.
        byte[] apk = Files.readAllBytes(store.apk("201").toPath());
        File tmp = new File(apkPath(APK + "201.apk") + ".tmp");
        tmp.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(apk, 0, 1000);
        }
        GameDetailNewActivity detail = openDetail(device, null, "201");
        device.registerArchive(apkPath(APK + "201.apk"), store.apk("201"));

        download(detail).performClick();
        assertTrue(device.runUntil(() -> !device.otherIntents.isEmpty()));

        // "bytes=1000-" is the open-ended range from offset 1000 to the end. The joined file must
        // equal the whole APK byte for byte, and its length is stored as the progress.
        assertEquals("bytes=1000-", store.lastRange);
        assertArrayEquals(apk, Files.readAllBytes(new File(apkPath(APK + "201.apk")).toPath()));
        assertEquals(apk.length, DBInstance.getInstance().getJob(201).getProgress());
        assertTrue(device.runUntil(() -> installed("com.example.games.klotski")));
    }

    @Test
    public void apkWithAnotherSignatureFailsTheJobAndIsRemoved() throws Exception {
        GameDetailNewActivity detail = openDetail(device, null, "202");
        device.registerArchive(apkPath(APK + "202.apk"), store.apk("202"));

        download(detail).performClick();
        // One APK fetch plus the button returning to download marks the end of the job, since no
        // installer intent is expected.
        assertTrue(device.runUntil(() -> requests("/apk/202.apk") == 1
                && detail.getString(R.string.download_game).equals(text(detail, R.id.btn_download_2))));

        assertEquals(5, DBInstance.getInstance().getJob(202).getStatus());
        assertFalse(new File(apkPath(APK + "202.apk")).exists());
        assertFalse(new File(apkPath(APK + "202.apk") + ".tmp").exists());
        // settle gives a late installer intent the chance to surface before the test asserts that
        // there is none.
        settle();
        assertTrue(device.otherIntents.isEmpty());
        assertFalse(installed("com.example.games.gems"));
    }

    @Test
    public void httpErrorFailsTheJobAndKeepsTheGamesSize() throws Exception {
        Game game = game("301");
        // The game is built locally and handed to openDetail, so its broken link is what the
        // download requests.
        game.setApkUrl(APK + "missing.apk"); // a link the store no longer serves
        GameDetailNewActivity detail = openDetail(device, game, "301");
        // A one-element array lets the lambda store the status it receives.
        int[] ended = {0};
        StatusListener completion = (gameId, status) -> ended[0] = status;
        // Added before the click so that the ending status is captured, and removed afterwards so
        // the listener does not outlive the test.
        MessageRelease.getInstance().addFailureListener(301, completion);

        download(detail).performClick();
        assertTrue(device.runUntil(() -> requests("/apk/missing.apk") == 1
                && detail.getString(R.string.download_game).equals(text(detail, R.id.btn_download_2))));
        MessageRelease.getInstance().removeFailureListener(301, completion);
        assertEquals(5, ended[0]);

        Job job = DBInstance.getInstance().getJob(301);
        assertEquals(5, job.getStatus());
        assertEquals(20, job.getSize()); // the game's size in MB, as the download list shows it
        assertFalse(new File(apkPath(APK + "missing.apk")).exists());
        assertFalse(new File(apkPath(APK + "missing.apk") + ".tmp").exists());
        assertTrue(device.otherIntents.isEmpty());
    }

    @Test
    public void failedDownloadIsRetriedAtTheNextStart() throws Exception {
        GameDetailNewActivity detail = openDetail(device, null, "102");
        device.registerArchive(apkPath(APK + "102.apk"), store.apk("102"));
        // Stopping the store before the click makes the download fail without reaching any server.
        store.stop(); // the store can't be reached

        download(detail).performClick();
        assertTrue(device.runUntil(() -> DBInstance.getInstance().getJob(102) != null
                && DBInstance.getInstance().getJob(102).getStatus() == 5));
        // The size comes from the game's data, because no download succeeded.
        assertEquals(8, DBInstance.getInstance().getJob(102).getSize());

        // The store field is reassigned, so requests() reads only the new server and the failed
        // attempt is not counted, and tearDown stops this server.
        store = new StoreServer(new File(".")).start();
        JobManager.getInstance().reload(device.app); // what the next start's InitTask runs
        assertTrue(device.runUntil(() -> installed("com.example.games.ninja")));
        assertEquals(1, requests("/apk/102.apk"));
        // The retry count is 1 after this single retry.
        assertEquals(1, DBInstance.getInstance().getJob(102).getRetry());
    }

    @Test
    public void withoutNetworkNothingStarts() throws Exception {
        GameDetailNewActivity detail = openDetail(device, null, "101");
        ConnectivityManager connectivity = (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app must refuse to start the download.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        download(detail).performClick();
        // Only the main looper is idled. runUntil would also start a queued service intent, and
        // the next asserts need to see that none was queued.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(detail.getString(R.string.err_no_network_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(device.app).peekNextStartedService());
        assertEquals(detail.getString(R.string.download_game), text(detail, R.id.btn_download_2));
        // The refused download wrote no job row.
        assertNull(DBInstance.getInstance().getJob(101));
    }

    @Test
    public void pressingDownloadAgainCancelsTheRunningDownload() throws Exception {
        GameDetailNewActivity detail = openDetail(device, null, "101");
        device.registerArchive(apkPath(APK + "101.apk"), store.apk("101"));
        synchronized (store) { // the store holds its answers while the download runs
            download(detail).performClick();
            // The download service has taken job 101 while the store still holds its answer.
            assertTrue(device.runUntil(() -> DownloadService.getRunningGameIds().contains(101)));
            assertNotNull(DBInstance.getInstance().getJob(101));

            // Registered only around the cancel click, so it counts just the events that this
            // click posts; exactly one badge refresh is expected.
            BadgeEvents badge = new BadgeEvents();
            EventBus.getDefault().register(badge);
            download(detail).performClick();
            EventBus.getDefault().unregister(badge);
            assertEquals(1, badge.events);
            // Cancelling empties the running set while the answer is still held.
            assertTrue(device.runUntil(() -> DownloadService.getRunningGameIds().isEmpty()));
        }
        // Once the monitor is released the held request is recorded, and exactly one APK request
        // was made.
        assertTrue(device.runUntil(() -> requests("/apk/101.apk") == 1));
        settle();

        assertEquals(detail.getString(R.string.download_game), text(detail, R.id.btn_download_2));
        // The cancelled job leaves no row, no APK and no installer intent.
        assertNull(DBInstance.getInstance().getJob(101));
        assertFalse(new File(apkPath(APK + "101.apk")).exists());
        assertTrue(device.otherIntents.isEmpty());
    }

    @Test
    public void gameInstalledWithTheRightSignatureIsNotDownloadedAgain() throws Exception {
        // The package is installed and broadcast before the detail opens, yet the button still
        // offers download.
        device.install(store.apk("301"));
        GameDetailNewActivity detail = openDetail(device, null, "301");
        assertEquals(detail.getString(R.string.download_game), text(detail, R.id.btn_download_2));

        download(detail).performClick();
        // The click leads the app to record the installed game without fetching anything.
        assertTrue(device.runUntil(() -> installed("com.example.games.basket")));

        settle();
        // settle runs first so that a late download would have been counted.
        assertEquals(0, requests("/apk/"));
        assertTrue(device.otherIntents.isEmpty());
    }

    @Test
    public void downloadListShowsEachJobRefreshesAndOpensItsDetail() throws Exception {
        GameDetailNewActivity detail = openDetail(device, null, "102");
        device.registerArchive(apkPath(APK + "102.apk"), store.apk("102"));
        DownloadListActivity list;
        // The list is opened from the detail while the store holds the download, so its row shows
        // the job at 0%.
        synchronized (store) {
            download(detail).performClick();
            assertTrue(device.runUntil(() -> DownloadService.getRunningGameIds().contains(102)));
            detail.findViewById(R.id.btn_main_menu_download_list).performClick();
            assertTrue(device.runUntil(() -> device.front() instanceof DownloadListActivity));
            list = (DownloadListActivity) device.front();
            View row = row(list);
            assertEquals("忍者快跑", rowText(row, R.id.text_item));
            assertEquals(View.GONE, row.findViewById(R.id.company_layout).getVisibility());
            assertEquals("动作", rowText(row, R.id.category_title));
            assertEquals("1.0", rowText(row, R.id.version_title));
            assertEquals("8M", rowText(row, R.id.size_title));
            assertEquals("2014-08-15", rowText(row, R.id.date_title));
            assertEquals(View.VISIBLE, row.findViewById(R.id.progress_title).getVisibility());
            assertEquals("0%", rowText(row, R.id.progress_title));
            assertTrue(((RatingBar) row.findViewById(R.id.ratingbar)).getRating() > 0);
            View support = row.findViewById(R.id.support_img);
            assertEquals(R.drawable.erping_off, imageOf(support, R.id.iconSupport1)); // op_flag 2
            assertEquals(R.drawable.toupin_on, imageOf(support, R.id.iconSupport2));
        }
        assertTrue(device.runUntil(() -> installed("com.example.games.ninja")));
        // Right after the install the row still reads 0%; it changes only when the list refreshes.
        assertEquals("0%", rowText(row(list), R.id.progress_title));
        // Six seconds of looper time let the list refresh. The finished job then reads 100% and
        // its progress text turns INVISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("100%", rowText(row(list), R.id.progress_title));
        assertEquals(View.INVISIBLE, row(list).findViewById(R.id.progress_title).getVisibility());

        ListView rows = list.findViewById(R.id.new_list);
        // Clicking the first row opens a new detail for that job's game. The old detail is still
        // in Device.activities, so front() must differ from it.
        rows.performItemClick(null, 0, 0);
        assertTrue(device.runUntil(() -> device.front() instanceof GameDetailNewActivity && device.front() != detail));
        assertEquals("忍者快跑", text(device.front(), R.id.game_name));
    }

    @Test
    public void downloadListRowReusedForAJobWithACompanyShowsItAndOneRefreshRunsAfterAResume() throws Exception {
        DBInstance.getInstance().createJob(GameConverter.toJob(game("102"))); // no company
        DBInstance.getInstance().createJob(GameConverter.toJob(game("101")));
        ActivityController<DownloadListActivity> screen = Robolectric.buildActivity(DownloadListActivity.class).setup();
        ListView rows = screen.get().findViewById(R.id.new_list);
        // The adapter's order is not assumed: plain is the position of game 102, and 1 - plain is
        // that of 101.
        int plain = ((Job) rows.getAdapter().getItem(0)).getGameId() == 102 ? 0 : 1;
        View row = rows.getAdapter().getView(plain, null, rows);
        assertEquals(View.GONE, row.findViewById(R.id.company_layout).getVisibility());
        // The row just drawn is passed back as convertView, which checks that a reused row shows
        // the company layout again.
        row = rows.getAdapter().getView(1 - plain, row, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.company_layout).getVisibility());
        assertEquals("星河互娱", rowText(row, R.id.text_compay));

        screen.pause().resume(); // a dialog covered the list for a moment
        // 6500 ms reaches the refresh at 6 s but not a third one. A second timer left running by
        // the pause and resume would add more "timer" logs than two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(2, ShadowLog.getLogsForTag("timer").size()); // after 1 s, then 5 s later
    }

    /** Counts the events that refresh the download badges. */
    public static class BadgeEvents {
        /**
         * Holds the count of each DownloadNumChangeEvent posted while this object is registered.
         */
        int events;

        /**
         * EventBus finds this handler by its name onEvent and its parameter type.
         */
        public void onEvent(DownloadNumChangeEvent event) {
            events++;
        }
    }

    /** The list's first row as its adapter draws it. */
    private static View row(DownloadListActivity list) {
        // Passing no view to reuse makes the adapter draw a fresh row from its current data on
        // each call.
        ListView rows = list.findViewById(R.id.new_list);
        return rows.getAdapter().getView(0, null, rows);
    }

    private static String rowText(View row, int id) {
        // Expects the view with this id to be a TextView; any other view fails the cast.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
