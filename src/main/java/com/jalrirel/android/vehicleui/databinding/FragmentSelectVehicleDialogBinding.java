/*
 * Turns the fragment_select_vehicle_dialog layout into an object with fields for seven child views
 * under a RelativeLayout root, including LoadingView, NetworkErrorView and VehicleListView.
 * Callers either inflate a new tree, with or without a parent, or call bind on an existing one.
 * bind resolves every child by id in a fixed order, so the constructor runs only with all of them
 * present. Otherwise it throws, naming the first id it could not find.
 */
package com.jalrirel.android.vehicleui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.vehicleui.R;
import com.jalrirel.android.vehicleui.selectregisteredvehicle.VehicleListView;
import com.jalrirel.android.views.LoadingView;
import com.jalrirel.android.views.NetworkErrorView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSelectVehicleDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addVehicleButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout clearCodesFooterFram;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NetworkErrorView networkErrorView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VehicleListView vehicleListView;

  private FragmentSelectVehicleDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addVehicleButton, @NonNull Button cancelButton,
      @NonNull ConstraintLayout clearCodesFooterFram, @NonNull LoadingView loadingView,
      @NonNull NetworkErrorView networkErrorView, @NonNull TextView titleText,
      @NonNull VehicleListView vehicleListView) {
    this.rootView = rootView;
    this.addVehicleButton = addVehicleButton;
    this.cancelButton = cancelButton;
    this.clearCodesFooterFram = clearCodesFooterFram;
    this.loadingView = loadingView;
    this.networkErrorView = networkErrorView;
    this.titleText = titleText;
    this.vehicleListView = vehicleListView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectVehicleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and the addView
    // branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectVehicleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own top view. It is added to parent below
    // only on request, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_select_vehicle_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectVehicleDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // The lookups go in field order, from add_vehicle_button to vehicle_list_view. The first null
    // result ends the block. The casts to LoadingView, NetworkErrorView and VehicleListView
    // require those exact classes under their ids; any other class throws ClassCastException.
    missingId: {
      id = R.id.add_vehicle_button;
      Button addVehicleButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addVehicleButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clear_codes_footer_fram;
      ConstraintLayout clearCodesFooterFram = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearCodesFooterFram == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.network_error_view;
      NetworkErrorView networkErrorView = (NetworkErrorView) ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vehicle_list_view;
      VehicleListView vehicleListView = (VehicleListView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleListView == null) {
        break missingId;
      }

      // The root cast runs only after all seven children resolve, so a root that is not a
      // RelativeLayout fails here.
      return new FragmentSelectVehicleDialogBinding((RelativeLayout) rootView, addVehicleButton,
          cancelButton, clearCodesFooterFram, loadingView, networkErrorView, titleText,
          vehicleListView);
    }
    // id still holds the id that failed. For example, if the buttons and clear_codes_footer_fram
    // are found but loading_view is not, the message names the loading_view resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
