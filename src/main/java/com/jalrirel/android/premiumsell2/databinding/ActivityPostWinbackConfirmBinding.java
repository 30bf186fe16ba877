/*
 * Maps the post-winback confirmation screen's continue button, title text, opt-out link, shield
 * image and toolbar to typed fields. inflate builds the screen layout and passes its root to bind,
 * which looks up all five children in order and constructs the binding only when each is found. A
 * missing child ends the lookups at once with a NullPointerException naming its ID.
 */
package com.jalrirel.android.premiumsell2.databinding;

import androidx.viewbinding.ViewBindings;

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

import com.jalrirel.android.premiumsell2.R$id;
import com.jalrirel.android.premiumsell2.R$layout;

/** binding for activity_post_winback_confirm */
public final class ActivityPostWinbackConfirmBinding {
  /**
   * The root here is a LinearLayoutCompat, and bind casts to it, so the layout's top element has
   * to be that class.
   */
  @NonNull private final LinearLayoutCompat rootView;

  @NonNull public final Button continueButton;

  @NonNull public final AppCompatTextView mainTitleText;

  @NonNull public final AppCompatTextView optOutLink;

  @NonNull public final AppCompatImageView shieldImage;

  @NonNull public final Toolbar toolbar;

  private ActivityPostWinbackConfirmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button continueButton, @NonNull AppCompatTextView mainTitleText,
      @NonNull AppCompatTextView optOutLink,
      @NonNull AppCompatImageView shieldImage, @NonNull Toolbar toolbar) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostWinbackConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the screen's own root. The
    // separate addView attaches it only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R$layout.activity_post_winback_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostWinbackConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break reports exactly that view. With
    // continue_button, main_title_text and opt_out_link found but shield_image absent, the message
    // names shield_image and toolbar is never searched.
    missingId: {
      id = R$id.continue_button;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R$id.main_title_text;
      AppCompatTextView mainTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitleText == null) {
        break missingId;
      }

      id = R$id.opt_out_link;
      AppCompatTextView optOutLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (optOutLink == null) {
        break missingId;
      }

      id = R$id.shield_image;
      AppCompatImageView shieldImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shieldImage == null) {
        break missingId;
      }

      id = R$id.toolbar;
      // A view found under this ID that is not an appcompat Toolbar raises ClassCastException
      // rather than the missing-view exception.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPostWinbackConfirmBinding((LinearLayoutCompat) rootView, continueButton,
          mainTitleText, optOutLink, shieldImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
