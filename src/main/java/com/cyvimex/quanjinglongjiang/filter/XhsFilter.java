package com.cyvimex.quanjinglongjiang.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws the app's emoticon codes, such as [xhs_smile], as the picture of that name, sized to the
 * text's font. Codes with no picture stay text.
 */
public class XhsFilter {
    private static final Pattern XHS = Pattern.compile("\\[(xhs_[a-z0-9_]+)\\]");

    /**
     * Draws the codes itself; this app's callers pass none.
     */
    public interface EmojiDisplayListener {
    }

    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize, EmojiDisplayListener listener) {
        Matcher m = XHS.matcher(text);
        while (m.find()) {
            int id = context.getResources().getIdentifier(m.group(1), "mipmap", context.getPackageName());
            if (id != 0) {
                Drawable drawable = context.getResources().getDrawable(id);
                drawable.setBounds(0, 0, fontSize, fontSize);
                spannable.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
