/*
 * Binds the view_register_sensor layout: a FrameLayout root with seven children, among them a
 * Lottie animation view, two nested layouts, a LoadingView, an edit text, a button and a TextView.
 * The three-argument inflate creates the tree and hands its root to bind. bind resolves the seven
 * children by id one after another and returns a holder only when all are present. The holder's
 * fields are final and refer into that single tree, so re-inflating the layout needs a new
 * binding.
 */
package com.jalrirel.android.resolvesensorui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrirel.android.resolvesensorui.R;
import com.jalrirel.android.views.LoadingView;

public final class ViewRegisterSensorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView checkboxAnimation;

  @NonNull
  public final LinearLayoutCompat congratsLayout;

  @NonNull
  public final ConstraintLayout enteringSensorNameLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final AppCompatEditText sensorNameEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  private ViewRegisterSensorBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView checkboxAnimation,
      @NonNull LinearLayoutCompat congratsLayout,
      @NonNull ConstraintLayout enteringSensorNameLayout, @NonNull LoadingView loadingView,
      @NonNull AppCompatEditText sensorNameEditText, @NonNull Button submitButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkboxAnimation = checkboxAnimation;
    this.congratsLayout = congratsLayout;
    this.enteringSensorNameLayout = enteringSensorNameLayout;
    this.loadingView = loadingView;
    this.sensorNameEditText = sensorNameEditText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ViewRegisterSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false and attaching by hand returns the layout root itself, which bind casts; passing
    // a parent still lets its layout params apply to the root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.view_register_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterSensorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the error below.
    int id;
    // The seven lookups follow field declaration order, and the first absent view ends the search.
    // For example, if checkbox_animation, congrats_layout and entering_sensor_name_layout resolve
    // but loading_view does not, id is left at loading_view and the last three ids are not
    // searched.
    missingId: {
      id = R.id.checkbox_animation;
      LottieAnimationView checkboxAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (checkboxAnimation == null) {
        break missingId;
      }

      id = R.id.congrats_layout;
      LinearLayoutCompat congratsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (congratsLayout == null) {
        break missingId;
      }

      id = R.id.entering_sensor_name_layout;
      ConstraintLayout enteringSensorNameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (enteringSensorNameLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sensor_name_edit_text;
      AppCompatEditText sensorNameEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (sensorNameEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All seven children were found by this point; the root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ViewRegisterSensorBinding((FrameLayout) rootView, checkboxAnimation,
          congratsLayout, enteringSensorNameLayout, loadingView, sensorNameEditText, submitButton,
          titleText);
    }
    // Converting the recorded id to its package:type/entry name keeps the message readable when a
    // layout change drops one of the seven views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
