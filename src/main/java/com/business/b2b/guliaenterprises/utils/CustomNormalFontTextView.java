/*
 * A plain TextView subclass that XML layouts can use; it has only the two-argument constructor
 * that layout inflation calls.
 */
package com.business.b2b.guliaenterprises.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomNormalFontTextView extends TextView {

    public CustomNormalFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
