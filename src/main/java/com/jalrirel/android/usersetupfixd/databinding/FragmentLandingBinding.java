/*
 * Binds the landing screen: a ConstraintLayout root with a top logo, a register button, a login
 * link and a footer layout. inflate creates the layout and passes the root to bind. bind looks up
 * the four children and returns the binding only when all exist. Otherwise it throws naming the
 * first missing ID.
 */
package com.jalrirel.android.usersetupfixd.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.usersetupfixd.R;

/**
 * The layout of the landing fragment.
 */
public final class FragmentLandingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout landingFooter;

  @NonNull
  public final AppCompatTextView loginLink;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final AppCompatImageView topLogo;

  /**
   * Private; the four children arrive in the same order bind finds them.
   */
  private FragmentLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout landingFooter, @NonNull AppCompatTextView loginLink,
      @NonNull AppCompatButton registerButton, @NonNull AppCompatImageView topLogo) {
    this.rootView = rootView;
    this.landingFooter = landingFooter;
    this.loginLink = loginLink;
    this.registerButton = registerButton;
    this.topLogo = topLogo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false, then attaches only if asked.
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of that view.
    int id;
    // Lookups follow alphabetical ID order. If both register_button and top_logo are missing, the
    // exception names register_button.
    missingId: {
      id = R.id.landing_footer;
      ConstraintLayout landingFooter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (landingFooter == null) {
        break missingId;
      }

      id = R.id.login_link;
      // The registration screen uses the same ID name. The search covers only this rootView's
      // subtree, so the two layouts do not interfere.
      AppCompatTextView loginLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginLink == null) {
        break missingId;
      }

      id = R.id.register_button;
      AppCompatButton registerButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.top_logo;
      AppCompatImageView topLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      // Casting the root comes last, after all children were found, so a wrong root type surfaces
      // as ClassCastException and not as a missing view.
      return new FragmentLandingBinding((ConstraintLayout) rootView, landingFooter, loginLink,
          registerButton, topLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
