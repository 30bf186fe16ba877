/*
 * Binds the fragment_resolve_sensor layout: a RelativeLayout root holding a RegisterSensorView and
 * a SelectingSensorParentView. inflate creates the tree and passes its root to bind, which
 * resolves the two children by id in order and stores them with the root. A missing child stops
 * binding with an exception naming that child's id, so a returned instance always has every field
 * set.
 */
package com.jalrirel.android.resolvesensorui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirel.android.resolvesensorui.R;
import com.jalrirel.android.resolvesensorui.internal.RegisterSensorView;
import com.jalrirel.android.resolvesensorui.internal.SelectingSensorParentView;

public final class FragmentResolveSensorBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegisterSensorView registerSensorView;

  @NonNull
  public final SelectingSensorParentView selectingSensorView;

  private FragmentResolveSensorBinding(@NonNull RelativeLayout rootView,
      @NonNull RegisterSensorView registerSensorView,
      @NonNull SelectingSensorParentView selectingSensorView) {
    this.rootView = rootView;
    this.registerSensorView = registerSensorView;
    this.selectingSensorView = selectingSensorView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResolveSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResolveSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back and can be cast in
    // bind; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_resolve_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResolveSensorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the error below.
    int id;
    // register_sensor_view is searched first; if it is absent, selecting_sensor_view is never
    // looked up and the error names register_sensor_view.
    missingId: {
      id = R.id.register_sensor_view;
      RegisterSensorView registerSensorView = (RegisterSensorView) ViewBindings.findChildViewById(rootView, id);
      if (registerSensorView == null) {
        break missingId;
      }

      id = R.id.selecting_sensor_view;
      SelectingSensorParentView selectingSensorView =
          (SelectingSensorParentView) ViewBindings.findChildViewById(rootView, id);
      if (selectingSensorView == null) {
        break missingId;
      }

      // The cast to RelativeLayout holds only if the layout's root is of that type; otherwise
      // ClassCastException is thrown.
      return new FragmentResolveSensorBinding((RelativeLayout) rootView, registerSensorView,
          selectingSensorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
