/*
 * Drives a bottom sheet of sort and filter options laid over the activity. The constructor binds
 * every view by id, loads the saved choices into three fields, highlights them, and attaches one
 * listener object per row. Row listeners only change sortMode, filterMode or dateMode and recolor
 * rows. The submit listener persists those fields and updates the gallery, while cancel, reset and
 * the overlay close the sheet. Highlighting behaves like a radio group: a reset method paints a
 * whole group black with the unselected icon, then one row is painted in the primary color.
 */
package sort;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallalia.gfzipe.R;

import settings.Constant;

public class SortFilterSheet {

    /**
     * Starts hidden and not draggable; ExpandSheetTask opens it and hideSheet closes it.
     */
    public BottomSheetBehavior sheetBehavior;
    public CoordinatorLayout bottomView;
    /**
     * Set to the activity in setupViews; the reset and submit listeners use it to reach the
     * mainSorting pref file.
     */
    public Context context;
    public FrameLayout dummyFrame;
    /**
     * Backdrop behind the sheet. Tapping it hides the sheet, and it is set GONE whenever the sheet
     * reaches the hidden state.
     */
    public FrameLayout overlay;
    /**
     * Tapping this runs ApplySortClickListener, which restores the default prefs and closes the
     * sheet.
     */
    public TextView resetText;
    public TextView fileNameText;
    public TextView fileSizeText;
    public TextView createdText;
    public TextView yearlyText;
    public TextView monthlyText;
    public TextView dailyText;
    public TextView sizeText;
    public TextView alphaText;
    public TextView lastUpdateText;
    public LinearLayout dailyFilterRow;
    public LinearLayout monthlyFilterRow;
    public LinearLayout yearlyFilterRow;
    public LinearLayout createdSortRow;
    public LinearLayout fileNameSortRow;
    public LinearLayout fileSizeSortRow;
    public CardView cancelButton;
    public CardView submitButton;
    /**
     * Pending date unit for date grouping: "D", "M" or "Y", as set by the three date rows. It is
     * written to customDate only on submit.
     */
    public String dateMode = "D";
    /**
     * Pending filter: 0 for size, 1 for alpha, 2 for date grouping. Submit writes it to
     * setSorting.
     */
    public int filterMode = 0;
    /**
     * Pending sort option: 1 for last update, 2 created, 3 file name, 4 file size. Zero or any
     * other value highlights no sort row. Submit writes it to mainSorting.
     */
    public int sortMode = 0;
    public AppCompatActivity activity;
    /**
     * The owner must set this to a GalleryMainActivity2.SortSheetCallback before reset or submit
     * is tapped; both listeners cast it to reach the photo fragment.
     */
    public GalleryHost callback;
    public ImageView dailyIcon;
    public ImageView monthlyIcon;
    public ImageView yearlyIcon;
    public LinearLayout alphaRow;
    public LinearLayout sizeRow;
    public ImageView alphaIcon;
    public ImageView sizeIcon;
    public ImageView fileNameIcon;
    public ImageView fileSizeIcon;
    public ImageView createdIcon;
    public ImageView lastUpdateIcon;
    public LinearLayout lastUpdateSortRow;

    /**
     * The activity's content view must already contain every id looked up in setupViews, since
     * each lookup result is used straight away.
     */
    public SortFilterSheet(AppCompatActivity a) {
        activity = a;
        setupViews();
    }

