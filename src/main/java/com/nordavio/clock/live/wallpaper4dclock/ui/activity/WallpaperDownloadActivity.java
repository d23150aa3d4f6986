/*
 * Downloads and previews a single material passed in through the static sMaterial field. It starts
 * the download at once by clicking its own download button. Each download callback whose URL
 * matches this material re-runs updateView. updateView switches between the download label, a
 * progress bar and, once the material is cached, a rendering texture view. A frame ticker, made
 * only for types 1 and 2, feeds sensor events to that view.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEvent;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import app.common.ui.util.UiUtils;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.base.BaseActivity;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDownloadBinding;
import lib.wallpaper.app.core.engine.live.gl.sensor.FrameTicker;
import app.wallpaper.detail.listener.DownloadClickListener;
import app.wallpaper.detail.listener.FinishActivityClickListener;
import app.wallpaper.download.DownloadManager;
import app.clock.live.wallpaper.core.text.SpannableTextHelper;
import app.wallpaper.manager.WallpaperStatusManager;

public class WallpaperDownloadActivity extends BaseActivity implements DownloadManager.DownloadListener, FrameTicker.FrameListener {
	public FrameTicker sensorTicker;
	/**
	 * Set by the launching screen just before it starts this activity. initViews moves it into
	 * material and clears it, so a later instance that finds it null closes at once.
	 */
	public static WallPaperMaterial sMaterial;
	public WallPaperMaterial material;
	public Drawable progressDrawable;
	public SpannableStringBuilder labelText;


	@NonNull
	@Override
	public ViewBinding createBinding() {
		return ActivityWallpaperDownloadBinding.inflate(getLayoutInflater());
	}

	@Override
	public void unregisterListeners() {
		WallpaperStatusManager.Holder.INSTANCE.listeners.remove(this);
		super.unregisterListeners();
	}

	/**
	 * Relies on initViews having set material; when initViews closed the screen for a null
	 * material, no ticker is created.
	 */
	@Override
	public void onInitComplete() {
		// Only types 1 and 2 get a timer. For other types sensorTicker stays null, so onStart,
		// onStop and onDestroy check for null.
		if (material != null) {
			switch (material.getType()) {
				case 1:
				case 2:
					sensorTicker = new FrameTicker(getApplicationContext(), this, 60);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void initViews() {
		UiUtils.setStatusBarColor(this, 0);
		UiUtils.addStatusBarMargin(((ActivityWallpaperDownloadBinding) binding).topBar.getRoot());
		material = sMaterial;
		sMaterial = null;
		// Returns before any listener or view setup, so the screen closes without registering for
		// downloads.
		if (material == null) {
			ToastUtils.showShort("Data Empty");
			this.finish();
			return;
		}

		((ActivityWallpaperDownloadBinding) binding).topBar.ivBack.setImageResource(R.drawable.icon_back_reverse);
		((ActivityWallpaperDownloadBinding) binding).topBar.ivBack.setOnClickListener(new FinishActivityClickListener(this));
		((ActivityWallpaperDownloadBinding) binding).topBar.tvTitle.setText(R.string.download);

		WallpaperStatusManager statusManager = WallpaperStatusManager.Holder.INSTANCE;
		// The contains check prevents a second registration, which would deliver each download
		// callback twice.
		if (!statusManager.listeners.contains(this)) {
			statusManager.listeners.add(this);
		}
		((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setOnClickListener(new DownloadClickListener(this));

		int color1 = getResources().getColor(R.color.color_wp_1);
		int color2 = getResources().getColor(R.color.color_wp_2);
		int color_wp_stroke = getResources().getColor(R.color.color_wp_stroke);
		String text = getResources().getString(R.string.download);
		int color_btn_primary = UiUtils.resolveColor(((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload);

		labelText = SpannableTextHelper.createGradientText(
				text,
				new int[]{color1, color2},
				null,
				0
		);

		// Setting the LayerDrawable's level passes that level to both layers, so the progress
		// layer above the gradient fills as downloads advance.
		Drawable bg = UiUtils.createGradientDrawable(UiUtils.dp2px(30f), UiUtils.dp2px(1f), color_btn_primary, color1, color2, 0);
		Drawable layer = ResourcesCompat.getDrawable(getResources(), R.drawable.loading_progressbar_home, null);
		progressDrawable = new LayerDrawable(new Drawable[]{bg, layer});
		((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setBackground((LayerDrawable) progressDrawable);

		// The button's label and level are set before the programmatic click, which runs the
		// download listener without a user tap.
		updateView();

		((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.performClick();
		((ActivityWallpaperDownloadBinding) binding).bottomBar.btnPreview.setVisibility(View.GONE);
		((ActivityWallpaperDownloadBinding) binding).bottomBar.btnFavorite.setVisibility(View.GONE);
	}

	/**
	 * Requires a non-null material, which initViews guarantees before calling it.
	 */
	public final void updateView() {
		Glide.with(this)
				.load(material.getBigImg())
				.placeholder(R.drawable.placeholder)
				.into(((ActivityWallpaperDownloadBinding) binding).imageView);

		if (WallpaperStatusManager.isCached(material)) {
			((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setText(R.string.apply);
			// Full bar with the apply label. Rendering resumes here only when already resumed,
			// because otherwise onResume starts it.
			progressDrawable.setLevel(10000);
			((ActivityWallpaperDownloadBinding) binding).textureView.setVisibility(View.VISIBLE);
			((ActivityWallpaperDownloadBinding) binding).textureView.setMaterial(material);
			if (resumed) {
				((ActivityWallpaperDownloadBinding) binding).textureView.resumeRendering();
			}
		} else {
			((ActivityWallpaperDownloadBinding) binding).textureView.setVisibility(View.INVISIBLE);
			// A URL-downloading material keeps its current progress level. Only an uncached one is
			// reset to 0.
			if (WallpaperStatusManager.isUrlDownloading(material)) {
				((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setText(R.string.preview);
			} else {
				progressDrawable.setLevel(0);
				((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setText(labelText);
			}
		}
	}

	/**
	 * The detail screen treats RESULT_OK as a cue to click its own download button again.
	 */
	public final void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public String getPageName() {
		return "open_wallpaper_download";
	}

	@Override
	public void onDownloadSuccess(String url) {
		if (isDestroyed()) {
			return;
		}
		// Updates for other URLs are ignored, and updateView re-reads the cache state for this
		// one.
		if (material != null && material.getMaterialUrl().equals(url)) {
			updateView();
		}
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onDownloadProgress(String url, int progress) {
		if (material != null && material.getMaterialUrl().equals(url)) {
			// A progress of 73 gives level 7300 and the text "73%".
			progressDrawable.setLevel(progress * 100);
			((ActivityWallpaperDownloadBinding) binding).bottomBar.btnDownload.setText(String.format("%d%%", progress));
		}
	}

	@Override
	public void onDownloadFailed(String url) {
		if (isDestroyed()) {
			return;
		}
		if (material != null && material.getMaterialUrl().equals(url)) {
			updateView();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		((ActivityWallpaperDownloadBinding) binding).textureView.setSensorEvent(event);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The ticker exists only for types 1 and 2, hence the null check; clearing it stops any
		// later stop call.
		if (sensorTicker != null) {
			sensorTicker.stop();
			sensorTicker = null;
		}
		((ActivityWallpaperDownloadBinding) binding).textureView.releaseResources();
	}

	/**
	 * Pairs with onResume so the texture view renders only while the activity is in the
	 * foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		((ActivityWallpaperDownloadBinding) binding).textureView.pauseRendering();
	}

	@Override
	public void onResume() {
		super.onResume();
		((ActivityWallpaperDownloadBinding) binding).textureView.resumeRendering();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Null for material types other than 1 and 2, and when no material arrived.
		if (sensorTicker != null) {
			sensorTicker.start();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (sensorTicker != null) {
			sensorTicker.stop();
		}
	}
}
