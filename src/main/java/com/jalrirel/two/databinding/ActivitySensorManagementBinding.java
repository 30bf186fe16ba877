/*
 * Ties the sensor management layout to typed fields for a frame container and the toolbar. inflate
 * builds the layout and passes its root to bind. bind finds both children by ID, throws with the
 * first missing ID's name, and otherwise casts the root to LinearLayout for the binding.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalrirel.two.R;

public final class ActivitySensorManagementBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout SensorManagementContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySensorManagementBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout SensorManagementContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    // The field keeps its capitalised name, matching the R.id.Sensor_Management_Container lookup
    // in bind.
    this.SensorManagementContainer = SensorManagementContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back. The manual attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sensor_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorManagementBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view.
    missingId: {
      id = R.id.Sensor_Management_Container;
      FrameLayout SensorManagementContainer = ViewBindings.findChildViewById(rootView, id);
      if (SensorManagementContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySensorManagementBinding((LinearLayout) rootView, SensorManagementContainer,
          toolbar);
    }
    // For example, if Sensor_Management_Container is found but toolbar is not, id holds
    // R.id.toolbar and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
