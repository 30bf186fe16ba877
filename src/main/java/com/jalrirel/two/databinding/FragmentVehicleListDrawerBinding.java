/*
 * Holds typed references to the five child views of the fragment_vehicle_list_drawer layout and to
 * its ConstraintLayout root. Inflation always yields the layout's own root, attaches it to the
 * parent only on request, and passes it to bind. bind looks up add_vehicle_button, loading_view,
 * network_error_view, vehicle_button_frame and vehicle_list_view in that order. The instance is
 * built only when all are present; otherwise bind throws naming the first absent ID.
 */
package com.jalrirel.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalrirel.android.vehicle.VehicleListView;
import com.jalrirel.android.views.LoadingView;
import com.jalrirel.android.views.NetworkErrorView;
import com.jalrirel.two.R;

public final class FragmentVehicleListDrawerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addVehicleButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final FrameLayout vehicleButtonFrame;

  @NonNull
  public final VehicleListView vehicleListView;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private FragmentVehicleListDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addVehicleButton, @NonNull LoadingView loadingView,
      @NonNull NetworkErrorView networkErrorView, @NonNull FrameLayout vehicleButtonFrame,
      @NonNull VehicleListView vehicleListView) {
    this.rootView = rootView;
    this.addVehicleButton = addVehicleButton;
    this.loadingView = loadingView;
    this.networkErrorView = networkErrorView;
    this.vehicleButtonFrame = vehicleButtonFrame;
    this.vehicleListView = vehicleListView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleListDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleListDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's root, not the parent.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_vehicle_list_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleListDrawerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Each of the five checks breaks out with id set to the ID just looked up, so the error path
    // after the block always knows which view failed.
    missingId: {
      id = R.id.add_vehicle_button;
      Button addVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (addVehicleButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The generic lookup casts to the declared LoadingView. A different view type under this ID
      // fails with ClassCastException, not with the missing-view error.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.network_error_view;
      NetworkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.vehicle_button_frame;
      FrameLayout vehicleButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (vehicleButtonFrame == null) {
        break missingId;
      }

      id = R.id.vehicle_list_view;
      VehicleListView vehicleListView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentVehicleListDrawerBinding((ConstraintLayout) rootView, addVehicleButton,
          loadingView, networkErrorView, vehicleButtonFrame, vehicleListView);
    }
    // Example: if network_error_view is absent, the first two lookups succeed, the third breaks
    // out, and the message names network_error_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
