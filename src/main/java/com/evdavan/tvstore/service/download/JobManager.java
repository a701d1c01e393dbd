/*
 * Keeps the in-memory view of download jobs as a single shared instance and mirrors status changes
 * to the database through DBInstance. reload rebuilds the maps from the database and restarts jobs
 * saved in the error state. It then drops entries whose ids DownloadService does not report as
 * running. DownloadTask drives markCompleted, markError and removeJob, and jobs waiting on a
 * non-silent install are held by package name until removeByPackage deletes their files.
 */
package com.evdavan.tvstore.service.download;

import android.content.Context;
import android.util.Log;

import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.ui.common.JobsChangedEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobManager {

    private static final String TAG = JobManager.class.getSimpleName();
    /**
     * Backs every status query; removeJob and pruneJobs remove entries only from this map, leaving
     * allJobs and jobsByPackage untouched.
     */
    private HashMap<Integer, Job> jobsById = new HashMap<Integer, Job>();
    private HashMap<String, Job> jobsByPackage = new HashMap<String, Job>();

    /**
     * Static and shared by the whole process; cleared only by reload.
     */
    private static List<Job> allJobs = new ArrayList<Job>();

    private static final JobManager INSTANCE = new JobManager();

    private JobManager() {

    }

    public static JobManager getInstance() {
        return INSTANCE;
    }

    private void pruneJobs(Context ctx) {
        List<Integer> runningAppIds = DownloadService.getRunningGameIds();
        Iterator<Map.Entry<Integer, Job>> iterator = jobsById.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Job> entry = iterator.next();
            int id = entry.getKey();
            if (!runningAppIds.contains(id)) {
                iterator.remove();
            }
        }
    }

    /**
     * A job with retry count 2 is bumped to 3 and restarted; at 3 or more it is removed along with
     * its files.
     */
    private void retryJob(Job job) {
        if (job.getRetry() < 3) {
            job.setRetry(job.getRetry() + 1);
            DownloadManager.getInstance().startDownload(job);
        } else {
            // 重试了三次下载,都不成功,需要清理一下当前的下载记录
            removeJob(job.getGameId(), true);
        }
    }

    public void markCompleted(int id) {
        Job job = jobsById.get(id);
        if (job != null) {
            job.setStatus(3);
            DBInstance.getInstance().setJobStatus(id, 3);
        }
    }

    /**
     * Writes the database first, including the job's current retry count, then updates the
     * in-memory copy; unknown ids are ignored.
     */
    public void markError(int id, long totalSize, long progress) {
        Job job = jobsById.get(id);
        if (job != null) {
            DBInstance.getInstance().setJobError(id, job.getRetry(), totalSize, progress);
            job.setTotalSize(totalSize);
            job.setProgress(progress);
            job.setStatus(5);
        }
    }

    public void removeJob(int id, boolean removeFiles) {
        Job job = jobsById.get(id);
        if (job != null) {
            jobsById.remove(id);
            if (removeFiles) {
                deleteFiles(job);
            }
        }
    }

    public void reload(Context ctx) {
        jobsById.clear();
        jobsByPackage.clear();
        allJobs.clear();
        DBInstance db = DBInstance.getInstance();
        List<Job> jobs = db.getAllJob();
        if (jobs == null || jobs.isEmpty()) {
            return;
        }
        for (Job job : jobs) {
            jobsById.put(job.getGameId(), job);
            allJobs.add(job);
            Log.e(TAG, job.toString());
            if (job.getStatus() == 5) {
                retryJob(job);
            }
        }
        // Pruning runs after the retries, so an entry survives only if its id is among
        // DownloadService's running ids at that moment.
        if (!jobsById.isEmpty()) {
            pruneJobs(ctx);
        }
    }

    /**
     * Status 0 is one of the three states isActive treats as active.
     */
    public void addJob(Job job) {
        job.setStatus(0);
        DBInstance db = DBInstance.getInstance();
        db.createJob(job);
        jobsById.put(job.getGameId(), job);
        allJobs.add(job);
        EventBus.getDefault().post(new JobsChangedEvent());
    }

    public void removeByPackage(String packageName) {
        Job job = jobsByPackage.get(packageName);
        if (job != null) {
            deleteFiles(job);
            jobsByPackage.remove(packageName);
        }
    }

    public void registerPackageJob(Job job) {
        jobsByPackage.put(job.getPackageName(), job);
    }

    /**
     * Statuses 0, 1 and 2 count as active; an unknown id is never active.
     */
    public boolean isActive(int gameId) {
        Job job = jobsById.get(gameId);
        if (job != null) {
            return (job.getStatus() == 0
		            || job.getStatus() == 1
		            || job.getStatus() == 2);
        }
        return false;
    }

    /**
     * Removes the final and the partial file when each is present; the delete results are not
     * checked.
     */
    public void deleteFiles(Job job) {
        File file = new File(job.getFilePath());
        if (file.exists()) {
            file.delete();
        }

        file = new File(job.getTmpFilePath());
        if (file.exists()) {
            file.delete();
        }
    }

    public boolean isCompleted(int id) {
        Job job = jobsById.get(id);
        if (job != null) {
            return job.getStatus() == 3;
        }
        return false;
    }
}
