/*
 * Static helper that reports, case-sensitively, whether the edit text's current text starts with
 * value.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatEditText;

// 编辑框文本是否以指定字符串开头
public final class TextStartsWithUtil {
    public static boolean startsWith(AppCompatEditText edt, String value) {
        return edt.getText().toString().startsWith(value);
    }
}
