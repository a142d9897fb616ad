/*
 * Drives a bottom panel where the user types a new album name; the constructor finds its views,
 * starts it hidden and wires Cancel and Save. nameError checks the typed name, both live through
 * the text watcher and again on Save. A valid name becomes a folder under the app-named folder on
 * external storage, and the move of the picked files into it is handed to the activity's
 * StorageHelper. hide resets the field and closes the panel.
 */
package album;

import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;
import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.regex.Pattern;

import gallery.ui.SortSheetController;

/**
 * The album screen's panel for naming a new album, opened from the move sheet's "New album" row.
 * Save makes the folder under the app's folder and moves the picked files into it.
 */
public class SelectionHelper {
    public final HiddenCollection activity;
    public View container;
    public EditText searchField;
    public TextWatcher textWatcher;
    public BottomSheetBehavior behavior;

    public SelectionHelper(HiddenCollection activity) {
        this.activity = activity;
        container = activity.findViewById(R.id.new_album_panel);
        searchField = activity.findViewById(R.id.edt_album_name);
        behavior = BottomSheetBehavior.from(container);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null from nameError clears the field's error.
                searchField.setError(nameError());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        activity.findViewById(R.id.txt_album_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        activity.findViewById(R.id.txt_album_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** The album folder the typed name stands for. */
    public File albumFolder() {
        // The text is trimmed, so "  Trips " maps to <external storage>/<app name>/Trips.
        return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)
                + File.separator + searchField.getText().toString().trim());
    }

    /** The same rules as the add-album sheet: not empty, letters, digits and spaces, not taken. */
    public String nameError() {
        String name = searchField.getText().toString().trim();
        if (name.isEmpty()) {
            return activity.getString(R.string.album_cant_null);
        }
        // Checks run in order: empty, then characters, then existing folder. Any character outside
        // a-z, 0-9 and space, in either case, fails, so "My-Trip" is rejected at the dash.
        if (Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(name).find()) {
            return activity.getString(R.string.album_validation_msg);
        }
        return albumFolder().exists() ? activity.getString(R.string.album_exist_msg) : null;
    }

    public void save() {
        String error = nameError();
        // An invalid name keeps the panel open with the message shown on the field.
        if (error != null) {
            searchField.setError(error);
            return;
        }
        File folder = albumFolder();
        folder.mkdirs();
        // The folder is resolved before hide, which empties the field; calling albumFolder
        // afterwards would give the app folder itself.
        hide();
        activity.storageHelper.openFolder(activity, folder.getPath(), SortSheetController.isShown, activity);
    }

    public void hide() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        // Detached first so that clearing the text does not set the empty-name error.
        searchField.removeTextChangedListener(textWatcher);
        searchField.setText("");
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        container.setVisibility(View.GONE);
    }
}
