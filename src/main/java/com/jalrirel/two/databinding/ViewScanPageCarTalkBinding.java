/*
 * Binds the scan page card layout, exposing its logo image, subtext and title text along with the
 * card itself. inflate builds the view and calls bind, which resolves three children by ID and
 * throws on the first one missing.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.jalrirel.two.R;

public final class ViewScanPageCarTalkBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView baseCardView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView titleText;

  private ViewScanPageCarTalkBinding(@NonNull CardView rootView,
      @NonNull CardView baseCardView, @NonNull AppCompatImageView logoImage,
      @NonNull TextView subtext, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.baseCardView = baseCardView;
    this.logoImage = logoImage;
    this.subtext = subtext;
    this.titleText = titleText;
  }

  @NonNull
  public static ViewScanPageCarTalkBinding bind(@NonNull View rootView) {
    // The root is cast before the labeled block, so a non-CardView root fails with
    // ClassCastException before any child lookup; baseCardView and rootView end up as the same
    // object.
    CardView baseCardView = (CardView) rootView;
    int id;
    // A null lookup breaks to the throw with id still holding that view's ID, for example subtext
    // when logo_image was found but subtext was not.
    missingId: {
      id = R.id.logo_image;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewScanPageCarTalkBinding((CardView) rootView, baseCardView, logoImage, subtext,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewScanPageCarTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_scan_page_car_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
