/*
 * Opens the app's SQLite database through OrmLite. It creates the job and installed-game tables
 * when the database is first created, and hands out one lazily created DAO per table.
 */
package com.evdavan.tvstore.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database: the download jobs and the installed games.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "tvstore.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when this is higher than a stored database's version;
     * onCreate runs only for a new database.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<Job, Integer> jobDao;
    private Dao<MyGame, Integer> myGameDao;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Job.class);
            TableUtils.createTable(connectionSource, MyGame.class);
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so a failed table creation is rethrown unchecked
            // and opening the database fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
            int oldVersion, int newVersion) {
    }

    public Dao<Job, Integer> getJobDao() throws SQLException {
        // Built on the first call; after that the same DAO is returned each time.
        if (jobDao == null) {
            jobDao = getDao(Job.class);
        }
        return jobDao;
    }

    public Dao<MyGame, Integer> getMyGameDao() throws SQLException {
        if (myGameDao == null) {
            myGameDao = getDao(MyGame.class);
        }
        return myGameDao;
    }
}
