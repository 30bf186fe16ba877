/*
 * Wraps the single list of the premium generic list layout together with its FrameLayout root.
 * inflate builds the layout and passes its root to bind, which finds the list and constructs the
 * binding.
 */
package com.jalrirel.android.premiumsell2.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirel.android.premiumsell2.R$id;
import com.jalrirel.android.premiumsell2.R$layout;

/** binding for view_premium_generic_list */
public final class ViewPremiumGenericListBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView premiumListRecycler;

  private ViewPremiumGenericListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView premiumListRecycler) {
    this.rootView = rootView;
    this.premiumListRecycler = premiumListRecycler;
  }

  @NonNull
  public static ViewPremiumGenericListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's own root. addView attaches it on
    // request and needs a non-null parent then.
    View root = inflater.inflate(R$layout.view_premium_generic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumGenericListBinding bind(@NonNull View rootView) {
    int id = R$id.premium_list_recycler;
    RecyclerView premiumListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    // With only one child to find, no labeled block is needed, and the absent ID is reported
    // directly.
    if (premiumListRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting fails with ClassCastException if the root is not a FrameLayout.
    return new ViewPremiumGenericListBinding((FrameLayout) rootView, premiumListRecycler);
  }
}
