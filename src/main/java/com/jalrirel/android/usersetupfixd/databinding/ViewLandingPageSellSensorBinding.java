/*
 * Binds the landing page's top text block: a ConstraintLayout root with an inner text layout and a
 * link for buying a sensor. inflate creates it under a required parent and passes the root to
 * bind. bind finds both children and returns the binding, or throws naming the first ID not found.
 */
package com.jalrirel.android.usersetupfixd.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.usersetupfixd.R;

/**
 * A top text of the landing page with a link to buy a sensor.
 */
public final class ViewLandingPageSellSensorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buySensorLink;

  @NonNull
  public final LinearLayoutCompat topTextLinearLayout;

  /**
   * Private; bind calls it only once both lookups have returned views.
   */
  private ViewLandingPageSellSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buySensorLink,
      @NonNull LinearLayoutCompat topTextLinearLayout) {
    this.rootView = rootView;
    this.buySensorLink = buySensorLink;
    this.topTextLinearLayout = topTextLinearLayout;
  }

  @NonNull
  public static ViewLandingPageSellSensorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root. The given parent
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.view_landing_page_sell_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandingPageSellSensorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of that view.
    int id;
    missingId: {
      // Looked up first, so with both children absent the error names buy_sensor_link.
      id = R.id.buy_sensor_link;
      AppCompatTextView buySensorLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buySensorLink == null) {
        break missingId;
      }

      id = R.id.top_text_linear_layout;
      // Must be a LinearLayoutCompat; any other view class at this ID throws ClassCastException
      // here.
      LinearLayoutCompat topTextLinearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (topTextLinearLayout == null) {
        break missingId;
      }

      return new ViewLandingPageSellSensorBinding((ConstraintLayout) rootView, buySensorLink,
          topTextLinearLayout);
    }
    // getResourceName turns the failed ID into package:id/name form for the message. An ID unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
