/*
 * Runs a wash screen for a connected toilet. On creation it reads the window mode from the
 * launching intent and loads feature flags and the shared ToiletStateData held by MyApplication.
 * It then sends a start frame, binds views, and paints the tabs, the knob panel and the massage
 * options. The wash and bidet tabs switch windowMode and resend the function frame, and the three
 * parameter tabs swap which cached KnobOperationFragment is shown. Knob changes write to the
 * shared state and resend through startFunction. Massage buttons trade places along curved paths
 * driven by a ValueAnimator, and the clickable flag makes several clicks return early while that
 * runs.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.ToiletStateData;
import com.elvenia.axentbathbleconnect.fragment.KnobOperationFragment;

import app.ui.ActivityHelper;
import app.util.FrameBuilder;
import app.util.FunctionCommands;
import app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener: bindViews registers it on each tappable layout, and
 * onClick dispatches on the view id.
 */
public class WashActivityNoDry extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "WashActivityNoDry";

    public MyApplication app;
    /**
     * Taken when the activity object is constructed, before onCreate runs; every transaction in
     * showKnobFragment is built from it.
     */
    public FragmentManager fragmentManager = getFragmentManager();
    public LinearLayout resetLayout;
    public LinearLayout mainPanel;
    public LinearLayout toggleLayout;
    public ImageView toggleIcon;
    public LinearLayout expandedPanel;
    public LinearLayout flushLayout;
    public LinearLayout massageOne;
    public ImageView massageOneIcon;
    public TextView massageOneText;
    public LinearLayout massageTwo;
    public ImageView massageTwoIcon;
    public TextView massageTwoText;
    public LinearLayout massageThree;
    public ImageView massageThreeIcon;
    public TextView massageThreeText;
    /**
     * Replaced in initState by the display's real width in pixels. One third of it is the X value
     * that selectMassageButton treats as the middle slot for the massage buttons.
     */
    public float screenWidth = 1080f;
    public LinearLayout washTab;
    public ImageView washTabIcon;
    public TextView washTabText;
    public LinearLayout bidetTab;
    public ImageView bidetTabIcon;
    public TextView bidetTabText;
    public TextView toggleText;
    public ImageView iconFirst;
    public ImageView iconSecond;
    public ImageView iconThird;
    public LinearLayout paramTab1;
    public ImageView paramTab1Icon;
    public LinearLayout paramTab2;
    public ImageView paramTab2Icon;
    public LinearLayout paramTab3;
    public ImageView paramTab3Icon;
    public ImageView spareIconA;
    public ImageView spareIconB;

    /**
     * Comes from the "windowflag" intent extra. The wash tab sets 1 and the bidet tab sets 2; 3
     * selects the third set of ToiletStateData getters in loadMassageMode, saveMassageMode and
     * startFunction.
     */
    public int windowMode = 1;
    /**
     * 0 means no massage button is selected, and 1 to 3 name the selected button. The value is
     * kept per window mode in ToiletStateData and also feeds the wash and head bits that
     * startFunction packs into the frame.
     */
    public int massageMode = 0;
    public boolean panelExpanded = false;
    /**
     * Picks the knob shown for the current window mode: 1 flow, 2 position, 3 temperature, judged
     * by which state getter supplies each knob's starting gear.
     */
    public int paramSet = 1;
    /**
     * Read once in initState. It chooses the gear_type sent to new flow and temperature knobs;
     * fragments already created keep the value they were built with.
     */
    public boolean threeGear = false;
    public boolean massageEnabled = false;
    public boolean massageD = false;
    /**
     * Cleared when a swap animation starts and set again when it ends or is cancelled. The reset,
     * toggle, flush and massage handlers return early while it is false.
     */
    public boolean clickable = true;
    /**
     * Rebuilt by buildMassagePaths before each animation. The forward path carries the chosen
     * button into the middle slot, and the return path carries the button it displaces out to the
     * chosen button's old side.
     */
    public Path forwardPath;
    public Path returnPath;

    /**
     * Six lazily created knobs, one for each pairing of wash or bidet with flow, position or
     * temperature. Once added they are kept and only hidden or shown afterwards.
     */
    public KnobOperationFragment washFlowFragment;
    public KnobOperationFragment washPositionFragment;
    public KnobOperationFragment washTempFragment;

    public KnobOperationFragment bidetFlowFragment;
    public KnobOperationFragment bidetPositionFragment;
    public KnobOperationFragment bidetTempFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApplication.getInstance();
        setContentView(R.layout.u0);
        ActivityHelper.initTitleBar(app, this, R.string.k2,false);

        // Runs before bindViews, so the start frame is sent before any view exists; nothing
        // reached from initState may touch a view field.
        initState();
        //get views
        bindViews();
        //update view
        updateWindowModeViews();
        // These calls dereference the fields that bindViews filled in, so they must stay after it.
        // showKnobFragment starts on the flow knob because paramSet begins at 1.
        updateWashTabColors();
        updateModeViews();
        showKnobFragment();
        initMassageOptions();
    }

    /**
     * Each tappable layout gets this activity as its listener. The icon and text views are kept so
     * the update methods can recolour, resize or relabel them.
     */
    private void bindViews() {
        resetLayout = (LinearLayout) findViewById(R.id.w7);
        resetLayout.setOnClickListener(this);
        toggleLayout = (LinearLayout) findViewById(R.id.N4);
        toggleLayout.setOnClickListener(this);
        toggleIcon = (ImageView) findViewById(R.id.M4);
        toggleText = (TextView) findViewById(R.id.R4);
        flushLayout = (LinearLayout) findViewById(R.id.Z2);
        flushLayout.setOnClickListener(this);
        mainPanel = (LinearLayout) findViewById(R.id.y9);
        washTab = (LinearLayout) findViewById(R.id.A9);
        washTab.setOnClickListener(this);
        washTabIcon = (ImageView) findViewById(R.id.z9);
        washTabText = (TextView) findViewById(R.id.B9);
        bidetTab = (LinearLayout) findViewById(R.id.E9);
        bidetTab.setOnClickListener(this);
        bidetTabIcon = (ImageView) findViewById(R.id.D9);
        bidetTabText = (TextView) findViewById(R.id.F9);
        toggleLayout = (LinearLayout) findViewById(R.id.N4);
        iconFirst = (ImageView) findViewById(R.id.p2);
        iconSecond = (ImageView) findViewById(R.id.q2);
        iconThird = (ImageView) findViewById(R.id.r2);
        paramTab1 = (LinearLayout) findViewById(R.id.N9);
        paramTab1.setOnClickListener(this);
        paramTab1Icon = (ImageView) findViewById(R.id.M9);
        paramTab2 = (LinearLayout) findViewById(R.id.P9);
        paramTab2.setOnClickListener(this);
        paramTab2Icon = (ImageView) findViewById(R.id.O9);
        paramTab3 = (LinearLayout) findViewById(R.id.T9);
        paramTab3.setOnClickListener(this);
        paramTab3Icon = (ImageView) findViewById(R.id.S9);
        spareIconA = (ImageView) findViewById(R.id.a4);
        spareIconB = (ImageView) findViewById(R.id.F6);
        expandedPanel = (LinearLayout) findViewById(R.id.O4);
        massageOne = (LinearLayout) findViewById(R.id.E4);
        massageOne.setOnClickListener(this);
        massageOneIcon = (ImageView) findViewById(R.id.D4);
        massageOneText = (TextView) findViewById(R.id.F4);
        massageTwo = (LinearLayout) findViewById(R.id.H4);
        massageTwo.setOnClickListener(this);
        massageTwoIcon = (ImageView) findViewById(R.id.G4);
        massageTwoText = (TextView) findViewById(R.id.I4);
        massageThree = (LinearLayout) findViewById(R.id.K4);
        massageThree.setOnClickListener(this);
        massageThreeIcon = (ImageView) findViewById(R.id.J4);
        massageThreeText = (TextView) findViewById(R.id.L4);

    }

    private void initState() {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = (float) metrics.widthPixels;
        //get window mode
        windowMode = getIntent().getIntExtra("windowflag",1);
        LogUtil.logInfo(TAG, "mCurWindowMode=" + windowMode);
        threeGear = app.currentFunction.getWashFunction().isThreeGear();
        massageEnabled = app.currentFunction.getWashFunction().isMassage();
        massageD = app.currentFunction.getWashFunction().isMassageD();
        // Creates the shared state if none exists yet, because loadMassageMode and startFunction
        // read from it straight away.
        if (app.toiletState == null) {
            app.toiletState = new ToiletStateData();
        }
        // Must come before startFunction, which turns massageMode into the wash and head bits of
        // the frame it sends.
        loadMassageMode();
        startFunction(windowMode);
    }

    private void loadMassageMode() {
        LogUtil.logInfo(TAG, "mCurWindowMode" + windowMode);
        // A window mode outside 1 to 3 leaves massageMode unchanged, which is 0 on first entry.
        switch (windowMode) {
            case 1:
                massageMode = app.toiletState.getMassageMode();
                break;
            case 2:
                massageMode = app.toiletState.getBidetMassageMode();
                break;
            case 3:
                massageMode = app.toiletState.getStrongMassageMode();
                break;
        }
        LogUtil.logInfo(TAG, "mCurMassageMode" + massageMode);
    }

    /**
     * The labels and icons switch to their D variants when massageD is set. The saved mode then
     * decides which button is placed in the middle slot and enlarged.
     */
    private void initMassageOptions() {
        LogUtil.logInfo(TAG, "initMassageOptionView=" + massageMode);
        massageOneText.setText(massageD ? "1D" : getString(R.string.Q3));
        massageTwoText.setText(massageD ? "2D" : getString(R.string.x4));
        massageThreeText.setText(massageD ? "3D" : getString(R.string.X2));
        massageOneIcon.setImageResource(massageD ? R.drawable.e1 : R.drawable.l1);
        massageTwoIcon.setImageResource(massageD ? R.drawable.f1 : R.drawable.Z1);
        massageThreeIcon.setImageResource(massageD ? R.drawable.g1 : R.drawable.k1);
        // Mode 2 only highlights, since button two is not repositioned here. Modes 1 and 3 swap
        // the chosen button with button two, and mode 0 clears all three highlights.
        switch (massageMode) {
            case 0:
                setMassageSelected(1, false);
                setMassageSelected(2, false);
                setMassageSelected(3, false);
                break;
            case 1:
                // On a 1080 px wide screen this sets button one's X to 360 and button two's X to
                // -360. The value 360 is exactly what selectMassageButton later compares against
                // to find the middle button.
                massageOne.setX(screenWidth / 3);
                massageTwo.setX(-(screenWidth / 3));
                setMassageSelected(1, true);
                break;
            case 2:
                setMassageSelected(2, true);
                break;
            case 3:
                massageTwo.setX(screenWidth / 3);
                massageThree.setX(-(screenWidth / 3));
                setMassageSelected(3, true);
                break;
        }
    }

    /**
     * The flush button appears only when the device has neither massage feature; otherwise the
     * toggle that expands the massage panel replaces it. The toggle's label and icon follow
     * massageD.
     */
    private void updateModeViews() {
        if (!massageEnabled && !massageD) {
            flushLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
        } else {
            flushLayout.setVisibility(View.GONE);
            toggleLayout.setVisibility(View.VISIBLE);
        }
        if (massageD) {
            toggleText.setText(getString(R.string.y5));
            toggleIcon.setImageResource(R.drawable.e1);
        } else {
            toggleText.setText(getString(R.string.O2));
            toggleIcon.setImageResource(R.drawable.l1);

        }
    }

    /**
     * Hides every knob created so far and skips those still null, so the branch that follows
     * leaves at most one knob visible.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (washFlowFragment != null) {
            transaction.hide(washFlowFragment);
        }
        if (washPositionFragment != null) {
            transaction.hide(washPositionFragment);
        }
        if (washTempFragment != null) {
            transaction.hide(washTempFragment);
        }
        if (bidetFlowFragment != null) {
            transaction.hide(bidetFlowFragment);
        }
        if (bidetPositionFragment != null) {
            transaction.hide(bidetPositionFragment);
        }
        if (bidetTempFragment != null) {
            transaction.hide(bidetTempFragment);
        }
    }

    /**
     * Chooses the knob from the pair (windowMode, paramSet). The first time a knob is needed, it
     * is created with param_set_type 1 to 6, a gear_type and the current gear, then added to the
     * container; later calls only show the cached instance. Window mode 3 matches no branch, so
     * every knob stays hidden.
     */
    private void showKnobFragment() {
        LogUtil.logInfo(TAG,"mCurParamsSet=" + paramSet);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        if (windowMode == 1 && paramSet == 1) {
            if (washFlowFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("param_set_type", 1);
                if (threeGear) {
                    // For flow knobs gear_type is 4 with threeGear and 2 without it. Temperature
                    // knobs use 3 or 1, and position knobs always use 2.
                    bundle.putInt("gear_type", 4);
                } else {
                    bundle.putInt("gear_type", 2);
                }
                // Stored flow is counted from 0 and the knob from 1, so a stored 0 opens the knob
                // at gear 1. The listener subtracts 1 again, while temperature passes through
                // unchanged in both directions.
                bundle.putInt("cur_gear", app.toiletState.getWashFlow() + 1);
                washFlowFragment = new KnobOperationFragment();
                washFlowFragment.setArguments(bundle);
                transaction.add(R.id.B6, washFlowFragment);
            } else {
                transaction.show(washFlowFragment);
            }
        } else if (windowMode == 1 && paramSet == 2) {
            if (washPositionFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("param_set_type", 2);
                bundle.putInt("gear_type", 2);
                bundle.putInt("cur_gear", app.toiletState.getWashPosition() + 1);
                washPositionFragment = new KnobOperationFragment();
                washPositionFragment.setArguments(bundle);
                transaction.add(R.id.B6, washPositionFragment);
            } else {
                transaction.show(washPositionFragment);
            }
        } else if (windowMode == 1 && paramSet == 3) {
            if (washTempFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("param_set_type", 3);
                if (threeGear) {
                    bundle.putInt("gear_type", 3);
                } else {
                    bundle.putInt("gear_type", 1);
                }
                bundle.putInt("cur_gear", app.toiletState.getWashTemperature());
                washTempFragment = new KnobOperationFragment();
                washTempFragment.setArguments(bundle);
                transaction.add(R.id.B6, washTempFragment);
            } else {
                transaction.show(washTempFragment);
            }
        } else if (windowMode == 2 && paramSet == 1) {
            if (bidetFlowFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("param_set_type", 4);
                if (threeGear) {
                    bundle.putInt("gear_type", 4);
                } else {
                    bundle.putInt("gear_type", 2);
                }
                bundle.putInt("cur_gear", app.toiletState.getBidetFlow() + 1);
                bidetFlowFragment = new KnobOperationFragment();
                bidetFlowFragment.setArguments(bundle);
                transaction.add(R.id.B6, bidetFlowFragment);
            } else {
                transaction.show(bidetFlowFragment);
            }
        } else if (windowMode == 2 && paramSet == 2) {
            if (bidetPositionFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("param_set_type", 5);
                bundle.putInt("gear_type", 2);
                bundle.putInt("cur_gear", app.toiletState.getBidetPosition() + 1);
                bidetPositionFragment = new KnobOperationFragment();
                bidetPositionFragment.setArguments(bundle);
                transaction.add(R.id.B6, bidetPositionFragment);
            } else {
                transaction.show(bidetPositionFragment);
            }
        } else if (windowMode == 2 && paramSet == 3) {
            if (bidetTempFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("param_set_type", 6);
                if (threeGear) {
                    bundle.putInt("gear_type", 3);
                } else {
                    bundle.putInt("gear_type", 1);
                }
                bundle.putInt("cur_gear", app.toiletState.getBidetTemperature());
                bidetTempFragment = new KnobOperationFragment();
                bidetTempFragment.setArguments(bundle);
                transaction.add(R.id.B6, bidetTempFragment);
            } else {
                transaction.show(bidetTempFragment);
            }
        }
        // The listener is reattached to every existing knob on each call, including one added in
        // this same transaction.
        for (KnobOperationFragment knob : new KnobOperationFragment[]{washFlowFragment, washPositionFragment,
                washTempFragment, bidetFlowFragment, bidetPositionFragment, bidetTempFragment}) {
            if (knob != null) {
                knob.setListener(knobListener);
            }
        }
        // The commit is applied asynchronously, so a newly added knob is attached only after this
        // method returns.
        transaction.commit();
    }

    /**
     * A knob turned on the shown tab stores its gear for the current window mode (flow and position
     * from 0, as the knobs were given them) and starts that function again with it.
     */
    public KnobOperationFragment.OnGearChangedListener knobListener = new KnobOperationFragment.OnGearChangedListener() {
        @Override
        public void onGearChanged(int gear) {
            ToiletStateData state = app.toiletState;
            // Packs both selectors into one key; for example, the bidet tab (2) with the position
            // knob (2) gives 22. Any other pair, such as window mode 3, returns without storing
            // anything or sending a frame.
            switch (windowMode * 10 + paramSet) {
                case 11: state.setWashFlow(gear - 1); break;
                case 12: state.setWashPosition(gear - 1); break;
                case 13: state.setWashTemperature(gear); break;
                case 21: state.setBidetFlow(gear - 1); break;
                case 22: state.setBidetPosition(gear - 1); break;
                case 23: state.setBidetTemperature(gear); break;
                default: return;
            }
            // Resends the whole frame for the mode, so temperature, flow, position and the massage
            // bits all go out together, not just the changed value.
            startFunction(windowMode);
        }
    };

    /**
     * A selected button is scaled to 1.3 and its icon tinted with the active colour; deselecting
     * restores scale 1.0 and the inactive tint. A which value outside 1 to 3 does nothing.
     */
    private void setMassageSelected(int which, boolean selected) {
        int selectedColor = getColor(R.color.P);
        int unselectedColor = getColor(R.color.w);
        if (which == 1) {
            if (selected) {
                massageOne.setScaleX(1.3f);
                massageOne.setScaleY(1.3f);
                massageOneIcon.setColorFilter(selectedColor);
            } else {
                massageOne.setScaleX(1.0f);
                massageOne.setScaleY(1.0f);
                massageOneIcon.setColorFilter(unselectedColor);
            }
        } else if (which == 2) {
            if (selected) {
                massageTwo.setScaleX(1.3f);
                massageTwo.setScaleY(1.3f);
                massageTwoIcon.setColorFilter(selectedColor);
            } else {
                massageTwo.setScaleX(1.0f);
                massageTwo.setScaleY(1.0f);
                massageTwoIcon.setColorFilter(unselectedColor);
            }
        } else if (which == 3) {
            if (selected) {
                massageThree.setScaleX(1.3f);
                massageThree.setScaleY(1.3f);
                massageThreeIcon.setColorFilter(selectedColor);
            } else {
                massageThree.setScaleX(1.0f);
                massageThree.setScaleY(1.0f);
                massageThreeIcon.setColorFilter(unselectedColor);
            }
        }
    }

    /**
     * Finds the button sitting in the middle slot (X exactly a third of screenWidth) and checks
     * whether the chosen button lies left or right of it. Left uses path set 1 and right uses path
     * set 2, and the type 7 to 12 names the chosen and displaced pair. If no other button is in
     * the middle, the chosen one is only highlighted. An argument of 0 matches nothing, so nothing
     * changes.
     */
    private void selectMassageButton(int selectedFunc) {
        LogUtil.logInfo(TAG, "selectedFunc = " + selectedFunc);
        if (selectedFunc == 1) {
            // Example: choosing one while two holds the middle and one lies at the left takes this
            // branch with path set 1 and type 7. One rides the forward path from left to centre
            // while two rides the return path back to the left.
            if (massageOne.getX() < (screenWidth / 3) && massageTwo.getX() == screenWidth / 3) {
                setMassageSelected(1, true);
                setMassageSelected(2, false);
                buildMassagePaths(1);
                animateMassageMove(7);
            } else if (massageOne.getX() < (screenWidth / 3) && massageThree.getX() == screenWidth / 3) {
                setMassageSelected(1, true);
                setMassageSelected(3, false);
                buildMassagePaths(1);
                animateMassageMove(8);
            } else if (massageOne.getX() > (screenWidth / 3) && massageTwo.getX() == screenWidth / 3) {
                setMassageSelected(1, true);
                setMassageSelected(2, false);
                buildMassagePaths(2);
                animateMassageMove(7);
            } else if (massageOne.getX() > (screenWidth / 3) && massageThree.getX() == screenWidth / 3) {
                setMassageSelected(1, true);
                setMassageSelected(3, false);
                buildMassagePaths(2);
                animateMassageMove(8);
            } else {
                setMassageSelected(1, true);
            }
        } else if (selectedFunc == 2) {
            if (massageTwo.getX() < (screenWidth / 3) && massageOne.getX() == screenWidth / 3) {
                setMassageSelected(2, true);
                setMassageSelected(1, false);
                buildMassagePaths(1);
                animateMassageMove(9);
            } else if (massageTwo.getX() < (screenWidth / 3) && massageThree.getX() == screenWidth / 3) {
                setMassageSelected(2, true);
                setMassageSelected(3, false);
                buildMassagePaths(1);
                animateMassageMove(10);
            } else if (massageTwo.getX() > (screenWidth / 3) && massageOne.getX() == screenWidth / 3) {
                setMassageSelected(2, true);
                setMassageSelected(1, false);
                buildMassagePaths(2);
                animateMassageMove(9);
            } else if (massageTwo.getX() > (screenWidth / 3) && massageThree.getX() == screenWidth / 3) {
                setMassageSelected(2, true);
                setMassageSelected(3, false);
                buildMassagePaths(2);
                animateMassageMove(10);

            } else {
                setMassageSelected(2, true);
            }
        } else if (selectedFunc == 3) {
            if (massageThree.getX() < (screenWidth / 3) && massageOne.getX() == screenWidth / 3) {
                setMassageSelected(3, true);
                setMassageSelected(1, false);
                buildMassagePaths(1);
                animateMassageMove(11);
            } else if (massageThree.getX() < (screenWidth / 3) && massageTwo.getX() == screenWidth / 3) {
                setMassageSelected(3, true);
                setMassageSelected(2, false);
                buildMassagePaths(1);
                animateMassageMove(12);
            } else if (massageThree.getX() > (screenWidth / 3) && massageOne.getX() == screenWidth / 3) {
                setMassageSelected(3, true);
                setMassageSelected(1, false);
                buildMassagePaths(2);
                animateMassageMove(11);
            } else if (massageThree.getX() > (screenWidth / 3) && massageTwo.getX() == screenWidth / 3) {
                setMassageSelected(3, true);
                setMassageSelected(2, false);
                buildMassagePaths(2);
                animateMassageMove(12);
            } else {
                setMassageSelected(3, true);
            }
        }
    }

    private void buildMassagePaths(int selectedFunc) {
        // Uses the panel's laid-out size at call time. The three slots sit at X = 0, one third and
        // two thirds of its width, and every path starts and ends at Y = 0.
        float sw = mainPanel.getWidth();
        float sh = mainPanel.getHeight();

        // With a width of 1080 and a height of 300, set 1 runs forward from (0,0) through control
        // (180,-150) to (360,0) and returns through (180,150). Set 2 runs from (720,0) through
        // (540,-150) to (360,0) and returns through (540,150) to (720,0). Forward moves arc upward
        // and return moves arc downward.
        if (selectedFunc == 1) {
            // 从左到中间，绕上坡的控制点
            forwardPath = new Path();
            forwardPath.moveTo(0, 0);
            forwardPath.quadTo(sw / 6, -sh / 2, sw / 3, 0);

            // 返回，绕下坡
            returnPath = new Path();
            returnPath.moveTo(sw / 3, 0);
            returnPath.quadTo(sw / 6, sh / 2, 0, 0);
        } else {
            // 从右到中间
            forwardPath = new Path();
            forwardPath.moveTo(sw / 3 * 2, 0);
            forwardPath.quadTo(sw / 6 + sw / 3, -sh / 2, sw / 3, 0);

            // 返回
            returnPath = new Path();
            returnPath.moveTo(sw / 3, 0);
            returnPath.quadTo(sw / 6 + sw / 3, sh / 2, sw / 3 * 2, 0);
        }
    }

    /**
     * Maps the animation fraction to a distance along each curve, and getPosTan writes the point's
     * x and y into the arrays. The type then decides which button follows each curve, and unknown
     * types move nothing.
     */
    private void moveMassageButtons(int type, float fraction) {
        float[] forwardPos = new float[2];
        // The second argument is false, so the measured length is that of the open curve, not a
        // closed loop.
        PathMeasure forwardPm = new PathMeasure(forwardPath, false);
        forwardPm.getPosTan(forwardPm.getLength() * fraction, forwardPos, null);

        float[] returnPos = new float[2];
        PathMeasure returnPm = new PathMeasure(returnPath, false);
        returnPm.getPosTan(forwardPm.getLength() * fraction, returnPos, null);

        switch (type) {
            case 7:
                massageOne.setX(forwardPos[0]);
                massageOne.setY(forwardPos[1]);
                massageTwo.setX(returnPos[0]);
                massageTwo.setY(returnPos[1]);
                break;
            case 8:
                massageOne.setX(forwardPos[0]);
                massageOne.setY(forwardPos[1]);
                massageThree.setX(returnPos[0]);
                massageThree.setY(returnPos[1]);
                break;
            case 9:
                massageTwo.setX(forwardPos[0]);
                massageTwo.setY(forwardPos[1]);
                massageOne.setX(returnPos[0]);
                massageOne.setY(returnPos[1]);
                break;
            case 10:
                massageTwo.setX(forwardPos[0]);
                massageTwo.setY(forwardPos[1]);
                massageThree.setX(returnPos[0]);
                massageThree.setY(returnPos[1]);
                break;
            case 11:
                massageThree.setX(forwardPos[0]);
                massageThree.setY(forwardPos[1]);
                massageOne.setX(returnPos[0]);
                massageOne.setY(returnPos[1]);
                break;
            case 12:
                massageThree.setX(forwardPos[0]);
                massageThree.setY(forwardPos[1]);
                massageTwo.setX(returnPos[0]);
                massageTwo.setY(returnPos[1]);
                break;
        }
    }


    /**
     * Runs for 500 ms from 0 to 1. Each frame recomputes both positions in moveMassageButtons, so
     * at fraction 1 the buttons rest on the paths' end points.
     */
    private void animateMassageMove(int type) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(500L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画的百分比
                float fraction = animation.getAnimatedFraction();

                // 将动画值应用到按摩按钮的位置
                moveMassageButtons(type,fraction);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                clickable = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                clickable = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                clickable = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * The parameter shadows the field of the same name. The value goes into the massage slot for
     * the current window mode, and a mode outside 1 to 3 stores nothing.
     */
    private void saveMassageMode(int massageMode) {
        switch (windowMode) {
            case 1:
                app.toiletState.setMassageMode(massageMode);
                break;
            case 2:
                app.toiletState.setBidetMassageMode(massageMode);
                break;
            case 3:
                app.toiletState.setStrongMassageMode(massageMode);
                break;
        }
    }

    /**
     * Builds and sends one frame from the stored temperature, flow and position of the given mode,
     * plus the current massageMode. A window mode outside 1 to 3 sends nothing, so the defaults of
     * 2, 0 and 2 are always overwritten before use.
     */
    private void startFunction(int windowMode) {
        if (app.toiletState == null) {
            app.toiletState = new ToiletStateData();
        }

        LogUtil.logInfo(TAG, "startFunction mWindowFlag=" + windowMode);

        int gear = 2;
        int mode = 0;
        int flow = 2;
        if (windowMode == 1 || windowMode == 2 || windowMode == 3) {
            switch (windowMode) {
                case 1:
                    gear = app.toiletState.getWashTemperature();
                    flow = app.toiletState.getWashFlow();
                    mode = app.toiletState.getWashPosition();
                    break;
                case 2:
                    gear = app.toiletState.getBidetTemperature();
                    flow = app.toiletState.getBidetFlow();
                    mode = app.toiletState.getBidetPosition();
                    break;
                case 3:
                    gear = app.toiletState.getStrongTemperature();
                    flow = app.toiletState.getStrongFlow();
                    mode = app.toiletState.getStrongPosition();
                    break;
            }
            int washType = 0;
            int headType = 0;
            // Mode 1 sets only the head bit, mode 2 only the wash bit, and mode 3 sets both; mode
            // 0 and any other value leave both bits at 0.
            switch (massageMode) {
                case 0:
                    break;
                case 1:
                    headType = 1;
                    break;
                case 2:
                    washType = 1;
                    break;
                case 3:
                    washType = 1;
                    headType = 1;
                    break;
            }
            // The first byte holds temperature in its high nibble and the window mode in its low
            // nibble. The second byte holds washType in bit 7, flow in bits 4 to 6, headType in
            // bit 3 and position in bits 0 to 2. Since the fields are added, not masked, each must
            // fit its bits. Example: mode 1, temperature 2, flow 1, position 3, massage mode 3
            // gives 0x21 and 0x9B.
            byte[] frameSet = FrameBuilder.buildTimeFrame((byte) ((gear<<4)+windowMode),(byte) ((washType << 7) + (flow << 4) + (headType << 3) + (mode)) );
            app.sendBytes(frameSet);
            Map<String, Integer> valueMap = new HashMap<>();
            valueMap.put("temp",gear);
            valueMap.put("position",mode);
            valueMap.put("flow",flow);
        }
    }

    /**
     * The active tab gets the active tint and 18 sp text, and the other tab gets the inactive tint
     * and 16 sp. Window mode 3 leaves both tabs as they were.
     */
    public final void updateWindowModeViews() {
        if (windowMode == 1) {
            washTabIcon.setImageResource(R.drawable.H1);
            washTabIcon.setColorFilter(getColor(R.color.P));
            bidetTabIcon.setImageResource(R.drawable.Y0);
            bidetTabIcon.setColorFilter(getColor(R.color.w));
            washTabText.setTextSize(18);
            bidetTabText.setTextSize(16);
        } else if (windowMode == 2) {
            washTabIcon.setImageResource(R.drawable.I1);
            washTabIcon.setColorFilter(getColor(R.color.w));
            bidetTabIcon.setImageResource(R.drawable.X0);
            bidetTabIcon.setColorFilter(getColor(R.color.P));
            washTabText.setTextSize(16);
            bidetTabText.setTextSize(18);
        }
    }

    /**
     * All three parameter icons are reset to the inactive tint first, so only the one matching
     * paramSet ends up highlighted. A value outside 1 to 3 leaves all three inactive.
     */
    private void updateWashTabColors() {
        int colorActive = getColor(R.color.P);
        int colorInactive = getColor(R.color.w);
        paramTab1Icon.setColorFilter(colorInactive);
        paramTab2Icon.setColorFilter(colorInactive);
        paramTab3Icon.setColorFilter(colorInactive);
        if (paramSet == 1) {
            paramTab1Icon.setColorFilter(colorActive);
        } else if (paramSet == 2) {
            paramTab2Icon.setColorFilter(colorActive);
        } else if (paramSet == 3) {
            paramTab3Icon.setColorFilter(colorActive);
        }
    }

    /**
     * Reads the saved mode of the newly chosen window mode. If it is 0, the button still
     * highlighted from the previous mode is un-highlighted. This works only because the tab
     * handlers call it before loadMassageMode replaces massageMode.
     */
    public final void refreshMassageSelection() {
        int savedMassageMode = 0;
        switch (windowMode) {
            case 1:
                savedMassageMode = app.toiletState.getMassageMode();
                break;
            case 2:
                savedMassageMode = app.toiletState.getBidetMassageMode();
                break;
            case 3:
                savedMassageMode = app.toiletState.getStrongMassageMode();
                break;
        }
        if (savedMassageMode == 0) {
            switch (massageMode) {
                case 1:
                    setMassageSelected(1, false);
                    break;
                case 2:
                    setMassageSelected(2, false);
                    break;
                case 3:
                    setMassageSelected(3, false);
                    break;
            }
        }
    }

    /**
     * The first two icons and the third are always shown oppositely; true reveals the first pair
     * and hides the third.
     */
    public final void setPanelVisible(boolean visible) {
        if (visible) {
            iconFirst.setVisibility(View.VISIBLE);
            iconSecond.setVisibility(View.VISIBLE);
            iconThird.setVisibility(View.GONE);
        } else {
            iconFirst.setVisibility(View.GONE);
            iconSecond.setVisibility(View.GONE);
            iconThird.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.w7) {
            if (!clickable) {
                return;
            }
            // Collapses the massage panel, puts the flush button in place of the toggle and sends
            // standby. Both tabs are greyed, but windowMode and paramSet keep their values.
            panelExpanded = false;
            mainPanel.setVisibility(View.VISIBLE);
            expandedPanel.setVisibility(View.GONE);
            toggleIcon.setColorFilter(getColor(R.color.w));
            toggleLayout.setVisibility(View.GONE);
            flushLayout.setVisibility(View.VISIBLE);
            setPanelVisible(false);
            FunctionCommands.setStandBy(this);
            washTabIcon.setColorFilter(getColor(R.color.w));
            bidetTabIcon.setColorFilter(getColor(R.color.w));
        } else if (view.getId() == R.id.N4) {
            if (!clickable) {
                return;
            }
            // Each tap flips between the main panel and the expanded massage panel, and the toggle
            // icon takes the active tint while expanded.
            panelExpanded = !panelExpanded;
            if (panelExpanded) {
                mainPanel.setVisibility(View.GONE);
                expandedPanel.setVisibility(View.VISIBLE);
                toggleIcon.setColorFilter(getColor(R.color.P));
                setPanelVisible(true);
            } else {
                mainPanel.setVisibility(View.VISIBLE);
                expandedPanel.setVisibility(View.GONE);
                toggleIcon.setColorFilter(getColor(R.color.w));
                setPanelVisible(false);
            }
        } else if (view.getId() == R.id.Z2) {
            if (!clickable) {
                return;
            }
            FunctionCommands.setFlush(true);
        } else if (view.getId() == R.id.A9) {
            // The order matters. The views and knob are repainted first, then the old highlight is
            // cleared and the new tab's saved massage mode is loaded and moved into place.
            // startFunction comes last so the frame carries the new massage bits.
            windowMode = 1;
            paramSet = 1;
            updateWindowModeViews();
            updateWashTabColors();
            updateModeViews();
            showKnobFragment();
            refreshMassageSelection();
            loadMassageMode();
            selectMassageButton(massageMode);
            washTabIcon.setColorFilter(getColor(R.color.P));
            startFunction(windowMode);
        } else if (view.getId() == R.id.E9) {
            // Mirrors the wash tab for window mode 2, recolouring the bidet tab after the frame is
            // sent.
            windowMode = 2;
            paramSet = 1;
            updateWindowModeViews();
            updateWashTabColors();
            updateModeViews();
            showKnobFragment();
            refreshMassageSelection();
            loadMassageMode();
            selectMassageButton(massageMode);
            startFunction(windowMode);
            bidetTabIcon.setColorFilter(getColor(R.color.P));
        } else if (view.getId() == R.id.N9) {
            paramSet = 1;
            updateWashTabColors();
            showKnobFragment();
        } else if (view.getId() == R.id.P9) {
            paramSet = 2;
            updateWashTabColors();
            showKnobFragment();
        } else if (view.getId() == R.id.T9) {
            paramSet = 3;
            updateWashTabColors();
            showKnobFragment();
        } else if (view.getId() == R.id.ta) {
            paramSet = 4;
            updateWashTabColors();
            showKnobFragment();
        } else if (view.getId() == R.id.pa) {
            paramSet = 5;
            updateWashTabColors();
            showKnobFragment();
        } else if (view.getId() == R.id.E4) {
            if (!clickable) {
                return;
            }
            // Tapping the selected button clears it and sends mode 0 without moving any button
            // back. Any other tap selects it and animates the swap, then sends a dry level when
            // massageD is set or a massage mode otherwise. No function frame is rebuilt here.
            if (massageMode == 1) {
                setMassageSelected(1, false);
                FunctionCommands.setMassageMode(0);
                massageMode = 0;
            } else {
                massageMode = 1;
                selectMassageButton(1);
                if (massageD) {
                    FunctionCommands.setDryLevel(1);
                } else {
                    FunctionCommands.setMassageMode(1);
                }
            }
            // Persists the new choice under the current window mode, so switching tabs and back
            // restores it through loadMassageMode.
            saveMassageMode(massageMode);
        } else if (view.getId() == R.id.H4) {
            if (!clickable) {
                return;
            }
            if (massageMode == 2) {
                setMassageSelected(2, false);
                FunctionCommands.setMassageMode(0);
                massageMode = 0;
            } else {
                massageMode = 2;
                selectMassageButton(2);
                if (massageD) {
                    FunctionCommands.setDryLevel(2);
                } else {
                    FunctionCommands.setMassageMode(2);
                }
            }
            saveMassageMode(massageMode);
        } else if (view.getId() == R.id.K4) {
            if (!clickable) {
                return;
            }
            if (massageMode == 3) {
                setMassageSelected(3, false);
                FunctionCommands.setMassageMode(0);
                massageMode = 0;
            } else {
                massageMode = 3;
                selectMassageButton(3);
                if (massageD) {
                    FunctionCommands.setDryLevel(3);
                } else {
                    FunctionCommands.setMassageMode(3);
                }
            }
            saveMassageMode(massageMode);
        }
    }
}
