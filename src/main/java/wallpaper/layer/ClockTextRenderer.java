package wallpaper.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.nordavio.clock.live.wallpaper4dclock.wallpaper.wall4c.Wall4dConfigNew;

import java.util.Calendar;

/**
 * Draws the time as a clock face into a square bitmap: the dial, then the hour, minute and second
 * hands turned about the centre, then the centre cap. ClockLayer loads the images and sets the
 * fields.
 */
public class ClockTextRenderer {
    public final Context context;
    public final String dirPath;
    public final Wall4dConfigNew.WallClockConfig config;
    public Paint paint;
    public Bitmap bpBitmap, szBitmap, fzBitmap, mzBitmap, zzBitmap;
    public float szOffset, fzOffset, mzOffset;
    /** Side of the square bitmap in pixels. */
    public int size;
    public float scale;
    public Bitmap bitmap;
    public Canvas canvas;
    public boolean ready;

    public ClockTextRenderer(Context context, String dirPath, Wall4dConfigNew.WallClockConfig config) {
        this.context = context;
        this.dirPath = dirPath;
        this.config = config;
    }

    public void drawClock(Canvas canvas, Calendar cal) {
        float c = size / 2f;
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.save();
        canvas.scale(scale, scale, c, c);
        canvas.drawBitmap(bpBitmap, c - bpBitmap.getWidth() / 2f, c - bpBitmap.getHeight() / 2f, paint);
        int hour = cal.get(Calendar.HOUR);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        drawHand(canvas, szBitmap, szOffset, (hour + minute / 60f) * 30f);
        drawHand(canvas, fzBitmap, fzOffset, (minute + second / 60f) * 6f);
        drawHand(canvas, mzBitmap, mzOffset, second * 6f);
        if (zzBitmap != null) {
            canvas.drawBitmap(zzBitmap, c - zzBitmap.getWidth() / 2f, c - zzBitmap.getHeight() / 2f, paint);
        }
        canvas.restore();
    }

    /**
     * The hand points up from the centre before turning; its pivot lies offset pixels above its
     * bottom edge.
     */
    public void drawHand(Canvas canvas, Bitmap hand, float offset, float degrees) {
        float c = size / 2f;
        canvas.save();
        canvas.rotate(degrees, c, c);
        canvas.drawBitmap(hand, c - hand.getWidth() / 2f, c - hand.getHeight() + offset, paint);
        canvas.restore();
    }
}
