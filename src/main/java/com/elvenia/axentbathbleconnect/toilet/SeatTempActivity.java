/*
 * Lets the user pick a seat temperature level on a knob fragment and applies each chosen level in
 * two places: the shared application state and FunctionCommands.setSeatTemperature. onCreate loads
 * the layout and title bar, then initViews binds and tints the views and wires the back and reset
 * controls. It also adds a KnobOperationFragment whose gear callback updates the label, the stored
 * state and the outgoing command. The label starts at level 1, the same value the fragment is
 * given as its current gear.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.fragment.KnobOperationFragment;

import app.util.FunctionCommands;
import app.util.LogUtil;

import app.ui.ActivityHelper;

public class SeatTempActivity extends BaseActivity {
    public static final String TAG = "SeatTempActivity";
    /**
     * Fragment manager taken when the activity is constructed; initViews uses it to begin the
     * transaction that adds the knob fragment.
     */
    public FragmentManager ft;
    public TextView subtitleText;
    public ImageView iconView;
    public LinearLayout mainLayout;
    public TextView tempText;
    public KnobOperationFragment knobFragment;
    public LinearLayout backButton;
    public MyApplication app;
    public LinearLayout backgroundLayout;
    public LinearLayout resetLayout;
    public ImageView iconImage;

    public SeatTempActivity() {
        this.ft = this.getFragmentManager();
    }

    private void initViews() {
        this.tempText = (TextView)this.findViewById(R.id.n3);
        this.tempText.setTextColor(this.getColor(R.color.X));
        this.mainLayout = (LinearLayout)this.findViewById(R.id.e3);
        this.iconView = (ImageView)this.findViewById(R.id.d3);
        this.iconView.setColorFilter(this.getColor(R.color.X));
        this.subtitleText = (TextView)this.findViewById(R.id.i3);
        this.backgroundLayout = (LinearLayout)this.findViewById(R.id.i0);
        this.backgroundLayout.setBackgroundResource(R.drawable.O1);
        this.backButton = (LinearLayout)this.findViewById(R.id.g3);
        // Starts ToiletMainActivity and then finishes this activity, so this screen is removed
        // rather than left under the main one.
        this.backButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent goBackIntent = new Intent(SeatTempActivity.this, ToiletMainActivity.class);
                goBackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                goBackIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                SeatTempActivity.this.startActivity(goBackIntent);
                SeatTempActivity.this.finish();
            }
        });
        this.resetLayout = (LinearLayout)this.findViewById(R.id.w7);
        this.resetLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Asks the knob to move to gear 0, the value the gear listener shows with the p0
                // string instead of a number.
                SeatTempActivity.this.knobFragment.setGear(0);
            }
        });
        this.iconImage = (ImageView)this.findViewById(R.id.v7);
        this.iconImage.setColorFilter(this.getColor(R.color.X));
        ImageView upArrow = (ImageView)this.findViewById(R.id.f3);
        upArrow.setColorFilter(this.getColor(R.color.X));
        FragmentTransaction transaction = this.ft.beginTransaction();
        // The starting level goes to the fragment as cur_gear and is also used for the label at
        // the end of this method, so both show the same value before any callback.
        int curGear = 1;
        Bundle args = new Bundle();
        args.putInt("gear_type", 1);
        args.putInt("cur_gear", curGear);
        this.knobFragment = new KnobOperationFragment();
        this.knobFragment.setArguments(args);
        // The listener is attached before the fragment is added and committed, so it is in place
        // before the fragment can report any gear change.
        this.knobFragment.setListener(new KnobOperationFragment.OnGearChangedListener(){

            @Override
            public void onGearChanged(int gear) {
                LogUtil.logInfo(TAG, "gear=" + gear);
                // Gear 0 shows the p0 string; any other value shows the number, a space and the n2
                // string, so gear 3 becomes "3 " followed by n2.
                if (gear == 0) {
                    SeatTempActivity.this.tempText.setText(SeatTempActivity.this.getString(R.string.p0));
                } else {
                    SeatTempActivity.this.tempText.setText(String.valueOf(gear) + " " + SeatTempActivity.this.getString(R.string.n2));
                }
                // toiletState can be null; then nothing is stored, but the command below is still
                // sent.
                if (SeatTempActivity.this.app.toiletState != null) {
                    SeatTempActivity.this.app.toiletState.setSeatTemperature(gear);
                }
                FunctionCommands.setSeatTemperature(gear);
            }
        });
        transaction.add(R.id.B6, this.knobFragment);
        transaction.commit();
        // Sets the label directly because commit only schedules the transaction, so the fragment
        // has not reported a gear at this point.
        this.tempText.setText(String.valueOf(curGear) + " " + this.getString(R.string.n2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app must be set before initViews runs, because the gear listener reads app.toiletState
        // through it.
        this.app = MyApplication.getInstance();
        this.setContentView(R.layout.c0);
        ActivityHelper.initTitleBar(this.app, this, R.string.q5, false);
        this.initViews();
    }

}
