package app.clock.live.wallpaper.core.text;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Text painted with a horizontal colour gradient.
 */
public final class SpannableTextHelper {

    /**
     * The whole text painted from the first colour to the last; positions places the colours as
     * in LinearGradient (null spreads them evenly), and tileMode indexes Shader.TileMode.
     */
    public static SpannableStringBuilder createGradientText(CharSequence text, int[] colors, float[] positions, int tileMode) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new GradientSpan(colors, positions, Shader.TileMode.values()[tileMode]), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static final class GradientSpan extends CharacterStyle implements UpdateAppearance {
        public final int[] colors;
        public final float[] positions;
        public final Shader.TileMode tileMode;

        public GradientSpan(int[] colors, float[] positions, Shader.TileMode tileMode) {
            this.colors = colors;
            this.positions = positions;
            this.tileMode = tileMode;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            float width = paint.measureText("M") * 8;
            paint.setShader(new LinearGradient(0, 0, width, 0, colors, positions, tileMode));
        }
    }
}
