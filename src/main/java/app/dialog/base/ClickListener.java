/*
 * Click listener type that adds nothing beyond View.OnClickListener.
 */
package app.dialog.base;

import android.view.View;

public interface ClickListener extends View.OnClickListener {
}
