/*
 * Gives typed access to fifteen views in the fragment_issue_select layout under a ConstraintLayout
 * root. They are five CardViews, three FragmentContainerViews, two ImageViews, two IssueListViews,
 * a header view, a footer view and a NestedScrollView. Either inflate overload builds the tree and
 * hands it to bind, and bind may also wrap a tree inflated elsewhere. bind searches below the root
 * for each id in alphabetical order and casts each result; it calls the private constructor only
 * when all fifteen are present and otherwise throws a NullPointerException naming the first id not
 * found.
 */
package com.jalrirel.two.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.jalrirel.android.commonfooter.CommonFooterView;
import com.jalrirel.android.diagnostic.issueselect.IssueListView;
import com.jalrirel.android.diagnostic.issueselect.IssuesListHeaderView;
import com.jalrirel.two.R;

@SuppressWarnings("all")
public final class FragmentIssueSelectBinding {
  /**
   * This is private and returned by getRoot; it is a different view from scrollView, which bind
   * finds as a child beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView confirmedFixCard;

  /**
   * The three FragmentContainerView fields are only host views; this binding looks them up but
   * places no fragments in them.
   */
  @NonNull
  public final FragmentContainerView confirmedFixFragmentContainer;

  @NonNull
  public final ImageView dropshadowBottom;

  @NonNull
  public final ImageView dropshadowTop;

  @NonNull
  public final CardView futureProblemsCard;

  @NonNull
  public final FragmentContainerView futureProblemsFragmentContainer;

  @NonNull
  public final IssuesListHeaderView headerView;

  @NonNull
  public final CommonFooterView issueSelectFooter;

  @NonNull
  public final CardView pendingCodesCard;

  /**
   * pendingCodesList and storedCodesList share the IssueListView type, so only their ids tell them
   * apart; swapping the two ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final IssueListView pendingCodesList;

  /**
   * Children searched for in bind may sit inside this scroll view, since findChildViewById
   * searches the whole subtree of each direct child of the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CardView shareScanCard;

  @NonNull
  public final FragmentContainerView shareScanFragmentContainer;

  @NonNull
  public final CardView storedCodesCard;

  @NonNull
  public final IssueListView storedCodesList;

  private FragmentIssueSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView confirmedFixCard, @NonNull FragmentContainerView confirmedFixFragmentContainer,
      @NonNull ImageView dropshadowBottom, @NonNull ImageView dropshadowTop,
      @NonNull CardView futureProblemsCard, @NonNull FragmentContainerView futureProblemsFragmentContainer,
      @NonNull IssuesListHeaderView headerView, @NonNull CommonFooterView issueSelectFooter,
      @NonNull CardView pendingCodesCard, @NonNull IssueListView pendingCodesList,
      @NonNull NestedScrollView scrollView, @NonNull CardView shareScanCard,
      @NonNull FragmentContainerView shareScanFragmentContainer, @NonNull CardView storedCodesCard,
      @NonNull IssueListView storedCodesList) {
    this.rootView = rootView;
    this.confirmedFixCard = confirmedFixCard;
    this.confirmedFixFragmentContainer = confirmedFixFragmentContainer;
    this.dropshadowBottom = dropshadowBottom;
    this.dropshadowTop = dropshadowTop;
    this.futureProblemsCard = futureProblemsCard;
    this.futureProblemsFragmentContainer = futureProblemsFragmentContainer;
    this.headerView = headerView;
    this.issueSelectFooter = issueSelectFooter;
    this.pendingCodesCard = pendingCodesCard;
    this.pendingCodesList = pendingCodesList;
    this.scrollView = scrollView;
    this.shareScanCard = shareScanCard;
    this.shareScanFragmentContainer = shareScanFragmentContainer;
    this.storedCodesCard = storedCodesCard;
    this.storedCodesList = storedCodesList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller receives a detached tree and must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the layout's own root, and parent only supplies layout
    // params; the attach below through addView requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_issue_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueSelectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // This is the first lookup; if confirmed_fix_card were missing, bind would report it without
      // searching for any of the other fourteen ids.
      id = R.id.confirmed_fix_card;
      CardView confirmedFixCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (confirmedFixCard == null) {
        break missingId;
      }

      id = R.id.confirmed_fix_fragment_container;
      FragmentContainerView confirmedFixFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (confirmedFixFragmentContainer == null) {
        break missingId;
      }

      id = R.id.dropshadow_bottom;
      ImageView dropshadowBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropshadowBottom == null) {
        break missingId;
      }

      id = R.id.dropshadow_top;
      ImageView dropshadowTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropshadowTop == null) {
        break missingId;
      }

      id = R.id.future_problems_card;
      CardView futureProblemsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (futureProblemsCard == null) {
        break missingId;
      }

      id = R.id.future_problems_fragment_container;
      FragmentContainerView futureProblemsFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (futureProblemsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_view;
      IssuesListHeaderView headerView = (IssuesListHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.issue_select_footer;
      CommonFooterView issueSelectFooter = (CommonFooterView) ViewBindings.findChildViewById(rootView, id);
      if (issueSelectFooter == null) {
        break missingId;
      }

      id = R.id.pending_codes_card;
      CardView pendingCodesCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (pendingCodesCard == null) {
        break missingId;
      }

      id = R.id.pending_codes_list;
      IssueListView pendingCodesList = (IssueListView) ViewBindings.findChildViewById(rootView, id);
      if (pendingCodesList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // A NestedScrollView found here must be a descendant of the root, not the root itself,
      // because findChildViewById never tests the view it is given.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_scan_card;
      CardView shareScanCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shareScanCard == null) {
        break missingId;
      }

      id = R.id.share_scan_fragment_container;
      FragmentContainerView shareScanFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (shareScanFragmentContainer == null) {
        break missingId;
      }

      id = R.id.stored_codes_card;
      CardView storedCodesCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (storedCodesCard == null) {
        break missingId;
      }

      id = R.id.stored_codes_list;
      IssueListView storedCodesList = (IssueListView) ViewBindings.findChildViewById(rootView, id);
      if (storedCodesList == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is the last check, so a tree with a different root
      // type fails with ClassCastException only after all fifteen children were found.
      return new FragmentIssueSelectBinding((ConstraintLayout) rootView, confirmedFixCard,
          confirmedFixFragmentContainer, dropshadowBottom, dropshadowTop, futureProblemsCard,
          futureProblemsFragmentContainer, headerView, issueSelectFooter, pendingCodesCard,
          pendingCodesList, scrollView, shareScanCard, shareScanFragmentContainer, storedCodesCard,
          storedCodesList);
    }
    // This is reached only by a break, with id holding the failing lookup. The message reads
    // "Missing required view with ID: " followed by the full resource name, which ends in id/ and
    // the entry, such as id/header_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
