/*
 * Binds the login screen: a scrolling root with a banner, email and password fields, a sign-in
 * button and two text links for a forgotten password and a new account. The inflate overloads
 * create the layout and pass its root to bind. bind finds the six children one at a time and
 * returns a binding holding all of them. If any child is absent it stops at once and throws naming
 * that ID.
 */
package com.jalrirel.android.usersetup.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.jalrirel.android.usersetup.R;

/**
 * The layout of the login fragment.
 */
public final class FragmentLoginBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatTextView forgotPasswordLink;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final AppCompatTextView registerNewAccountLink;

  @NonNull
  public final Button signInButton;

  /**
   * Private; the argument order here must match the order bind passes the views, since two
   * parameters share each of the types AppCompatEditText and AppCompatTextView.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView bannerImage, @NonNull AppCompatEditText emailEditText,
      @NonNull AppCompatTextView forgotPasswordLink, @NonNull AppCompatEditText passwordEditText,
      @NonNull AppCompatTextView registerNewAccountLink, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.emailEditText = emailEditText;
    this.forgotPasswordLink = forgotPasswordLink;
    this.passwordEditText = passwordEditText;
    this.registerNewAccountLink = registerNewAccountLink;
    this.signInButton = signInButton;
  }

  /**
   * Returns the scrolling root that contains all six bound views.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the layout is built detached, without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. With true, inflate would return
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of that view.
    int id;
    // The lookups run in alphabetical order of ID name, so with both forgot_password_link and
    // sign_in_button absent the message names forgot_password_link.
    missingId: {
      id = R.id.banner_image;
      AppCompatImageView bannerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      // findChildViewById searches only beneath rootView, so an email_edit_text in another layout
      // cannot be picked up here.
      AppCompatEditText emailEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgot_password_link;
      AppCompatTextView forgotPasswordLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      // Both edit fields share the type AppCompatEditText, so only the ID tells them apart;
      // swapping the IDs in the layout would bind the fields the wrong way round without any
      // error.
      AppCompatEditText passwordEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.register_new_account_link;
      AppCompatTextView registerNewAccountLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (registerNewAccountLink == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Reached only if all six lookups returned non-null views.
      return new FragmentLoginBinding((NestedScrollView) rootView, bannerImage, emailEditText,
          forgotPasswordLink, passwordEditText, registerNewAccountLink, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a lookup-specific exception, with
    // the resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
