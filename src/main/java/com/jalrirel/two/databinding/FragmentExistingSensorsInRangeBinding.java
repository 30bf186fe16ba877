/*
 * Binds the fragment_existing_sensors_in_range layout, exposing its FrameLayout root, two text
 * views and a RecyclerView as final fields. Inflation always produces an unattached root first,
 * attaches it only on request and then hands it to bind. bind resolves the three IDs in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.jalrirel.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalrirel.two.R;

public final class FragmentExistingSensorsInRangeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView SensorSelectInRangeSensorsInRangeHeaderText;

  @NonNull
  public final AppCompatTextView SensorSelectInRangeSensorsInRangeMultipleText;

  @NonNull
  public final RecyclerView SensorSelectInRangeSensorsInRangeRecyclerView;

  /**
   * Reachable only from bind, which has verified all three views are non-null.
   */
  private FragmentExistingSensorsInRangeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView SensorSelectInRangeSensorsInRangeHeaderText,
      @NonNull AppCompatTextView SensorSelectInRangeSensorsInRangeMultipleText,
      @NonNull RecyclerView SensorSelectInRangeSensorsInRangeRecyclerView) {
    this.rootView = rootView;
    this.SensorSelectInRangeSensorsInRangeHeaderText = SensorSelectInRangeSensorsInRangeHeaderText;
    this.SensorSelectInRangeSensorsInRangeMultipleText = SensorSelectInRangeSensorsInRangeMultipleText;
    this.SensorSelectInRangeSensorsInRangeRecyclerView = SensorSelectInRangeSensorsInRangeRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExistingSensorsInRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExistingSensorsInRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_existing_sensors_in_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExistingSensorsInRangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Every break from this block carries the failing ID in id. Normal completion is impossible
    // because the block ends in a return.
    missingId: {
      id = R.id.Sensor_SelectInRange_SensorsInRange_HeaderText;
      TextView SensorSelectInRangeSensorsInRangeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (SensorSelectInRangeSensorsInRangeHeaderText == null) {
        break missingId;
      }

      id = R.id.Sensor_SelectInRange_SensorsInRange_MultipleText;
      // The declared type AppCompatTextView drives the generic lookup's cast. A plain TextView
      // under this ID throws ClassCastException instead of being reported as missing.
      AppCompatTextView SensorSelectInRangeSensorsInRangeMultipleText = ViewBindings.findChildViewById(rootView, id);
      if (SensorSelectInRangeSensorsInRangeMultipleText == null) {
        break missingId;
      }

      id = R.id.Sensor_SelectInRange_SensorsInRange_RecyclerView;
      RecyclerView SensorSelectInRangeSensorsInRangeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (SensorSelectInRangeSensorsInRangeRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new FragmentExistingSensorsInRangeBinding((FrameLayout) rootView,
          SensorSelectInRangeSensorsInRangeHeaderText, SensorSelectInRangeSensorsInRangeMultipleText,
          SensorSelectInRangeSensorsInRangeRecyclerView);
    }
    // Example: if only the RecyclerView's ID is absent, the first two lookups pass, the third
    // breaks out, and the message names that RecyclerView ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
