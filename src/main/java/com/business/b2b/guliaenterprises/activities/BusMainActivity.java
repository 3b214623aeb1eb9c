/*
 * Shows a bus search form inside the parent activity's frame, with source and destination city
 * blocks, a departure date and a search button. On start it restores the saved source, destination
 * and date from PrefUtilsBus preferences, falling back to prompt texts and today's date. Tapping
 * the exchange icon animates the two city blocks into each other's place and flips noSwap, which
 * the search button reads to decide which code view holds the source. The date block opens
 * BusDatePickerActivity for a result, whose extras are saved under the same preference keys and
 * then shown.
 */
package com.business.b2b.guliaenterprises.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.PrefUtilsBus;
import com.business.b2b.guliaenterprises.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BusMainActivity extends MainActivity implements View.OnClickListener {

    private TextView mFromTextID;
    private RelativeLayout mBus_dep_date_layout,mBus_from_city_layout,mBus_to_city_layout, mBus_main_layout;
    private TextView mBus_dept_city_name,mBus_dept_city_Code_name,mBus_arrival_city_name, mBus_arrival_city_Code_name,mBus_dep_date_id, mBus_dep_month_id,mBus_dep_day_id;
    private RelativeLayout mDateLayout,mBusSearchLayout,mRlbus_main_layout;
    private BottomNavigationView mNavigation;
    private FrameLayout mFrame_container;
    private ImageView mTwoWayImage;
    private Button mBus_search_button;
    private ScrollView mBus_app_scrollview;
    private FrameLayout mFromLineID;
    private View mToLineID,mDatelayout_fromLineID,mFromdateLineID;

    private View mExxhangeView;
    private TextView mMiddleEle,mDepartureTextID,mToTextID;
    PrefUtilsBus prefUtils;
    boolean noSwap=true;
    /**
     * True from the start of a swap until the timer in onClick finishes; while it is true, taps on
     * the exchange icon only rotate the icon.
     */
    boolean isAnimating;
    /**
     * Holds the date as year, month and day joined by dashes, built from today in
     * setSourceDetination or taken from the picker result.
     */
    String searchDate = "";
    private int SOURCECITYREQUEST = 101;
    private int DESTINATIONCITYREQUEST = 102;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus layout goes into frameLayout, a container of MainActivity, so it appears inside
        // the parent screen; bindViews must run after this, or its findViewById lookups would find
        // nothing.
        getLayoutInflater().inflate(R.layout.busmain_activity, frameLayout);
        bindViews();
    }

    private static int ANIMATION_DURATION = 300;

    private void bindViews() {
        mContext = this;
        prefUtils =new PrefUtilsBus(mContext);
        mBus_main_layout=(RelativeLayout)findViewById(R.id.bus_main_layout);
        mBus_app_scrollview=(ScrollView)findViewById(R.id.bus_app_scrollview);
            mRlbus_main_layout=(RelativeLayout)findViewById(R.id.rlbus_main_layout);
        mBusSearchLayout=(RelativeLayout)findViewById(R.id.busSearchLayout);
        mFromTextID=(TextView)findViewById(R.id.fromTextID);

        mBus_from_city_layout=(RelativeLayout)findViewById(R.id.bus_from_city_layout);
        mBus_dept_city_name=(TextView)findViewById(R.id.bus_dept_city_name);
        mBus_dept_city_Code_name=(TextView)findViewById(R.id.bus_dept_city_Code_name);

        mFromLineID=(FrameLayout)findViewById(R.id.fromLineID);

        mExxhangeView=findViewById(R.id.exxhangeView);
        mTwoWayImage=(ImageView)findViewById(R.id.twoWayImage);

        mToTextID=(TextView)findViewById(R.id.toTextID);
        mBus_to_city_layout=(RelativeLayout)findViewById(R.id.bus_to_city_layout);
        mBus_arrival_city_name=(TextView)findViewById(R.id.bus_arrival_city_name);
        mBus_arrival_city_Code_name=(TextView)findViewById(R.id.bus_arrival_city_Code_name);

        mToLineID=(View)findViewById(R.id.toLineID);
        mDateLayout=(RelativeLayout)findViewById(R.id.dateLayout);
        mMiddleEle=(TextView)findViewById(R.id.middleEle);

        mBus_dep_date_layout=(RelativeLayout)findViewById(R.id.bus_dep_date_layout);
        mDepartureTextID=(TextView)findViewById(R.id.departureTextID);

        mBus_dep_date_id=(TextView) findViewById(R.id.bus_dep_date_id);
        mBus_dep_month_id=(TextView)findViewById(R.id.bus_dep_month_id);
        mBus_dep_day_id=(TextView)findViewById(R.id.bus_dep_day_id);

        mFromdateLineID=(View)findViewById(R.id.fromdateLineID);
        mDatelayout_fromLineID=(View)findViewById(R.id.datelayout_fromLineID);

        mBus_search_button=(Button)findViewById(R.id.bus_search_button);

        //----------------------------Listener----------------------//
        mTwoWayImage.setOnClickListener(this);
        mBus_dep_date_layout.setOnClickListener(this);
        mBus_search_button.setOnClickListener(this);

        // The current text of the source name view is saved under "source" only when no source
        // was saved earlier, so setSourceDetination shows an earlier choice.
        PrefUtilsBus.saveString(mContext, "source", PrefUtilsBus.getString(mContext, "source", mBus_dept_city_name.getText().toString().trim()));
        setSourceDetination();
    }

    private void setSourceDetination() {
        // With nothing saved, only the name view gets a prompt and the code view keeps its layout
        // text.
        if(PrefUtilsBus.getString(mContext,"source","").equals(""))
        mBus_dept_city_name.setText("Select Source");
        else {
            mBus_dept_city_name.setText(PrefUtilsBus.getString(mContext, "source", ""));
            // The id is stored as a long and shown as text; with no saved id, getLong returns 0
            // and the view shows "0".
            mBus_dept_city_Code_name.setText(String.valueOf(PrefUtilsBus.getLong(mContext, "sourceID", 0)));
        }
        if(PrefUtilsBus.getString(mContext,"dest","").equals(""))
            mBus_arrival_city_name.setText("Select Destination");
        else {
            mBus_arrival_city_name.setText(PrefUtilsBus.getString(mContext, "dest", ""));
            mBus_arrival_city_Code_name.setText(String.valueOf(PrefUtilsBus.getLong(mContext, "destID", 0)));
        }

        // No saved date means today is used; the third argument to setDate is formatted as
        // two-digit day, month and year separated by slashes.
        if(PrefUtilsBus.getString(mContext,"searchDate","").equals("")){
            Calendar calendar  = Calendar.getInstance();
            searchDate = Constant.getYearFromCalender(calendar)+"-"+Constant.getShortMonthrFromCalender(calendar)+"-"+Constant.getDateFromCalender(calendar);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            setDate(Constant.getLongMonthrFromCalender(calendar), Constant.getWeekDays(calendar), sdf.format(calendar.getTime()));
        }
        else {searchDate=PrefUtilsBus.getString(mContext, "searchDate", "");
            setDate(PrefUtilsBus.getString(mContext, "longMonth", ""),
                    PrefUtilsBus.getString(mContext, "longDay", ""),
                    PrefUtilsBus.getString(mContext,"dateInRequiredFormat",""));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the right-in and right-out animations apply to the transition that
        // the back press starts.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }



    @Override
    public void onClick(View v) {
        // Only the icon, date block and search button have this activity as their listener, so
        // only these three ids arrive here.
        switch (v.getId()){
            case R.id.bus_search_button:
                String sourceID,departID;
                // When noSwap is false the blocks sit in each other's place on screen while their
                // texts are unchanged, so the arrival code view is read as the source.
                if(noSwap){
                    sourceID=mBus_dept_city_Code_name.getText().toString().trim();
                    departID=mBus_arrival_city_Code_name.getText().toString().trim();
                }else {
                    sourceID=mBus_arrival_city_Code_name.getText().toString().trim();
                    departID=mBus_dept_city_Code_name.getText().toString().trim();
                }
                // Validation checks the saved preferences, not the view texts, so a prompt text in
                // a view does not count as a choice.
                if(PrefUtilsBus.getString(mContext,"source","").equals("")) {
                    Constant.setErrorMessage(mBus_main_layout, "Select Source");
                }else if(PrefUtilsBus.getString(mContext,"dest","").equals("")) {
                    Constant.setErrorMessage(mBus_main_layout, "Select Destination");
                }
                break;
            case R.id.twoWayImage:
                rotation();
                // The swap runs only when both source and destination are saved; the icon still
                // rotates either way. noSwap flips on every swap and stays true while the blocks
                // are in their first places.
                if(!PrefUtilsBus.getString(mContext,"source","").equals("") &&
                        !PrefUtilsBus.getString(mContext,"dest","").equals("")){
                // This check comes after rotation, so the icon still spins when a swap is refused
                // because one is still running.
                if (isAnimating) return;
                if(noSwap){
                    noSwap=false;
                }else {
                    noSwap=true;
                }

                isAnimating = true;

                // Positions are measured from the root view because the two blocks may sit in
                // different parents. getX and getY include translation, so after a swap they give
                // current screen places. Example: from at y=100 and to at y=220 gives deltaY 120;
                // from moves down 120 and to moves up 120. On the next tap start is 220 and end is
                // 100, so delta is -120 and both move back.
                final float startLeftX = getRelativeX(mBus_from_city_layout);
                final float startLeftY = getRelativeY(mBus_from_city_layout);
                final float endLeftX = getRelativeX(mBus_to_city_layout);
                final float endLeftY = getRelativeY(mBus_to_city_layout);

                final float deltaX = endLeftX - startLeftX;
                final float deltaY = endLeftY - startLeftY;

                // move the two city blocks into each other's place
                mBus_from_city_layout.animate().xBy(deltaX).yBy(deltaY);
                mBus_to_city_layout.animate().xBy(-deltaX).yBy(-deltaY);

                // The animator's duration plus 10 ms lets isAnimating clear just after the
                // movement ends; with the interval equal to the total, onTick has nothing to do.
                final long delay = mBus_from_city_layout.animate().getDuration() + 10;

                new CountDownTimer(delay, delay) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        isAnimating = false;
                    }
                }.start();}
                break;
            case R.id.bus_dep_date_layout:
                Intent intent = new Intent(mContext, BusDatePickerActivity.class);
                // The chosen date comes back through onActivityResult under DATEREQUEST.
                startActivityForResult(intent, DATEREQUEST);
                break;
        }

    }

    private static final int DATEREQUEST = 103;

    // x position of the view relative to the root view
    private float getRelativeX(View v) {
        // Adds the view's x to each ancestor's x, recursing until the parent is the root. Example:
        // a view at x=16 inside a layout at x=24 whose parent is the root gives 40. The view must
        // be attached under the root, since each parent is cast to View.
        return v.getParent() == v.getRootView() ? v.getX() : v.getX() + getRelativeX((View) v.getParent());
    }

    // y position of the view relative to the root view
    private float getRelativeY(View v) {
        // Same recursion as getRelativeX, applied to y positions.
        return v.getParent() == v.getRootView() ? v.getY() : v.getY() + getRelativeY((View) v.getParent());
    }

    private void rotation(){
        // Turns the icon 0 to 180 degrees around its centre for 400 ms at a steady rate; fillAfter
        // is not set, so the icon returns to its first orientation when the animation ends.
        RotateAnimation anim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration((long) 400);
        anim.setInterpolator(new LinearInterpolator());
        mTwoWayImage.startAnimation(anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == DATEREQUEST){
            // Any other result code leaves the preferences and views as they were.
            if(resultCode == RESULT_OK) {
                searchDate = data.getStringExtra("searchDate");
                // Saved under the keys setSourceDetination reads, so the chosen date is shown
                // again the next time the activity is created.
                PrefUtilsBus.saveString(mContext, "searchDate", data.getStringExtra("searchDate"));
                PrefUtilsBus.saveString(mContext, "longMonth", data.getStringExtra("longMonth"));
                PrefUtilsBus.saveString(mContext, "longDay", data.getStringExtra("longDay"));
                PrefUtilsBus.saveString(mContext, "shortDate", data.getStringExtra("shortDate"));
                PrefUtilsBus.saveString(mContext, "dateInRequiredFormat", data.getStringExtra("dateInRequiredFormat"));
                setDate(data.getStringExtra("longMonth"), data.getStringExtra("longDay"),
                        data.getStringExtra("dateInRequiredFormat"));
            }
        }
    }
    /**
     * Writes the weekday into the view with the month id and the formatted date into the view with
     * the day id.
     */
    private void setDate(String month,String day, String date){
        mBus_dep_month_id.setText(day);
        mBus_dep_day_id.setText(date);;
    }
}
