/*
 * Binds the view_selecting_sensor layout: a FrameLayout root containing a help button, two
 * LinearLayoutCompat groups, a LoadingView and a RecyclerView. Callers inflate with a parent of
 * their choice and get back a holder from bind. bind resolves the five children by id in order and
 * throws on the first that is absent. The fields are final references into the one inflated tree.
 */
package com.jalrirel.android.resolvesensorui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.android.resolvesensorui.R;
import com.jalrirel.android.views.LoadingView;

public final class ViewSelectingSensorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final LinearLayoutCompat noSensorsLayout;

  @NonNull
  public final LoadingView noSensorsLoadingView;

  @NonNull
  public final RecyclerView sensorInRangeRecycler;

  @NonNull
  public final LinearLayoutCompat showingSensorsLayout;

  private ViewSelectingSensorBinding(@NonNull FrameLayout rootView, @NonNull Button helpButton,
      @NonNull LinearLayoutCompat noSensorsLayout, @NonNull LoadingView noSensorsLoadingView,
      @NonNull RecyclerView sensorInRangeRecycler,
      @NonNull LinearLayoutCompat showingSensorsLayout) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.noSensorsLayout = noSensorsLayout;
    this.noSensorsLoadingView = noSensorsLoadingView;
    this.sensorInRangeRecycler = sensorInRangeRecycler;
    this.showingSensorsLayout = showingSensorsLayout;
  }

  @NonNull
  public static ViewSelectingSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind needs to cast; with
    // attachToParent true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_selecting_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectingSensorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the error below.
    int id;
    // Lookups go help_button, no_sensors_layout, no_sensors_loading_view,
    // sensor_in_range_recycler, showing_sensors_layout. If, say, sensor_in_range_recycler is
    // absent, the first three are found and the error names that recycler's id.
    missingId: {
      id = R.id.help_button;
      Button helpButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.no_sensors_layout;
      LinearLayoutCompat noSensorsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (noSensorsLayout == null) {
        break missingId;
      }

      id = R.id.no_sensors_loading_view;
      LoadingView noSensorsLoadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (noSensorsLoadingView == null) {
        break missingId;
      }

      id = R.id.sensor_in_range_recycler;
      RecyclerView sensorInRangeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sensorInRangeRecycler == null) {
        break missingId;
      }

      id = R.id.showing_sensors_layout;
      LinearLayoutCompat showingSensorsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (showingSensorsLayout == null) {
        break missingId;
      }

      // The two LinearLayoutCompat fields are told apart only by the ids they were found with; the
      // root must be a FrameLayout or the cast throws ClassCastException.
      return new ViewSelectingSensorBinding((FrameLayout) rootView, helpButton, noSensorsLayout,
          noSensorsLoadingView, sensorInRangeRecycler, showingSensorsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
