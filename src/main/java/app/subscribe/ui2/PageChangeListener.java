/*
 * Relays ViewPager2 scroll progress to the dot indicator, first reducing the pager position modulo
 * the banner's item count.
 */
package app.subscribe.ui2;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 页面滚动监听回调
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PagerHost pagerHost;
    public final DotIndicatorAnimator scrollListener;

    public PageChangeListener(PagerHost pagerHost, DotIndicatorAnimator scrollListener) {
        this.pagerHost = pagerHost;
        this.scrollListener = scrollListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The host must be a BannerAdapter, or this cast throws.
        int listSize = ((BannerAdapter) pagerHost).items.size();
        // With 3 items, position 7 becomes 1; an empty list gives 0 instead of a division by zero.
        int realPosition = listSize == 0 ? 0 : position % listSize;
        //通知指示点的监听器
        scrollListener.onPageScrolled(positionOffset, realPosition);
    }
}
