/*
 * Marks yearly grouping as the pending filter (filterMode 2 with date mode "Y"). Submit maps this
 * to running GroupByYearTask on the photo fragment.
 */
package sort;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zallalia.gfzipe.R;

public class YearlyFilterClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public YearlyFilterClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        SortFilterSheet b = sheet;

        // Resets the persisted filter prefs to 2 and "D" and clears all filter highlights; the
        // fields set below are what submit later writes.
        b.resetPrefs();

        b.yearlyIcon.setColorFilter(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));
        b.yearlyIcon.setImageResource(R.drawable._radio_selected);

        b.yearlyText.setTextColor(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));

        b.dateMode = "Y";
        b.filterMode = 2;
    }
}
