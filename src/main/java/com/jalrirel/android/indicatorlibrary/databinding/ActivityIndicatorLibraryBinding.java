/*
 * Holds the views of the indicator library screen: a RecyclerView and a Toolbar under a
 * ConstraintLayout root. inflate builds the tree and defers to bind. bind checks the recycler
 * before the toolbar and either returns the binding or throws with the missing view's resource
 * name.
 */
package com.jalrirel.android.indicatorlibrary.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.android.indicatorlibrary.R$id;
import com.jalrirel.android.indicatorlibrary.R$layout;

public final class ActivityIndicatorLibraryBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by id inside the root; bind throws rather than leave this field null.
   */
  public final RecyclerView indicatorRecycler;

  public final Toolbar toolbar;

  private ActivityIndicatorLibraryBinding(ConstraintLayout rootView,
      RecyclerView indicatorRecycler, Toolbar toolbar) {
    this.rootView = rootView;
    this.indicatorRecycler = indicatorRecycler;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityIndicatorLibraryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIndicatorLibraryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only shapes the layout parameters; a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R$layout.activity_indicator_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIndicatorLibraryBinding bind(View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      // Checked first, so when both children are absent the error names the recycler.
      id = R$id.indicator_recycler;
      RecyclerView indicatorRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecycler == null) {
        break missingId;
      }

      id = R$id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ActivityIndicatorLibraryBinding((ConstraintLayout) rootView, indicatorRecycler,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
