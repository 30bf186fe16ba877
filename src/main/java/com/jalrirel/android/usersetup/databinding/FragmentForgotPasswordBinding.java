/*
 * Binds the forgot password screen: a scrolling root with a banner image, an email field, a reset
 * button and the form that holds them. inflate creates the layout from its resource and passes the
 * root to bind. bind looks up the four children in a fixed order and returns a binding only when
 * every lookup succeeds. Otherwise it throws NullPointerException naming the first ID it could not
 * find.
 */
package com.jalrirel.android.usersetup.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.jalrirel.android.usersetup.R;

/**
 * The layout of the forgot password fragment.
 */
public final class FragmentForgotPasswordBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final LinearLayout resetPasswordForm;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private FragmentForgotPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView bannerImage, @NonNull AppCompatEditText emailEditText,
      @NonNull Button resetPasswordButton, @NonNull LinearLayout resetPasswordForm) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.emailEditText = emailEditText;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordForm = resetPasswordForm;
  }

  /**
   * The root is the NestedScrollView, not the inner form layout, which is exposed separately as
   * resetPasswordForm.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent. Attaching, when
    // asked for, is done by addView.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of that view.
    int id;
    // The lookup order decides which ID the error reports. If both email_edit_text and
    // reset_password_button are absent, the message names email_edit_text because it is checked
    // first.
    missingId: {
      id = R.id.banner_image;
      // A view with this ID of another class makes the cast throw ClassCastException rather than
      // reach the missing-view path.
      AppCompatImageView bannerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      AppCompatEditText emailEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      Button resetPasswordButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.reset_password_form;
      LinearLayout resetPasswordForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordForm == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView here, so a root of any other type fails only after
      // all four children were found.
      return new FragmentForgotPasswordBinding((NestedScrollView) rootView, bannerImage,
          emailEditText, resetPasswordButton, resetPasswordForm);
    }
    // Builds the message from the resource name of the last ID assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
