/*
 * Ties the splash screen layout to a typed field for its build name text. Both inflate overloads
 * end in bind, which finds that one child by ID and throws with its resource name if it is absent.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

public final class ActivitySplashScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView splashBuildName;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView splashBuildName) {
    this.rootView = rootView;
    this.splashBuildName = splashBuildName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root is returned. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always means splash_build_name was not found, and id holds its ID
    // for the message below.
    missingId: {
      id = R.id.splash_build_name;
      TextView splashBuildName = ViewBindings.findChildViewById(rootView, id);
      if (splashBuildName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after the lookup succeeds, so a root of another
      // type fails here.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, splashBuildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
