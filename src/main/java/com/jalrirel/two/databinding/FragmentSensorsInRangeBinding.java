/*
 * Binds the fragment_sensors_in_range layout, exposing its FrameLayout root, two TextViews and a
 * RecyclerView. Callers inflate through either overload or call bind on an existing view. bind
 * looks up the header text, multiple text and RecyclerView IDs in that order, and either returns a
 * fully populated instance or throws naming the first missing ID.
 */
package com.jalrirel.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalrirel.two.R;

public final class FragmentSensorsInRangeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView SensorSelectNewSensorSensorsInRangeHeaderText;

  @NonNull
  public final TextView SensorSelectNewSensorSensorsInRangeMultipleText;

  @NonNull
  public final RecyclerView SensorSelectNewSensorSensorsInRangeRecyclerView;

  /**
   * Private. bind is the only caller and passes only non-null views.
   */
  private FragmentSensorsInRangeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView SensorSelectNewSensorSensorsInRangeHeaderText,
      @NonNull TextView SensorSelectNewSensorSensorsInRangeMultipleText,
      @NonNull RecyclerView SensorSelectNewSensorSensorsInRangeRecyclerView) {
    this.rootView = rootView;
    this.SensorSelectNewSensorSensorsInRangeHeaderText = SensorSelectNewSensorSensorsInRangeHeaderText;
    this.SensorSelectNewSensorSensorsInRangeMultipleText = SensorSelectNewSensorSensorsInRangeMultipleText;
    this.SensorSelectNewSensorSensorsInRangeRecyclerView = SensorSelectNewSensorSensorsInRangeRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorsInRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorsInRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind sees the layout's root. addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sensors_in_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorsInRangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block early. The exception code after it is skipped on success
    // because the block returns.
    missingId: {
      id = R.id.Sensor_SelectNewSensor_SensorsInRange_HeaderText;
      TextView SensorSelectNewSensorSensorsInRangeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (SensorSelectNewSensorSensorsInRangeHeaderText == null) {
        break missingId;
      }

      id = R.id.Sensor_SelectNewSensor_SensorsInRange_MultipleText;
      // Typed as TextView, so any TextView subclass under this ID is accepted; a view of an
      // unrelated type throws ClassCastException here.
      TextView SensorSelectNewSensorSensorsInRangeMultipleText = ViewBindings.findChildViewById(rootView, id);
      if (SensorSelectNewSensorSensorsInRangeMultipleText == null) {
        break missingId;
      }

      id = R.id.Sensor_SelectNewSensor_SensorsInRange_RecyclerView;
      RecyclerView SensorSelectNewSensorSensorsInRangeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (SensorSelectNewSensorSensorsInRangeRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentSensorsInRangeBinding((FrameLayout) rootView,
          SensorSelectNewSensorSensorsInRangeHeaderText,
          SensorSelectNewSensorSensorsInRangeMultipleText,
          SensorSelectNewSensorSensorsInRangeRecyclerView);
    }
    // Example: with the header text missing, id stays
    // R.id.Sensor_SelectNewSensor_SensorsInRange_HeaderText, the other two IDs are never checked,
    // and the message names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
