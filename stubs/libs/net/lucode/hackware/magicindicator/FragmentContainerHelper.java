// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): drives MagicIndicators when
// pages are switched without a ViewPager (e.g. fragments shown and hidden by hand).
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator... magicIndicators) {
        mMagicIndicators.addAll(Arrays.asList(magicIndicators));
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /** Selects the page at once; the indicator settles on it with no scroll animation either way. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        for (MagicIndicator m : mMagicIndicators) {
            m.onPageSelected(selectedIndex);
            m.onPageScrolled(selectedIndex, 0f, 0);
            m.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
    }
}
