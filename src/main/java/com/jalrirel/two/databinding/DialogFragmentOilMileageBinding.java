/*
 * Gives typed access to the three views of the dialog_fragment_oil_mileage layout: an EditText, a
 * submit Button and a title TextView inside a RelativeLayout root. inflate builds the tree and
 * delegates to bind. bind finds each child by id and stops with a NullPointerException naming the
 * first id it cannot find; otherwise it returns a binding built by the private constructor.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirel.two.R;

@SuppressWarnings("all")
public final class DialogFragmentOilMileageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button mileageSubmitButton;

  @NonNull
  public final TextView titleText;

  private DialogFragmentOilMileageBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull Button mileageSubmitButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.editText = editText;
    this.mileageSubmitButton = mileageSubmitButton;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentOilMileageBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for the three-argument form with no parent and no attaching, so the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentOilMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_oil_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOilMileageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // edit_text is checked first, so if the layout were missing all three views, the message
      // would name edit_text and the other two would not be searched for.
      id = R.id.edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.mileage_submit_button;
      Button mileageSubmitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (mileageSubmitButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all three children were found, so a
      // root of another type fails with ClassCastException at this point.
      return new DialogFragmentOilMileageBinding((RelativeLayout) rootView, editText,
          mileageSubmitButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
