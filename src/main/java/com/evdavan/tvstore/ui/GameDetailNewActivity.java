/*
 * Shows one game's details on a TV screen and drives its download button. A Game passed in the
 * intent is drawn at once by showGameInfo, and loadGameDetail then asks the server for details by
 * gameId, with DetailResponseHandler taking the reply. The button label and the isDownloading flag
 * follow state from the local database, DownloadManager and JobManager. downloadListener receives
 * progress for the shown game, and appStateListener stays registered with GameCache while the
 * screen lives. onNewIntent reuses the screen for another game, so it resets per-game state such
 * as the progress subscription and the rating dialog.
 */
package com.evdavan.tvstore.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.annotation.ViewId;
import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.cache.CacheListener;
import com.evdavan.tvstore.cache.GameCache;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.service.download.DownloadManager;
import com.evdavan.tvstore.service.download.JobManager;
import com.evdavan.tvstore.service.download.MessageRelease;
import com.evdavan.tvstore.service.download.ResultListener;
import com.evdavan.tvstore.ui.common.BaseActivity;
import com.evdavan.tvstore.ui.common.DownloadNumChangeEvent;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.ui.custom.RatingDialog;
import com.evdavan.tvstore.ui.custom.SupportView;
import com.evdavan.tvstore.util.ViewInjector;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@ViewId(value = R.layout.activity_game_detail_new)
public class GameDetailNewActivity extends BaseActivity {

	@ViewId(value = R.id.btn_support)
	TextView supportText;

	@ViewId(value = R.id.btn_support_2)
	TextView rateText;

	@ViewId(value = R.id.btn_download_2)
	TextView detailDownloadButton;

	@ViewId(value = R.id.detail_prev_img)
	private View prevButton;

	@ViewId(value = R.id.detail_next_img)
	private View nextButton;

	@ViewId(value = R.id.picture_grid)
	private ViewPager picturePager;

	/**
	 * Null until the intent or the detail response supplies a game. showGameInfo,
	 * updateDownloadState and isInstalled need it set, while the subscribe and unsubscribe helpers
	 * check it for null.
	 */
	Game game;
	String gameId;
	String shareUrl;
	GameImagePagerAdapter picturePagerAdapter;
	RatingDialog ratingDialog;

	View contentView;

	List<String> picUrls = new ArrayList<String>();

	/**
	 * Decides what a download click does: true cancels the download and false starts one.
	 */
	boolean isDownloading;
	/**
	 * Read by updateSupportButton. Once this is true, the support button is disabled and can no
	 * longer take focus.
	 */
	boolean alreadySupported = false;
	String rateNum;

	@ViewId(value = R.id.poster_image)
	private ImageView posterImage;

	@ViewId(value = R.id.game_name)
	private TextView nameText;

	@ViewId(value = R.id.game_op_flag)
	private SupportView supportView;

	@ViewId(value = R.id.game_category)
	private TextView categoryText;

	@ViewId(value = R.id.text_size)
	private TextView sizeText;

	@ViewId(value = R.id.text_version)
	private TextView versionText;

	@ViewId(value = R.id.game_simple_desc)
	private TextView descriptionText;

	@ViewId(value = R.id.company_label)
	private TextView companyLabel;

	@ViewId(value = R.id.game_company_name)
	private TextView companyText;

	@ViewId(value = R.id.game_rating_bar)
	private RatingBar ratingBar;

	@ViewId(value = R.id.base_text_message)
	private TextView hintText;

	@ViewId(value = R.id.base_left_panel)
	private LinearLayout leftPanel;

