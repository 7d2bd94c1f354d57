/*
 * Shows a switch backed by the "speech_recognition" preference and two tap areas, each of which
 * sends a single device command. initViews restores the switch from the stored value and saves
 * every toggle, passing it to FunctionCommands.setDryingMode. It also gives each tap area's image
 * a two-state drawable built in code, and tints the mic icon.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;

import app.util.SpHelper;
import app.util.FunctionCommands;

import app.ui.ActivityHelper;

public class SpeechSettingActivity extends BaseActivity {
    public MyApplication app;
    public ItemSwitchLayout speechSwitch;
    public LinearLayout detailLayout;
    public RelativeLayout clickLayout;
    public ImageView micIcon;
    public RelativeLayout guideLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = MyApplication.getInstance();
        this.setContentView(R.layout.k0);
        ActivityHelper.initTitleBar(this.app, this, R.string.n6, false);
        this.initViews();
    }

    private void initViews() {
        // Falls back to false when nothing has been stored under the key yet.
        boolean speechRecognition = (Boolean)SpHelper.getInstance().getValue("speech_recognition", Boolean.FALSE);
        this.speechSwitch = (ItemSwitchLayout)this.findViewById(R.id.q9);
        this.speechSwitch.setSwitchChecked(speechRecognition);
        this.speechSwitch.setStateListener(new ItemSwitchLayout.OnSwitchStateListener(){

            @Override
            public void onStateChanged(boolean checked) {
                // The new state is saved before the command is sent, so the switch reopens in this
                // position the next time the screen is created.
                SpHelper.getInstance().putValue("speech_recognition", checked);
                FunctionCommands.setDryingMode(checked);
            }
        });
        this.detailLayout = (LinearLayout)this.findViewById(R.id.r9);
        this.clickLayout = (RelativeLayout)this.findViewById(R.id.B7);
        this.clickLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Each tap sends the command once; this screen keeps no state for it.
                FunctionCommands.startPeopleSense();
            }
        });
        ImageView clickImage = (ImageView)this.findViewById(R.id.z7);
        // A 30 by 30 shape with corner radius 15, half its side, so the rounded corners meet and
        // the shape is drawn as a circle.
        GradientDrawable pressedState = new GradientDrawable();
        pressedState.setColor(this.getColor(R.color.s));
        pressedState.setCornerRadius(15.0f);
        pressedState.setSize(30, 30);
        GradientDrawable idleState = new GradientDrawable();
        idleState.setColor(this.getColor(R.color.t));
        idleState.setCornerRadius(15.0f);
        idleState.setSize(30, 30);
        StateListDrawable drawable1 = new StateListDrawable();
        // The second entry uses the same attribute negated, so exactly one of the two drawables
        // matches in any state; this image's other colour is t.
        drawable1.addState(new int[]{16842919}, pressedState);
        drawable1.addState(new int[]{-16842919}, idleState);
        clickImage.setImageDrawable(drawable1);
        this.guideLayout = (RelativeLayout)this.findViewById(R.id.p);
        this.guideLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Like the tap area above, this sends one command per tap and keeps no state.
                FunctionCommands.startDeodorizer();
            }
        });
        ImageView guideImage = (ImageView)this.findViewById(R.id.k);
        GradientDrawable pressedState2 = new GradientDrawable();
        pressedState2.setColor(this.getColor(R.color.s));
        pressedState2.setCornerRadius(15.0f);
        pressedState2.setSize(30, 30);
        GradientDrawable idleState2 = new GradientDrawable();
        // Same circle as the first image and the same s colour, but its other colour is P instead
        // of t.
        idleState2.setColor(this.getColor(R.color.P));
        idleState2.setCornerRadius(15.0f);
        idleState2.setSize(30, 30);
        StateListDrawable drawable2 = new StateListDrawable();
        drawable2.addState(new int[]{16842919}, pressedState2);
        drawable2.addState(new int[]{-16842919}, idleState2);
        guideImage.setImageDrawable(drawable2);
        this.micIcon = (ImageView)this.findViewById(R.id.s9);
        this.micIcon.setColorFilter(this.getColor(R.color.X));
    }
}
