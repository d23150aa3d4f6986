/*
 * Wraps the inflated tab item layout and holds its root constraint layout, its icon image and its
 * label text, so callers can reach them without lookups. inflate builds the view from
 * tab_main_item, optionally adds it to a parent, and passes it to bind. bind finds both child
 * views and throws a NullPointerException that names the first ID it could not find.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;

public final class TabMainItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout root;

    public TabMainItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.label = textView;
    }

    @NonNull
    public static TabMainItemBinding bind(@NonNull View view) {
        // i holds the ID currently being checked, so the exception names the view that is missing:
        // tab_icon if the icon lookup fails, otherwise tab_label.
        int i = R.id.tab_icon;
        ImageView imageView = view.findViewById(R.id.tab_icon);
        if (imageView != null) {
            i = R.id.tab_label;
            TextView textView = view.findViewById(R.id.tab_label);
            if (textView != null) {
                // The cast requires the given view to be the ConstraintLayout root; any other root
                // type throws ClassCastException.
                return new TabMainItemBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TabMainItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the view comes back unattached and without parent layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static TabMainItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the item root, which bind
        // needs. When attachToParent is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.tab_main_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