	@ViewId(value = R.id.base_right_panel)
	private LinearLayout rightPanel;

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before the getIntent calls below, or they would read the extras of
		// the intent that first opened the screen.
		setIntent(intent);
		refreshUpdateBadge();
		// This must run while game still holds the previous game, because the listener is keyed by
		// game.getId(). After the reassignment below, the old subscription could not be removed.
		unsubscribeDownloadProgress();
		// Clearing the dialog makes showRatingDialog build a new one bound to the new gameId.
		ratingDialog = null;
		game = (Game) getIntent().getSerializableExtra("game");
		gameId = getIntent().getStringExtra("gameId");
		detailDownloadButton.requestFocus();
		// The arrows stay disabled until showGameInfo knows how many pictures there are.
		prevButton.setEnabled(false);
		nextButton.setEnabled(false);
		if (game != null) {
			showGameInfo();
		}
		loadGameDetail();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.injectLayout(this, this);
		initViews();
		// The shared base panels and hint text are hidden on this screen.
		leftPanel.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.INVISIBLE);
		rightPanel.setVisibility(View.INVISIBLE);
		game = (Game) getIntent().getSerializableExtra("game");
		gameId = getIntent().getStringExtra("gameId");
		initListeners();
		// When only an id was passed, game is null and the screen is filled later from
		// loadGameDetail's response.
		if (game != null) {
			showGameInfo();
		}
		loadGameDetail();
		GameCache.getInstance().addListener(appStateListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unsubscribeDownloadProgress();
		GameCache.getInstance().removeListener(appStateListener);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	private void initListeners() {
		detailDownloadButton.setOnClickListener(new DownloadClickListener(this));
		detailDownloadButton.requestFocus();
		supportText.setOnClickListener(new SupportClickListener(this));
		rateText.setOnClickListener(new RatingClickListener(this));
		prevButton.setEnabled(false);
		nextButton.setEnabled(false);
	}

	/**
	 * With three pictures, position 0 disables prev and enables next, and position 2 enables prev
	 * and disables next. With no pictures size()-1 is -1, so next is disabled at position 0.
	 */
	final void updateNavButtons(int pos) {
		if (pos > 0) {
			prevButton.setEnabled(true);
		} else {
			prevButton.setEnabled(false);
		}
		if (pos >= picUrls.size() - 1) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}
	}

	public static void start(Context ctx, Game game, String gameId) {
		Intent intent = new Intent(ctx, GameDetailNewActivity.class);
		intent.putExtra("game", game);
		intent.putExtra("gameId", gameId);
		ctx.startActivity(intent);
	}

	/**
	 * Requires game to be non-null. It fills the text views, rebuilds the picture list and pager,
	 * then sets the download label and the arrow state for the first picture.
	 */
	final void showGameInfo() {
		if (TextUtils.isEmpty(game.getCompayName())) {
			companyLabel.setVisibility(View.GONE);
			companyText.setVisibility(View.GONE);
		} else {
			companyLabel.setVisibility(View.VISIBLE);
			companyText.setVisibility(View.VISIBLE);
			companyText.setText(game.getCompayName());
		}
		nameText.setText(game.getName());
		categoryText.setText(game.getCategory());
		// A size of 120 is shown as "120M".
		sizeText.setText(game.getSize() + "M");
		versionText.setText(game.getVersionName());
		// Eight non-breaking spaces indent the first line, and Html.fromHtml turns these entities
		// and any markup in the description into styled text.
		String text = "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + game.getDescription();
		descriptionText.setText(Html.fromHtml(text));

		int opFlag = game.getOpFlag();
		supportView.setSupportMask(opFlag);
		ImageLoader.getInstance().displayImage(game.getPosterUrl(), posterImage,
				TVStoreApplication.displayOptions);
		try {
			// The parsed integer is used directly as the bar's progress value.
			int rateNum = Integer.parseInt(game.getRateNum());
			ratingBar.setProgress(rateNum);
		} catch (Exception e) {
			// a missing or malformed rating leaves the bar unchanged
		}
		// A fresh list is used rather than clear(), so nothing from a previous game remains in it.
		picUrls = new ArrayList<String>();

		if (!TextUtils.isEmpty(game.getPicUrls())) {
			// Entries are separated by commas, so "x,y" gives two entries. split drops trailing
			// empty pieces, so "x," gives one.
			String picArr[] = game.getPicUrls().split(",");
			for (int i = 0; i < picArr.length; i++) {
				String url = picArr[i];
				picUrls.add(url);
			}
		}
		picturePagerAdapter = new GameImagePagerAdapter(this, this);

		picturePager.setAdapter(picturePagerAdapter);
		picturePager.setOnPageChangeListener(new PageChangeListener(this));
		picturePager.setOnFocusChangeListener(new FocusChangeListener(this));

		updateDownloadState();
		updateNavButtons(0);
	}

	final void loadGameDetail() {
		RequestParams params = new RequestParams();
		// The reply arrives asynchronously in DetailResponseHandler.
		params.put("game_id", gameId);
		params.put("device_id", TVStoreApplication.deviceId);
		ApiClient.post("http://store.example/api/game_detail", params, new DetailResponseHandler(this));
	}

	final void updateSupportButton() {
		// Disabling also removes focusability. The else branch only re-enables the button and
		// leaves focusability as it is.
		if (alreadySupported) {
			supportText.setEnabled(false);
			supportText.setFocusable(false);
			supportText.setFocusableInTouchMode(false);
		} else {
			supportText.setEnabled(true);
		}
		StringBuilder sb = new StringBuilder("赞");
		try {
			// A count of "12" gives the label followed by " 12". A value of "0", a negative number
			// or a non-numeric value leaves the label alone.
			int supportNum = Integer.parseInt(game.getSupportNum());
			if (supportNum > 0) {
				sb.append(" " + game.getSupportNum());
			}
		} catch (Exception e) {
			// a missing or malformed count shows the label alone
		}
		supportText.setText(sb.toString());
	}

	private void updateDownloadState() {
		// Checks run in priority order: installed, then a downloaded apk, then a completed job,
		// then an active job. If none holds, the button text stays as it is.
		if (isInstalled()) {
			detailDownloadButton.setText(getString(R.string.launch_game));
		} else if (DownloadManager.getInstance().isDownloaded(game.getApkUrl())) {
			detailDownloadButton.setText(getString(R.string.install_game));
		} else if (JobManager.getInstance().isCompleted(game.getId())) {
			// This subscribes to progress but does not set isDownloading, so a click here takes
			// the start path of toggleDownload.
			detailDownloadButton.setText(getString(R.string.download_pending));
			subscribeDownloadProgress();
		} else if (JobManager.getInstance().isActive(game.getId())) {
			onDownloadStarted();
		}
	}

	private void onDownloadStarted() {
		// Setting the flag makes the next click cancel. The subscription lets downloadListener
		// follow this game's progress.
		isDownloading = true;
		detailDownloadButton.setText(getString(R.string.cancel_download));
		subscribeDownloadProgress();
	}

	final void toggleDownload() {
		if (isDownloading) {
			// Cancelling stops the transfer, resets the label and deletes the stored job. It then
			// posts DownloadNumChangeEvent so TVStoreActivity refreshes its job badge.
			DownloadManager.getInstance().stopDownload(game);
			resetDownloadState();
			DBInstance.getInstance().deleteJob(game.getId());
			EventBus.getDefault().post(new DownloadNumChangeEvent());
		} else {
			// The toast is skipped only when the button shows exactly this literal label.
			if (!"安装".equals(detailDownloadButton.getText().toString())) {
				Toast.makeText(this, "应用正在下载中...", Toast.LENGTH_SHORT).show();
			}
			boolean result = DownloadManager.getInstance().downloadGame(game);
			// When downloadGame returns false, the flag and the label stay unchanged.
			if (result) {
				onDownloadStarted();
			}
		}

	}

	final void resetDownloadState() {
		isDownloading = false;
		detailDownloadButton.setText(getString(R.string.download_game));
	}

	private void subscribeDownloadProgress() {
		// game can still be null before the detail response arrives, and then nothing is
		// subscribed.
		if (game != null) {
			MessageRelease.getInstance().addStatusListener(game.getId(), downloadListener);
		}
	}

	private void unsubscribeDownloadProgress() {
		if (game != null) {
			MessageRelease.getInstance().removeStatusListener(game.getId(), downloadListener);
		}
	}

	final boolean isInstalled() {
		// A game counts as installed when the local database has a record for its package name.
		return DBInstance.getInstance().getMyGameByPackageName(game.getPackageName()) != null;
	}

	/**
	 * The same instance is passed to both add and remove, so removal matches the earlier
	 * subscription.
	 */
	private ResultListener downloadListener = new DownloadStatusHandler(this);

	private CacheListener appStateListener = new DetailStatusCallback(this);

	final void showRatingDialog() {
		// The dialog is created lazily and reused. onNewIntent clears it so that a new game gets a
		// fresh one.
		if (ratingDialog == null) {
			ratingDialog = new RatingDialog(this, gameId);
		}
		if (!ratingDialog.isShowing()) {
			ratingDialog.show();
		}
	}

}
