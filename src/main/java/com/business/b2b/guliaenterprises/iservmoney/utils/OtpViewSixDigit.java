/*
 * Shows six single-character boxes as one entry field for a one-time password and joins their text
 * into a single code. init inflates the six-box layout, then styleEditTexts and
 * setEditTextInputStyle apply colours, the input type and an optional pre-filled code from XML
 * attributes, and only then attach the focus and text listeners. Those listeners share
 * mCurrentlyFocusedEditText: the focus listener records which box last had a focus change, and the
 * text watcher reads it to move focus right after a character, left after a box is cleared, or to
 * hide the keyboard when the last box fills. getOTP and hasValidOTP rebuild the code from the
 * boxes on every call, and setOTP fills them from a six-character string.
 */
package com.business.b2b.guliaenterprises.iservmoney.utils;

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

public class OtpViewSixDigit extends LinearLayout {

    private CustomNormalEditText mOtp_one_edit_text;
    private CustomNormalEditText mOtp_two_edit_text;
    private CustomNormalEditText mOtp_three_edit_text;
    private CustomNormalEditText mOtp_four_edit_text;
    private CustomNormalEditText mOtp_five_edit_text;
    private CustomNormalEditText mOtp_six_edit_text;
    /**
     * Set on every focus change, whether the box gained or lost focus, and null until the first
     * one; the text watcher does nothing while it is null.
     */
    private CustomNormalEditText mCurrentlyFocusedEditText;

    public OtpViewSixDigit(Context context) {
        super(context);
        // With null attrs, obtainStyledAttributes in init returns an array holding no values, so
        // every attribute read later falls back to its default.
        init(null);
    }

