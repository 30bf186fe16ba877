/*
 * Ties the resting voltage test layout to typed fields for a frame container, the toolbar and the
 * vehicle name text. inflate builds the layout and hands its root to bind. bind looks up the three
 * children by ID in order and throws with the first missing ID's resource name. Otherwise it casts
 * the root to RelativeLayout and builds the binding.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalrirel.two.R;

public final class ActivityRestingVoltageTestBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout restingVoltageTestFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vehicleNameText;

  private ActivityRestingVoltageTestBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout restingVoltageTestFragmentContainer, @NonNull Toolbar toolbar,
      @NonNull TextView vehicleNameText) {
    this.rootView = rootView;
    this.restingVoltageTestFragmentContainer = restingVoltageTestFragmentContainer;
    this.toolbar = toolbar;
    this.vehicleNameText = vehicleNameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestingVoltageTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestingVoltageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned and bind receives it.
    // Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_resting_voltage_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestingVoltageTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the absent view, and only a full pass
    // reaches the return.
    missingId: {
      id = R.id.resting_voltage_test_fragment_container;
      FrameLayout restingVoltageTestFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (restingVoltageTestFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicle_name_text;
      TextView vehicleNameText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new ActivityRestingVoltageTestBinding((RelativeLayout) rootView,
          restingVoltageTestFragmentContainer, toolbar, vehicleNameText);
    }
    // For example, with the container and toolbar present but vehicle_name_text absent, id holds
    // R.id.vehicle_name_text and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
