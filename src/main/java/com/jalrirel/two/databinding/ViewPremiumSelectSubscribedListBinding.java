/*
 * Wraps the premium selection subscribed-list layout, whose only required child is a RecyclerView;
 * inflate creates the layout and bind resolves the recycler, throwing if it is absent.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.two.R;

public final class ViewPremiumSelectSubscribedListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView subscribedRecycler;

  private ViewPremiumSelectSubscribedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView subscribedRecycler) {
    this.rootView = rootView;
    this.subscribedRecycler = subscribedRecycler;
  }

  @NonNull
  public static ViewPremiumSelectSubscribedListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID that can reach the throw below is subscribed_recycler.
    missingId: {
      id = R.id.subscribed_recycler;
      RecyclerView subscribedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subscribedRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewPremiumSelectSubscribedListBinding((ConstraintLayout) rootView,
          subscribedRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPremiumSelectSubscribedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately through addView, so the returned binding is the same whether
    // or not attachToParent is set; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_premium_select_subscribed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
