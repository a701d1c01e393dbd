/*
 * Main screen: a row of category tabs above a content area that holds one fragment. Tabs are first
 * built from the cached category list, then loadCategories asks the server through
 * CategoryResponseHandler. When a tab gains focus, TabFocusListener calls selectTab, which creates
 * a RecommendFragment, MyGameFragment or GameListFragment and swaps it in. Badges for
 * never-started installed games and unfinished downloads are read from the local database on
 * creation and on EventBus events. Back opens an exit dialog.
 */
package com.evdavan.tvstore.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evdavan.tvstore.R;
import com.evdavan.tvstore.annotation.ViewId;
import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.bean.Category;
import com.evdavan.tvstore.bean.CategoryListResult;
import com.evdavan.tvstore.cache.SettingsPrefs;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.common.BaseActivity;
import com.evdavan.tvstore.ui.common.DownloadNumChangeEvent;
import com.evdavan.tvstore.ui.common.InstallNumChangeEvent;
import com.evdavan.tvstore.ui.common.LauncherAppEvent;
import com.evdavan.tvstore.ui.common.RefreshUpdateBadgeEvent;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.ui.custom.ExitDialog;
import com.evdavan.tvstore.upgrade.UpgradeCallback;
import com.evdavan.tvstore.upgrade.UpgradeController;
import com.evdavan.tvstore.util.LogUtils;
import com.evdavan.tvstore.util.ViewInjector;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@ViewId(value = R.layout.activity_tvstore)
public class TVStoreActivity extends BaseActivity {

	@ViewId(value = R.id.tabs)
	LinearLayout tabContainer;

	private FragmentManager fragmentManager = getSupportFragmentManager();
	private List<TextView> tabViews;
	private ImageView badgeIcon;
	private TextView badgeText;
	private List<Category> categories;
	private BaseFragment currentFragment;
	ExitDialog exitDialog;
	/**
	 * Index into both categories and tabViews. TabFocusListener compares against it so the tab
	 * already shown is not rebuilt.
	 */
	int currentTab = 0;

