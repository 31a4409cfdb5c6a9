/*
 * Supplies a ViewPager2 with fragments from a fixed list: page position n shows the list's nth
 * fragment, and the page count is the list's size.
 */
package com.nornenix.hhvideo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class Fragment2StateAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    /**
     * Pages are hosted by the activity's fragment manager and lifecycle.
     */
    public Fragment2StateAdapter(FragmentActivity fa, List<Fragment> fragments) {
        super(fa);
        this.fragments = fragments;
    }

    /** Pages of a pager inside {@code f}: they live in its child fragment manager and lifecycle. */
    public Fragment2StateAdapter(Fragment f, List<Fragment> fragments) {
        super(f);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the listed instance itself rather than a new one, and the list is read on every
        // call, not copied.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
