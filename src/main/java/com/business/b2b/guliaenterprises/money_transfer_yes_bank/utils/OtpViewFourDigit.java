/*
 * A compound view of four text fields that together hold a one-time code, read and written as one
 * string whose characters map to the fields in order. Construction inflates the layout, finds the
 * fields, then applies the OtpView attributes: colours, input type, optional initial text, and
 * last the focus and text listeners. The focus listener records the last field whose focus
 * changed. The one shared text watcher reads that field to step focus right after typing, step it
 * left after clearing, or hide the keyboard on the fourth field.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.utils.CustomNormalEditText;

public class OtpViewFourDigit extends LinearLayout {
    private CustomNormalEditText mOtp_one_edit_text, mOtp_two_edit_text, mOtp_three_edit_text, mOtp_four_edit_text;
    /**
     * Set by the focus listener and read by the text watcher. It stays null until some field first
     * changes focus.
     */
    private CustomNormalEditText mCurrentlyFocusedEditText;

    public OtpViewFourDigit(Context context) {
        super(context);
        init(null);
    }

    public OtpViewFourDigit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OtpViewFourDigit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // attrs is null from the one-argument constructor, and then every lookup falls back to the
        // default given at its call. The array stays open until styleEditTexts and
        // setEditTextInputStyle have read it.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OtpView);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view must come before the findViewById calls below, or they find
        // nothing.
        inflater.inflate(R.layout.otpview_layout, this);
        mOtp_one_edit_text = findViewById(R.id.otp_one_edit_text);
        mOtp_two_edit_text = findViewById(R.id.otp_two_edit_text);
        mOtp_three_edit_text = findViewById(R.id.otp_three_edit_text);
        mOtp_four_edit_text = findViewById(R.id.otp_four_edit_text);
        styleEditTexts(a);
        a.recycle();
    }

    /**
     * Concatenates the fields' text in order one to four. Empty fields add nothing, so filling
     * only three fields gives a three-character string.
     */
    private String makeOTP() {
        StringBuilder otp = new StringBuilder();
        otp.append(mOtp_one_edit_text.getText().toString());
        otp.append(mOtp_two_edit_text.getText().toString());
        otp.append(mOtp_three_edit_text.getText().toString());
        otp.append(mOtp_four_edit_text.getText().toString());
        return otp.toString();
    }

    public boolean hasValidOTP() {
        // True only when the combined text is exactly four characters: '1','2','','4' gives "124"
        // and fails. Which characters they are is not checked.
        return (makeOTP().length() == 4);
    }

    public String getOTP() {
        return makeOTP();
    }

    /**
     * otp must not be null. Each setText fires the shared watcher, which acts on the field last
     * recorded by the focus listener, so filling the code this way can move focus or hide the
     * keyboard.
     */
    public void setOTP(String otp) {
        if (otp.length() != 4) {
            Log.e("OTPView", "Invalid otp param");
            return;
        }
        // The digits-only check runs only when the first field's input type equals plain
        // TYPE_CLASS_NUMBER, so combined flags skip it. With that type, "12a4" is logged and
        // rejected, and the fields stay unchanged.
        if (mOtp_one_edit_text.getInputType() == InputType.TYPE_CLASS_NUMBER) {
            if (!otp.matches("[0-9]+")) {
                Log.e("OTPView", "OTP doesn't match INPUT TYPE");
                return;
            }
        }
        mOtp_one_edit_text.setText(String.valueOf(otp.charAt(0)));
        mOtp_two_edit_text.setText(String.valueOf(otp.charAt(1)));
        mOtp_three_edit_text.setText(String.valueOf(otp.charAt(2)));
        mOtp_four_edit_text.setText(String.valueOf(otp.charAt(3)));
    }

    private void styleEditTexts(TypedArray a) {
        int otpEditTextBackgroundColor = a.getColor(R.styleable.OtpView_otp_box_color, Color.BLACK);
        // 0 is the 'not set' default, so a fully transparent colour given in XML is treated as
        // absent and the tinted-background branch runs.
        int otpBgColor = a.getColor(R.styleable.OtpView_otp_view_background, 0);
        if (otpBgColor != 0) {
            mOtp_one_edit_text.setBackgroundColor(otpBgColor);
            mOtp_two_edit_text.setBackgroundColor(otpBgColor);
            mOtp_three_edit_text.setBackgroundColor(otpBgColor);
            mOtp_four_edit_text.setBackgroundColor(otpBgColor);
        } else {
            // mutate() gives this field its own drawable state, so the filter does not reach other
            // views sharing that background. SRC_ATOP tints only the drawable's painted pixels.
            mOtp_one_edit_text.getBackground().mutate().setColorFilter(otpEditTextBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            mOtp_two_edit_text.getBackground().mutate().setColorFilter(otpEditTextBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            mOtp_three_edit_text.getBackground().mutate().setColorFilter(otpEditTextBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            mOtp_four_edit_text.getBackground().mutate().setColorFilter(otpEditTextBackgroundColor, PorterDuff.Mode.SRC_ATOP);
        }
        // The box colour colours both the text and the background tint, defaulting to black.
        mOtp_one_edit_text.setTextColor(otpEditTextBackgroundColor);
        mOtp_two_edit_text.setTextColor(otpEditTextBackgroundColor);
        mOtp_three_edit_text.setTextColor(otpEditTextBackgroundColor);
        mOtp_four_edit_text.setTextColor(otpEditTextBackgroundColor);
        setEditTextInputStyle(a);
    }

    private void setEditTextInputStyle(TypedArray a) {
        int inputType = a.getInt(R.styleable.OtpView_otp_input_type, 0);
        mOtp_one_edit_text.setInputType(inputType);
        mOtp_two_edit_text.setInputType(inputType);
        mOtp_three_edit_text.setInputType(inputType);
        mOtp_four_edit_text.setInputType(inputType);
        String otp = a.getString(R.styleable.OtpView_otp_text);
        if (!TextUtils.isEmpty(otp)) {
            // Initial text is used only when it is exactly four characters long. Other lengths are
            // ignored without a log.
            if (otp.length() == 4) {
                mOtp_one_edit_text.setText(String.valueOf(otp.charAt(0)));
                mOtp_two_edit_text.setText(String.valueOf(otp.charAt(1)));
                mOtp_three_edit_text.setText(String.valueOf(otp.charAt(2)));
                mOtp_four_edit_text.setText(String.valueOf(otp.charAt(3)));
            }
        }
        // Listeners are attached after the initial text is set, so filling the fields from XML
        // cannot move focus.
        setFocusListener();
        setOnTextChangeListener();
    }

    private void setFocusListener() {
        // Runs on both gaining and losing focus and records v either way. It then puts the cursor
        // after any existing text.
        OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
            mCurrentlyFocusedEditText = (CustomNormalEditText) v;
            mCurrentlyFocusedEditText.setSelection(mCurrentlyFocusedEditText.getText().length());
        };
        mOtp_one_edit_text.setOnFocusChangeListener(onFocusChangeListener);
        mOtp_two_edit_text.setOnFocusChangeListener(onFocusChangeListener);
        mOtp_three_edit_text.setOnFocusChangeListener(onFocusChangeListener);
        mOtp_four_edit_text.setOnFocusChangeListener(onFocusChangeListener);
    }

    public EditText getCurrentFoucusedEditText() {
        return mCurrentlyFocusedEditText;
    }

    private void setOnTextChangeListener() {
        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Moves focus forward after a digit is typed, hides the keyboard on the last field,
            // and moves focus back when a field other than the first is cleared. Nothing moves
            // while no field has had focus.
            public void afterTextChanged(Editable s) {
                if (mCurrentlyFocusedEditText == null) {
                    return;
                }
                // The next field is found by a focus search to the right, so this depends on where
                // the fields sit in the layout.
                if ((mCurrentlyFocusedEditText.getText().length() >= 1) && (mCurrentlyFocusedEditText != mOtp_four_edit_text)) {
                    mCurrentlyFocusedEditText.focusSearch(View.FOCUS_RIGHT).requestFocus();
                } else if ((mCurrentlyFocusedEditText.getText().length() >= 1) && (mCurrentlyFocusedEditText == mOtp_four_edit_text)) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    }
                } else if ((mCurrentlyFocusedEditText.getText().toString().length() <= 0) && (mCurrentlyFocusedEditText.getSelectionStart() <= 0) && (mCurrentlyFocusedEditText != mOtp_one_edit_text)) {
                    mCurrentlyFocusedEditText.focusSearch(View.FOCUS_LEFT).requestFocus();
                }
            }
        };
        // The same watcher instance serves all four fields, which is why it consults the recorded
        // field rather than the edited Editable.
        mOtp_one_edit_text.addTextChangedListener(textWatcher);
        mOtp_two_edit_text.addTextChangedListener(textWatcher);
        mOtp_three_edit_text.addTextChangedListener(textWatcher);
        mOtp_four_edit_text.addTextChangedListener(textWatcher);
    }

}
