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

/**
 * Bottom sheet that creates a new album directory and passes its absolute path to folderListener.
 */
public class AddAlbumDialog extends com.google.android.material.bottomsheet.b_2 {

    public EditText nameEdit;
    public FolderCreatedListener folderListener;
    public TextView saveButton;
    public String rootPath;



    /**
     * Same rule as the rename sheet: trimmed, non-blank, and only letters, digits and spaces, in
     * any case.
     */
    public boolean validateName() {

        String name = nameEdit.getText().toString();
        if (!name.trim().isEmpty()) {
            if (!name.trim().isEmpty()) {
                if (!Pattern.compile("[^a-z0-9 ]", 2).matcher(
                        name.trim()).find()) {
                    nameEdit.setError(null);
                    return true;
                }
                nameEdit.setError("Album cannot contain special characters");
                return false;
            } else if (!AlbumsFragment.albumsByName.containsKey(name)) {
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
    public void R(Context context) {
        super.R(context);
    }

    @Override
    public void S(Bundle bundle) {
        E0(0, R.style.CustomBottomSheetDialogTheme);
        super.S(bundle);
    }

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.add_album_layout, viewGroup, false);
        inflate.setBackgroundColor(Color.TRANSPARENT);

        // Captured when the view is built. Save builds the album path from it.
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
                    // For a root of "<root>", an app name of "Gallery" and a typed name of "Trip",
                    // this gives "<root>/Gallery/Trip".
                    File dir = new File(rootPath + "/" + F().getString(R.string.app_name) + "/" + name);
                    if (!dir.exists()) {
                        H0();
                        if (!dir.exists()) {
                            // mkdir creates only the final directory, so the app folder must
                            // already exist.
                            boolean mkdir = dir.mkdir();
                        }
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(AlbumsFragment.albumsByName.keySet());
                        folderListener.onFolderCreated(dir.getAbsolutePath());
                    } else {
                        // An existing directory closes the sheet with a toast and does not call
                        // the listener.
                        H0();
                        Toast.makeText(q(), "This file already exists", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(q(), "Enter folder name", Toast.LENGTH_SHORT).show();
                }
                H0();
            }
        });
        cancelButton.setOnClickListener(v -> H0());
        return inflate;
    }

    /**
     * Receives the absolute path of the album directory.
     */
    public interface FolderCreatedListener {
        void onFolderCreated(String folderPath);
    }
}
