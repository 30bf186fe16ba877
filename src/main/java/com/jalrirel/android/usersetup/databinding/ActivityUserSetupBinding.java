/*
 * Binds the user setup activity layout, whose root is a ConstraintLayout holding one required
 * toolbar. The inflate overloads create the layout from its resource and pass the root to bind.
 * bind checks for the toolbar and either returns the finished binding or throws naming the missing
 * ID.
 */
package com.jalrirel.android.usersetup.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.usersetup.R;

/**
 * The layout of the user setup activity.
 */
public final class ActivityUserSetupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so callers get instances only from bind, with both references non-null.
   */
  private ActivityUserSetupBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the inflated root layout that holds the toolbar.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching. With a null parent, the root's layout_ attributes have
    // nothing to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_setup, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true. A null parent here throws NullPointerException,
      // so callers of this overload who attach must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSetupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of that view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityUserSetupBinding((ConstraintLayout) rootView, toolbar);
    }
    // getResourceName turns the int ID into a readable name in the form package:id/toolbar. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
