// Stand-in for the support-library class that the refresh-layout kernel (built against the
// support library) links to; AndroidX replaces that library here.
// No view of this kind exists here: the kernel only tests for it.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
