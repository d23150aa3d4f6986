package app.common.ui.util;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;

import app.rate.RateDialog;

/**
 * The app's UI helpers: application context, status bar, sizes, colours and button backgrounds.
 */
public final class UiUtils {

    public static Application getApp() {
        return Utils.getApp();
    }

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int getScreenWidth() {
        return getApp().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Lays the screen under a status bar of the given colour.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * Moves the view down by the status bar's height, so it is not drawn under it.
     */
    public static void addStatusBarMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += BarUtils.getStatusBarHeight();
            view.setLayoutParams(params);
        }
    }

    /**
     * The view's background colour, or transparent when its background is not a plain colour.
     */
    public static int resolveColor(View view) {
        Drawable background = view.getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    /**
     * A rounded button background filled with fillColor inside a stroke that runs from startColor
     * to endColor in the given GradientDrawable.Orientation.
     */
    public static Drawable createGradientDrawable(int radius, int strokeWidth, int fillColor, int startColor, int endColor, int orientation) {
        GradientDrawable stroke = new GradientDrawable(GradientDrawable.Orientation.values()[orientation], new int[]{startColor, endColor});
        stroke.setCornerRadius(radius);
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(fillColor);
        fill.setCornerRadius(Math.max(0, radius - strokeWidth));
        LayerDrawable layers = new LayerDrawable(new Drawable[]{stroke, fill});
        layers.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        return layers;
    }

    /**
     * Shows the rate prompt; listener runs when it closes.
     */
    public static void showRateDialog(Activity activity, DialogInterface.OnDismissListener listener) {
        RateDialog dialog = new RateDialog(activity);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    /**
     * Whether the live wallpaper now set is this app's own.
     */
    public static boolean isSamePackage() {
        android.app.WallpaperInfo info = android.app.WallpaperManager.getInstance(getApp()).getWallpaperInfo();
        return info != null && getApp().getPackageName().equals(info.getPackageName());
    }
}
