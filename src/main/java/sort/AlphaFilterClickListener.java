/*
 * Marks the alpha option as the sheet's pending filter (filterMode 1) when its row is tapped.
 * Nothing reaches the gallery until submit writes these fields.
 */
package sort;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zallalia.gfzipe.R;

public class AlphaFilterClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public AlphaFilterClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        SortFilterSheet b = sheet;

        // resetPrefs saves filter 2 with date "D" and blanks all five filter highlights, so this
        // row ends up the only one highlighted.
        b.resetPrefs();

        b.alphaIcon.setColorFilter(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));
        b.alphaIcon.setImageResource(R.drawable._radio_selected);

        b.alphaText.setTextColor(ContextCompat.getColor(b.activity,
                R.color.colorPrimary));

        b.dateMode = "D";
        b.filterMode = 1;
    }
}
