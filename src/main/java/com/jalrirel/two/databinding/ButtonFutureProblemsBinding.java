/*
 * Wraps the view tree inflated from the button_future_problems layout and gives callers typed
 * references to seven of its views, so they need no lookups of their own. Either inflate overload
 * builds the tree and passes it to bind, and bind can also be called alone on a tree inflated
 * elsewhere. bind looks up each child by id, casts it to its declared type and passes the results
 * to the private constructor. The first child that cannot be found stops bind with a
 * NullPointerException naming its id, so no binding is built with an empty field.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.two.R;

@SuppressWarnings("all")
public final class ButtonFutureProblemsBinding {
  /**
   * This is the same object as baseLayout, since bind passes the root into both slots; it stays
   * private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ImageView questionMark;

  @NonNull
  public final AppCompatImageView shield;

  @NonNull
  public final ConstraintLayout titleBanner;

  private ButtonFutureProblemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull ConstraintLayout baseLayout,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView listTitle,
      @NonNull ImageView questionMark, @NonNull AppCompatImageView shield,
      @NonNull ConstraintLayout titleBanner) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.baseLayout = baseLayout;
    this.buttonLayout = buttonLayout;
    this.listTitle = listTitle;
    this.questionMark = questionMark;
    this.shield = shield;
    this.titleBanner = titleBanner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFutureProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFutureProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and false
    // keeps the inflated root as the return value; attaching is left to addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.button_future_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFutureProblemsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The base layout is the root itself, so it is cast rather than searched for:
      // findChildViewById looks only beneath the view it is given and would never match the root.
      ConstraintLayout baseLayout = (ConstraintLayout) rootView;

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.question_mark;
      ImageView questionMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionMark == null) {
        break missingId;
      }

      id = R.id.shield;
      AppCompatImageView shield = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.title_banner;
      ConstraintLayout titleBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBanner == null) {
        break missingId;
      }

      return new ButtonFutureProblemsBinding((ConstraintLayout) rootView, arrow, baseLayout,
          buttonLayout, listTitle, questionMark, shield, titleBanner);
    }
    // This is reached only through a break, with id holding the first lookup that failed. For
    // example, if list_title and shield were both absent, the message names list_title and shield
    // is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
