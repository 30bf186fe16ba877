/*
 * Holds the views of this screen's layout: a Button, two AppCompatImageViews and a Toolbar under a
 * ConstraintLayout root. bind finds the four children in a fixed order and stops at the first one
 * that is absent. If all four are found, it casts the root and builds the binding. The inflate
 * methods only produce the tree and delegate to bind.
 */
package com.jalrirel.android.jerry.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirel.android.jerry.R$id;
import com.jalrirel.android.jerry.R$layout;

public final class ActivityJerryBinding {
  private final ConstraintLayout rootView;

  public final Button ctaButton;

  /**
   * moneyCarImage and phoneImage share a type, so the constructor cannot tell them apart by type;
   * swapped arguments would still compile and bind the wrong image.
   */
  public final AppCompatImageView moneyCarImage;

  public final AppCompatImageView phoneImage;

  public final Toolbar toolbar;

  private ActivityJerryBinding(ConstraintLayout rootView, Button ctaButton,
      AppCompatImageView moneyCarImage, AppCompatImageView phoneImage,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.moneyCarImage = moneyCarImage;
    this.phoneImage = phoneImage;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityJerryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityJerryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true leads to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R$layout.activity_jerry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityJerryBinding bind(View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      id = R$id.cta_button;
      Button ctaButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R$id.money_car_image;
      // The cast requires the view found under this id to be an AppCompatImageView; any other
      // class throws ClassCastException here rather than the missing-view error.
      AppCompatImageView moneyCarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moneyCarImage == null) {
        break missingId;
      }

      id = R$id.phone_image;
      AppCompatImageView phoneImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R$id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root's type is checked only here; a root that is not a ConstraintLayout fails with
      // ClassCastException after all four lookups succeed.
      return new ActivityJerryBinding((ConstraintLayout) rootView, ctaButton, moneyCarImage,
          phoneImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
