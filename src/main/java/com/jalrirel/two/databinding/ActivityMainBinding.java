/*
 * Ties the main screen layout, whose root is a drawer layout, to typed fields for its toolbar and
 * top shadow view. inflate builds the layout and passes its root to bind. bind looks up the two
 * children by ID, throws with the first missing ID's resource name, and otherwise builds the
 * binding.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalrirel.two.R;

public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topDropshadow;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout mainDrawerLayout, @NonNull Toolbar toolbar,
      @NonNull View topDropshadow) {
    this.rootView = rootView;
    this.mainDrawerLayout = mainDrawerLayout;
    this.toolbar = toolbar;
    this.topDropshadow = topDropshadow;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back, and attaching is done by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the drawer layout itself, so it needs no lookup, and rootView and
      // mainDrawerLayout end up as the same object. This cast runs before any ID check, so a root
      // of another type fails even when both children exist.
      DrawerLayout mainDrawerLayout = (DrawerLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_dropshadow;
      View topDropshadow = ViewBindings.findChildViewById(rootView, id);
      if (topDropshadow == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, mainDrawerLayout, toolbar,
          topDropshadow);
    }
    // For example, if toolbar is found but top_dropshadow is not, id still holds
    // R.id.top_dropshadow and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
