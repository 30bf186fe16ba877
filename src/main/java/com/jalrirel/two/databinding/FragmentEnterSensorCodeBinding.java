/*
 * Holds typed references to six child views of the fragment_enter_sensor_code layout and to its
 * NestedScrollView root. Either inflate overload ends in bind. bind checks bottom_spacer,
 * footer_layout, next_button, qr_code_fragment_container, sensor_code_edit_text and top_card in
 * that order and throws for the first one missing. Binding succeeds only if the layout keeps all
 * six IDs and has a NestedScrollView as its top view.
 */
package com.jalrirel.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.jalrirel.two.R;

public final class FragmentEnterSensorCodeBinding {
  /**
   * Private. getRoot is its only accessor and returns the NestedScrollView that bind cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FrameLayout qrCodeFragmentContainer;

  @NonNull
  public final AppCompatEditText sensorCodeEditText;

  @NonNull
  public final CardView topCard;

  /**
   * Private, so every instance comes from bind with all six views checked for null.
   */
  private FragmentEnterSensorCodeBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomSpacer, @NonNull FrameLayout footerLayout, @NonNull Button nextButton,
      @NonNull FrameLayout qrCodeFragmentContainer,
      @NonNull AppCompatEditText sensorCodeEditText, @NonNull CardView topCard) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.footerLayout = footerLayout;
    this.nextButton = nextButton;
    this.qrCodeFragmentContainer = qrCodeFragmentContainer;
    this.sensorCodeEditText = sensorCodeEditText;
    this.topCard = topCard;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterSensorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterSensorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is always the layout's own top view. Any
    // attachment happens in the next step through addView, which throws if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.fragment_enter_sensor_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterSensorCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null result jumps past the constructor call
    // to the error path below.
    missingId: {
      id = R.id.bottom_spacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.qr_code_fragment_container;
      FrameLayout qrCodeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.sensor_code_edit_text;
      // findChildViewById is generic, so the declared type here drives the cast. A view of another
      // type under this ID throws ClassCastException at this assignment rather than being reported
      // as missing.
      AppCompatEditText sensorCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (sensorCodeEditText == null) {
        break missingId;
      }

      id = R.id.top_card;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a NestedScrollView.
      return new FragmentEnterSensorCodeBinding((NestedScrollView) rootView, bottomSpacer,
          footerLayout, nextButton, qrCodeFragmentContainer, sensorCodeEditText, topCard);
    }
    // Example: if next_button and top_card are both missing, next_button is reported because it is
    // checked earlier, and top_card is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