    public final void setupViews() {
        overlay = activity.findViewById(R.id.rl_sort_back);
        // The overlay starts GONE to match the sheet, which is set hidden just below.
        overlay.setVisibility(View.GONE);
        bottomView = activity.findViewById(R.id.bottom_view3);
        dummyFrame = activity.findViewById(R.id.frame_dummy);
        // bottomView must sit in a CoordinatorLayout with a BottomSheetBehavior attached,
        // otherwise from() throws.
        sheetBehavior = BottomSheetBehavior.from(bottomView);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // With dragging off, the sheet moves only through setState calls such as those in
        // hideSheet and ExpandSheetTask.
        sheetBehavior.setDraggable(false);
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only the hidden state is handled: the overlay is removed once the sheet finishes
                // closing, whatever closed it.
                switch (newState) {
                    case (BottomSheetBehavior.STATE_HIDDEN): {
                        overlay.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        };

        sheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        // Tapping outside the sheet closes it without writing any pref.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSheet();
            }
        });

        context = activity;
        resetText = activity.findViewById(R.id.filterResetCard);
        cancelButton = activity.findViewById(R.id.filterCancelCard);
        submitButton = activity.findViewById(R.id.btnSubmitFilter);
        yearlyFilterRow = activity.findViewById(R.id.filterDateYearlyCard);
        monthlyFilterRow = activity
                .findViewById(R.id.filterDateMonthlyCard);
        dailyFilterRow = activity.findViewById(R.id.filterDateDailyCard);
        alphaRow = activity.findViewById(R.id.layoutAlpha);
        sizeRow = activity.findViewById(R.id.layoutFilterSize);
        sizeText = activity.findViewById(R.id.tvFilterSize);
        sizeIcon = activity.findViewById(R.id.iconSizeFilter);
        alphaText = activity.findViewById(R.id.tvFilterAlpha);
        alphaIcon = activity.findViewById(R.id.iconAlpha);

        fileSizeSortRow = activity.findViewById(R.id.sortingFileSize);
        fileNameSortRow = activity.findViewById(R.id.sortingFileName);
        createdSortRow = activity.findViewById(R.id.sortingCreated);
        lastUpdateSortRow = activity.findViewById(R.id.layoutSortLU);

        dailyText = activity.findViewById(R.id.tvDaily);
        monthlyText = activity
                .findViewById(R.id.tvDateMonthly);
        yearlyText = activity.findViewById(R.id.tvDateYearly);
        fileSizeText = activity.findViewById(R.id.tvSortFileSize);
        fileNameText = activity.findViewById(R.id.tvSortFileName);
        createdText = activity.findViewById(R.id.tvSortCreated);
        lastUpdateText = activity.findViewById(R.id.tvSortLastUpdate);

        dailyIcon = activity.findViewById(R.id.iconDateDaily);
        monthlyIcon = activity.findViewById(R.id.iconDateMonthly);
        yearlyIcon = activity.findViewById(R.id.iconDateYearly);
        fileSizeIcon = activity.findViewById(R.id.iconSortFileSize);
        fileNameIcon = activity.findViewById(R.id.iconSortFileName);
        createdIcon = activity.findViewById(R.id.iconSortCreated);
        lastUpdateIcon = activity.findViewById(R.id.iconSortLastUpdate);

        // The three pending fields start from the saved prefs, so the sheet opens with the last
        // stored choice.
        sortMode = Constant.getSortingMode(activity);
        filterMode = SortPrefs.getSortingMode(activity);
        dateMode = SortPrefs.getDateMode(activity);

        int m = SortPrefs.getSortingMode(activity);

        // m holds the same value as filterMode. Any value other than 0, 1 or 2 leaves the filter
        // rows as the layout drew them, because resetFilterColors is only called inside these
        // branches.
        if (m == 0) {
            resetFilterColors();
            sizeText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            sizeIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            sizeIcon.setImageResource(R.drawable._radio_selected);
        } else if (m == 1) {
            resetFilterColors();
            alphaIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            alphaIcon.setImageResource(R.drawable._radio_selected);
            alphaText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
        } else if (m == 2) {
            resetFilterColors();
            int mPosition;

            // Turns the date string into a row index, for example "M" gives 1 and highlights the
            // monthly row. An unknown string gives -1, which matches no case, so no date row stays
            // highlighted after the reset.
            switch (SortPrefs.getDateMode(activity)) {
                case "D":
                    mPosition = 0;
                    break;
                case "M":
                    mPosition = 1;
                    break;
                case "Y":
                    mPosition = 2;
                    break;
                default:
                    mPosition = -1;
            }

            switch (mPosition) {
                case 0:
                    dailyIcon.setColorFilter(ContextCompat.getColor(activity,
                            R.color.colorPrimary));
                    dailyIcon.setImageResource(R.drawable._radio_selected);
                    dailyText.setTextColor(ContextCompat.getColor(activity,
                            R.color.colorPrimary));
                    break;
                case 1:
                    monthlyIcon.setColorFilter(ContextCompat.getColor(activity,
                            R.color.colorPrimary));
                    monthlyIcon.setImageResource(R.drawable._radio_selected);
                    monthlyText.setTextColor(ContextCompat.getColor(activity,
                            R.color.colorPrimary));
                    break;
                case 2:
                    yearlyIcon.setColorFilter(ContextCompat.getColor(activity,
                            R.color.colorPrimary));
                    yearlyIcon.setImageResource(R.drawable._radio_selected);
                    yearlyText.setTextColor(ContextCompat.getColor(activity,
                            R.color.colorPrimary));
                    break;
            }
        }

        // Each listener holds this sheet and reads or writes its public fields when clicked.
        cancelButton.setOnClickListener(new HideSheetClickListener(this));

        resetText.setOnClickListener(new ApplySortClickListener(this));

        lastUpdateSortRow.setOnClickListener(new SortLastUpdateClickListener(this));
        createdSortRow.setOnClickListener(new SortCreatedClickListener(this));
        fileNameSortRow.setOnClickListener(new SortFileNameClickListener(this));
        fileSizeSortRow.setOnClickListener(new SortFileSizeClickListener(this));

        sizeRow.setOnClickListener(new SizeFilterClickListener(this));
        alphaRow.setOnClickListener(new AlphaFilterClickListener(this));

        dailyFilterRow.setOnClickListener(new DailyFilterClickListener(this));
        monthlyFilterRow.setOnClickListener(new MonthlyFilterClickListener(this));
        yearlyFilterRow.setOnClickListener(new YearlyFilterClickListener(this));

        submitButton.setOnClickListener(new SubmitFilterClickListener(this));

        // All sort rows are cleared first so that at most one ends up highlighted.
        resetSortColors();

        // Re-reads the pref that set sortMode and uses the same mapping as updateSortSelection: 1
        // to 4 highlight last update, created, file name or file size, and anything else
        // highlights nothing.
        int m11 = Constant.getSortingMode(activity);

        if (m11 == 1) {
            lastUpdateIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            lastUpdateIcon.setImageResource(R.drawable._radio_selected);
            lastUpdateText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
        } else if (m11 == 2) {
            createdIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            createdIcon.setImageResource(R.drawable._radio_selected);
            createdText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
        } else if (m11 == 3) {
            fileNameIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            fileNameIcon.setImageResource(R.drawable._radio_selected);
            fileNameText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
        } else if (m11 == 4) {
            fileSizeIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            fileSizeIcon.setImageResource(R.drawable._radio_selected);
            fileSizeText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
        }
    }

    /**
     * Saves the default filter (2, date grouping) with date "D" and clears every filter highlight,
     * but leaves filterMode and dateMode unchanged. Each filter row listener sets those fields and
     * its own highlight right after calling this; the reset listener calls it too.
     */
    public void resetPrefs() {
        activity.getSharedPreferences("setSorting", 0)
                .edit()
                .putInt("my_file_manager_dir_list_grid", 2)
                .commit();

        activity.getSharedPreferences("customDate", 0)
                .edit()
                .putString("my_file_manager_dir_list_grid", "D")
                .commit();

        resetFilterColors();
    }

    /**
     * Redraws the sort rows from sortMode; the four sort row listeners call it after setting the
     * field. For example, sortMode 3 leaves only the file name row in the primary color.
     */
    public void updateSortSelection() {
        resetSortColors();
        int m1 = sortMode;

        if (m1 == 1) {
            lastUpdateIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            lastUpdateIcon.setImageResource(R.drawable._radio_selected);
            lastUpdateText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
        } else if (m1 == 2) {
            createdIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            createdIcon.setImageResource(R.drawable._radio_selected);
            createdText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
        } else if (m1 == 3) {
            fileNameIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            fileNameIcon.setImageResource(R.drawable._radio_selected);
            fileNameText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
        } else if (m1 == 4) {
            fileSizeIcon.setColorFilter(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
            fileSizeIcon.setImageResource(R.drawable._radio_selected);
            fileSizeText.setTextColor(ContextCompat.getColor(activity,
                    R.color.colorPrimary));
        }
    }

    /**
     * The overlay is hidden here as well as in the state callback, because that callback only runs
     * when the state actually changes and does not fire if the sheet is already hidden.
     */
    public void hideSheet() {
        overlay.setVisibility(View.GONE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Paints all five filter rows (alpha, size, daily, monthly, yearly) black with the unselected
     * icon; callers then highlight one row.
     */
    public void resetFilterColors() {
        alphaIcon.setColorFilter(ContextCompat.getColor(activity,
                R.color.black));
        alphaIcon.setImageResource(R.drawable._radio_unselect);
        alphaText.setTextColor(ContextCompat.getColor(activity,
                R.color.black));

        sizeText.setTextColor(ContextCompat.getColor(activity,
                R.color.black));
        sizeIcon.setColorFilter(ContextCompat.getColor(activity,
                R.color.black));
        sizeIcon.setImageResource(R.drawable._radio_unselect);

        dailyIcon.setColorFilter(ContextCompat.getColor(activity,
                R.color.black));
        dailyIcon.setImageResource(R.drawable._radio_unselect);
        dailyText.setTextColor(ContextCompat.getColor(activity,
                R.color.black));

        monthlyIcon.setColorFilter(ContextCompat.getColor(
                activity, R.color.black));
        monthlyIcon
                .setImageResource(R.drawable._radio_unselect);
        monthlyText.setTextColor(ContextCompat.getColor(activity,
                R.color.black));

        yearlyIcon.setColorFilter(ContextCompat.getColor(activity,
                R.color.black));
        yearlyIcon.setImageResource(R.drawable._radio_unselect);
        yearlyText.setTextColor(ContextCompat.getColor(activity,
                R.color.black));
    }

    /**
     * Paints the four sort rows (last update, created, file name, file size) black with the
     * unselected icon before one is highlighted.
     */
    public void resetSortColors() {
        lastUpdateIcon.setColorFilter(ContextCompat.getColor(activity,
                R.color.black));
        lastUpdateIcon.setImageResource(R.drawable._radio_unselect);
        lastUpdateText.setTextColor(ContextCompat.getColor(activity,
                R.color.black));

        createdIcon.setColorFilter(ContextCompat.getColor(activity,
                R.color.black));
        createdIcon.setImageResource(R.drawable._radio_unselect);
        createdText.setTextColor(ContextCompat.getColor(activity,
                R.color.black));

        fileNameIcon.setColorFilter(ContextCompat.getColor(activity,
                R.color.black));
        fileNameIcon.setImageResource(R.drawable._radio_unselect);
        fileNameText.setTextColor(ContextCompat.getColor(activity,
                R.color.black));

        fileSizeIcon.setColorFilter(ContextCompat.getColor(activity,
                R.color.black));
        fileSizeIcon.setImageResource(R.drawable._radio_unselect);
        fileSizeText.setTextColor(ContextCompat.getColor(activity,
                R.color.black));
    }

    /**
     * Declares no methods; the listeners cast the callback to
     * GalleryMainActivity2.SortSheetCallback to reach the gallery.
     */
    public interface GalleryHost {
    }
}
