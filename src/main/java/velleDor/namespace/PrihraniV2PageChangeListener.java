/*
 * Keeps the owning PrihraniV2's tabs in step with the ViewPager by calling its tab-selection
 * methods whenever a page becomes selected.
 */
package velleDor.namespace;

class PrihraniV2PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PrihraniV2 owner;

    PrihraniV2PageChangeListener(PrihraniV2 v2) {
        owner = v2;
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other position selects no tab.
        if (position == 0) owner.selectPhysicalTab();
        else if (position == 1) owner.selectOnlineTab();
    }

    /**
     * Scroll progress is ignored, so tabs change only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
