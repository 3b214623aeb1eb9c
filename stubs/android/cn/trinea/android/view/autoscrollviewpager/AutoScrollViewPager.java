package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/*
 * Stand-in for the AutoScrollViewPager library (cn.trinea), which no registry serves: a ViewPager
 * that moves to its next page every interval, back to the first after the last. Only what the app
 * calls.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int SLIDE_BORDER_MODE_TO_PARENT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private int slideBorderMode;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** How a swipe past the first or last page is handled; kept as given. */
    public void setSlideBorderMode(int slideBorderMode) {
        // Only stored and never read here, so swipes at the ends act as in a plain ViewPager; the
        // library uses this mode for swipes past the first or last page.
        this.slideBorderMode = slideBorderMode;
    }

    public void startAutoScroll() {
        if (!scrolling) {
            scrolling = true;
            handler.postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        scrolling = false;
        super.onDetachedFromWindow();
    }
}
