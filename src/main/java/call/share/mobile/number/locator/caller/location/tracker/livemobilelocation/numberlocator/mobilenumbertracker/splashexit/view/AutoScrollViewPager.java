package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.splashexit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval and, when cycling, from the last page
 * back to the first. An empty pager stays still.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500L;
    private boolean cycle;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (getCurrentItem() + 1 < count) {
                setCurrentItem(getCurrentItem() + 1);
            } else if (cycle && count > 0) {
                setCurrentItem(0);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restarts the timer, so repeated calls keep one pace.
     */
    public void startAutoScroll() {
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }
}
