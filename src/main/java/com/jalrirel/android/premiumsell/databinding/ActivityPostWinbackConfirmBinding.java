/*
 * Gives typed, final references to the five child views of the activity_post_winback_confirm
 * layout and to its LinearLayoutCompat root. Inflation leads into bind. bind looks up
 * continue_button, main_title_text, opt_out_link, shield_image and toolbar in that order. The
 * object is built only when all five are found; otherwise a NullPointerException names the first
 * one missing.
 */
package com.jalrirel.android.premiumsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.jalrirel.android.premiumsell.R;

public final class ActivityPostWinbackConfirmBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatTextView mainTitleText;

  @NonNull
  public final AppCompatTextView optOutLink;

  @NonNull
  public final AppCompatImageView shieldImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can hold null.
   */
  private ActivityPostWinbackConfirmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button continueButton, @NonNull AppCompatTextView mainTitleText,
      @NonNull AppCompatTextView optOutLink, @NonNull AppCompatImageView shieldImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mainTitleText = mainTitleText;
    this.optOutLink = optOutLink;
    this.shieldImage = shieldImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostWinbackConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflation with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostWinbackConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the layout's own
    // LinearLayoutCompat. When attachment is requested it happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_post_winback_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostWinbackConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // The labeled block gives all five null checks a single exit. Falling out of the block always
    // means some lookup returned null.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.main_title_text;
      AppCompatTextView mainTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleText == null) {
        break missingId;
      }

      id = R.id.opt_out_link;
      AppCompatTextView optOutLink = ViewBindings.findChildViewById(rootView, id);
      if (optOutLink == null) {
        break missingId;
      }

      id = R.id.shield_image;
      AppCompatImageView shieldImage = ViewBindings.findChildViewById(rootView, id);
      if (shieldImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayoutCompat.
      return new ActivityPostWinbackConfirmBinding((LinearLayoutCompat) rootView, continueButton,
          mainTitleText, optOutLink, shieldImage, toolbar);
    }
    // Example: with continue_button present but main_title_text absent, the second check breaks
    // out and the message names main_title_text. The last three IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
