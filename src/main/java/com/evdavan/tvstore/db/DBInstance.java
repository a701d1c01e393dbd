/*
 * A process-wide singleton keeps one ORMLite helper and runs synchronized create, read, update and
 * delete operations on Job and MyGame rows. init must run first, to store the application context
 * and open the helper. Each operation gets its Dao through a getter that calls registerDb, which
 * raises a use count, and its finally block calls closeDb, which lowers the count and releases the
 * helper once it reaches zero. SQL errors are logged and turned into false, null or -1 rather than
 * thrown. Every public instance method except init is synchronized, so the count and the helper
 * field change under one lock.
 */
package com.evdavan.tvstore.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.evdavan.tvstore.util.LogUtils;

import java.sql.SQLException;
import java.util.List;

public class DBInstance {
    /**
     * Null until init or registerDb obtains the helper, and set back to null by closeDb after a
     * release.
     */
    private DBHelper mDBHelper;

    private Context mContext;

    /**
     * Number of operations currently using the helper; registerDb raises it and closeDb lowers it.
     */
    private int mReference;

    /**
     * Created eagerly, but no query works until init has supplied a context.
     */
    private static DBInstance INSTANCE = new DBInstance();

    private DBInstance() {
    }

    /**
     * The helper is released only when no use remains and a helper is held. For example, a single
     * operation takes the count from 0 to 1 and back to 0, which triggers the release.
     */
    private synchronized void closeDb() {
        mReference--;
        if (mReference <= 0 && mDBHelper != null) {
            OpenHelperManager.releaseHelper();
            mDBHelper = null;
        }
    }

    public static DBInstance getInstance() {
        return INSTANCE;
    }

    /**
     * Each Dao getter registers one use, so every caller must call closeDb in a finally block to
     * keep the count balanced.
     */
    private Dao<Job, Integer> getJobDao() throws SQLException {
        registerDb();
        return mDBHelper.getJobDao();
    }

    private Dao<MyGame, Integer> getMyGameDao() throws SQLException {
        registerDb();
        return mDBHelper.getMyGameDao();
    }

    /**
     * Reopens the helper on demand after closeDb has released it; mContext must already be set by
     * init.
     */
    private synchronized void registerDb() {
        mReference++;
        if (mDBHelper == null) {
            mDBHelper = OpenHelperManager.getHelper(mContext,
                    DBHelper.class);
        }
    }

