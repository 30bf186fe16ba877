/*
 * Holds typed references to a switch, two spinners and their two title text views from the
 * view_other_configurations layout, whose root must be a LinearLayout. inflate creates the layout
 * and hands its root to bind, which can also wrap a view inflated elsewhere. bind resolves the
 * five children one after another and stops at the first absent one, so the holder exists only
 * when all five views were found.
 */
package com.jalrirel.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.jalrirel.two.R;

import androidx.viewbinding.ViewBindings;

public final class ViewOtherConfigurationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat forceObdNotSupportedSwitch;

  @NonNull
  public final Spinner recallsStateSpinner;

  @NonNull
  public final TextView recallsStateTitle;

  @NonNull
  public final Spinner subscriptionStateSpinner;

  @NonNull
  public final TextView subscriptionStateTitle;

  private ViewOtherConfigurationsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat forceObdNotSupportedSwitch, @NonNull Spinner recallsStateSpinner,
      @NonNull TextView recallsStateTitle, @NonNull Spinner subscriptionStateSpinner,
      @NonNull TextView subscriptionStateTitle) {
    this.rootView = rootView;
    this.forceObdNotSupportedSwitch = forceObdNotSupportedSwitch;
    this.recallsStateSpinner = recallsStateSpinner;
    this.recallsStateTitle = recallsStateTitle;
    this.subscriptionStateSpinner = subscriptionStateSpinner;
    this.subscriptionStateTitle = subscriptionStateTitle;
  }

  @NonNull
  public static ViewOtherConfigurationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent; the
    // manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.view_other_configurations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOtherConfigurationsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run switch, recalls spinner, recalls title, subscription spinner, subscription
      // title; if several are missing, only the earliest in this order is reported.
      id = R.id.force_obd_not_supported_switch;
      SwitchCompat forceObdNotSupportedSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (forceObdNotSupportedSwitch == null) {
        break missingId;
      }

      id = R.id.recalls_state_spinner;
      Spinner recallsStateSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (recallsStateSpinner == null) {
        break missingId;
      }

      id = R.id.recalls_state_title;
      TextView recallsStateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recallsStateTitle == null) {
        break missingId;
      }

      id = R.id.subscription_state_spinner;
      Spinner subscriptionStateSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStateSpinner == null) {
        break missingId;
      }

      id = R.id.subscription_state_title;
      TextView subscriptionStateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStateTitle == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if rootView is not a LinearLayout, even when
      // all five children exist.
      return new ViewOtherConfigurationsBinding((LinearLayout) rootView, forceObdNotSupportedSwitch,
          recallsStateSpinner, recallsStateTitle, subscriptionStateSpinner, subscriptionStateTitle);
    }
    // getResourceName turns the integer ID into a package-qualified name, so a missing
    // recalls_state_title yields a message ending in id/recalls_state_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
