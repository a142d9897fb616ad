/*
 * Static helper that reports, case-sensitively, whether the edit text's current text ends with
 * value.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatEditText;

// 编辑框文本是否以指定字符串结尾
public final class TextEndsWithUtil {
    public static boolean endsWith(AppCompatEditText edt, String value) {
        return edt.getText().toString().endsWith(value);
    }
}
