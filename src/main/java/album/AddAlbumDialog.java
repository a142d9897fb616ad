/*
 * Shows a bottom sheet where the user names a new album, checks the name on each keystroke, and on
 * save creates the album folder. Both the text watcher and the save button call validateName,
 * which reads the shared AlbumsFragment.albumsByName map to reject duplicates. Once the folder is
 * a directory, its absolute path goes to folderListener; otherwise a toast reports the failure.
 * validateName and the save handler use views set in onCreateView, so they only work after the
 * view is created.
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
import android.widget.Toast;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import gallery.ui.AlbumsFragment;

public class AddAlbumDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public EditText nameEdit;
    /**
     * Receives the absolute path of a newly created album folder. It must be assigned before the
     * user saves, because the save handler calls it without a null check.
     */
    public FolderCreatedListener folderListener;
    public TextView saveButton;
    public String rootPath;



    /**
     * Checks the trimmed text in three steps and sets or clears the field error to match. Empty
     * text fails first, then any character other than a letter, digit or space, then a name
     * already used as a key in albumsByName. For example, "Trip 2" passes if it is unused, while
     * "trip_2" fails on the underscore.
     */
    public boolean validateName() {

        String name = nameEdit.getText().toString();
        if (!name.trim().isEmpty()) {
            if (Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(
                    name.trim()).find()) {
                nameEdit.setError("Album cannot contain special characters");
                return false;
            } else if (!AlbumsFragment.albumsByName.containsKey(name.trim())) {
                nameEdit.setError(null);
                return true;
            }
            nameEdit.setError("Album already exists!");
            return false;
        }
        nameEdit.setError("Album cannot be empty");
        return false;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Style 0 is DialogFragment.STYLE_NORMAL. The theme is set before super.onCreate so it is
        // in place when the dialog is built.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.add_album_layout, viewGroup, false);
        inflate.setBackgroundColor(Color.TRANSPARENT);

        // Albums live under the root of external storage, in a folder named by the app_name
        // string.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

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

        saveButton.setOnClickListener(v -> {
            if (validateName()) {
                if (!nameEdit.getText().toString().trim().isEmpty()) {
                    String name = nameEdit.getText().toString().trim();
                    // For example, the name "Trip" gives rootPath, then the app_name folder, then
                    // Trip. A folder already at that path is reported and not reused.
                    File dir = new File(rootPath + "/" + requireContext().getString(R.string.app_name) + "/" + name);
                    if (!dir.exists()) {
                        dismiss();
                        if (!dir.exists()) {
                            // mkdirs also creates the app folder when it does not exist yet.
                            boolean mkdir = dir.mkdirs();
                        }
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(AlbumsFragment.albumsByName.keySet());
                        if (dir.isDirectory()) {
                            folderListener.onFolderCreated(dir.getAbsolutePath());
                        } else {
                            Toast.makeText(getContext(), "Could not create album", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        dismiss();
                        Toast.makeText(getContext(), "This file already exists", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Enter folder name", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(v -> dismiss());
        return inflate;
    }

    public interface FolderCreatedListener {
        void onFolderCreated(String folderPath);
    }
}
