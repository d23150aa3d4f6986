// Stand-in for the support-library class that the refresh-layout kernel (built against the
// support library) links to; AndroidX replaces that library here.
// No view of this kind exists here: the kernel only tests for it.
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
