/*
 * Builds its whole UI in code: a centred display TextView, then one horizontal row for each KEYS
 * entry. Each key is an equally weighted Button whose clicks go to this view's onClick. onClick
 * edits the display text directly and getInputText reads it back, so the displayed text is the
 * only state.
 */
package com.business.b2b.guliaenterprises.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The on-screen amount keypad of the transfer screens: the amount typed so far above rows of digit
 * keys and a delete key.
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "DEL";
    /**
     * Each inner array is one row, from top to bottom. onClick compares key labels as text, so
     * DELETE must not equal any digit label.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"00", "0", DELETE}};

    private final TextView mInput;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mInput = new TextView(context);
        mInput.setGravity(Gravity.CENTER);
        mInput.setTextSize(28);
        mInput.setHint("Amount");
        addView(mInput);
        for (String[] row : KEYS) {
            LinearLayout keys = new LinearLayout(context);
            for (String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setOnClickListener(this);
                // A width of 0 with weight 1 splits the row evenly among its keys.
                keys.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(keys);
        }
    }

    @Override
    public void onClick(View v) {
        String key = ((Button) v).getText().toString();
        CharSequence text = mInput.getText();
        if (key.equals(DELETE)) {
            mInput.setText(text.length() > 0 ? text.subSequence(0, text.length() - 1) : "");
        } else if (text.length() > 0 || !key.startsWith("0")) {
            mInput.setText(text + key);
        }
    }

    public CharSequence getInputText() {
        return mInput.getText();
    }
}
