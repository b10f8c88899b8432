/*
 * Stand-in for the emoji display of the XhsEmoticonsKeyboard library, which no registry here
 * serves. The library swaps emoji for its own pictures; without that picture set the emoji are
 * left as they are, for the system font to draw.
 */
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

public class EmojiDisplay {
    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize) {
        return spannable;
    }
}
