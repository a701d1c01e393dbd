/*
 * Screen listing every download job from the database, kept current by polling. initView builds
 * the adapter from all jobs. While the screen is resumed, an UpdateTimer posted on the shared
 * handler calls refreshJobs, which reloads all jobs into that same adapter. Tapping a row goes
 * through JobItemClickListener, which reads the adapter's items.
 */
package com.evdavan.tvstore.ui.downloadlist;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.ui.common.BaseActivity;
import com.evdavan.tvstore.util.AnalyticsHelper;
import com.evdavan.tvstore.util.LogUtils;

import java.util.List;

public class DownloadListActivity extends BaseActivity{
    private LinearLayout placeholderLayout;
    private ListView listView;

    JobListAdapter adapter;
    UpdateTimer updateTimer;
    Handler handler = new Handler();
    private LinearLayout progressLayout;

    private void initView(){
        listView = (ListView) findViewById(R.id.new_list);
        List<Job> jobs = DBInstance.getInstance().getAllJob();
        LogUtils.log("initView all Job:" + jobs.size());
        adapter = new JobListAdapter(this, jobs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new JobItemClickListener(this));
    }

    /**
     * Needs initView to have run, because it reuses the adapter made there; the whole list is
     * replaced each time rather than merged.
     */
    final void refreshJobs() {
        List<Job> jobs = DBInstance.getInstance().getAllJob();
        LogUtils.log("all Job:" + jobs.size());
        adapter.setItems(jobs);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_list);
        // The inherited initViews runs first; then the placeholder, the progress bar and the
        // search button are hidden, and the job list is built last.
        initViews();
        placeholderLayout = (LinearLayout) findViewById(R.id.layout_placeholder);
        progressLayout = (LinearLayout) findViewById(R.id.progressbar_layout);
        placeholderLayout.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.INVISIBLE);
        searchButton.setVisibility(View.INVISIBLE);
        initView();
    }
    
    @Override
    public void onPause() {
            super.onPause();
            AnalyticsHelper.trackPause(this);
    }
    

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackResume(this);
        // A fresh timer is made on each resume, in place of the last one. The first refresh comes
        // after 1 s, then every 5 s.
        if (updateTimer != null) {
            updateTimer.stop();
            handler.removeCallbacks(updateTimer);
        }
        updateTimer = new UpdateTimer(this);
        handler.postDelayed(updateTimer, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onResume always comes before onStop, so updateTimer is set here. removeCallbacks drops a
        // pending run, and stop() keeps any later run from posting again.
        updateTimer.stop();
        handler.removeCallbacks(updateTimer);
    }
}
