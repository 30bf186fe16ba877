/*
 * Ties the views of the battery screen layout to typed final fields, so callers can reach each one
 * without searching the view tree again. Both inflate overloads end in bind, and a caller that
 * already holds an inflated root can call bind directly. bind looks up eleven required children by
 * ID in a fixed order and stops at the first one it cannot find, throwing with that ID's resource
 * name. Otherwise it hands every view to the private constructor, and the object holds no other
 * state.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.jalrirel.android.commonfooter.CommonFooterView;
import com.jalrirel.android.views.LoadingView;
import com.jalrirel.android.wearitems.ui.battery.mainpage.views.BatteryReplacedUpdateView;
import com.jalrirel.android.wearitems.ui.battery.mainpage.views.RestingVoltageUpdateView;
import com.jalrirel.two.R;

public final class ActivityBatteryBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to the
   * layout's root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonFooterView batteryFooter;

  @NonNull
  public final AppCompatImageView batteryImageView;

  @NonNull
  public final TextView batteryReplacementInfoTextView;

  @NonNull
  public final View dropshadowBottom;

  @NonNull
  public final View dropshadowTop;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final BatteryReplacedUpdateView replacedUpdateView;

  @NonNull
  public final NestedScrollView showingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vehicleNameText;

  @NonNull
  public final RestingVoltageUpdateView voltageUpdateView;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view, so each field is
   * set once to a non-null view.
   */
  private ActivityBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonFooterView batteryFooter, @NonNull AppCompatImageView batteryImageView,
      @NonNull TextView batteryReplacementInfoTextView, @NonNull View dropshadowBottom,
      @NonNull View dropshadowTop, @NonNull LoadingView loadingView,
      @NonNull BatteryReplacedUpdateView replacedUpdateView, @NonNull NestedScrollView showingView,
      @NonNull Toolbar toolbar, @NonNull TextView vehicleNameText,
      @NonNull RestingVoltageUpdateView voltageUpdateView) {
    this.rootView = rootView;
    this.batteryFooter = batteryFooter;
    this.batteryImageView = batteryImageView;
    this.batteryReplacementInfoTextView = batteryReplacementInfoTextView;
    this.dropshadowBottom = dropshadowBottom;
    this.dropshadowTop = dropshadowTop;
    this.loadingView = loadingView;
    this.replacedUpdateView = replacedUpdateView;
    this.showingView = showingView;
    this.toolbar = toolbar;
    this.vehicleNameText = vehicleNameText;
    this.voltageUpdateView = voltageUpdateView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the layout parameters declared on the root element
   * against a container, so the root view gets none from them.
   */
  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent and the parent only supplies layout parameters. Attaching is done by hand below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the error path after it, and only a run in
    // which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.battery_footer;
      // findChildViewById returns null when no matching view is found. Its generic result is cast
      // to the local's type on assignment, so a view of another class throws ClassCastException
      // here.
      CommonFooterView batteryFooter = ViewBindings.findChildViewById(rootView, id);
      if (batteryFooter == null) {
        break missingId;
      }

      id = R.id.battery_image_view;
      AppCompatImageView batteryImageView = ViewBindings.findChildViewById(rootView, id);
      if (batteryImageView == null) {
        break missingId;
      }

      id = R.id.battery_replacement_info_text_view;
      TextView batteryReplacementInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (batteryReplacementInfoTextView == null) {
        break missingId;
      }

      id = R.id.dropshadow_bottom;
      View dropshadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (dropshadowBottom == null) {
        break missingId;
      }

      id = R.id.dropshadow_top;
      View dropshadowTop = ViewBindings.findChildViewById(rootView, id);
      if (dropshadowTop == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.replaced_update_view;
      BatteryReplacedUpdateView replacedUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (replacedUpdateView == null) {
        break missingId;
      }

      id = R.id.showing_view;
      NestedScrollView showingView = ViewBindings.findChildViewById(rootView, id);
      if (showingView == null) {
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

      id = R.id.voltage_update_view;
      RestingVoltageUpdateView voltageUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (voltageUpdateView == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityBatteryBinding((ConstraintLayout) rootView, batteryFooter,
          batteryImageView, batteryReplacementInfoTextView, dropshadowBottom, dropshadowTop,
          loadingView, replacedUpdateView, showingView, toolbar, vehicleNameText,
          voltageUpdateView);
    }
    // For example, if the first four views exist but dropshadow_top does not, id still holds
    // R.id.dropshadow_top and the message ends in its full name, of the form
    // package:id/dropshadow_top. Later missing views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
