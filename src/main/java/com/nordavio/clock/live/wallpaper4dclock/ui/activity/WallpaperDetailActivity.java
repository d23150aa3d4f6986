/*
 * Shows wallpaper materials in a horizontal pager and keeps one current material in step with the
 * selected page. That material drives the preview image, the favourite state and a shared
 * download/apply button. The material list and preview visibility arrive through view-model
 * observers registered in onInitComplete, which reads the viewModel that initViews creates.
 * Download callbacks arrive because initViews adds the activity to the status manager's listener
 * list, and unregisterListeners removes it. Applying writes home or lock wallpaper settings, may
 * pass through the system live-wallpaper screen, and then shows an ad; applyStep and
 * onActivityResult decide when the main screen opens.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ads.common.interstitial.AdConfigUtil;
import ads.common.interstitial.AdPreloader;
import ads.common.interstitial.InterstitialAdManager;
import com.bumptech.glide.Glide;
import app.common.ui.util.UiUtils;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.base.BaseActivity;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDetailBinding;
import lib.wallpaper.app.core.engine.live.gl.sensor.FrameTicker;
import app.wallpaper.detail.listener.DetailActionClickListener;
import app.wallpaper.detail.listener.DetailBackClickListener;
import app.wallpaper.detail.listener.DetailDownloadClickListener;
import app.wallpaper.detail.listener.DetailFavoriteClickListener;
import app.wallpaper.detail.listener.DetailListObserver;
import app.wallpaper.detail.listener.DetailPreviewClickListener;
import app.wallpaper.detail.listener.DetailRefreshListener;
import app.wallpaper.detail.listener.DetailReloadListener;
import app.wallpaper.detail.listener.DetailVisibilityObserver;
import app.wallpaper.download.DownloadManager;
import app.clock.live.wallpaper.core.text.SpannableTextHelper;
import app.wallpaper.manager.WallpaperStatusManager;
import app.config.AppConfig;
import app.data.settings.WallpaperSettings;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperDetailAdapter;
import com.nordavio.clock.live.wallpaper4dclock.ui.dialog.WallpaperSettingChooserDialog.Builder;
import com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel.WallPaperListViewModel;
import com.nordavio.clock.live.wallpaper4dclock.wallpaper.AndroidWallpaperService;

public class WallpaperDetailActivity extends BaseActivity implements FrameTicker.FrameListener, DownloadManager.DownloadListener {

	public static final int defaultIndex = 0;

	public FrameTicker sensorTicker;
	public WallPaperListViewModel viewModel;
	public WallPaperDetailAdapter adapter;
	/**
	 * Taken from the launching intent's material_index extra, 0 when that extra is absent.
	 */
	public int materialIndex;
	/**
	 * From the is_favorite extra; getMaterialTag uses it to choose the favorite_ prefix.
	 */
	public boolean favorite;
	/**
	 * Material of the selected page, assigned only in updateCurrent; it stays null until the
	 * adapter returns a material, and every apply and download path checks it first.
	 */
	public WallPaperMaterial currentMaterial;
	public SpannableStringBuilder labelText;
	/**
	 * Download-button background whose level runs from 0 to 10000; a progress of p percent becomes
	 * level p*100.
	 */
	public Drawable progressDrawable;

	/**
	 * Set when the system wallpaper screen returns anything but RESULT_OK; onResume clears it and
	 * retries the apply when UiUtils.isSamePackage() holds.
	 */
	public boolean awaitingWallpaperResult;
	public Builder settingDialogBuilder;
	public int applyStep;
	public long timestamp;
	public boolean ready = true;

	/**
	 * These two request codes and AdPreloader.REQUEST_CODE are told apart in onActivityResult. The
	 * first two are tested first, so AdPreloader.REQUEST_CODE must differ from both to reach its
	 * branch.
	 */
	private static final int DOWNLOAD_REQUEST_CODE = 88;
	private static final int SYSTEM_WALL_REQUEST_CODE = 153;

	@NonNull
	@Override
	public ViewBinding createBinding() {
		return ActivityWallpaperDetailBinding.inflate(getLayoutInflater());
	}

	@Override
	public void unregisterListeners() {
		// Pairs with the add in initViews so download callbacks stop reaching this activity.
		WallpaperStatusManager.Holder.INSTANCE.listeners.remove(this);
		super.unregisterListeners();
	}

	@Override
	public void onInitComplete() {
		// The activity is the listener, so ticks come back through onSensorChanged; onStart and
		// onStop start and stop it.
		sensorTicker = new FrameTicker(getApplicationContext(), this, 60);
		viewModel.repository.phonePreview.observe(this, new DetailVisibilityObserver(this));
		viewModel.materials.observe(this, new DetailListObserver(this));
	}

	@Override
	public void initViews() {
		UiUtils.setStatusBarColor(this, 0);
		UiUtils.addStatusBarMargin(((ActivityWallpaperDetailBinding) binding).topBar.getRoot());
		Intent i = getIntent();
		i.getIntExtra("material_type", 0);
		i.getIntExtra("material_group_index", 0);
		this.materialIndex = i.getIntExtra("material_index", 0);
		this.favorite = i.getBooleanExtra("is_favorite", false);

		// Scoped to this activity; the observers and the static apply helpers reach the repository
		// through it.
		viewModel = new ViewModelProvider(this).get(WallPaperListViewModel.class);
		adapter = new WallPaperDetailAdapter(this);
		((ActivityWallpaperDetailBinding) binding).viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
		((ActivityWallpaperDetailBinding) binding).viewPager.setAdapter(adapter);
		((ActivityWallpaperDetailBinding) binding).viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// A no-op unless the newly selected page holds a different material from
				// currentMaterial.
				updateCurrent(false);
				// Releases the previous page's holder before activating the new one, so only one
				// page plays. Nothing changes when the adapter already points at this position.
				if (adapter.currentPosition != position) {
					adapter.currentPosition = position;
					adapter.releaseHolder();
					adapter.activateCurrentHolder();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		((ActivityWallpaperDetailBinding) binding).topBar.ivBack.setImageResource(R.drawable.icon_back_reverse);
		((ActivityWallpaperDetailBinding) binding).topBar.ivBack.setOnClickListener(new DetailBackClickListener(this));
		((ActivityWallpaperDetailBinding) binding).topBar.ivAction.setImageResource(R.drawable.icon_save);
		((ActivityWallpaperDetailBinding) binding).topBar.ivAction.setOnClickListener(new DetailActionClickListener(this));

		WallpaperStatusManager statusManager = WallpaperStatusManager.Holder.INSTANCE;
		// The contains check keeps the activity from being registered twice, which would deliver
		// each download callback twice.
		if (!statusManager.listeners.contains(this)) {
			statusManager.listeners.add(this);
		}

		((ActivityWallpaperDetailBinding) binding).bottomBar.btnDownload.setOnClickListener(new DetailDownloadClickListener(this));
		((ActivityWallpaperDetailBinding) binding).bottomBar.btnPreview.setOnClickListener(new DetailPreviewClickListener(this));
		((ActivityWallpaperDetailBinding) binding).bottomBar.btnFavorite.setOnClickListener(new DetailFavoriteClickListener(this));

		int color1 = getResources().getColor(R.color.color_wp_1);
		int color2 = getResources().getColor(R.color.color_wp_2);
		int color_wp_stroke = getResources().getColor(R.color.color_wp_stroke);
		String text = getResources().getString(R.string.download);
		int color_btn_primary = UiUtils.resolveColor(((ActivityWallpaperDetailBinding) binding).bottomBar.btnDownload);

		// Gradient "download" label, shown again whenever the current material is neither cached
		// nor URL-downloading.
		labelText = SpannableTextHelper.createGradientText(
				text,
				new int[]{color1, color2},
				null,
				0
		);

		// The gradient background lies under the progress layer. Setting the LayerDrawable's level
		// passes that level to both layers, so the progress layer fills as the level rises.
		Drawable bg = UiUtils.createGradientDrawable(UiUtils.dp2px(30f), UiUtils.dp2px(1f), color_btn_primary, color1, color2, 0);
		Drawable layer = ResourcesCompat.getDrawable(getResources(), R.drawable.loading_progressbar_home, null);
		progressDrawable = new LayerDrawable(new Drawable[]{bg, layer});
		((ActivityWallpaperDetailBinding) binding).bottomBar.btnDownload.setBackground((LayerDrawable) progressDrawable);
	}

	/**
	 * Types 1, 2 and 3 map to their own tag, and any other type falls back to the type-1 tag. For
	 * example, type 7 opened from favourites gives favorite_4k.
	 */
	public final String getMaterialTag(WallPaperMaterial material) {
		switch (material.getType()) {
			case 1:
				return favorite ? "favorite_4k" : "4k";
			case 2:
				return favorite ? "favorite_4d" : "4d";
			case 3:
				return favorite ? "favorite_live" : "live";
		}
		return favorite ? "favorite_4k" : "4k";
	}

	public final void openDownload() {
		// The material is handed over through a static field, which the download screen reads and
		// clears in its initViews.
		WallpaperDownloadActivity.sMaterial = currentMaterial;
		Intent intent = new Intent(this, WallpaperDownloadActivity.class);
		startActivityForResult(intent, DOWNLOAD_REQUEST_CODE);
		updateCurrent(false);
	}

	/**
	 * Does nothing without a current material. Otherwise it saves the material as the home
	 * wallpaper, publishes those settings, and sets live_lock both in storage and in the live
	 * value. The ad/apply flow follows only when movieTarget is true.
	 */
	public static void applyLive(WallpaperDetailActivity activity, boolean scrolling, boolean movieTarget) {
		if (activity.currentMaterial != null) {
			WallpaperSettings settings = WallpaperSettings.getHomeSettings();
			settings.wallpaperType = activity.currentMaterial.getType();
			settings.wallpaperPath = WallpaperStatusManager.getLocalPath(activity.currentMaterial);
			settings.scrolling = scrolling;
			settings.save();
			activity.viewModel.repository.homeWallpaper.setValue(settings);
			activity.viewModel.repository.mmkv.putBoolean("live_lock", true);
			activity.viewModel.repository.liveLock.setValue(Boolean.TRUE);
			activity.applyWallpaper(movieTarget);
		}
	}

	/**
	 * Saves the current material as the lock wallpaper; here movieTarget is stored as the
	 * scrolling flag.
	 */
	public static void setAsWallpaper(WallpaperDetailActivity activity, boolean movieTarget) {
		if (activity.currentMaterial != null) {
			WallpaperSettings settings = WallpaperSettings.getLockSettings();
			settings.wallpaperType = activity.currentMaterial.getType();
			settings.wallpaperPath = WallpaperStatusManager.getLocalPath(activity.currentMaterial);
			settings.scrolling = movieTarget;
			settings.save();
			activity.viewModel.repository.lockWallpaper.setValue(settings);
			// When UiUtils.isSamePackage() is false, the system live-wallpaper screen opens first.
			// The apply flow then continues from onActivityResult, or from onResume when that
			// screen returns without RESULT_OK.
			if (!UiUtils.isSamePackage()) {
				activity.openSystemLiveWallpaperSetting();
			} else {
				activity.applyWallpaper(true);
			}
		}
	}

	/**
	 * Asks the system to preview this app's wallpaper service. If no activity handles that, it
	 * falls back to the generic live-wallpaper chooser; if that is missing too, nothing happens.
	 */
	private void openSystemLiveWallpaperSetting() {
		try {
			if (AppConfig.Holder.INSTANCE.lockWallpaper.getValue() == null) {
				WallpaperSettings.getLockSettings();
			}
			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(this, AndroidWallpaperService.class));
			//有 Service 调用，返回时有回调
			startActivityForResult(intent, SYSTEM_WALL_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			try {
				//没有 Service 调用，返回时没有回调
				Intent chooseIntent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				chooseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(chooseIntent);
			} catch (ActivityNotFoundException e1) {

			}
		}
	}

	/**
	 * applyStep records what onActivityResult does when AdPreloader.REQUEST_CODE returns. 2 opens the main
	 * screen, 1 opens the download screen and 0 means nothing is pending. Any exception still ends
	 * on the main screen.
	 */
	public final void applyWallpaper(boolean movieTarget) {
		// With movieTarget false the method returns without showing an ad or opening the main
		// screen.
		if (movieTarget) {
			applyStep = 0;
			try {
				// The switch check sets the order: when it holds, the preloaded ad is tried before
				// the interstitial, otherwise the interstitial comes first. In either order the
				// main screen opens directly only when neither ad was shown.
				if (AdConfigUtil.isPercentAllowed("mw_as_js", "Themeuse_as")) {
					if (AdConfigUtil.isAdSwitchOff("Themeuse_st")) {
						// Set before showAd so the ad's result finds the step waiting in
						// onActivityResult. It goes back to 0 when that ad does not show, because
						// applyStep routes only results for AdPreloader.REQUEST_CODE.
						applyStep = 2;
						boolean adShown = AdPreloader.getInstance().showAd(this, "live_detail_apply");
						if (!adShown) {
							applyStep = 0;
							adShown = InterstitialAdManager.getInstance().showInterstitial(this, new DetailRefreshListener(this), "live_detail_apply");
						}
						if (!adShown) {
							openMainWithSuccess();
						}
					} else {
						applyStep = 0;
						boolean adShown = InterstitialAdManager.getInstance().showInterstitial(this, new DetailReloadListener(this), "live_detail_apply");
						if (!adShown) {
							applyStep = 2;
							adShown = AdPreloader.getInstance().showAd(this, "live_detail_apply");
						}
						if (!adShown) {
							applyStep = 0;
							openMainWithSuccess();
						}
					}
				} else {
					openMainWithSuccess();
				}
			} catch (Exception e) {
				openMainWithSuccess();
			}
		}
	}

	/**
	 * Starts MainActivity with the action_apply_success action; this activity itself is not
	 * finished here.
	 */
	public final void openMainWithSuccess() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.setAction("action_apply_success");
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK from the download screen replays a click on the download button, now for a
		// cached material.
		if (requestCode == DOWNLOAD_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				((ActivityWallpaperDetailBinding) binding).bottomBar.btnDownload.performClick();
			}
		} else if (requestCode == SYSTEM_WALL_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				awaitingWallpaperResult = false;
				applyWallpaper(true);
			} else {
				awaitingWallpaperResult = true;
			}
		} else if (applyStep != 0) {
			if (requestCode == AdPreloader.REQUEST_CODE) {
				if (applyStep == 2) {
					openMainWithSuccess();
				} else if (applyStep == 1) {
					openDownload();
				}
			}
			applyStep = 0;
		}
	}

	/**
	 * The pages stay hidden while their list loads; the preview image behind them shows.
	 */
	public final void showLoading(boolean loading) {
		((ActivityWallpaperDetailBinding) binding).viewPager.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Nothing is left to page through, e.g. the last favourite was removed, so the screen closes.
	 */
	public final void showEmpty() {
		finish();
	}

	/**
	 * Returns early once the activity is finishing or destroyed, or when the adapter has no
	 * material at the current index. Otherwise it refreshes the favourite state, background image
	 * and button whenever the material changed or mustUpdate is true.
	 */
	public final void updateCurrent(boolean mustUpdate) {
		if (isFinishing() || isDestroyed()) {
			return;
		}

		int index = ((ActivityWallpaperDetailBinding) binding).viewPager.getCurrentItem();
		WallPaperMaterial material = adapter.getMaterial(index);
		if (material == null) {
			return;
		}

		// Download callbacks pass true because the material object is the same while its cache or
		// download state has changed.
		if (!mustUpdate && currentMaterial == material) {
			return;
		}

		currentMaterial = material;
		((ActivityWallpaperDetailBinding) binding).bottomBar.btnFavorite.setSelected(currentMaterial.isFavorite());
		Glide.with(this)
				.load(currentMaterial.getBigImg())
				.into(((ActivityWallpaperDetailBinding) binding).imageView);

		// Cache is tested before the downloading state, so a material that reports both is shown
		// as ready to apply.
		if (WallpaperStatusManager.isCached(currentMaterial)) {
			((ActivityWallpaperDetailBinding) binding).bottomBar.btnDownload.setText(R.string.apply);
			// Full bar together with the "apply" label. The URL-downloading branch below leaves the
			// level as it is.
			progressDrawable.setLevel(10000);
		} else if (WallpaperStatusManager.isUrlDownloading(currentMaterial)) {
			((ActivityWallpaperDetailBinding) binding).bottomBar.btnDownload.setText(R.string.preview);
		} else {
			progressDrawable.setLevel(0);
			((ActivityWallpaperDetailBinding) binding).bottomBar.btnDownload.setText(labelText);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes only while the pager is idle; during a swipe, onPageSelected does the
		// activation instead.
		if (adapter != null && ((ActivityWallpaperDetailBinding) binding).viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
			updateCurrent(false);
			adapter.activateCurrentHolder();
		}

		if (awaitingWallpaperResult) {
			awaitingWallpaperResult = false;
			if (UiUtils.isSamePackage()) {
				applyWallpaper(true);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the current page's playback while the activity is not in the foreground.
		if (adapter != null) {
			adapter.releaseHolder();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sensorTicker.stop();
		// Releases the player of every holder the adapter kept, not only the current one, before
		// the list is emptied.
		for (WallPaperDetailAdapter.WallpaperDetailViewHolder holder : adapter.holders) {
			holder.binding.playerView.releaseResources();
		}
		adapter.holders.clear();
	}

	@Override
	public String getPageName() {
		return "AppOpen_detial";
	}

	@Override
	public String getBackPageName() {
		return "back_detial";
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Events are dropped while paused or before a page holder is active.
		if (resumed && adapter != null && adapter.currentHolder != null) {
			adapter.currentHolder.binding.playerView.setSensorEvent(event);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		sensorTicker.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		sensorTicker.stop();
	}

	@Override
	public void onDownloadSuccess(String url) {
		if (isDestroyed()) {
			return;
		}
		// Callbacks for other materials' URLs are ignored. For the current one, the holder is
		// reactivated only while resumed, so a paused screen does not start playback.
		if (currentMaterial != null && currentMaterial.getMaterialUrl().equals(url)) {
			updateCurrent(true);
			if (resumed) {
				adapter.activateCurrentHolder();
			}
		}
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onDownloadProgress(String url, int progress) {
		if (currentMaterial != null && currentMaterial.getMaterialUrl().equals(url)) {
			// A progress of 45 sets level 4500 and the label "45%".
			progressDrawable.setLevel(progress * 100);
			((ActivityWallpaperDetailBinding) binding).bottomBar.btnDownload.setText(String.format("%d%%", progress));
		}
	}

	@Override
	public void onDownloadFailed(String url) {
		if (isDestroyed()) {
			return;
		}
		if (currentMaterial != null && currentMaterial.getMaterialUrl().equals(url)) {
			// As on success: the material object is unchanged, only its download state moved.
			updateCurrent(true);
		}
	}
}
