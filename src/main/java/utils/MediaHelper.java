package utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zallalia.gfzipe.R;

import listeners.SortChangeListener;

/**
 * The list screens' sort dialog: six choices, one per saved sort code 1 to 6 (name A-Z, name Z-A,
 * date oldest first, date newest first, size largest first, size smallest first). The saved code
 * is ticked when it opens; picking one closes it and hands the code to the screen.
 */
public class MediaHelper extends Dialog {
    private final RadioGroup group;
    private final RadioGroup.OnCheckedChangeListener onPick;

    public MediaHelper(Context context, final SortChangeListener listener) {
        super(context, R.style.WideDialog);
        group = new RadioGroup(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        group.setPadding(padding, padding, padding, padding);
        String[] labels = context.getResources().getStringArray(R.array.sort_options);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(labels[i]);
            group.addView(button);
        }
        setContentView(group);
        onPick = (radioGroup, code) -> {
            dismiss();
            listener.onSortChanged(code);
        };
    }

    @Override
    public void show() {
        group.setOnCheckedChangeListener(null);
        group.check(PreferenceUtils.getSortType(getContext()));
        group.setOnCheckedChangeListener(onPick);
        super.show();
    }
}