    public OtpViewSixDigit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OtpViewSixDigit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){

        // load attributes
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OtpView);

        // load the style
        LayoutInflater inflater = (LayoutInflater)getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be inflated into this view before the findViewById calls below, because
        // they look up the six boxes among its new children.
        inflater.inflate( R.layout.otpview_layout_six_digit, this);

        // initialize views
        mOtp_one_edit_text = (CustomNormalEditText) findViewById( R.id.otp_one_edit_text);
        mOtp_two_edit_text = (CustomNormalEditText) findViewById( R.id.otp_two_edit_text);
        mOtp_three_edit_text = (CustomNormalEditText) findViewById( R.id.otp_three_edit_text);
        mOtp_four_edit_text = (CustomNormalEditText) findViewById( R.id.otp_four_edit_text);
        mOtp_five_edit_text = (CustomNormalEditText) findViewById( R.id.otp_five_edit_text);
        mOtp_six_edit_text = (CustomNormalEditText) findViewById( R.id.otp_six_edit_text);

        // Styling reads from the TypedArray, so it must run before recycle; after recycle the
        // array must not be read again.
        styleEditTexts(a);
        a.recycle();
    }

    /**
     * Make the complete otp and return
     */
    private String makeOTP() {
        // Box texts are joined in order from one to six, and an empty box adds nothing. If boxes
        // hold 1, 2, empty, 4, 5, 6, the result is "12456".
        StringBuilder sb = new StringBuilder();
        sb.append(mOtp_one_edit_text.getText().toString());
        sb.append(mOtp_two_edit_text.getText().toString());
        sb.append(mOtp_three_edit_text.getText().toString());
        sb.append(mOtp_four_edit_text.getText().toString());
        sb.append(mOtp_five_edit_text.getText().toString());
        sb.append(mOtp_six_edit_text.getText().toString());
        return sb.toString();
    }

    public boolean hasValidOTP(){

        // Only the length is checked, not the characters. With one box empty the length is 5 and
        // this returns false, even if the other boxes hold valid digits.
        return makeOTP().length() == 6;
    }

    public String getOTP(){
        return makeOTP();
    }

    public void setOTP(String otp){
        // The method throws if otp is null, because length() is called on it. A string of the
        // wrong length is only logged and leaves the boxes unchanged.
        if(otp.length() != 6){
            Log.e("OTPView", "Invalid otp param");
            return;
        }
        // The digit check runs only when the first box's input type is exactly TYPE_CLASS_NUMBER.
        // A type that adds flags, such as a numeric password, fails this equality, so letters are
        // not rejected.
        if(mOtp_one_edit_text.getInputType() == InputType.TYPE_CLASS_NUMBER) {
            if (!otp.matches("[0-9]+")) {
                Log.e("OTPView", "OTP doesn't match INPUT TYPE");
                return;
            }
        }
        // Each setText fires the shared text watcher. If a box has had focus, the watcher can move
        // focus while the boxes are being filled.
        mOtp_one_edit_text.setText(String.valueOf(otp.charAt(0)));
        mOtp_two_edit_text.setText(String.valueOf(otp.charAt(1)));
        mOtp_three_edit_text.setText(String.valueOf(otp.charAt(2)));
        mOtp_four_edit_text.setText(String.valueOf(otp.charAt(3)));
        mOtp_five_edit_text.setText(String.valueOf(otp.charAt(4)));
        mOtp_six_edit_text.setText(String.valueOf(otp.charAt(5)));
    }

    /**
     * Handle all the style and its apply
     */
    private void styleEditTexts(TypedArray a){
        // If the attributes are missing, the text and tint colour is black and the background is
        // transparent.
        int boxStrokeColor = a.getColor(R.styleable.OtpView_otp_box_color, Color.BLACK);
        int boxBackgroundColor = a.getColor(R.styleable.OtpView_otp_view_background, Color.TRANSPARENT);


        // Change Box Background color
        if(boxBackgroundColor != Color.TRANSPARENT)
        {
            mOtp_one_edit_text.setBackgroundColor(boxBackgroundColor);
            mOtp_two_edit_text.setBackgroundColor(boxBackgroundColor);
            mOtp_three_edit_text.setBackgroundColor(boxBackgroundColor);
            mOtp_four_edit_text.setBackgroundColor(boxBackgroundColor);
            mOtp_five_edit_text.setBackgroundColor(boxBackgroundColor);
            mOtp_six_edit_text.setBackgroundColor(boxBackgroundColor);
        }
        else
        {
            // mutate gives each box its own drawable state, so tinting one box does not recolour
            // other views that share the same background. Each box in the layout must have a
            // background, because getBackground() returns null otherwise.
            mOtp_one_edit_text.getBackground().mutate().setColorFilter(boxStrokeColor, PorterDuff.Mode.SRC_ATOP);
            mOtp_two_edit_text.getBackground().mutate().setColorFilter(boxStrokeColor, PorterDuff.Mode.SRC_ATOP);
            mOtp_three_edit_text.getBackground().mutate().setColorFilter(boxStrokeColor, PorterDuff.Mode.SRC_ATOP);
            mOtp_four_edit_text.getBackground().mutate().setColorFilter(boxStrokeColor, PorterDuff.Mode.SRC_ATOP);
            mOtp_five_edit_text.getBackground().mutate().setColorFilter(boxStrokeColor, PorterDuff.Mode.SRC_ATOP);
            mOtp_six_edit_text.getBackground().mutate().setColorFilter(boxStrokeColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Text always takes the box colour, in both branches above.
        mOtp_one_edit_text.setTextColor(boxStrokeColor);
        mOtp_two_edit_text.setTextColor(boxStrokeColor);
        mOtp_three_edit_text.setTextColor(boxStrokeColor);
        mOtp_four_edit_text.setTextColor(boxStrokeColor);
        mOtp_five_edit_text.setTextColor(boxStrokeColor);
        mOtp_six_edit_text.setTextColor(boxStrokeColor);

        // set input types and filters
        setEditTextInputStyle(a);
    }

    /**
     * Set the input type from the attributes and also handle the style from it
     */
    private void setEditTextInputStyle(TypedArray a){
        // When the attribute is absent the input type is 0, which is InputType.TYPE_NULL.
        int inputType = a.getInt(R.styleable.OtpView_otp_input_type, 0);
        mOtp_one_edit_text.setInputType(inputType);
        mOtp_two_edit_text.setInputType(inputType);
        mOtp_three_edit_text.setInputType(inputType);
        mOtp_four_edit_text.setInputType(inputType);
        mOtp_five_edit_text.setInputType(inputType);
        mOtp_six_edit_text.setInputType(inputType);


        String initText = a.getString(R.styleable.OtpView_otp_text);
        // The pre-filled code is used only when it is exactly six characters, and unlike setOTP
        // there is no digit check and nothing is logged when it is skipped.
        if(!TextUtils.isEmpty(initText) && initText.length() == 6){
            mOtp_one_edit_text.setText(String.valueOf(initText.charAt(0)));
            mOtp_two_edit_text.setText(String.valueOf(initText.charAt(1)));
            mOtp_three_edit_text.setText(String.valueOf(initText.charAt(2)));
            mOtp_four_edit_text.setText(String.valueOf(initText.charAt(3)));
            mOtp_five_edit_text.setText(String.valueOf(initText.charAt(4)));
            mOtp_six_edit_text.setText(String.valueOf(initText.charAt(5)));
        }
        // The listeners are attached after the pre-fill, so filling the boxes from XML does not
        // trigger the text watcher.
        setFocusListener();
        setOnTextChangeListener();
    }

    /**
     * Set the focus change listener to each EditText
     * if focused change, move cursor to end
     */
    private void setFocusListener() {
        View.OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                mCurrentlyFocusedEditText = (CustomNormalEditText) v;
                // Placing the cursor after any existing character lets the focused box's text be
                // deleted with a single backspace, which the watcher relies on to step left.
                mCurrentlyFocusedEditText.setSelection(mCurrentlyFocusedEditText.getText().length());
            }
        };

        mOtp_one_edit_text.setOnFocusChangeListener(focusChangeListener);
        mOtp_two_edit_text.setOnFocusChangeListener(focusChangeListener);
        mOtp_three_edit_text.setOnFocusChangeListener(focusChangeListener);
        mOtp_four_edit_text.setOnFocusChangeListener(focusChangeListener);
        mOtp_five_edit_text.setOnFocusChangeListener(focusChangeListener);
        mOtp_six_edit_text.setOnFocusChangeListener(focusChangeListener);
    }

    public EditText getCurrentFoucusedEditText()
    {
        // Returns null until some box has had a focus change, and it may name a box that has just
        // lost focus.
        return mCurrentlyFocusedEditText;
    }

    /**
     * Set OnTextChangeListener to EditText
     * each time the text change this listener
     * will move the cursor to the next on text change
     */

    private void setOnTextChangeListener(){
        // A single watcher is shared by all six boxes, which is why it acts on the focused box
        // rather than on the Editable it receives.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Looks at the focused box, not the edited Editable, and does nothing while no box has
            // had focus. If it is non-empty and not the last box, focus moves right. If the last
            // box is filled, the keyboard is hidden. If it is empty with the cursor at 0 and not
            // the first box, focus moves back left.
            @Override
            public void afterTextChanged(Editable editable) {
                if(mCurrentlyFocusedEditText == null)
                {
                    return;
                }
                if(mCurrentlyFocusedEditText.getText().length() >= 1 && mCurrentlyFocusedEditText != mOtp_six_edit_text)
                {
                    // focusSearch picks the next box by screen position, so the layout must place
                    // the boxes left to right in order.
                    mCurrentlyFocusedEditText.focusSearch(View.FOCUS_RIGHT).requestFocus();
                }
                else if(mCurrentlyFocusedEditText.getText().length() >= 1 && mCurrentlyFocusedEditText == mOtp_six_edit_text)
                {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Hides the keyboard for this view's window with no extra flags. Focus
                        // stays on the sixth box.
                        imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    }
                }
                else if(mCurrentlyFocusedEditText.getText().toString().length() <= 0 &&
                        mCurrentlyFocusedEditText.getSelectionStart() <= 0 && mCurrentlyFocusedEditText != mOtp_one_edit_text)
                {
                    // One backspace that empties, say, box 3 leaves its cursor at 0, so focus
                    // moves straight to box 2 without a second key press.
                    mCurrentlyFocusedEditText.focusSearch(View.FOCUS_LEFT).requestFocus();
                }
            }
        };
        mOtp_one_edit_text.addTextChangedListener(textWatcher);
        mOtp_two_edit_text.addTextChangedListener(textWatcher);
        mOtp_three_edit_text.addTextChangedListener(textWatcher);
        mOtp_four_edit_text.addTextChangedListener(textWatcher);
        mOtp_five_edit_text.addTextChangedListener(textWatcher);
        mOtp_six_edit_text.addTextChangedListener(textWatcher);
    }


}
