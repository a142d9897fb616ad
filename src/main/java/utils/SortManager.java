package utils;

import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DocumentActivity;

import events.ListEvent;

/**
 * The documents screen's sort sheet: sortView dims the screen behind a bottom sheet of the six
 * orders (1-2 name, 3-4 size, 5-6 date). A choice is saved as the sort type and posted as a
 * ListEvent, on which every tab re-sorts.
 */
public class SortManager {
    public DocumentActivity activity;
    public View sortView;
    public RadioGroup options;
    public BottomSheetBehavior<View> sheetBehavior;
    /** The option views in sort-type order 1 to 6. */
    public int[] optionIds = {R.id.sort_name_asc, R.id.sort_name_desc, R.id.sort_size_asc, R.id.sort_size_desc,
            R.id.sort_date_new, R.id.sort_date_old};

    public SortManager(DocumentActivity activity) {
        this.activity = activity;
        sortView = activity.findViewById(R.id.sort_view);
        options = activity.findViewById(R.id.sort_options);
        sheetBehavior = BottomSheetBehavior.from(activity.findViewById(R.id.sort_sheet));
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sortView.setVisibility(View.GONE);
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        for (int i = 0; i < optionIds.length; i++) {
            final int sortType = i + 1;
            activity.findViewById(optionIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(sortType);
                }
            });
        }
    }

    public void choose(int sortType) {
        PreferenceUtils.setSortType(activity, sortType);
        EventBusHolder.getInstance().post(new ListEvent(sortType));
        hide();
    }

    public void hide() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sortView.setVisibility(View.GONE);
    }
}
