/*
 * Marks size ordering as the pending filter (filterMode 0) when its row is tapped. Submit maps
 * this to SortBySizeTask on the photo fragment.
 */
package sort;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zallalia.gfzipe.R;

public class SizeFilterClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public SizeFilterClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        SortFilterSheet b = sheet;

        // Clears the persisted filter prefs and the five filter highlights, so only the size row
        // stays highlighted.
        b.resetPrefs();

        b.sizeText.setTextColor(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));
        b.sizeIcon.setColorFilter(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));
        b.sizeIcon.setImageResource(R.drawable._radio_selected);

        b.dateMode = "D";
        b.filterMode = 0;
    }
}
