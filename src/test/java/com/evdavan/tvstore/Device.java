package com.evdavan.tvstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.evdavan.tvstore.api.ApiClient;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.loopj.android.http.AsyncHttpClient;
import com.syvetro.os.ConcurrentIntentService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The device's and the system's part under Robolectric, which only records what the app starts:
 * runs the app's started activities and services, acts as the system installer, and broadcasts
 * package changes. It does none of the app's own work. As a test rule it ends the app's process
 * after each test (Robolectric keeps the process and never calls onTerminate), once the work that
 * the app started in the test has ended: its HTTP requests, AsyncTasks (downloads, the update
 * check) and intent services (the upgrade), with their results delivered.
 */
public class Device extends ExternalResource {
    public final Application app = RuntimeEnvironment.getApplication();
    /** The app's activities in the order they were started; the last one is in front. */
    public final List<Activity> activities = new ArrayList<>();
    /** Intents for other apps' activities (installer, launched games). */
    public final List<Intent> otherIntents = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Every service the test created, stopped ones too: their work may still run. */
    private final List<Service> created = new ArrayList<>();
    private int startId;
    private AsyncHttpClient http;
    private Requests requests;

    @Override
    protected void before() throws Exception {
        SystemShadows.AsyncTaskShadow.started.clear();
        Field client = ApiClient.class.getDeclaredField("client");
        client.setAccessible(true);
        http = (AsyncHttpClient) client.get(null);
        requests = new Requests(http.getMaxConnections());
        http.setThreadPool(requests);
    }

    @Override
    protected void after() {
        try {
            if (!runUntil(this::workEnded)) {
                throw new AssertionError("the app's background work ran on past the test");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            requests.shutdown();
            app.onTerminate();
            // the database helper that the process held goes with it
            OpenHelperManager.setHelper(null);
        }
    }

    /** Starts the app as the launcher does, from the manifest's launch intent. */
    public Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        run(launch);
        return front();
    }

    /**
     * Whether the app's background work has ended and its results have reached the main thread.
     * Work hands on to the work checked after it (a task sends requests, a request's answer runs
     * on the main thread), so each check sees what the ones before it started.
     */
    private boolean workEnded() {
        synchronized (SystemShadows.AsyncTaskShadow.started) {
            for (AsyncTask<?, ?, ?> task : SystemShadows.AsyncTaskShadow.started) {
                if (task.getStatus() != AsyncTask.Status.FINISHED) {
                    return false;
                }
            }
        }
        for (Service service : created) {
            if (service instanceof ConcurrentIntentService && handling((ConcurrentIntentService) service)) {
                return false;
            }
        }
        return requests.done() && shadowOf(Looper.getMainLooper()).isIdle()
                && shadowOf(app).peekNextStartedService() == null && shadowOf(app).peekNextStartedActivity() == null;
    }

    /** Whether an intent service still handles intents (ConcurrentIntentService counts them). */
    private static boolean handling(ConcurrentIntentService service) {
        try {
            Field pending = ConcurrentIntentService.class.getDeclaredField("pending");
            pending.setAccessible(true);
            synchronized (service) {
                return pending.getInt(service) > 0;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The pool that ApiClient's one client sends this test's requests on, as many threads as the
     * client's own. loopj holds a response handler only weakly once its request has run, so a
     * garbage collection before the main looper delivers the answer would drop it: the pool holds
     * each request, and with it its handler, until the test ends.
     */
    private static class Requests extends ThreadPoolExecutor {
        private final Map<Future<?>, Runnable> sent = new HashMap<>();

        Requests(int threads) {
            super(threads, threads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        }

        @Override
        protected synchronized <T> RunnableFuture<T> newTaskFor(Runnable request, T value) {
            RunnableFuture<T> task = super.newTaskFor(request, value);
            sent.put(task, request);
            return task;
        }

        synchronized boolean done() {
            return sent.keySet().stream().allMatch(Future::isDone);
        }
    }

    public Activity front() {
        return activities.get(activities.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T front(Class<T> type) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (type.isInstance(activities.get(i))) {
                return (T) activities.get(i);
            }
        }
        return null;
    }

    /** Idles the main looper and runs what the app starts, until done holds (at most 30 s). */
    public boolean runUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                runService(intent);
            }
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                run(intent);
            }
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Runs the app until the work that it has started so far has ended and its results have reached
     * the main thread: every request answered and its answer applied (at most 30 s). A step or an
     * assertion that depends on answers waits here first, so that no late answer overtakes it.
     */
    public void awaitWork() throws Exception {
        if (!runUntil(this::workEnded)) {
            throw new AssertionError("the app's background work did not end");
        }
    }

    /**
     * Once the requests sent so far are answered, sends the app's requests one at a time in the
     * order that the app sends them, so that the store answers them in that order: for a step that
     * sends requests together whose answers the assertions take in that order.
     */
    public void sendInOrder() throws Exception {
        awaitWork();
        requests.shutdown();
        requests = new Requests(1);
        http.setThreadPool(requests);
    }

    @SuppressWarnings("unchecked")
    private void run(Intent intent) throws Exception {
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activities.add(Robolectric.buildActivity(type, intent).setup().get());
        } else {
            otherIntents.add(intent);
            if ("application/vnd.android.package-archive".equals(intent.getType())) {
                install(new File(intent.getData().getPath()));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            services.put(name, controller);
            created.add(controller.get());
        }
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    /** The system stops a started service (as when it needs the memory); a later start creates it anew. */
    public void stopService(Class<? extends Service> type) {
        ServiceController<? extends Service> controller = services.remove(type.getName());
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * What the package manager reads from an APK: its package and the certificates it is signed
     * with (Robolectric can't read jar signatures, so the JDK does), registered for that path.
     */
    public PackageInfo registerArchive(String path, File apk) throws Exception {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
        List<Signature> signatures = new ArrayList<>();
        try (JarFile jar = new JarFile(apk, true)) {
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                JarEntry entry = e.nextElement();
                try (InputStream in = jar.getInputStream(entry)) {
                    in.readAllBytes();
                }
                if (entry.getCertificates() != null && signatures.isEmpty()) {
                    for (Certificate cert : entry.getCertificates()) {
                        signatures.add(new Signature(cert.getEncoded()));
                    }
                }
            }
        }
        info.signatures = signatures.toArray(new Signature[0]);
        shadowOf(pm).setPackageArchiveInfo(path, info);
        return info;
    }

    /** The system installer: installs the APK and broadcasts the new package. */
    public void install(File apk) throws Exception {
        PackageInfo info = registerArchive(apk.getPath(), apk);
        info.firstInstallTime = System.currentTimeMillis();
        shadowOf(app.getPackageManager()).installPackage(info);
        // the games' APKs declare one launcher activity, .Main
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
    }

    /** Uninstalls a package and broadcasts its removal. */
    public void uninstall(String packageName) {
        shadowOf(app.getPackageManager()).deletePackage(packageName);
        broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
    }

    /**
     * Sends a package broadcast to the receivers the manifest declares for it. Robolectric registers
     * manifest receivers with their actions alone (their data scheme is lost), so a broadcast with
     * package: data reaches them only when addressed to each one that the package manager resolves.
     */
    void broadcast(Intent intent) {
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            app.sendBroadcast(new Intent(intent).setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name));
        }
    }
}
