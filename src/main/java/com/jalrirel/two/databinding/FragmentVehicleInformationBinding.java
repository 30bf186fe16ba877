/*
 * Gives typed access to the views of the fragment_vehicle_information layout, so callers need no
 * findViewById calls of their own. Both inflate methods build the layout and hand its root to
 * bind. bind looks up seven child views by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. The resulting object is immutable, and
 * its root must be a LinearLayoutCompat.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrirel.android.views.GenericListItemView;
import com.jalrirel.two.R;

public final class FragmentVehicleInformationBinding {
  /**
   * Private and exposed only through getRoot. bind fills it by casting the view it receives, so a
   * root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Filled from the view with id incident_history_list_view, not from an id that matches this
   * field's name. A layout edit must keep that id.
   */
  @NonNull
  public final GenericListItemView renlaNexListView;

  @NonNull
  public final GenericListItemView issueForecastListView;

  @NonNull
  public final GenericListItemView recallAlertsListView;

  @NonNull
  public final GenericListItemView vehicleValueListView;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentVehicleInformationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull GenericListItemView renlaNexListView,
      @NonNull GenericListItemView issueForecastListView,
      @NonNull GenericListItemView recallAlertsListView,
      @NonNull GenericListItemView vehicleValueListView) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.renlaNexListView = renlaNexListView;
    this.issueForecastListView = issueForecastListView;
    this.recallAlertsListView = recallAlertsListView;
    this.vehicleValueListView = vehicleValueListView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent. The parent is used only to build layout params, and attaching is done by
    // hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vehicle_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleInformationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed and the message
    // can name it.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.incident_history_list_view;
      GenericListItemView renlaNexListView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (renlaNexListView == null) {
        break missingId;
      }

      id = R.id.issue_forecast_list_view;
      GenericListItemView issueForecastListView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (issueForecastListView == null) {
        break missingId;
      }

      id = R.id.recall_alerts_list_view;
      GenericListItemView recallAlertsListView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (recallAlertsListView == null) {
        break missingId;
      }

      id = R.id.vehicle_value_list_view;
      GenericListItemView vehicleValueListView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleValueListView == null) {
        break missingId;
      }

      return new FragmentVehicleInformationBinding((LinearLayoutCompat) rootView, divider1,
          divider2, divider3, renlaNexListView, issueForecastListView, recallAlertsListView,
          vehicleValueListView);
    }
    // Example: if divider1 and divider2 are found but divider3 is not, the break leaves id at
    // R.id.divider3 and the message ends with that id's full resource name. Only the first absent
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
