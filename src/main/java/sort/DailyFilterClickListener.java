/*
 * Marks daily date grouping as the pending filter (filterMode 2 with date mode "D") when its row
 * is tapped. Submit turns this into a plain refreshItems on the photo fragment.
 */
package sort;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zallalia.gfzipe.R;

public class DailyFilterClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public DailyFilterClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        SortFilterSheet b = sheet;

        // Clears the persisted filter prefs and all five filter highlights first, so only this row
        // shows as selected.
        b.resetPrefs();

        b.dailyIcon.setColorFilter(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));
        b.dailyIcon.setImageResource(R.drawable._radio_selected);

        b.dailyText.setTextColor(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));

        b.dateMode = "D";
        b.filterMode = 2;
    }
}
