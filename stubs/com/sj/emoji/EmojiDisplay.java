/*
 * Stand-in for the XhsEmoticonsKeyboard library's emoji display, not served. Without the library's
 * emoji pictures, emoji are left for the system font to draw.
 */
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

public class EmojiDisplay {
    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize) {
        return spannable;
    }
}