	/**
	 * Positions follow buildCategoryList, where 0 is id -3 and 1 is id -2, so the position-1
	 * lookups never run at 0. Neighbour ids equal positions because buildTabs gives each tab its
	 * index as id. With five tabs, position 4 passes 3 and -1 for "no next tab".
	 */
	void selectTab(int position) {
		currentTab = position;
		updateTabSelection();
		Category category = categories.get(position);
		if (category.getId() == -3) {
			currentFragment = (BaseFragment) RecommendFragment.newInstance(-1, tabViews.get(position + 1).getId());
		} else if (category.getId() == -4) {
			// no fragment for this id; the current one stays
		} else if (category.getId() == -2) {
			currentFragment = (BaseFragment) MyGameFragment.newInstance(tabViews.get(position - 1).getId(),
					position < tabViews.size() - 1 ? tabViews.get(position + 1).getId() : -1);
		} else {
			currentFragment = (BaseFragment) GameListFragment.newInstance(category, tabViews.get(position - 1).getId(),
					position < tabViews.size() - 1 ? tabViews.get(position + 1).getId() : -1);
		}
		// replace swaps whatever fragment sits in content_container, and commit applies it
		// asynchronously.
		fragmentManager.beginTransaction().replace(R.id.content_container, currentFragment).commit();
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, TVStoreActivity.class));
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.injectLayout(this, this);
		initViews();
		List<Category> categoryList;
		// The cached list lets tabs appear before any network reply. Any exception, such as
		// missing or malformed JSON, leaves only the two built-in tabs.
		try {
			String categoryJson = SettingsPrefs.getCategoryList(this);
			CategoryListResult result = new Gson().fromJson(categoryJson, CategoryListResult.class);
			categoryList = result.getCategories();
		} catch (Exception e) {
			LogUtils.log("fetch local category list failed!");
			categoryList = null;
		}
		// This must run before the badge refreshes below, because buildTabs assigns the badge
		// views that refreshInstalledBadge writes.
		onCategoriesLoaded(categoryList);
		loadCategories();
		UpgradeController controller = new UpgradeController(this, upgradeListener);
		// When an upgrade is ready to install, UpgradeListener finishes this activity.
		controller.checkUpgrade(false);
		try {
			// Registering enables the onEventMainThread handlers below. onDestroy undoes it.
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			LogUtils.log("EventBus register failed!");
		}
		refreshJobBadge();
		refreshInstalledBadge();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TVStoreApplication.resetInitialized();
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			LogUtils.log("EventBus unregister failed!");
		}

	}

	/**
	 * Rebuilds the category list and the tab views, then selects tab 0, which replaces any earlier
	 * fragment.
	 */
	void onCategoriesLoaded(List<Category> result) {
		buildCategoryList(result);
		buildTabs();
		selectTab(0);
	}

	private void buildCategoryList(List<Category> categoryList) {
		categories = new ArrayList<Category>();
		// built-in tabs carry negative ids, server categories follow them
		categories.add(new Category(-3, getResources().getString(
				R.string.category_recently)));
		categories.add(new Category(-2, getResources().getString(R.string.category_my_game)));
		// A null or empty server list leaves just the two built-in tabs.
		if (categoryList != null && categoryList.size() > 0) {
			categories.addAll(categoryList);
		}
	}

	/**
	 * Counts installed games whose start count is zero or less, so counts of 0, 3 and 0 give a
	 * badge of "2". At zero the badge is made INVISIBLE and keeps its space.
	 */
	private void refreshInstalledBadge() {
		List<MyGame> list = DBInstance.getInstance().getAllMyGame();
		int count = 0;
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getStartTimes() <= 0) {
					count++;
				}
			}
		}
		if (count > 0) {
			badgeText.setText(count + "");
			badgeIcon.setVisibility(View.VISIBLE);
			badgeText.setVisibility(View.VISIBLE);
		} else {
			badgeIcon.setVisibility(View.INVISIBLE);
			badgeText.setVisibility(View.INVISIBLE);
		}
	}

	private void buildTabs() {
		// All tab views are recreated. Each tab's id and tag are its index, which selectTab and
		// TabFocusListener rely on.
		tabContainer.removeAllViews();
		tabViews = new ArrayList<TextView>();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < categories.size(); i++) {
			Category category = categories.get(i);
			View btnView = inflater.inflate(R.layout.button_tab, null);
			TextView button = (TextView) btnView.findViewById(R.id.tab_name);
			ImageView badgeIcon = (ImageView) btnView.findViewById(R.id.game_new_badge);
			TextView badgeText = (TextView) btnView.findViewById(R.id.new_app_number);
			// Only tab 1, the my-games tab, keeps its badge views in the fields. They must be
			// assigned before refreshInstalledBadge writes to them.
			if (i == 1) {
				badgeIcon.setVisibility(View.VISIBLE);
				badgeText.setVisibility(View.VISIBLE);
				this.badgeIcon = badgeIcon;
				this.badgeText = badgeText;
				refreshInstalledBadge();
			}
			button.setId(i);
			button.setTag(i);
			button.setText(category.getName());
			button.setOnFocusChangeListener(new TabFocusListener(this));
			tabViews.add(button);
			tabContainer.addView(btnView);
			if (i == 0) {
				button.requestFocus();
			}
		}
	}

	private UpgradeCallback upgradeListener = new UpgradeListener(this);

	/**
	 * Exactly one tab ends up selected, so currentTab must be a valid index into tabViews.
	 */
	private void updateTabSelection() {
		for (TextView button : tabViews) {
			button.setSelected(false);
		}
		tabViews.get(currentTab).setSelected(true);
	}

	private void loadCategories() {
		ApiClient.post("http://store.example/api/category_list", new RequestParams(), new CategoryResponseHandler(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed so nothing else handles it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (currentFragment != null) {
				if (!updateButton.hasFocus() && !downloadButton.hasFocus()) {
					if (currentFragment.isFirstPage()) {
						TextView button = tabViews.get(currentTab);
						button.requestFocus();
						button.performClick();
						return true;
					}
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	private void showExitDialog() {
		// The dialog is created once and reused, and show is skipped while it is already visible.
		if (exitDialog == null) {
			exitDialog = new ExitDialog(this);
		}
		if (!exitDialog.isShowing()) {
			exitDialog.show();
		}
	}

	public void onEventMainThread(RefreshUpdateBadgeEvent event) {
		LogUtils.log("onEventMainThread LaucherAppEvent: ");
		refreshUpdateBadge();
	}

	public void onEventMainThread(LauncherAppEvent event) {
		LogUtils.log("onEventMainThread LaucherAppEvent: ");
		refreshInstalledBadge();
	}

	public void onEventMainThread(InstallNumChangeEvent event) {
		LogUtils.log("onEventMainThread InstallNumChangeEvent: ");
		refreshInstalledBadge();
	}

	/**
	 * The superclass also declares this handler. Here it refreshes the job badge, for example
	 * after GameDetailNewActivity cancels a download.
	 */
	@Override
	public void onEventMainThread(DownloadNumChangeEvent event) {
		LogUtils.log("TVStoreActivity DownloadNumChangeEvent: ");
		refreshJobBadge();
	}

	protected void refreshJobBadge() {
		// The badge shows the number of unfinished jobs, so three jobs give "3". With none, the
		// layout becomes GONE.
		List<Job> list = DBInstance.getInstance().getUnFinishJob();
		int count = 0;
		if (list != null && list.size() > 0) {
			count = list.size();
		}
		if (count > 0) {
			jobBadgeText.setText("" + count);
			jobBadgeLayout.setVisibility(View.VISIBLE);
		} else {
			jobBadgeLayout.setVisibility(View.GONE);
		}
	}

}
