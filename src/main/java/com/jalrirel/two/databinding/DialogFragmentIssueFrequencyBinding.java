/*
 * Binds the dialog_fragment_issue_frequency layout, whose root is a RelativeLayout, to ten typed
 * fields: five text views, two image views, a button, two ConstraintLayout containers and a plain
 * View. The two inflate overloads create the tree and hand it to bind. bind finds each child by id
 * in a fixed order and casts it, and it calls the private constructor only once all ten are found.
 * The first absent id ends bind with a NullPointerException, and a view of the wrong class under
 * an id ends it with a ClassCastException, so a returned binding has every field set.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

@SuppressWarnings("all")
public final class DialogFragmentIssueFrequencyBinding {
  /**
   * This is kept private; callers reach the root only through getRoot, which returns it typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is declared as a plain View because bind looks it up without a cast, so any view
   * class under this id is accepted.
   */
  @NonNull
  public final View blackBox;

  @NonNull
  public final TextView frequencyDescriptionText;

  @NonNull
  public final AppCompatImageView frequencyImage;

  @NonNull
  public final TextView frequencyTitleText;

  @NonNull
  public final Button seeHowRareButton;

  @NonNull
  public final TextView severityLevelDescription;

  @NonNull
  public final AppCompatImageView severityLevelImage;

  @NonNull
  public final ConstraintLayout subscribedContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout unsubscribedContainer;

  private DialogFragmentIssueFrequencyBinding(@NonNull RelativeLayout rootView,
      @NonNull View blackBox, @NonNull TextView frequencyDescriptionText,
      @NonNull AppCompatImageView frequencyImage, @NonNull TextView frequencyTitleText,
      @NonNull Button seeHowRareButton, @NonNull TextView severityLevelDescription,
      @NonNull AppCompatImageView severityLevelImage,
      @NonNull ConstraintLayout subscribedContainer, @NonNull TextView titleText,
      @NonNull ConstraintLayout unsubscribedContainer) {
    this.rootView = rootView;
    this.blackBox = blackBox;
    this.frequencyDescriptionText = frequencyDescriptionText;
    this.frequencyImage = frequencyImage;
    this.frequencyTitleText = frequencyTitleText;
    this.seeHowRareButton = seeHowRareButton;
    this.severityLevelDescription = severityLevelDescription;
    this.severityLevelImage = severityLevelImage;
    this.subscribedContainer = subscribedContainer;
    this.titleText = titleText;
    this.unsubscribedContainer = unsubscribedContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentIssueFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and does not attach, so the root gets no layout params from a
    // container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentIssueFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read the root's layout attributes against it, while false
    // keeps the returned view as the layout's own root rather than the parent. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_issue_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentIssueFrequencyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The lookups run in alphabetical order of the ids, so when several are absent the error
      // names the alphabetically first one and none after it is searched for.
      id = R.id.black_box;
      View blackBox = ViewBindings.findChildViewById(rootView, id);
      if (blackBox == null) {
        break missingId;
      }

      id = R.id.frequency_description_text;
      TextView frequencyDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frequencyDescriptionText == null) {
        break missingId;
      }

      id = R.id.frequency_image;
      AppCompatImageView frequencyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (frequencyImage == null) {
        break missingId;
      }

      id = R.id.frequency_title_text;
      TextView frequencyTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frequencyTitleText == null) {
        break missingId;
      }

      id = R.id.see_how_rare_button;
      Button seeHowRareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (seeHowRareButton == null) {
        break missingId;
      }

      id = R.id.severity_level_description;
      TextView severityLevelDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (severityLevelDescription == null) {
        break missingId;
      }

      id = R.id.severity_level_image;
      AppCompatImageView severityLevelImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (severityLevelImage == null) {
        break missingId;
      }

      id = R.id.subscribed_container;
      ConstraintLayout subscribedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribedContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unsubscribed_container;
      ConstraintLayout unsubscribedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedContainer == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if bind is given a view that is not a
      // RelativeLayout, even when all ten children were found.
      return new DialogFragmentIssueFrequencyBinding((RelativeLayout) rootView, blackBox,
          frequencyDescriptionText, frequencyImage, frequencyTitleText, seeHowRareButton,
          severityLevelDescription, severityLevelImage, subscribedContainer, titleText,
          unsubscribedContainer);
    }
    // getResourceName turns the numeric id back into its full package:type/entry resource name for
    // the message, for example one ending in id/black_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
