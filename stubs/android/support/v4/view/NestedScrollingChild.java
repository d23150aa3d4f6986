// Stand-in for the support-library class that the refresh-layout kernel (built against the
// support library) links to; AndroidX replaces that library here.
package android.support.v4.view;

public interface NestedScrollingChild {
}
