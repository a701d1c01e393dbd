/*
 * Checks the app's self-upgrade flow, its channel-name binder service and its analytics logging.
 * Each test gets a fresh StoreServer and stops it afterwards. Upgrade tests change the server's
 * upgrade answer through store.upgrade(), launch the app and wait until the main screen shows its
 * tabs. They then drive the upgrade dialog, the progress dialog and toasts, polling through
 * waitFor. The channel test binds the resolved service and speaks its binder protocol by hand. The
 * analytics test reads the MobclickAgent log tag and the analytics executor's completed-task
 * count.
 */
package com.evdavan.tvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdavan.tvstore.service.ChannelNameService;
import com.evdavan.tvstore.ui.TVStoreActivity;
import com.evdavan.tvstore.ui.search.SearchActivity;
import com.evdavan.tvstore.upgrade.ThemedDialog;
import com.evdavan.tvstore.upgrade.UpgradeCallback;
import com.evdavan.tvstore.upgrade.UpgradeController;
import com.evdavan.tvstore.upgrade.UpgradeProgressDialog;
import com.evdavan.tvstore.upgrade.UpgradeService;
import com.evdavan.tvstore.util.AnalyticsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import storestub.StoreServer;

/** Self-upgrade (job 14), the channel-name service (job 15) and analytics (job 16). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeChannelAnalyticsTest {
    /**
     * installIntentSent matches this MIME type against the intents the device collected, which
     * marks that the app asked to install a downloaded APK.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";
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

    /**
     * Fails the test when device.runUntil returns false, so a condition that never holds cannot
     * pass unnoticed.
     */
    private void waitFor(BooleanSupplier done) throws Exception {
        assertTrue(device.runUntil(done));
    }

    /**
     * The condition turns true only through elapsed wall-clock time, so runUntil's result is not
     * checked here.
     */
    private void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        device.runUntil(() -> System.currentTimeMillis() > end);
    }

    private TVStoreActivity launch() throws Exception {
        device.launch();
        waitFor(() -> device.front(TVStoreActivity.class) != null
                && ((ViewGroup) device.front(TVStoreActivity.class).findViewById(R.id.tabs)).getChildCount() > 2);
        return device.front(TVStoreActivity.class);
    }

    /** The upgrade dialog once it shows. */
    private ThemedDialog upgradeDialog() throws Exception {
        // Both checks are needed, because the latest dialog may be another kind or may already be
        // dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ThemedDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ThemedDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private boolean installIntentSent() {
        return device.otherIntents.stream().anyMatch(i -> APK_TYPE.equals(i.getType()));
    }

    @Test
    public void newerVersionOffersUpgradeThenDownloadsWithProgressAndInstalls() throws Exception {
        launch();
        ThemedDialog dialog = upgradeDialog();
        // The app sends its channel, SDK level and current version code 1; the later tests'
        // version numbers are compared against that 1.
        assertTrue(store.requests.contains("/api/version {channel=hisense, sdk=35, version=1}"));
        assertEquals("版本升级", text(dialog, R.id.title));
        String message = text(dialog, R.id.message);
        // The message is passed as the assertion's failure text, so a failing run shows what the
        // dialog said.
        assertTrue(message, message.contains("1.1") && message.contains("修复下载问题，提升启动速度。"));
        assertFalse(message.contains("当前版本必须升级"));

        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        // Clicking the positive button replaces the upgrade dialog with the progress dialog as the
        // latest one.
        UpgradeProgressDialog progress = (UpgradeProgressDialog) ShadowDialog.getLatestDialog();
        ProgressBar bar = progress.findViewById(R.id.progress);
        // The bar stays indeterminate until the download's size is known, and then takes the APK's
        // byte length as its maximum.
        assertTrue(progress.isShowing() && bar.isIndeterminate());
        waitFor(() -> !bar.isIndeterminate());
        assertEquals(store.apk("tvstore").length(), bar.getMax());
        waitFor(this::installIntentSent);
        assertFalse(progress.isShowing());
        assertTrue(bar.getProgress() > 0 && bar.getProgress() <= bar.getMax());
        // The test expects the package manager to report version code 2 once the install intent
        // has gone out.
        assertEquals(2, device.app.getPackageManager().getPackageInfo(device.app.getPackageName(), 0).versionCode);
    }

    @Test
    public void badOrBelowMinimumVersionForcesUpgradeAndDecliningClosesMainScreen() throws Exception {
        // "3,1" lists the running version 1 as bad, so the offer must be forced.
        store.upgrade().addProperty("badCode", "3,1");
        TVStoreActivity main = launch();
        ThemedDialog dialog = upgradeDialog();
        assertTrue(text(dialog, R.id.message).contains("当前版本必须升级"));
        dialog.findViewById(R.id.negative).performClick();
        assertFalse(dialog.isShowing());
        // Advances the main looper by half a second of its own clock, so the delayed close runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // it closes the main screen after a moment
        assertTrue(main.isFinishing());

        // With badCode cleared, minCode 2 is above the running version 1, which forces the upgrade
        // again by that rule alone.
        store.upgrade().addProperty("badCode", "");
        store.upgrade().addProperty("minCode", 2);
        main = launch();
        assertTrue(text(upgradeDialog(), R.id.message).contains("当前版本必须升级"));
    }

    /**
     * Records only whether the check failed; a ready-to-install signal is ignored.
     */
    static class Outcome implements UpgradeCallback {
        boolean failed;

        @Override
        public void onUpgradeFailed() {
            failed = true;
        }

        @Override
        public void onReadyToInstall() {
        }
    }

    @Test
    public void sameVersionIsNoUpgradeAndOlderServerVersionIsFailedCheck() throws Exception {
        // A server code of 1 equals the running version, so there is nothing to upgrade.
        store.upgrade().addProperty("code", 1);
        TVStoreActivity main = launch();
        Outcome same = new Outcome();
        UpgradeController manual = new UpgradeController(main, same);
        // Waits until the check at start has stored CheckDate before the manual check begins, so
        // the two checks do not overlap.
        waitFor(() -> device.app.getSharedPreferences("upgrade", 0).contains("CheckDate")); // the check at start
        manual.checkUpgrade(true);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(same.failed);

        // A server code of 0 is below the running version 1, and the app must treat that as a
        // failed check that shows no upgrade dialog.
        store.upgrade().addProperty("code", 0);
        Outcome older = new Outcome();
        UpgradeController again = new UpgradeController(main, older);
        again.checkUpgrade(true);
        waitFor(() -> "检查更新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(older.failed);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ThemedDialog));
    }

    @Test
    public void serverDownReusesTheSavedCheck() throws Exception {
        TVStoreActivity main = launch();
        // Declining an optional upgrade must leave the main screen open, unlike the forced case.
        upgradeDialog().findViewById(R.id.negative).performClick(); // an optional upgrade declined
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(main.isFinishing());
        // With the server down, the manual check can only show version 1.1 from the earlier
        // check's saved result.
        store.stop();
        UpgradeController manual = new UpgradeController(main, new Outcome());
        manual.checkUpgrade(true);
        ThemedDialog dialog = upgradeDialog();
        assertTrue(text(dialog, R.id.message).contains("1.1"));
    }

    @Test
    public void cancelInProgressDialogStopsDownload() throws Exception {
        launch();
        upgradeDialog().findViewById(R.id.positive).performClick();
        UpgradeProgressDialog progress = (UpgradeProgressDialog) ShadowDialog.getLatestDialog();
        ProgressBar bar = progress.findViewById(R.id.progress);
        waitFor(() -> !bar.isIndeterminate());
        // The negative button cancels while bytes are still arriving, since the bar has already
        // left its indeterminate state.
        progress.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !progress.isShowing());
        idleFor(3000); // the rest of the APK would have come by now
        assertFalse(installIntentSent());
    }

    @Test
    public void downloadInServiceStartedAnewReportsProgressAndInstalls() throws Exception {
        launch();
        ThemedDialog dialog = upgradeDialog();
        // The positive click then has to start the download in a newly created UpgradeService and
        // still reach the progress dialog.
        device.stopService(UpgradeService.class); // the system stops the idle service
        dialog.findViewById(R.id.positive).performClick();
        ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.progress);
        waitFor(() -> !bar.isIndeterminate());
        waitFor(this::installIntentSent);
    }

    /**
     * Resolves the service by its action, optionally overwrites the UMENG_CHANNEL metadata in the
     * package's own record, then creates the resolved service class and takes its binder. The call
     * is made by hand: interface token in, then an exception header and a string read back in that
     * order.
     */
    private String channelCode(String channel) throws Exception {
        Intent bind = new Intent("com.evdavan.tvstore.service.ChannelNameInterface");
        ResolveInfo resolved = device.app.getPackageManager().resolveService(bind, 0);
        assertNotNull(resolved);
        if (channel != null) {
            shadowOf(device.app.getPackageManager()).getInternalMutablePackageInfo(device.app.getPackageName())
                    .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
        }
        @SuppressWarnings("unchecked")
        Class<ChannelNameService> type = (Class<ChannelNameService>) Class.forName(resolved.serviceInfo.name);
        IBinder binder = Robolectric.buildService(type, bind).create().get().onBind(bind);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.evdavan.tvstore.service.ChannelNameInterface");
            // FIRST_CALL_TRANSACTION addresses the interface's first method; transact returning
            // false would mean the binder did not handle that code.
            assertTrue(binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0));
            reply.readException();
            return reply.readString();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Test
    public void channelNameServiceAnswersTheBuildChannelsCode() throws Exception {
        // A null channel leaves the manifest's metadata as it is.
        assertEquals("175", channelCode(null)); // the manifest's "hisense"
    }

    @Test
    public void channelWithoutCodeAnswersDefaultCode() throws Exception {
        // An unknown channel and an empty one both must get the same code.
        assertEquals("5", channelCode("acme"));
        assertEquals("5", channelCode(""));
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void screensTrackResumeAndPauseOnExecutorAndReportErrorsOnCallersThread() throws Exception {
        // The count is taken before the screen is built, so later growth comes only from tasks
        // that finished after this point.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) AnalyticsHelper.executor;
        long tasks = executor.getCompletedTaskCount();
        // setup() creates, starts and resumes the activity, and pause() then gives the second
        // tracked event.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().pause().get();
        String name = SearchActivity.class.getName();
        // the executor counts a task once it has returned, after its log
        waitFor(() -> logged("onResume " + name) && logged("onPause " + name) && executor.getCompletedTaskCount() >= tasks + 2);

        // No waiting comes before this assertion, so the error must already be logged when
        // reportError returns.
        AnalyticsHelper.reportError(screen);
        assertTrue(logged("onError " + name)); // already: on this thread
    }
}
