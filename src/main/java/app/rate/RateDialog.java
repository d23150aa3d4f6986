/*
 * Shows a five-star rating dialog that sends the user either to a feedback email or to the store
 * page for this package. Tapping star n greys the stars above n, writes a hint into the txt_rate
 * view and calls applyRating. applyRating fades stars one to n and then refills them one after
 * another through runnables delayed on the dialog's handler. The hint text also holds the dialog's
 * state: a later tap on txt_rate compares it with R.string.cn_hs_xjy_kjjigfhp to choose email or
 * store. Either path calls RatePrefs.markRated and closes through dismissSafely.
 */
package app.rate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.nordavio.clock.live.wallpaper4dclock.librate.R;

import java.util.HashMap;

/**
 * Listens to its own star, close and txt_rate views; onCreate binds every view field, so no click
 * or applyRating call may come before it.
 */
public class RateDialog extends Dialog implements View.OnClickListener {
    /**
     * starOne through starFive stay null until onCreate binds them.
     */
    public ImageView starOne;
    public ImageView starTwo;
    public ImageView starThree;
    public ImageView starFour;
    public ImageView starFive;
    /**
     * The star taps set this text, and that text picks the email or the store branch when txt_rate
     * is tapped.
     */
    public TextView rateHint;
    public View rateHand;
    public View rateArrowHead;
    public View rateButton;
    public View fiveStarsDesc;
    /**
     * Used for inflation, strings, intents and toasts; dismissSafely also checks whether it is an
     * Activity.
     */
    public Context context;

    /**
     * Applies the R.style.cn_hs_infqtl theme; no views exist until onCreate inflates the layout.
     */
    public RateDialog(@NonNull Context context) {
        super(context, R.style.cn_hs_infqtl);
        this.context = context;
    }

