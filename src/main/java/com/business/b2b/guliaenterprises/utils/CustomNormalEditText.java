/*
 * A plain EditText subclass that XML layouts can use; it has only the two-argument constructor
 * that layout inflation calls.
 */
package com.business.b2b.guliaenterprises.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomNormalEditText extends EditText {

    public CustomNormalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
