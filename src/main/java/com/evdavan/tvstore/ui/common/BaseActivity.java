/*
 * Gives activities a shared header. initViews, which needs a layout containing these ids to be set
 * first, binds the screen-info text, the search, update and download-list buttons and two badge
 * views. It wires each button to open its screen and then fills the update badge. That badge shows
 * how many games GameCache holds, and it is refreshed again when onEventMainThread receives a
 * DownloadNumChangeEvent. Pause and resume are reported to AnalyticsHelper.
 */
package com.evdavan.tvstore.ui.common;

import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.cache.GameCache;
import com.evdavan.tvstore.util.AnalyticsHelper;
import com.evdavan.tvstore.util.LogUtils;

import java.util.List;

public class BaseActivity extends FragmentActivity {

	public TextView screenInfoText;
	public TextView updateBadgeText;
	public TextView searchButton;
	public TextView updateButton;
	public TextView downloadButton;
	public FrameLayout updateBadgeLayout;
	public TextView jobBadgeText;
	public FrameLayout jobBadgeLayout;

	 public void initViews() {


			screenInfoText= (TextView) findViewById(R.id.txt_screen_info);
			// This value is the widthdp dimension resource in pixels; it is shown next to the real
			// display size and density as a diagnostic string.
			float density = getResources().getDimension(R.dimen.widthdp);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int widthPixels = dm.widthPixels;
			int heightPixels = dm.heightPixels;
			float displayDensity = dm.density;
			screenInfoText.setText(density + "长" + widthPixels + "宽"
					+ heightPixels + "密度" + displayDensity);

		 searchButton = (TextView)findViewById(R.id.btn_search);
		 updateButton	= (TextView)findViewById(R.id.btn_update);
		 downloadButton = (TextView)findViewById(R.id.btn_main_menu_download_list);
		 searchButton.setOnClickListener(new SearchClickListener(this));
		 updateButton.setOnClickListener(new UpdateClickListener(this));
		 updateBadgeLayout = (FrameLayout)findViewById(R.id.main_menu_table_download_badge);
		 updateBadgeText = (TextView)findViewById(R.id.bade_download_num);
		 downloadButton.setOnClickListener(new DownloadListClickListener(this));
		 jobBadgeLayout = (FrameLayout)findViewById(R.id.main_menu_table_second_badge);
		 jobBadgeText = (TextView)findViewById(R.id.bade_second_num);
		 // Fills the badge immediately, so it is correct before any change event arrives.
		 refreshUpdateBadge();
	}

    protected void refreshUpdateBadge(){
        int badgeCount = 0;
        List<Game> updatableGames =	GameCache.getInstance().getGames();
        // A null or empty list leaves the count at 0, which hides the badge; for example, three
        // cached games show "3".
        if (updatableGames != null && updatableGames.size() > 0) {

            badgeCount = updatableGames.size();
        }
        if (badgeCount > 0) {
            this.updateBadgeText.setText( "" + badgeCount);
            this.updateBadgeLayout.setVisibility(View.VISIBLE);
        } else {
            this.updateBadgeLayout.setVisibility(View.GONE);
        }
    }

	public void onEventMainThread(DownloadNumChangeEvent eventBusData) {
		LogUtils.log("BaseActivity DownloadNumChangeEvent: ");
		refreshUpdateBadge();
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
	}
}
