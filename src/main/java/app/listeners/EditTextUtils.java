package app.listeners;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * True when the field holds no text at all. Spaces count as text.
     */
    public static boolean isEmpty(AppCompatEditText editText) {
        return editText.getText().toString().equals("");
    }
}
