/*
 * Exposes the mileage update dialog's views as typed fields: the confirming and error views, the
 * edit text, the get-started button, the loading view and two text labels. inflate builds the
 * dialog layout and hands the root to bind, which resolves all seven children in a fixed order
 * before constructing anything. If the layout lacks any of them, bind throws a
 * NullPointerException naming the first one missing rather than returning a partly filled binding.
 */
package com.jalrirel.android.mileage.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.jalrirel.android.mileage.R$id;
import com.jalrirel.android.mileage.R$layout;
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateConfirmingView;
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateErrorView;
import com.jalrirel.android.views.LoadingView;

/** binding for dialog_fragment_update_mileage */
public final class DialogFragmentUpdateMileageBinding {
  /**
   * bind casts the supplied root to RelativeLayout, so this binding only works when the layout's
   * top element is of that type.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final MileageUpdateConfirmingView confirmingView;

  @NonNull public final AppCompatEditText editText;

  @NonNull public final MileageUpdateErrorView errorView;

  @NonNull public final Button getStartedButton;

  @NonNull public final LoadingView loadingView;

  @NonNull public final TextView subtext;

  @NonNull public final TextView titleText;

  private DialogFragmentUpdateMileageBinding(@NonNull RelativeLayout rootView,
      @NonNull MileageUpdateConfirmingView confirmingView,
      @NonNull AppCompatEditText editText, @NonNull MileageUpdateErrorView errorView,
      @NonNull Button getStartedButton, @NonNull LoadingView loadingView,
      @NonNull TextView subtext, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmingView = confirmingView;
    this.editText = editText;
    this.errorView = errorView;
    this.getStartedButton = getStartedButton;
    this.loadingView = loadingView;
    this.subtext = subtext;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUpdateMileageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUpdateMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs. Attaching is then done by addView, which throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R$layout.dialog_fragment_update_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUpdateMileageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, and id keeps the last ID tried.
    // If confirming_view and edit_text are found but error_view is not, the exception names
    // error_view and the remaining four lookups are skipped.
    missingId: {
      id = R$id.confirming_view;
      MileageUpdateConfirmingView confirmingView = (MileageUpdateConfirmingView) ViewBindings.findChildViewById(rootView, id);
      if (confirmingView == null) {
        break missingId;
      }

      id = R$id.edit_text;
      // Each cast assumes the view under that ID is of the declared class. A view of another type
      // under the same ID throws ClassCastException instead of the missing-view exception.
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R$id.error_view;
      MileageUpdateErrorView errorView = (MileageUpdateErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R$id.get_started_button;
      Button getStartedButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R$id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R$id.subtext;
      TextView subtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R$id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogFragmentUpdateMileageBinding((RelativeLayout) rootView, confirmingView,
          editText, errorView, getStartedButton, loadingView, subtext, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
