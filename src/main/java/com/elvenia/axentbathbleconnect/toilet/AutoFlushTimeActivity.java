/*
 * Sets the automatic flush time with a knob held in a KnobOperationFragment. The intent flag
 * is_three_gear chooses three-gear or two-gear mode, and with it the label array, the preference
 * key and how knob gears map to stored values. In two-gear mode the stored value is one less than
 * the knob gear: a stored default of 1 shows as knob gear 2 and label index 1. In three-gear mode
 * the stored value, the knob gear and the label index are the same number. Each knob change sends
 * FunctionCommands.setPowerSaving with the stored value, saves it, and updates the title from
 * gearLabels.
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

import app.ui.ActivityHelper;
import app.util.FunctionCommands;
import app.util.SpHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自动冲水时间
 */
public class AutoFlushTimeActivity extends BaseActivity {

    public static final String TAG = SeatTempActivity.class.getSimpleName();
    public MyApplication app;

    public LinearLayout headerLayout, backLayout, homeLayout, resetLayout;
    public ImageView backIcon, iconView;
    public TextView titleView, label;
    public FragmentManager fragmentManager = getFragmentManager();
    public KnobOperationFragment knobFragment;
    /**
     * The list is filled by loadGearLabels and indexed by stored value, not by knob gear.
     */
    public List gearLabels = new ArrayList();
    // 档位
    public boolean threeGear = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApplication.getInstance();
        setContentView(R.layout.activity_auto_flush_time);
        ActivityHelper.initTitleBar(app, this, R.string.auto_flush_time, false);

        threeGear = getIntent().getBooleanExtra("is_three_gear", false);
        // This must run before initViews, which looks up the starting title in gearLabels.
        loadGearLabels();
        initViews();
    }

    private void loadGearLabels() {
        if (threeGear) {
            Collections.addAll(gearLabels, getResources().getStringArray(R.array.auto_flush_time_three_gear));
        } else {
            Collections.addAll(gearLabels, getResources().getStringArray(R.array.auto_flush_time_gear));
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.title_text);
        titleView.setTextColor(getColor(R.color.toilet_icon_tint));

        headerLayout = findViewById(R.id.header_layout);

        backIcon = findViewById(R.id.header_icon);
        backIcon.setImageResource(R.drawable.ic_auto_flush);
        backIcon.setColorFilter(getColor(R.color.toilet_icon_tint));

        label = findViewById(R.id.header_label);
        label.setText(getString(R.string.auto_flush_time));

        backLayout = findViewById(R.id.background_layout);
        backLayout.setBackgroundResource(R.drawable.toilet_background);

        homeLayout = findViewById(R.id.home_layout);
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ToiletMainActivity.class));
            }
        });

        resetLayout = findViewById(R.id.reset_layout);
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the knob to go to gear 0. Any resulting change comes back through the
                // fragment's gear listener.
                knobFragment.setGear(0);
            }
        });
        iconView = findViewById(R.id.reset_icon);
        if (!threeGear) {
            // This is called after setOnClickListener, which makes the view clickable again, so in
            // two-gear mode reset is left disabled.
            resetLayout.setClickable(false);
            iconView.setColorFilter(getColor(R.color.toilet_icon_tint));
        }


        ImageView noticeIcon = findViewById(R.id.notice_icon);
        noticeIcon.setColorFilter(getColor(R.color.toilet_icon_tint));

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();

        int curGear = 0;
        if (threeGear) {
            // gear_type and cur_gear are read by the fragment from its arguments.
            args.putInt("gear_type", 3);
            curGear = (int) SpHelper.getInstance().getValue("auto_flush_time_three", 1);
        } else {
            args.putInt("gear_type", 2);
            int temp = (int) SpHelper.getInstance().getValue("auto_flush_time", 1);
            curGear = temp + 1;
        }
        args.putInt("cur_gear", curGear);

        knobFragment = new KnobOperationFragment();
        knobFragment.setArguments(args);
        knobFragment.setListener(new KnobOperationFragment.OnGearChangedListener() {
            @Override
            public void onGearChanged(int gear) {
                if (threeGear) {
                    FunctionCommands.setPowerSaving(gear);
                    SpHelper.getInstance().putValue("auto_flush_time_three", gear);
                } else {
                    // Turns the knob gear back into the stored value. Knob gear 2 becomes 1, and
                    // that value is sent, saved and used as the label index.
                    gear = gear - 1;
                    FunctionCommands.setPowerSaving(gear);
                    SpHelper.getInstance().putValue("auto_flush_time", gear);
                }
                titleView.setText((CharSequence) gearLabels.get(gear));
            }
        });

        fragmentTransaction.add(R.id.knob_container, knobFragment);
        fragmentTransaction.commit();
        // curGear is the knob gear here, so in two-gear mode it is converted back to the stored
        // value to select the label, as the listener does.
        titleView.setText((CharSequence) gearLabels.get(threeGear ? curGear : curGear - 1));
    }
}
