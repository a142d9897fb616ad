/*
 * Shows a bottom sheet that takes a new name for an album, checks it on each keystroke, and on
 * save passes the trimmed name to albumListener. Validation follows the same rules as
 * AddAlbumDialog but takes its error messages from string resources. It reads the shared
 * AlbumsFragment.albumsByName map to reject a name already in use. The dialog renames nothing
 * itself; the listener does that work.
 */
package album;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalia.gfzipe.R;

import java.util.regex.Pattern;

import gallery.ui.AlbumsFragment;
import listener.AlbumSaveListener;

public class RenameAlbumDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public AlbumSaveListener albumListener;
    public TextView saveButton;
    public EditText nameEdit;

    /**
     * No-argument constructor for when the framework recreates the fragment. albumListener is then
     * null, which the save handler allows for.
     */
    public RenameAlbumDialog() {
        super();
    }

    public RenameAlbumDialog(AlbumSaveListener albumSaveListener, Context context) {
        super();
        this.albumListener = albumSaveListener;
    }

    /**
     * Checks run in order: empty, then bad characters, then duplicate key. The error shown is the
     * first that fails, and null clears it when all pass.
     */
    public boolean validateName() {

        String name = nameEdit.getText().toString();
        if (!name.trim().isEmpty()) {
            // Capitals pass. Any other character, such
            // as an underscore or an accented letter, fails.
            if (Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(
                    name.trim()).find()) {
                nameEdit.setError(getString(R.string.album_validation_msg));
                return false;
            } else if (!AlbumsFragment.albumsByName.containsKey(name.trim())) {
                nameEdit.setError(null);
                return true;
            }
            nameEdit.setError(getString(R.string.album_exist_msg));
            return false;
        }
        nameEdit.setError(getString(R.string.album_cant_null));
        return false;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.rename_sheet_dialog, viewGroup, false);
        inflate.setBackgroundColor(Color.TRANSPARENT);

        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        saveButton = inflate.findViewById(R.id.save);
        TextView cancelButton = inflate.findViewById(R.id.cancel_button);
        nameEdit = inflate.findViewById(R.id.add);
        nameEdit.requestFocus();
        TextView newCollectionButton = inflate.findViewById(R.id.newCollection);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateName();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        saveButton.setOnClickListener( v -> {
            if (validateName()) {
                // Dismisses before notifying the listener, and only when the name passed
                // validation, so an invalid name keeps the sheet open with its error showing.
                dismiss();
                if (albumListener != null) {
                    // Passes the trimmed text, the same string that was checked against
                    // albumsByName.
                    albumListener.onAlbumRenamed(nameEdit.getText().toString().trim());
                }
            }
        });
        cancelButton.setOnClickListener( v -> {
            dismiss();
        });
        return inflate;
    }
}
