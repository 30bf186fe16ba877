/*
 * Turns the activity_splash_screen layout into an object holding its ConstraintLayout root and a
 * single TextView. Callers use the one-argument inflate, which delegates with no parent and no
 * attaching. They can also pass a parent, or bind an existing tree. In every case bind finds the
 * TextView by id or throws, naming the id.
 */
package com.jalrirel.android.splashscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.splashscreen.R;

import androidx.viewbinding.ViewBindings;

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
    // With a null parent, the inflater has no container from which to derive layout params for the
    // root. Attaching is off, so parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. If attachToParent is true, it is added
    // below, and that throws when parent is null.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // There is only one lookup, so a failure always reports splash_build_name.
    missingId: {
      id = R.id.splash_build_name;
      TextView splashBuildName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashBuildName == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes after the lookup, so a mismatched root fails here
      // with ClassCastException.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, splashBuildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
