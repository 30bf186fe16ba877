/*
 * Binds the registration screen: a scrolling root holding a login link, the registration form
 * view, a terms footer view and a spacer. inflate creates the layout and passes the root to bind.
 * bind finds four children by ID and takes the fifth reference from the root itself. It returns a
 * complete binding or throws naming the first ID not found.
 */
package com.jalrirel.android.usersetupfixd.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.jalrirel.android.usersetup.internal.TOSFooterView;
import com.jalrirel.android.usersetupfixd.FixdRegistrationFormView;
import com.jalrirel.android.usersetupfixd.R;

/**
 * Fragment displaying the Fixd user registration form.
 */
public final class FragmentFixdRegistrationBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView loginLink;

  /**
   * Typed as the footer view class from the usersetup module. The layout must declare that class
   * at this ID, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TOSFooterView registrationFooterView;

  @NonNull
  public final FixdRegistrationFormView registrationFormView;

  /**
   * Refers to the same object as rootView. bind fills it from the root itself, not by a child
   * lookup.
   */
  @NonNull
  public final NestedScrollView registrationLoginForm;

  /**
   * Kept as a plain View, so any view class at this ID satisfies bind without a cast.
   */
  @NonNull
  public final View spacer;

  /**
   * Private, so instances come only from bind with all references non-null.
   */
  private FragmentFixdRegistrationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView loginLink, @NonNull TOSFooterView registrationFooterView,
      @NonNull FixdRegistrationFormView registrationFormView,
      @NonNull NestedScrollView registrationLoginForm, @NonNull View spacer) {
    this.rootView = rootView;
    this.loginLink = loginLink;
    this.registrationFooterView = registrationFooterView;
    this.registrationFormView = registrationFormView;
    this.registrationLoginForm = registrationLoginForm;
    this.spacer = spacer;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixdRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so its root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixdRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated NestedScrollView, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_fixd_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixdRegistrationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of that view.
    int id;
    missingId: {
      id = R.id.login_link;
      AppCompatTextView loginLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginLink == null) {
        break missingId;
      }

      id = R.id.registration_footer_view;
      // Custom view from another package. A different class at this ID fails here with
      // ClassCastException instead of the missing-view error.
      TOSFooterView registrationFooterView = (TOSFooterView) ViewBindings.findChildViewById(rootView, id);
      if (registrationFooterView == null) {
        break missingId;
      }

      id = R.id.registration_form_view;
      FixdRegistrationFormView registrationFormView = (FixdRegistrationFormView) ViewBindings.findChildViewById(rootView, id);
      if (registrationFormView == null) {
        break missingId;
      }

      // No lookup and no change to id. This step cannot fail except by ClassCastException if the
      // root is not a NestedScrollView, and it is why this field and getRoot return the same view.
      NestedScrollView registrationLoginForm = (NestedScrollView) rootView;

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new FragmentFixdRegistrationBinding((NestedScrollView) rootView, loginLink,
          registrationFooterView, registrationFormView, registrationLoginForm, spacer);
    }
    // Names the ID from the last lookup that returned null. Lookups stop at the first failure, so
    // later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
