/*
 * An EditText that adds one InputFilter after any filters it already has. The filter walks the
 * inserted text by code point and drops those in a few emoji-related ranges.
 */
package com.evvavik.qianyanyunshi.android.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that drops emoji from what is typed or pasted.
 */
public class FiflteEmojiEditText extends EditText {

    public FiflteEmojiEditText(Context context) {
        this(context, null);
    }

    public FiflteEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FiflteEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // keep the filters the layout set (e.g. maxLength)
        InputFilter[] old = getFilters();
        // Appending after the existing filters means limits such as maxLength are applied first.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            int i = start;
            // Stepping by code point keeps surrogate pairs together, so U+1F600, which takes two
            // chars, is checked and dropped as a whole.
            while (i < end) {
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    dropped = true;
                } else {
                    // Non-emoji code points are copied in their original order, so only the emoji
                    // go missing.
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            // null keeps the input as it is
            return dropped ? kept : null;
        }

        private static boolean isEmoji(int cp) {
            // Counted as emoji: everything from U+1F000 up, the U+2600–U+27BF block, the variation
            // selector, the zero-width joiner and the keycap mark. For example, "a☀b" becomes
            // "ab".
            return cp >= 0x1F000                       // emoticons, pictographs, flags
                    || (cp >= 0x2600 && cp <= 0x27BF)  // misc symbols, dingbats
                    || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3; // selector, joiner, keycap
        }
    }
}
