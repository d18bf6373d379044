// Stand-in for com.vicmikhailau.maskededittext.MaskedEditText (not served): the app sets no mask
// and reads only the text, so here it is a plain EditText.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
