/*
 * Turns the dialog_fragment_vehicle_create_method_select layout into an object with fields for its
 * eight child views under a RelativeLayout root. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the tree, optionally attaches it, and
 * hands it to bind. bind resolves all children in a fixed order, so a returned instance has every
 * field set. Otherwise it throws, naming the first id it could not resolve.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrirel.android.vehicleui.R;

import androidx.viewbinding.ViewBindings;

public final class DialogFragmentVehicleCreateMethodSelectBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat initialCreateMethodLayout;

  @NonNull
  public final Button manuallyWithVinButton;

  @NonNull
  public final LinearLayoutCompat shouldScanLayout;

  @NonNull
  public final Button shouldScanOkButton;

  @NonNull
  public final Button shouldScanScanNowButton;

  @NonNull
  public final TextView shouldScanText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button usingASensorButton;

  private DialogFragmentVehicleCreateMethodSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat initialCreateMethodLayout,
      @NonNull Button manuallyWithVinButton, @NonNull LinearLayoutCompat shouldScanLayout,
      @NonNull Button shouldScanOkButton, @NonNull Button shouldScanScanNowButton,
      @NonNull TextView shouldScanText, @NonNull TextView titleText,
      @NonNull Button usingASensorButton) {
    this.rootView = rootView;
    this.initialCreateMethodLayout = initialCreateMethodLayout;
    this.manuallyWithVinButton = manuallyWithVinButton;
    this.shouldScanLayout = shouldScanLayout;
    this.shouldScanOkButton = shouldScanOkButton;
    this.shouldScanScanNowButton = shouldScanScanNowButton;
    this.shouldScanText = shouldScanText;
    this.titleText = titleText;
    this.usingASensorButton = usingASensorButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVehicleCreateMethodSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container. Attaching is off, so
    // the addView branch never runs on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVehicleCreateMethodSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, because attach is false. The separate addView keeps root
    // as this layout's top view. That call throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_vehicle_create_method_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVehicleCreateMethodSelectBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // The lookups run in field order: initial_create_method_layout first, using_a_sensor_button
    // last. Each one searches the views under rootView. A view found under an id but of another
    // class fails its cast with ClassCastException rather than reaching the missing-view message.
    missingId: {
      id = R.id.initial_create_method_layout;
      LinearLayoutCompat initialCreateMethodLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (initialCreateMethodLayout == null) {
        break missingId;
      }

      id = R.id.manually_with_vin_button;
      Button manuallyWithVinButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (manuallyWithVinButton == null) {
        break missingId;
      }

      id = R.id.should_scan_layout;
      LinearLayoutCompat shouldScanLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (shouldScanLayout == null) {
        break missingId;
      }

      id = R.id.should_scan_ok_button;
      Button shouldScanOkButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shouldScanOkButton == null) {
        break missingId;
      }

      id = R.id.should_scan_scan_now_button;
      Button shouldScanScanNowButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shouldScanScanNowButton == null) {
        break missingId;
      }

      id = R.id.should_scan_text;
      TextView shouldScanText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shouldScanText == null) {
        break missingId;
      }

      // title_text is also an id name in another layout's binding. Here it is resolved from this
      // module's R class and cast to TextView.
      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.using_a_sensor_button;
      Button usingASensorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (usingASensorButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups succeed, so a root of
      // another type fails here.
      return new DialogFragmentVehicleCreateMethodSelectBinding((RelativeLayout) rootView,
          initialCreateMethodLayout, manuallyWithVinButton, shouldScanLayout, shouldScanOkButton,
          shouldScanScanNowButton, shouldScanText, titleText, usingASensorButton);
    }
    // id holds the first lookup that returned null. For example, if the first three children are
    // found but should_scan_ok_button is not, the break leaves id at R.id.should_scan_ok_button.
    // getResourceName then expands it into a package, type and entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
