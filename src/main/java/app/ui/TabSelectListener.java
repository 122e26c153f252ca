/*
 * Keeps the activity's view pager in step with the tab bar by moving the pager to the selected
 * tab's position; reselecting or leaving a tab does nothing.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.draletro.wordclockfree.TextWidgetConfigureActivity;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final TextWidgetConfigureActivity activity;

  @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        }

    public TabSelectListener(TextWidgetConfigureActivity activity) {
        this.activity = activity;
    }
}
