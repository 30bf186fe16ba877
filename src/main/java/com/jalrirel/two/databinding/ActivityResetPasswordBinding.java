/*
 * Ties the reset password form layout to typed fields for its two password inputs, scrolling form,
 * submit button and toolbar. inflate builds the layout and passes its root to bind. bind checks
 * five children by ID in order and throws with the resource name of the first one missing.
 * Otherwise it casts the root to LinearLayout and builds the binding.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.jalrirel.two.R;

public final class ActivityResetPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText passwordConfirmEditText;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final NestedScrollView resetPasswordForm;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText passwordConfirmEditText,
      @NonNull AppCompatEditText passwordEditText, @NonNull NestedScrollView resetPasswordForm,
      @NonNull Button submitButton, @NonNull Toolbar toolbar) {
    // Each field is assigned once here and stays fixed; only bind reaches this constructor.
    this.rootView = rootView;
    this.passwordConfirmEditText = passwordConfirmEditText;
    this.passwordEditText = passwordEditText;
    this.resetPasswordForm = resetPasswordForm;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root, not the parent. The
    // manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID. Falling
    // through to the return means all five were found.
    missingId: {
      id = R.id.password_confirm_edit_text;
      AppCompatEditText passwordConfirmEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmEditText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.reset_password_form;
      NestedScrollView resetPasswordForm = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordForm == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after every child
      // lookup has passed.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, passwordConfirmEditText,
          passwordEditText, resetPasswordForm, submitButton, toolbar);
    }
    // For example, if both password fields exist but reset_password_form does not, id holds
    // R.id.reset_password_form and the thrown message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
