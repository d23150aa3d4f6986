/*
 * Turns each newly loaded gift list into two repository values. The gift at the saved position
 * becomes the selected gift, and the gifts before it become the shown list in newest-first order.
 */
package app.wallpaper.gift;

import android.os.SystemClock;

import androidx.lifecycle.Observer;

import app.wallpaper.manager.ConfigTimestamp;

import com.nordavio.clock.live.wallpaper4dclock.wallpaper.wallgift.WallpaperDailyGift;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class GiftListObserver implements Observer {
    public final GiftRepository repository;
    @Override
    public final void onChanged(Object obj) {
        GiftRepository repository = this.repository;
        List list = (List) obj;
        // A missing or empty list clears both values, so observers show nothing selected and no
        // list.
        if (list == null || list.size() == 0) {
            repository.giftList.setValue(null);
            repository.selectedGift.setValue(null);
            return;
        }
        // Runs once per repository, on the first non-empty list, to restore the saved position
        // from preferences.
        if (!repository.initialized) {
            Calendar c = Calendar.getInstance();
            // The day start is taken from boot-relative time plus the configured timestamp offset,
            // with the clock fields below the day zeroed.
            c.setTimeInMillis(SystemClock.elapsedRealtime()+ConfigTimestamp.InstanceHolder.instance.timestamp);
            c.set(Calendar.HOUR_OF_DAY,0);
            c.set(Calendar.MINUTE,0);
            c.set(Calendar.SECOND,0);
            c.set(Calendar.MILLISECOND,0);
            repository.currentPos = repository.prefs.getInt("gift_current_pos", 0);
            repository.prefs.getLong("gift_last_refresh_time", c.getTimeInMillis()-14400000L);
            String[] split = repository.prefs.getString("gift_date_info", c.getTimeInMillis()+"_0").split("_");
            Long.parseLong(split[0]);
            Integer.parseInt(split[1]);
            repository.initialized = true;
        }
        // Example: five gifts and position 2 select the third gift and show [second, first].
        // Position 5 or more selects nothing and shows all five reversed.
        if (repository.currentPos < list.size()) {
            ArrayList arrayList = new ArrayList(list.subList(0, repository.currentPos));
            Collections.reverse(arrayList);
            repository.selectedGift.setValue((WallpaperDailyGift) list.get(repository.currentPos));
            repository.giftList.setValue(arrayList);
        } else {
            ArrayList arrayList = new ArrayList(list);
            Collections.reverse(arrayList);
            repository.selectedGift.setValue(null);
            repository.giftList.setValue(arrayList);
        }
    }

    public GiftListObserver(GiftRepository repository) {
        this.repository = repository;
    }
}
