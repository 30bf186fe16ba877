/*
 * Binds the activity_select_sensor_in_range layout, exposing its ConstraintLayout root, a
 * FrameLayout container and a Toolbar. bind looks up the container first and the toolbar second,
 * so when both are missing the error names the container.
 */
package com.jalrirel.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalrirel.two.R;

public final class ActivitySelectSensorInRangeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout SensorSelectInRangeContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ActivitySelectSensorInRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout SensorSelectInRangeContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.SensorSelectInRangeContainer = SensorSelectInRangeContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSensorInRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSensorInRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the result. Attaching is done
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_sensor_in_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSensorInRangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id set to the failing lookup.
    missingId: {
      id = R.id.Sensor_SelectInRange_Container;
      FrameLayout SensorSelectInRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (SensorSelectInRangeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivitySelectSensorInRangeBinding((ConstraintLayout) rootView,
          SensorSelectInRangeContainer, toolbar);
    }
    // Reached only after a break. Example: if only the toolbar is absent, id is R.id.toolbar and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
