/*
 * Splits an edit text's current text on a regular-expression delimiter, exactly as String.split
 * does.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatEditText;

public final class TextSplitter {
    public static String[] splitText(AppCompatEditText input, String delimiter) {
        return input.getText().toString().split(delimiter);
    }
}
