/*
 * Inflates the palette layout and fills its recycler with a six-column grid from
 * ColorPickerAdapter. Each adapter built here gets a ColorListener bound to this dialog instance
 * before it is attached to the recycler.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import app.editor.ColorPickerAdapter;

/**
 * The brush colour palette of the paint screen; a picked colour goes to {@link #listener}.
 */
public class ColorPickerDialog extends DialogFragment {
    public Object listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_color_picker, container, false);
        RecyclerView recycler = view.findViewById(R.id.color_picker_recycler);
        // Six swatches per row; the row count follows from how many colours the adapter holds.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
        ColorPickerAdapter adapter = new ColorPickerAdapter(getContext());
        adapter.colorSelectedListener = new ColorListener(this);
        recycler.setAdapter(adapter);
        return view;
    }

    /**
     * Static nested, so it reaches the dialog only through outer, which the constructor sets once.
     */
    public static class ColorListener implements ColorPickerAdapter.OnColorSelectedListener {
        public final ColorPickerDialog outer;

        public ColorListener(ColorPickerDialog outer) {
            this.outer = outer;
        }
    }
}
