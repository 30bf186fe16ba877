/*
 * Holds direct references to the views of the confirmed-fix layout so callers can reach them
 * without repeated id lookups. A binding comes either from inflate, which builds
 * R.layout.view_confirmed_fix and hands the result to bind, or from calling bind on a view tree
 * that already exists. bind looks up eight child views in a fixed order and, once all are found,
 * passes them with the root to the private constructor. The fields are final, so a binding keeps
 * the views it was built with.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrirel.android.repairs.PriceGuaranteeView;
import com.jalrirel.android.repairs.SingleFixBox;
import com.jalrirel.android.repairs.ZipUpdateView;
import com.jalrirel.android.repairs.confirmedfix.internal.OtherFixesBox;
import com.jalrirel.two.R;

public final class ViewConfirmedFixBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final SingleFixBox mainFixBox;

  @NonNull
  public final OtherFixesBox otherFixesBox;

  @NonNull
  public final TextView otherFixesSubtext;

  @NonNull
  public final TextView otherFixesTitle;

  @NonNull
  public final PriceGuaranteeView priceGuaranteeView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ZipUpdateView zipUpdateView;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ViewConfirmedFixBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView explanationText, @NonNull SingleFixBox mainFixBox,
      @NonNull OtherFixesBox otherFixesBox, @NonNull TextView otherFixesSubtext,
      @NonNull TextView otherFixesTitle, @NonNull PriceGuaranteeView priceGuaranteeView,
      @NonNull TextView titleText, @NonNull ZipUpdateView zipUpdateView) {
    this.rootView = rootView;
    this.explanationText = explanationText;
    this.mainFixBox = mainFixBox;
    this.otherFixesBox = otherFixesBox;
    this.otherFixesSubtext = otherFixesSubtext;
    this.otherFixesTitle = otherFixesTitle;
    this.priceGuaranteeView = priceGuaranteeView;
    this.titleText = titleText;
    this.zipUpdateView = zipUpdateView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmedFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without attaching the view; attaching is then done below only on request. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_confirmed_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmedFixBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id of the view that was
    // not found.
    int id;
    // Each break leaves this block at the first missing view, and later views are not checked. For
    // example, if other_fixes_box is absent, the first two lookups succeed and id is left as
    // R.id.other_fixes_box.
    missingId: {
      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.main_fix_box;
      SingleFixBox mainFixBox = ViewBindings.findChildViewById(rootView, id);
      if (mainFixBox == null) {
        break missingId;
      }

      id = R.id.other_fixes_box;
      OtherFixesBox otherFixesBox = ViewBindings.findChildViewById(rootView, id);
      if (otherFixesBox == null) {
        break missingId;
      }

      id = R.id.other_fixes_subtext;
      TextView otherFixesSubtext = ViewBindings.findChildViewById(rootView, id);
      if (otherFixesSubtext == null) {
        break missingId;
      }

      id = R.id.other_fixes_title;
      TextView otherFixesTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherFixesTitle == null) {
        break missingId;
      }

      id = R.id.price_guarantee_view;
      PriceGuaranteeView priceGuaranteeView = ViewBindings.findChildViewById(rootView, id);
      if (priceGuaranteeView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.zip_update_view;
      ZipUpdateView zipUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (zipUpdateView == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed; a root that is not a LinearLayoutCompat
      // fails here with ClassCastException rather than the missing-view error.
      return new ViewConfirmedFixBinding((LinearLayoutCompat) rootView, explanationText, mainFixBox,
          otherFixesBox, otherFixesSubtext, otherFixesTitle, priceGuaranteeView, titleText,
          zipUpdateView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
