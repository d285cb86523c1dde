/*
 * Supplies PrihraniV2's ViewPager with two fragment pages: physical results at position 0 and web
 * results at every other position.
 */
package velleDor.namespace;

import android.support.v4.app.Fragment;

import velleDor.namespace.fragments.FreshPhysicalResultsFragment;
import velleDor.namespace.fragments.FreshWebResultsFragment;

class PrihraniV2PagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final PrihraniV2 owner;

    public PrihraniV2PagerAdapter(PrihraniV2 v2, android.support.v4.app.FragmentManager fm) {
        super(fm);
        owner = v2;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // each call builds a fresh fragment.
        if (position == 0) return new FreshPhysicalResultsFragment();
        else return new FreshWebResultsFragment();
    }

    @Override
    public int getCount() {
        // If this count changes, getItem needs new branches, because it returns the web fragment
        // for any position other than 0.
        return 2;
    }
}
