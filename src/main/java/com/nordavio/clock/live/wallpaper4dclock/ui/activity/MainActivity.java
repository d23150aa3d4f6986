/*
 * Home screen with a side drawer and a tabbed pager of wallpaper categories. initViews loads the
 * app config and styles the drawer: the live lock switch state comes from MMKV, click listeners
 * are attached, and the featured button gets gradient text with an icon image. It then sets up the
 * pager with HomePagerAdapter and gives each tab a custom icon-and-label view, which is also
 * stored in the adapter. When the remote rt_positon value equals 2, the rate dialog is shown at
 * start and after a successful apply; otherwise an apply leads to a one-time check for the
 * draw-over-apps permission while live lock is on. Back must be pressed twice within a second to
 * exit.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import app.common.ui.util.UiUtils;
import app.config.AppConfig;
import app.rate.RatePrefs;
import app.wallpaper.detail.listener.OpenHelpDocListener;
import app.wallpaper.detail.listener.MainActionClickListener;
import app.wallpaper.detail.listener.DrawerToggleClickListener;
import app.wallpaper.detail.listener.NoopDismissListener;
import app.wallpaper.detail.listener.MainDismissListener;
import app.wallpaper.detail.listener.LiveLockToggleListener;
import app.wallpaper.detail.listener.FeedbackEmailClickListener;
import app.wallpaper.detail.listener.MainViewClickListener;
import app.wallpaper.detail.listener.OpenFavoritesClickListener;
import app.wallpaper.detail.listener.ShowDialogClickListener;
import b.g.d.w.j;
import ads.common.interstitial.AdConfigUtil;
import app.clock.live.wallpaper.core.text.SpannableTextHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.app.Wall4dClockApplication;
import com.nordavio.clock.live.wallpaper4dclock.base.BaseActivity;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityMainBinding;
import com.nordavio.clock.live.wallpaper4dclock.databinding.TabMainItemBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.HomePagerAdapter;
import com.nordavio.clock.live.wallpaper4dclock.ui.dialog.DrawOverlaysPermissionDialog;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends BaseActivity {
    /**
     * Created in initViews; the tab loop also stores each tab binding in its bindings map by
     * position.
     */
    public HomePagerAdapter pagerAdapter;
    /**
     * drawerLayout and scrollView are set in initViews, and toggleDrawer uses the scroll view as
     * the drawer, so toggleDrawer must not run before initViews.
     */
    public DrawerLayout drawerLayout;
    public ScrollView scrollView;

    /**
     * Time in ms of the last back press that only showed the toast; 0 means there has been none
     * yet.
     */
    public long lastBackPressTime = 0L;
    /**
     * Keeps the overlay permission dialog to at most one showing per activity instance.
     */
    public boolean overlayDialogShown = false;

    @NonNull
    @Override
    public ViewBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public String getPageName() {
        return "main";
    }

    @Override
    public void initViews() {
        UiUtils.setStatusBarColor(this, 0);
        UiUtils.addStatusBarMargin(((ActivityMainBinding) binding).contentLayout.toolbar);
        UiUtils.addStatusBarMargin(((ActivityMainBinding) binding).drawerPanel.headerLayout);

        // Any exception here, such as a failed parse or a null result, is swallowed so the rest of
        // the screen still gets built.
        try {
            Wall4dClockApplication app = Wall4dClockApplication.instance;
            app.loadConfig();
            app.applyConfig();
            JSONObject object = JSON.parseObject(j.a().b("mw_adst_js"));
            object.getString("download_st");
            object.getString("Themeuse_st");
            object.getString("click_st");
            object.getString("back_st");
        } catch (Exception e) {
        }

        drawerLayout = ((ActivityMainBinding) binding).rootView;
        scrollView = ((ActivityMainBinding) binding).drawerPanel.scrollView;
        // Widens the drawer panel to the full screen width.
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        layoutParams.width = UiUtils.getScreenWidth();
        scrollView.setLayoutParams(layoutParams);

        ((ActivityMainBinding) binding).contentLayout.menuButton.setOnClickListener(new MainViewClickListener(this));
        ((ActivityMainBinding) binding).drawerPanel.liveLockSwitch.setSelected(AppConfig.Holder.INSTANCE.mmkv.getBoolean("live_lock", false));
        ((ActivityMainBinding) binding).drawerPanel.liveLockSwitch.setOnClickListener(new LiveLockToggleListener(this));
        ((ActivityMainBinding) binding).drawerPanel.favoriteItem.setOnClickListener(new OpenFavoritesClickListener(this));
        ((ActivityMainBinding) binding).drawerPanel.helpItem.setOnClickListener(new OpenHelpDocListener(this));
        ((ActivityMainBinding) binding).drawerPanel.feedbackItem.setOnClickListener(new FeedbackEmailClickListener(this));
        ((ActivityMainBinding) binding).drawerPanel.dialogItem.setOnClickListener(new ShowDialogClickListener(this));
        ((ActivityMainBinding) binding).drawerPanel.actionItem.setOnClickListener(new MainActionClickListener(this));
        ((ActivityMainBinding) binding).drawerPanel.featuredButton.setOnClickListener(new DrawerToggleClickListener(this));

        int startColor = this.getResources().getColor(R.color.gradient_start);
        int endColor = this.getResources().getColor(R.color.gradient_end);
        // The button background combines a color resolved from the button with the two gradient
        // colors; the sizes are given in dp and converted to pixels.
        int grayColor = UiUtils.resolveColor(((ActivityMainBinding) binding).drawerPanel.featuredButton);
        Drawable background = UiUtils.createGradientDrawable(UiUtils.dp2px(26.0F), UiUtils.dp2px(1.0F), grayColor, startColor, endColor, 0);
        ((ActivityMainBinding) binding).drawerPanel.featuredButton.setBackground(background);

        String title = this.getString(R.string.featured_title);
        int space = UiUtils.dp2px(10.0F);
        // Render the drawable into a bitmap so it can be appended as an image span.
        Drawable iconDrawable = ContextCompat.getDrawable(UiUtils.getApp(), R.drawable.icon_featured);
        Bitmap bitmap;
        // The bitmap matches the drawable's intrinsic size. A missing drawable leaves bitmap null,
        // which then fails at the null check below.
        if (iconDrawable == null) {
            bitmap = null;
        } else {
            Canvas canvas = new Canvas();
            bitmap = Bitmap.createBitmap(iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            iconDrawable.draw(canvas);
        }

        // The spans below are built in order: gradient title, a 10 dp space, then the icon aligned
        // to the bottom.
        TextView textView = ((ActivityMainBinding) binding).drawerPanel.featuredButton;
        SpanUtils spanUtils = SpanUtils.with(textView);
        SpannableStringBuilder gradientText = SpannableTextHelper.createGradientText(title, new int[]{startColor, endColor}, null, 0);
        spanUtils.append(gradientText);
        spanUtils.appendSpace(space, 0);
        if (bitmap == null) {
            throw new NullPointerException("Argument 'bitmap' of type Bitmap (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        }

        spanUtils.appendImage(bitmap, SpanUtils.ALIGN_BOTTOM);
        // create() also sets the built text on the button.
        spanUtils.create();
        this.pagerAdapter = new HomePagerAdapter(this, this.getSupportFragmentManager());
        ((ActivityMainBinding) binding).contentLayout.viewPager.setOffscreenPageLimit(5);
        ((ActivityMainBinding) binding).contentLayout.viewPager.setAdapter(this.pagerAdapter);
        ((ActivityMainBinding) binding).contentLayout.tabLayout.setupWithViewPager(((ActivityMainBinding) binding).contentLayout.viewPager);

        int position = 0;

        // The tab count is read once before the loop starts; tabs added inside the loop do not
        // extend it.
        for (int tabCount = ((ActivityMainBinding) binding).contentLayout.tabLayout.getTabCount(); position < tabCount; ++position) {
            TabLayout.Tab tab = ((ActivityMainBinding) binding).contentLayout.tabLayout.getTabAt(position);
            HomePagerAdapter adapter = this.pagerAdapter;
            LayoutInflater from = LayoutInflater.from(adapter.context);
            TabLayout tabLayout = ((ActivityMainBinding) binding).contentLayout.tabLayout;

            // Inflated with the tab layout as parent so it gets its layout params, but not
            // attached; setCustomView places it in the tab.
            TabMainItemBinding tabBinding = TabMainItemBinding.inflate(from, tabLayout, false);
            // Positions 3, 2 and 1 get gift, live and 4d; position 0 and any other index get 4k,
            // so a tab at position 4 would also be labelled 4k.
            if (position == 3) {
                tabBinding.icon.setImageResource(R.drawable.icon_tab_gift);
                tabBinding.label.setText("gift");
                tabBinding.root.setTag("gift");
            } else if (position == 2) {
                tabBinding.icon.setImageResource(R.drawable.icon_tab_live);
                tabBinding.label.setText("live");
                tabBinding.root.setTag("live");
            } else if (position == 1) {
                tabBinding.icon.setImageResource(R.drawable.icon_tab_4d);
                tabBinding.label.setText("4d");
                tabBinding.root.setTag("4d");
            } else {
                tabBinding.icon.setImageResource(R.drawable.icon_tab_4k);
                tabBinding.label.setText("4k");
                tabBinding.root.setTag("4k");
            }

            // Stores the binding so the adapter can later reach each tab's icon and label by
            // position.
            adapter.bindings.put(position, tabBinding);
            ConstraintLayout customView = tabBinding.root;
            // If getTabAt returns null, a new tab is created and appended so this position still
            // receives its custom view.
            if (tab == null) {
                tab = ((ActivityMainBinding) binding).contentLayout.tabLayout.newTab();
                ((ActivityMainBinding) binding).contentLayout.tabLayout.addTab(tab);
            }

            tab.setCustomView(customView);
        }

        try {
            // Same rate condition as in onNewIntent; exceptions from the config lookup or the
            // dialog are ignored here.
            if (AdConfigUtil.getIntConfig("mw_rt_js", "rt_positon") == 2) {
                RatePrefs.incrementRateCount(this);
                UiUtils.showRateDialog(this, new NoopDismissListener(this));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Exit only on a second back press within one second.
        long time = System.currentTimeMillis();
        // For example, presses at 5000 and 5800 ms differ by 800, which is under 1000, so the
        // activity exits. A press at 6200 instead would differ by 1200, so the toast shows again
        // and the time resets.
        if (time - lastBackPressTime < 1000L) {
            super.onBackPressed();
        } else {
            lastBackPressTime = time;
            Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only action_apply_success intents are handled; any other intent just goes to super.
        if ("action_apply_success".equals(intent.getAction())) {
            String message;
            try {
                message = UiUtils.getApp().getString(R.string.apply_success);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                // If the string resource cannot be found, the toast shows the resource ID number
                // as text.
                message = String.valueOf(R.string.apply_success);
            }
            ToastUtils.showShort(message);
            if (AdConfigUtil.getIntConfig("mw_rt_js", "rt_positon") == 2) {
                RatePrefs.incrementRateCount(this);
                UiUtils.showRateDialog(this, new MainDismissListener(this));
            } else {
                checkOverlayPermission();
            }
        }
    }

    public final void checkOverlayPermission() {
        // Runs at most once per instance, and only when live lock is enabled in MMKV.
        if (!this.overlayDialogShown && AppConfig.Holder.INSTANCE.mmkv.getBoolean("live_lock", false)) {
            // Drawing over other apps is a runtime grant only from API 23, so older versions never
            // show the dialog.
            if (Build.VERSION.SDK_INT >= 23 && !PermissionUtils.isGrantedDrawOverlays()) {
                this.overlayDialogShown = true;
                (new DrawOverlaysPermissionDialog.Builder(this)).show();
            }
        }
    }

    public final void toggleDrawer() {
        // Opens the drawer if it is closed and closes it if it is open.
        if (this.drawerLayout.isDrawerOpen(this.scrollView)) {
            this.drawerLayout.closeDrawer(this.scrollView);
        } else {
            this.drawerLayout.openDrawer(this.scrollView);
        }

    }
}