    /**
     * Any existing job with the same gameId is deleted before the insert, so this path leaves at
     * most one job per gameId. Returns true only when create reports exactly one row.
     */
    public synchronized boolean createJob(Job job) {
        boolean result = false;
        try {
            Dao<Job, Integer> jobs = getJobDao();

            DeleteBuilder<Job, Integer> builder = jobs.deleteBuilder();
            builder.where().eq("gameId", job.getGameId());
            builder.delete();

            result = jobs.create(job) == 1;
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return result;
    }

    public synchronized boolean deleteJob(int gameId) {
        boolean result = false;
        try {
            Dao<Job, Integer> jobs = getJobDao();
            DeleteBuilder<Job, Integer> builder = jobs.deleteBuilder();
            builder.where().eq("gameId", gameId);
            // True when at least one row matched the gameId.
            result = builder.delete() > 0;
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return result;
    }

    public synchronized boolean deleteMyGameByPackageName(String packageName) {
        boolean result = false;
        try {
            Dao<MyGame, Integer> myGames = getMyGameDao();
            DeleteBuilder<MyGame, Integer> builder = myGames.deleteBuilder();
            builder.where().eq("packageName", packageName);
            result = builder.delete() > 0;
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return result;
    }

    /**
     * Jobs come back in descending id order. Returns null on an SQL error, which is distinct from
     * an empty list.
     */
    public synchronized List<Job> getAllJob() {
        try {
            Dao<Job, Integer> jobs = getJobDao();
            QueryBuilder<Job, Integer> queryBuilder = jobs.queryBuilder();
            queryBuilder.orderBy("id", false);
            return queryBuilder.query();
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return null;
    }

    /**
     * Returns null on an SQL error and an empty list when the table has no rows.
     */
    public synchronized List<MyGame> getAllMyGame() {
        try {
            Dao<MyGame, Integer> myGames = getMyGameDao();
            return myGames.queryForAll();
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return null;
    }

    /**
     * Returns the first job matching gameId, or null when none matches or the query fails.
     */
    public synchronized Job getJob(int gameId) {
        try {
            Dao<Job, Integer> dao = getJobDao();

            QueryBuilder<Job, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("gameId", gameId);

            return queryBuilder.queryForFirst();
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return null;
    }

    public synchronized Job getJobByPackageName(String packageName) {
        try {
            Dao<Job, Integer> dao = getJobDao();

            QueryBuilder<Job, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("packageName", packageName);

            return queryBuilder.queryForFirst();
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return null;
    }

    public synchronized MyGame getMyGameByGameId(int gameId) {
        try {
            Dao<MyGame, Integer> dao = getMyGameDao();

            QueryBuilder<MyGame, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("gameId", gameId);

            return queryBuilder.queryForFirst();
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return null;
    }

    public synchronized MyGame getMyGameByPackageName(String packageName) {
        try {
            Dao<MyGame, Integer> dao = getMyGameDao();

            QueryBuilder<MyGame, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("packageName", packageName);

            return queryBuilder.queryForFirst();
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return null;
    }

    /**
     * Selects every job whose status is anything other than 3.
     */
    public synchronized List<Job> getUnFinishJob() {
        try {
            Dao<Job, Integer> dao = getJobDao();

            QueryBuilder<Job, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().ne("status", 3);
            return queryBuilder.query();
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return null;
    }

    /**
     * Not synchronized. It stores the application context rather than the caller's context, and it
     * resets the count to zero. The helper opened here is not counted, so the first operation's
     * closeDb brings the count to zero and releases it.
     */
    public void init(Context context) {
        mReference = 0;

        mContext = context.getApplicationContext();
        mDBHelper = OpenHelperManager.getHelper(mContext,
                DBHelper.class);
    }

    /**
     * Returns true whenever no SQLException occurs, whether the row was inserted or already
     * existed.
     */
    public synchronized boolean insertMyGame(MyGame myGame) {
        boolean result = false;
        try {
            Dao<MyGame, Integer> myGames = getMyGameDao();
            myGames.createIfNotExists(myGame);
            result = true;
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return result;
    }

    /**
     * Writes status 5 together with retry, total size and progress in one update. Returns true if any
     * row with this gameId changed.
     */
    public synchronized boolean setJobError(int gameId, int retry, long totalSize,
            long progress) {
        boolean result = false;
        try {
            Dao<Job, Integer> jobs = getJobDao();

            UpdateBuilder<Job, Integer> updateBuilder = jobs.updateBuilder();
            updateBuilder.updateColumnValue("status", 5);
            updateBuilder.updateColumnValue("retry", retry);
            updateBuilder.updateColumnValue("totalSize", totalSize);
            updateBuilder.updateColumnValue("progress", progress);
            updateBuilder.where().eq("gameId", gameId);
            result = updateBuilder.update() > 0;
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return result;
    }

    /**
     * True when at least one job with this gameId was updated.
     */
    public synchronized boolean setJobStatus(int gameId, int status) {
        boolean result = false;
        try {
            Dao<Job, Integer> jobs = getJobDao();

            UpdateBuilder<Job, Integer> updateBuilder = jobs.updateBuilder();
            updateBuilder.updateColumnValue("status", status);
            updateBuilder.where().eq("gameId", gameId);
            result = updateBuilder.update() > 0;
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return result;
    }

    /**
     * Returns the number of rows the Dao updated for the job's id, or -1 on an SQL error.
     */
    public synchronized int updateJob(Job job) {
        try {
            Dao<Job, Integer> jobs = getJobDao();
            return jobs.update(job);
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return -1;
    }

    public synchronized int updateMyGame(MyGame myGame) {
        try {
            Dao<MyGame, Integer> myGames = getMyGameDao();
            return myGames.update(myGame);
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        } finally {
            closeDb();
        }
        return -1;
    }
}
