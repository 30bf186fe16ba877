/*
 * Binds the dialog_fragment_resolve_sensor layout, a FrameLayout root around a single
 * FragmentContainerView. Both inflate overloads create the tree and delegate to bind, which checks
 * the one child and returns a holder of it and the root.
 */
package com.jalrirel.android.resolvesensorui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.jalrirel.android.resolvesensorui.R;

public final class DialogFragmentResolveSensorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView resolveSensorFragment;

  private DialogFragmentResolveSensorBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView resolveSensorFragment) {
    this.rootView = rootView;
    this.resolveSensorFragment = resolveSensorFragment;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentResolveSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container params are built for the root, so the caller supplies them
    // when attaching getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentResolveSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_resolve_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentResolveSensorBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain null check replaces the labeled block used where
    // several views are resolved in sequence.
    int id = R.id.resolve_sensor_fragment;
    FragmentContainerView resolveSensorFragment =
        (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (resolveSensorFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a FrameLayout root; a root of any other type throws ClassCastException.
    return new DialogFragmentResolveSensorBinding((FrameLayout) rootView, resolveSensorFragment);
  }
}
