/*
 * Stand-in for the XhsEmoticonsKeyboard library's utilities, which no registry here serves: the
 * height of a text view's font, which sizes emoticon pictures.
 */
package sj.keyboard.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class EmoticonsKeyboardUtils {
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
