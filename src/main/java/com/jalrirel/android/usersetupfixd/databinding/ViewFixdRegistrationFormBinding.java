/*
 * Binds the registration form: a LinearLayout root holding email and password fields and a
 * register button. inflate creates the form under a required parent and passes its root to bind.
 * bind finds the three children in order and returns the binding, or throws naming the first ID
 * absent.
 */
package com.jalrirel.android.usersetupfixd.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.jalrirel.android.usersetupfixd.R;

/**
 * The form inside the Fixd registration.
 */
public final class ViewFixdRegistrationFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final Button registerButton;

  /**
   * Private; only bind builds instances, once all three views were found.
   */
  private ViewFixdRegistrationFormBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText emailEditText, @NonNull AppCompatEditText passwordEditText,
      @NonNull Button registerButton) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.registerButton = registerButton;
  }

  @NonNull
  public static ViewFixdRegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout root that bind casts. When
    // attachToParent is true, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.view_fixd_registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFixdRegistrationFormBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of that view.
    int id;
    missingId: {
      // Checked first, so a form missing every child reports email_edit_text.
      id = R.id.email_edit_text;
      AppCompatEditText emailEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      // Same type as the email field, so the ID alone decides which field lands in which
      // reference.
      AppCompatEditText passwordEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewFixdRegistrationFormBinding((LinearLayout) rootView, emailEditText,
          passwordEditText, registerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