    /**
     * Pops one star: scale goes from 0.9 up to 1.2 and back to 1.0 on both axes together over
     * duration ms. The image switches at once to rate_star_a, and alpha jumps back to 1, which
     * ends the fade left by fadeViews.
     */
    public static void animateStar(RateDialog dialog, ImageView view, long duration) {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.9F, 1.2F, 1.0F});
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.9F, 1.2F, 1.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{objectAnimator1, objectAnimator2});
        animatorSet.setDuration(duration);
        animatorSet.start();
        view.setImageResource(R.drawable.rate_star_a);
        view.setAlpha(1.0F);
    }

    /**
     * Starts one alpha animation per view, all running at the same time for duration ms. starOne
     * dips to 0 and comes back to 1, while every other star fades to 0 and stays there until its
     * animateStar call restores alpha. An empty argument list starts nothing.
     */
    public final void fadeViews(long duration, ImageView... imageViews) {
        if (imageViews.length != 0) {
            for (ImageView imageView : imageViews) {
                ObjectAnimator objectAnimator;
                if (imageView == starOne) {
                    objectAnimator = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{1.0F, 0.0F, 1.0F});
                } else {
                    objectAnimator = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{1.0F, 0.0F});
                }
                objectAnimator.setDuration(duration).start();
            }
        }
    }

    /**
     * Runs only while the view is not visible, so the slide plays on the first star tap and later
     * taps skip it. The view moves from one view height above its place down to its place in 300
     * ms; a view never laid out reports height 0 and so does not move.
     */
    public final void slideIn(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{-view.getHeight(), 0.0F});
        objectAnimator.setDuration(300L);
        objectAnimator.start();
    }

    /**
     * Dismissing a dialog whose activity is finishing or destroyed can throw, so those two cases
     * return without dismissing; a context that is not an Activity is dismissed directly.
     */
    public final void dismissSafely() {
        Context context = this.context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the dialog; every star-fill runnable is
     * posted here, so applyRating can clear all of them in one call.
     */
    public Handler handler = new Handler();
    /**
     * Each of these five runnables pops its own star with a 248 ms scale animation when run.
     */
    public Runnable animStarOne = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, starOne, 248);
        }
    };
    public Runnable animStarTwo = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, starTwo, 248);
        }
    };
    public Runnable animStarThree = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, starThree, 248);
        }
    };
    public Runnable animStarFour = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, starFour, 248);
        }
    };
    public Runnable animStarFive = new Runnable() {
        @Override
        public void run() {
            animateStar(RateDialog.this, starFive, 248);
        }
    };

    /**
     * Stars one to rate fade for 186 ms, then star k pops at 186 + 62 × (k − 1) ms. For rate 3
     * that gives starOne at 186 ms, starTwo at 248 ms and starThree at 310 ms, each pop lasting
     * 248 ms. Any value other than 1 to 4, such as 0 or 6, takes the last branch and fills all
     * five stars.
     */
    public final void applyRating(int rate) {
        // A quick second tap drops the star fills still pending from the first.
        handler.removeCallbacksAndMessages(null);
        if (rate == 1) {
            long duration = 186l;
            fadeViews(duration, starOne);
            handler.postDelayed(animStarOne, duration);
        } else if (rate == 2) {
            long duration = 186l;
            fadeViews(duration, starOne, starTwo);
            handler.postDelayed(animStarOne, duration);
            handler.postDelayed(animStarTwo, 248l);
        } else if (rate == 3) {
            long duration = 186l;
            fadeViews(duration, starOne, starTwo, starThree);
            handler.postDelayed(animStarOne, duration);
            handler.postDelayed(animStarTwo, 248l);
            handler.postDelayed(animStarThree, 310l);
        } else if (rate == 4) {
            long duration = 186l;
            fadeViews(duration, starOne, starTwo, starThree, starFour);
            handler.postDelayed(animStarOne, duration);
            handler.postDelayed(animStarTwo, 248l);
            handler.postDelayed(animStarThree, 310l);
            handler.postDelayed(animStarFour, 372l);
        } else {
            long duration = 186l;
            fadeViews(duration, starOne, starTwo, starThree, starFour, starFive);
            handler.postDelayed(animStarOne, duration);
            handler.postDelayed(animStarTwo, 248l);
            handler.postDelayed(animStarThree, 310l);
            handler.postDelayed(animStarFour, 372l);
            handler.postDelayed(animStarFive, 434l);
        }
    }

    /**
     * A star tap first greys the stars above it with rate_star_b, so a lower choice clears a
     * higher earlier one, and then fills the chosen stars. Star five greys nothing. A txt_rate tap
     * acts on the hint left by the last star tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_rate_close) {
            dismissSafely();
            return;
        }
        if (id == R.id.iv_star_1) {
            // Builds a one-entry map under the key Rate holding the star count and passes it to
            // b.e.a.a_2.b; the other branches follow the same shape.
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("Rate", "1s");
            b.e.a.a_2.b("Rate", item);
            // Stars one to four set this hint, which sends the next txt_rate tap to the feedback
            // email.
            rateHint.setText(R.string.cn_hs_xjy_kjjigfhp);
            // rateHint is rateButton: slide it in before it is made visible.
            slideIn(rateButton);
            rateHint.setVisibility(View.VISIBLE);
            starTwo.setImageResource(R.drawable.rate_star_b);
            starThree.setImageResource(R.drawable.rate_star_b);
            starFour.setImageResource(R.drawable.rate_star_b);
            starFive.setImageResource(R.drawable.rate_star_b);
            applyRating(1);
        } else if (id == R.id.iv_star_2) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("Rate", "2s");
            b.e.a.a_2.b("Rate", item);
            rateHint.setText(R.string.cn_hs_xjy_kjjigfhp);
            slideIn(rateButton);
            rateHint.setVisibility(View.VISIBLE);
            starThree.setImageResource(R.drawable.rate_star_b);
            starFour.setImageResource(R.drawable.rate_star_b);
            starFive.setImageResource(R.drawable.rate_star_b);
            applyRating(2);
        } else if (id == R.id.iv_star_3) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("Rate", "3s");
            b.e.a.a_2.b("Rate", item);
            rateHint.setText(R.string.cn_hs_xjy_kjjigfhp);
            slideIn(rateButton);
            rateHint.setVisibility(View.VISIBLE);
            starFour.setImageResource(R.drawable.rate_star_b);
            starFive.setImageResource(R.drawable.rate_star_b);
            applyRating(3);
        } else if (id == R.id.iv_star_4) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("Rate", "4s");
            b.e.a.a_2.b("Rate", item);
            rateHint.setText(R.string.cn_hs_xjy_kjjigfhp);
            slideIn(rateButton);
            rateHint.setVisibility(View.VISIBLE);
            starFive.setImageResource(R.drawable.rate_star_b);
            applyRating(4);
        } else if (id == R.id.iv_star_5) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("Rate", "5s");
            b.e.a.a_2.b("Rate", item);
            // Any hint other than cn_hs_xjy_kjjigfhp sends the next txt_rate tap to the store
            // page.
            rateHint.setText(R.string.cn_hs_xjy_wfyj);
            slideIn(rateButton);
            rateHint.setVisibility(View.VISIBLE);
            applyRating(5);
        } else if (id == R.id.txt_rate) {
            if (rateHint.getText().equals(context.getString(R.string.cn_hs_xjy_kjjigfhp))) {
                HashMap<String, String> item = new HashMap<String, String>();
                item.put("Rate", "fb");
                b.e.a.a_2.b("Rate", item);
                try {
                    Context ctx = context;
                    // SENDTO with a mailto URI is handled only by email apps. The body lists the
                    // app version, the OS release and the device model, then leaves room for the
                    // question.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:support@mail.example"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "for Black WallPaper");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("App Name: ");
                    stringBuilder.append("Black WallPaper");
                    stringBuilder.append(" android\nApp Version:");
                    PackageManager packageManager = ctx.getPackageManager();
                    // If the package lookup fails, versionName stays null and StringBuilder
                    // appends the text null.
                    String versionName = null;
                    try {
                        PackageInfo info = packageManager.getPackageInfo(ctx.getPackageName(), 0);
                        versionName = info.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    stringBuilder.append(versionName);
                    stringBuilder.append("\nSystem Version:");
                    stringBuilder.append(Build.VERSION.RELEASE);
                    stringBuilder.append("\nPhone:");
                    stringBuilder.append(Build.MODEL);
                    stringBuilder.append("\n\nYour Question:\n");
                    intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
                    // If no app can handle the intent, the throw is caught and ignored, and the
                    // finally block still runs.
                    ctx.startActivity(intent);
                } catch (Throwable ignored) {
                } finally {
                    // Marks the prompt as done and closes the dialog whether or not an email app
                    // opened.
                    RatePrefs.markRated();
                    dismissSafely();
                }
            } else {
                HashMap<String, String> item = new HashMap<String, String>();
                item.put("Rate", "rate");
                b.e.a.a_2.b("Rate", item);
                try {
                    // The thank-you toast shows only if startActivity returned without throwing.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
                    context.startActivity(intent);
                    Toast.makeText(context, "Please give 5-stars to support us,Best wish to you.", Toast.LENGTH_LONG).show();
                } catch (Exception Ex) {
                    Ex.printStackTrace();
                    Toast.makeText(context, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
                } finally {
                    // As with feedback, the user counts as rated even when the store page could
                    // not be opened.
                    RatePrefs.markRated();
                    dismissSafely();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(context, R.layout.dialog_rate_feedback, null);
        starOne = root.findViewById(R.id.iv_star_1);
        starOne.setOnClickListener(this);
        starTwo = root.findViewById(R.id.iv_star_2);
        starTwo.setOnClickListener(this);
        starThree = root.findViewById(R.id.iv_star_3);
        starThree.setOnClickListener(this);
        starFour = root.findViewById(R.id.iv_star_4);
        starFour.setOnClickListener(this);
        starFive = root.findViewById(R.id.iv_star_5);
        starFive.setOnClickListener(this);
        rateButton = root.findViewById(R.id.txt_rate);
        rateButton.setOnClickListener(this);
        root.findViewById(R.id.iv_rate_close).setOnClickListener(this);
        rateHint = root.findViewById(R.id.txt_rate);
        rateHand = root.findViewById(R.id.rate_hand);
        rateArrowHead = root.findViewById(R.id.rate_arrow_head);
        fiveStarsDesc = root.findViewById(R.id.desc_fivestars);
        setContentView(root);

        TextView textView = findViewById(R.id.rate_title);
        // The gradient runs from x 0 to the measured width of the title text at the paint's
        // current size; CLAMP keeps the end colours beyond either edge.
        float width = textView.getPaint().measureText("Rate Us");
        textView.getPaint().setShader(new LinearGradient(0, 0, width, 0, 0xFF5585F0, 0xFFF87FCC, Shader.TileMode.CLAMP));
        textView.setText("Rate Us");

        // Back presses and outside taps do not close the dialog, so in this class only the close
        // button and txt_rate dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Posts a RateDialogDismisser to this thread's looper, to run 100 ms after creation.
        new Handler().postDelayed(new RateDialogDismisser(this), 100);
    }
}
