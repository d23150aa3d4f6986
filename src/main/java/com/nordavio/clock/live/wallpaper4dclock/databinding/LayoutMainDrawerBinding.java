/*
 * Wraps the views of the layout_main_drawer layout, whose root is a ScrollView, in one object that
 * holds direct references to the header, the switch and the item views. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, then hands it to bind. bind looks
 * up each required child by id and fails with the resource name of the first id it cannot find.
 * getRoot returns the ScrollView so the whole layout can be placed in a container.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;

public final class LayoutMainDrawerBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView headerLayout;

  @NonNull
  public final View liveLockSwitch;

  @NonNull
  public final TextView favoriteItem;

  @NonNull
  public final TextView helpItem;

  @NonNull
  public final TextView feedbackItem;

  @NonNull
  public final TextView dialogItem;

  @NonNull
  public final TextView actionItem;

  @NonNull
  public final TextView featuredButton;

  public LayoutMainDrawerBinding(@NonNull ScrollView rootView, @NonNull TextView headerLayout,
      @NonNull View liveLockSwitch, @NonNull TextView favoriteItem, @NonNull TextView helpItem,
      @NonNull TextView feedbackItem, @NonNull TextView dialogItem, @NonNull TextView actionItem,
      @NonNull TextView featuredButton) {
    this.rootView = rootView;
    // scrollView and rootView both refer to the one ScrollView instance, so a change made through
    // either field is seen through the other.
    this.scrollView = rootView;
    this.headerLayout = headerLayout;
    this.liveLockSwitch = liveLockSwitch;
    this.favoriteItem = favoriteItem;
    this.helpItem = helpItem;
    this.feedbackItem = feedbackItem;
    this.dialogItem = dialogItem;
    this.actionItem = actionItem;
    this.featuredButton = featuredButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view
    // to it; when attachToParent is true, parent must be non-null or the addView call below fails.
    View root = inflater.inflate(R.layout.layout_main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the error code after it, with id
    // still holding the id that failed. The lookups run in a fixed order, so only the first
    // missing view is reported: if favoriteItem and helpItem are both absent, the message names
    // favoriteItem.
    missingId: {
      id = R.id.headerLayout;
      TextView headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.liveLockSwitch;
      View liveLockSwitch = rootView.findViewById(id);
      if (liveLockSwitch == null) {
        break missingId;
      }
      id = R.id.favoriteItem;
      TextView favoriteItem = rootView.findViewById(id);
      if (favoriteItem == null) {
        break missingId;
      }
      id = R.id.helpItem;
      TextView helpItem = rootView.findViewById(id);
      if (helpItem == null) {
        break missingId;
      }
      id = R.id.feedbackItem;
      TextView feedbackItem = rootView.findViewById(id);
      if (feedbackItem == null) {
        break missingId;
      }
      id = R.id.dialogItem;
      TextView dialogItem = rootView.findViewById(id);
      if (dialogItem == null) {
        break missingId;
      }
      id = R.id.actionItem;
      TextView actionItem = rootView.findViewById(id);
      if (actionItem == null) {
        break missingId;
      }
      id = R.id.featuredButton;
      TextView featuredButton = rootView.findViewById(id);
      if (featuredButton == null) {
        break missingId;
      }
      // The cast requires the root to be a ScrollView; any other root throws ClassCastException
      // here, even after every child lookup has succeeded.
      return new LayoutMainDrawerBinding((ScrollView) rootView, headerLayout, liveLockSwitch,
          favoriteItem, helpItem, feedbackItem, dialogItem, actionItem, featuredButton);
    }
    // This point is reached only through a break; getResourceName turns the failed id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
