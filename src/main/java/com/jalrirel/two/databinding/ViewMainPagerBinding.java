/*
 * Holds direct references to the main screen's pager and bottom navigation bar. Both inflate
 * overloads end in bind: the one-argument form passes no parent and no attaching, and the other
 * inflates R.layout.view_main_pager and can add it to a parent. bind finds the two children by id
 * and fails with the name of the first one missing.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrirel.two.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ViewMainPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ViewPager2 mainPager;

  private ViewMainPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ViewPager2 mainPager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.mainPager = mainPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching optional; attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainPagerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, if bottom_navigation_view is found but main_pager is not,
    // the message names main_pager.
    int id;
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.main_pager;
      ViewPager2 mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewMainPagerBinding((ConstraintLayout) rootView, bottomNavigationView, mainPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
