/*
 * Turns the fragment's scroll events into paging signals. It writes its position counts into the
 * fragment's public fields, and its only output is a call to the fragment's optional paging
 * listener.
 */
package app.findmore;

import androidx.recyclerview.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    
    public final FindMoreFragment fragment;
    
    public EndlessScrollListener(FindMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scrolling with a negative dy recomputes the counts and then reports either reach or
        // leave. Scrolling with a positive dy always reports reach, without touching the counts.
        if (dy < 0) {
            FindMoreFragment frag = this.fragment;
                
            frag.visibleItemCount = recyclerView.getChildCount();
            frag.totalItemCount = frag.layoutManager.getItemCount();
            frag.firstVisibleItem = frag.layoutManager.findFirstVisibleItemPosition();

            // This is true when the unseen items past the visible ones fit within the threshold.
            // For example, 20 total, 6 visible, first at 13 and threshold 1 gives 14 <= 14, so it
            // reports reach.
            if (((frag.totalItemCount - frag.visibleItemCount)
                    <= (frag.firstVisibleItem + frag.visibleThreshold))) {
                if (null != frag.pagingListener) {
                    frag.pagingListener.onReachEnd();
                }
            } else {
                if (null != frag.pagingListener) {
                    frag.pagingListener.onLeaveEnd();
                }
            }
        } else if (dy > 0) {
            if (null != fragment.pagingListener) {
                fragment.pagingListener.onReachEnd();
            }
        }
    }

}
