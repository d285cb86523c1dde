package velleDor.namespace;

class PrihraniV2PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PrihraniV2 owner;

    PrihraniV2PageChangeListener(PrihraniV2 v2) {
        owner = v2;
    }

    @Override
    public void onPageSelected(int i) {
        // Index 0 selects the physical tab and 1 the online tab; other indices are ignored.
        if (i == 0) owner.selectPhysicalTab();
        else if (i == 1) owner.selectOnlineTab();
    }

    @Override
    public void onPageScrolled(int i, float f, int i1) {}

    @Override
    public void onPageScrollStateChanged(int i) {}
}
