package ads.common;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import ads.common.callback.AdCallback;

import java.util.HashMap;

/**
 * Ad views of a list: one slot state per list position in views and the view made for a state in
 * viewsByItem. getView gives a position's ad view, or null while it has none; setExpanded shows
 * or hides the ads. The list keeps firstVisible and lastVisible up to date; setEnabled takes them
 * as the range [rangeStart, rangeEnd] and shows the ads in it. listener hears the loads.
 */
public abstract class AdViewManager<T extends AdLoadable> {
    public final Context context;
    public final SparseArray<T> views = new SparseArray<>();
    public final HashMap<T, View> viewsByItem = new HashMap<>();
    public Listener listener;
    public Activity activity;
    public AdCallback closedCallback;
    public boolean adVisible;
    /** While set, setExpanded leaves the ads as they are. */
    public boolean enabled;
    /** Set when the list is torn down: setEnabled does nothing after that. */
    public boolean pauseAdAutoPlay;
    public int rangeStart;
    public int rangeEnd;
    public int firstVisible;
    public int lastVisible;

    public AdViewManager(Context context) {
        this.context = context;
    }

    public abstract View getView(int position);

    public abstract void setExpanded(boolean expanded);

    public void setEnabled(boolean expanded) {
        if (pauseAdAutoPlay) {
            return;
        }
        rangeStart = firstVisible;
        rangeEnd = lastVisible;
        setExpanded(expanded);
    }

    public interface Listener {
        /** The ad of this list position has loaded: the list binds the position again. */
        default void onAdLoaded(int position) {
        }
    }

    public interface AdViewListener extends Listener {
    }
}
