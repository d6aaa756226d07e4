/*
 * Sets a HorizontalScrollView's horizontal scroll position to 650 when run; both branches of the
 * mode switch do the same, so mode does not change the result.
 */
package app.profile;

import android.widget.HorizontalScrollView;

public final class ScrollRunnable implements Runnable {
    public final HorizontalScrollView scrollView;
    public final int mode;
    public ScrollRunnable(HorizontalScrollView scrollView, int mode) {
        this.mode=mode;
        this.scrollView=scrollView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // setScrollX takes pixels, so the same value covers a different share of the
                // content at different screen densities.
                scrollView.setScrollX(650);
                break;
            }
            default: {
                scrollView.setScrollX(650);
            }
        }
    }
}
