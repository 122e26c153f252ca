package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.draletro.wordclockfree.TextWidgetConfigureActivity;

public class TabSelectListener implements TabLayout.d {
    public final TextWidgetConfigureActivity activity;

  @Override
    public void a(TabLayout.g tab) {

    }

    @Override
    public void b(TabLayout.g tab) {
      // The pager follows the tab selection. The other two callbacks do nothing.
      activity.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void c(TabLayout.g tab) {
        }

    public TabSelectListener(TextWidgetConfigureActivity activity) {
        this.activity = activity;
    }
}
