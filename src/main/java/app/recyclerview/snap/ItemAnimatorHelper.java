/*
 * Drives a RecyclerView's DefaultItemAnimator for two cases: an item that appears and an item that
 * persists across a layout. Each method first marks the holder non-recyclable. It then either asks
 * the animator to move the holder between its pre-layout and post-layout positions, or adds the
 * holder to one of the animator's lists. When an animation was scheduled, it calls S() on the
 * RecyclerView.
 */
package app.recyclerview.snap;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemAnimatorHelper {
    public final RecyclerView recyclerView;

    public ItemAnimatorHelper(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Moves the view holder when its position changed, otherwise fades it in.
     */
    public void animateAppearance(
            final RecyclerView.ViewHolder viewHolder,
            final RecyclerView.ItemAnimator.ItemHolderInfo preLayout, final RecyclerView.ItemAnimator.ItemHolderInfo postLayout) {
        final RecyclerView recyclerView = this.recyclerView;
        viewHolder.setIsRecyclable(false);

        final boolean labelChanged;
        // Throws ClassCastException unless the item animator is a DefaultItemAnimator.
        final DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();

        // A move runs only when a pre-layout record exists and its left or top differs. A null
        // preLayout takes the fade-in path, and postLayout is read only in the move case.
        if (preLayout != null && (preLayout.left != postLayout.left
                || preLayout.top != postLayout.top)) {
            labelChanged = animator.animateMove(viewHolder, preLayout.left,
                    preLayout.top, postLayout.left, postLayout.top);
        } else {
            animator.l(viewHolder);
            // The view starts fully transparent before it is added to i.
            viewHolder.itemView.setAlpha(0.0F);
            animator.i.add(viewHolder);
            labelChanged = true;
        }
        // S() runs when animateMove returned true, and always on the fade path.
        if (labelChanged) recyclerView.S();
    }

    public void animatePersistence(
            final RecyclerView.ViewHolder viewHolder,
            final RecyclerView.ItemAnimator.ItemHolderInfo preInfo, final RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        final RecyclerView recyclerView = this.recyclerView;
        recyclerView.b0.j(viewHolder);
        recyclerView.f(viewHolder);
        viewHolder.setIsRecyclable(false);

        final DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        final boolean moving;
        final int preL = preInfo.left;
        final int preT = preInfo.top;

        final View itemView = viewHolder.itemView;

        // With no post-layout info, the view's current left and top serve as the target.
        final int postL = postInfo == null ? itemView.getLeft() : postInfo.left;
        final int postT = postInfo == null ? itemView.getTop() : postInfo.top;
        // A move is taken only when h() on the holder is false and the position changed.
        if (!viewHolder.h() && (preL != postL || preT != postT)) {
            // Places the view at its target box and keeps its size. Example: postL 20 and width
            // 100 give left 20 and right 120.
            itemView.layout(postL, postT, itemView.getWidth() + postL, itemView.getHeight() + postT);
            moving = animator.animateMove(viewHolder, preL, preT, postL, postT);
        } else {
            animator.l(viewHolder);
            animator.h.add(viewHolder);
            moving = true;
        }
        if (moving) recyclerView.S();
    }
}
