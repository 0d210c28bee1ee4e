/*
 * Adapts ItemTouchHelper gestures for LockListAdapter rows. A finished swipe is passed to the
 * SwipeListener together with the row's adapter position. Selection, drawing and reset are all
 * applied to the row's foreground layout rather than the whole item, so only that layer moves
 * while the background layout stays in place beneath it. Each view holder is cast to
 * LockListAdapter.ItemViewHolder, so holders of another type would fail the cast.
 */
package app.lockui;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback{

    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public SwipeListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Reports success without reordering anything. A drag only happens if dragDirs allows one.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe completes. It can be RecyclerView.NO_POSITION (-1)
        // if the holder is no longer bound to an item.
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null when a selection ends, so a null holder is skipped here and
        // the reset is left to clearView.
        if (viewHolder != null) {
            final RelativeLayout foregroundView = ((LockListAdapter.ItemViewHolder) viewHolder).foregroundView;
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final RelativeLayout foregroundView = ((LockListAdapter.ItemViewHolder) viewHolder).foregroundView;
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RelativeLayout foregroundView = ((LockListAdapter.ItemViewHolder) viewHolder).foregroundView;
        // Shifts only foregroundView by dX and dY, so the background layout is revealed underneath
        // it.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                                boolean isCurrentlyActive) {
        final RelativeLayout foregroundView = ((LockListAdapter.ItemViewHolder) viewHolder).foregroundView;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState,
                isCurrentlyActive);
    }
}
