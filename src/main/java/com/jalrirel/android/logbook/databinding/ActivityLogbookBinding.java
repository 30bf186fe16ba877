/*
 * Holds the views of the logbook screen: a FrameLayout and a Toolbar under a ConstraintLayout
 * root. The inflate methods build the tree and delegate to bind. bind finds the FrameLayout, then
 * the toolbar, and throws with the resource name of the first one missing.
 */
package com.jalrirel.android.logbook.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.logbook.R$id;
import com.jalrirel.android.logbook.R$layout;

public final class ActivityLogbookBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  public final Toolbar toolbar;

  private ActivityLogbookBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer, Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLogbookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLogbookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does, so parent must be
    // non-null then.
    View root = inflater.inflate(R$layout.activity_logbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLogbookBinding bind(View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      // If the FrameLayout is absent, the block is left here, so the toolbar is never checked and
      // only the FrameLayout's id is reported.
      id = R$id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R$id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLogbookBinding((ConstraintLayout) rootView, fragmentContainer, toolbar);
    }
    // getResourceName turns the int id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
