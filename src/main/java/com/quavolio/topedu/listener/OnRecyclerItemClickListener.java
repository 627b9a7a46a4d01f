/*
 * Turns touches on a RecyclerView into item-level click and long-click callbacks. Each intercepted
 * MotionEvent is fed to a GestureDetectorCompat, and the inner SimpleOnGestureListener decides
 * whether the touch was a tap or a long press. It then finds the child view under the touch point
 * and passes that child's ViewHolder to one of the two abstract methods. The listener never claims
 * the touch stream, so scrolling and the children's own handling go on as usual.
 */
package com.quavolio.topedu.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    /**
     * Created once in the constructor and fed every event. It keeps gesture state across the
     * events of one touch sequence.
     */
    private GestureDetectorCompat mGestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector is built from the RecyclerView's context, and the inner listener reads the
        // recyclerView field. So the RecyclerView must be non-null here, or this line throws.
        mGestureDetector=new GestureDetectorCompat(recyclerView.getContext(),new ItemTouchHelperGestureListener());
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector sees every event, including the down and up that make a tap.
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture with RecyclerView, so this listener only observes and
        // the list can still scroll.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // The view is looked up by the touch coordinates at the time of the gesture. A tap on
            // empty space or padding returns null, and no callback fires.
            View childViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childViewUnder != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childViewUnder);
                onItemClick(childViewHolder);
            }
            // The tap is reported as consumed whether or not a child was hit.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

            // This uses the same lookup as a tap, but it runs when the detector's long-press
            // timeout fires while the finger is still down.
            View childViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childViewUnder != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childViewUnder);
                onItemLongClick(childViewHolder);
            }
        }
    }

    /**
     * Subclasses get the ViewHolder rather than a position, so they can read the adapter position
     * or the bound views themselves.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);
    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);
}
