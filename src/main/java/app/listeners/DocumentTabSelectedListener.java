/*
 * Keeps the document screen's pager and selection state in step with the tab bar. Selecting a tab
 * moves the pager to that tab, leaves selection mode if its bar is visible, and records the tab as
 * current. Unselect and reselect events do nothing.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.zallalia.gfzipe.Ui.activity.DocumentActivity;

public class DocumentTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final DocumentActivity activity;

    public DocumentTabSelectedListener(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    // com.google.android.material.tabs.TabLayout.d_2
    public void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewpager.setCurrentItem(tab.getPosition());
        if (this.activity.loutSelected.getVisibility() == View.VISIBLE) {
            this.activity.exitSelectionMode();
        }
        this.activity.currentTab = tab.getPosition();
        // The flag is cleared after exitSelectionMode, so it ends up false for the new tab whether
        // or not the bar was showing.
        this.activity.selectionActive = false;
    }

    @Override
    // com.google.android.material.tabs.TabLayout.d_2
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    // com.google.android.material.tabs.TabLayout.d_2
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
