/*
 * Marks monthly grouping as the pending filter (filterMode 2 with date mode "M"). Submit maps this
 * to running GroupByMonthTask on the photo fragment.
 */
package sort;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zallalia.gfzipe.R;

public class MonthlyFilterClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public MonthlyFilterClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        SortFilterSheet b = sheet;

        // As with the other filter rows, the prefs go to filter 2 and "D" and every filter
        // highlight is cleared before this one is set.
        b.resetPrefs();

        b.monthlyIcon.setColorFilter(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));
        b.monthlyIcon.setImageResource(R.drawable._radio_selected);

        b.monthlyText.setTextColor(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));

        b.dateMode = "M";
        b.filterMode = 2;
    }
}
