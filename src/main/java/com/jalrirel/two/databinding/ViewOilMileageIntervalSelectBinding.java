/*
 * Holds typed references to the seven TextViews of the mileage interval selection layout, so each
 * is looked up once. inflate builds the view tree and passes its root to bind, or bind can be
 * called directly on a root that is already inflated. bind checks every required child and either
 * returns a fully populated binding or throws. The constructor is private, so these two static
 * methods are the only way to get an instance.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

public final class ViewOilMileageIntervalSelectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView highInterval;

  @NonNull
  public final TextView highIntervalLabel;

  @NonNull
  public final TextView lowInterval;

  @NonNull
  public final TextView lowIntervalLabel;

  @NonNull
  public final TextView middleInterval;

  @NonNull
  public final TextView middleIntervalLabel;

  @NonNull
  public final TextView titleText;

  /**
   * Only reached from bind after each view has been found, so every public field is non-null for
   * the life of the binding.
   */
  private ViewOilMileageIntervalSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView highInterval, @NonNull TextView highIntervalLabel,
      @NonNull TextView lowInterval, @NonNull TextView lowIntervalLabel,
      @NonNull TextView middleInterval, @NonNull TextView middleIntervalLabel,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.highInterval = highInterval;
    this.highIntervalLabel = highIntervalLabel;
    this.lowInterval = lowInterval;
    this.lowIntervalLabel = lowIntervalLabel;
    this.middleInterval = middleInterval;
    this.middleIntervalLabel = middleIntervalLabel;
    this.titleText = titleText;
  }

  @NonNull
  public static ViewOilMileageIntervalSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and any null result breaks out of this
    // labeled block to the throw below, so id always names the first missing view; for example, if
    // high_interval is found but high_interval_label is not, the exception names
    // high_interval_label and the remaining lookups are skipped.
    missingId: {
      id = R.id.high_interval;
      TextView highInterval = ViewBindings.findChildViewById(rootView, id);
      if (highInterval == null) {
        break missingId;
      }

      id = R.id.high_interval_label;
      TextView highIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (highIntervalLabel == null) {
        break missingId;
      }

      id = R.id.low_interval;
      TextView lowInterval = ViewBindings.findChildViewById(rootView, id);
      if (lowInterval == null) {
        break missingId;
      }

      id = R.id.low_interval_label;
      TextView lowIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowIntervalLabel == null) {
        break missingId;
      }

      id = R.id.middle_interval;
      TextView middleInterval = ViewBindings.findChildViewById(rootView, id);
      if (middleInterval == null) {
        break missingId;
      }

      id = R.id.middle_interval_label;
      TextView middleIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (middleIntervalLabel == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children exist.
      return new ViewOilMileageIntervalSelectBinding((ConstraintLayout) rootView, highInterval,
          highIntervalLabel, lowInterval, lowIntervalLabel, middleInterval, middleIntervalLabel,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOilMileageIntervalSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout parameters, while attaching is done by
    // the explicit addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_oil_mileage_interval_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
