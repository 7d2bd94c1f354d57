/*
 * Runs the screen for the toilet's wash, bidet, strong-wash and drying modes. It turns taps into
 * command frames and stores settings in the shared app.toiletState. windowMode (1 wash, 2 bidet, 3
 * the strong values, 4 drying) and subMode (the knob tab) together choose which
 * KnobOperationFragment is shown and which values sendWashCommand packs. Switching modes moves the
 * mode layouts along curved paths built by buildPaths and stepped by animatePaths. When that
 * animation ends, the tabs, buttons, knob and spray selection are refreshed and the new mode's
 * command is sent. The clickable flag blocks most taps while an animation is running.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * One activity-wide click listener serves every view registered in initViews. All mode, tab and
 * spray state lives in the public fields below, which the anonymous handler, knob listener and
 * animator callbacks read when they fire, not when they are created.
 */
public class WashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned first in onCreate. Every other method dereferences it and its toiletState, so
     * nothing here may run before onCreate.
     */
    public MyApplication app;
    /**
     * windowMode comes from the "windowflag" intent extra. subMode is 1–3 (flow, position,
     * temperature tabs) in modes 1–3, and 4–5 in mode 4. Each pair of values selects one knob in
     * showKnobFragment and one case in knobListener.
     */
    public int windowMode = 1, subMode = 1;
    /**
     * When true, tapping the wash layout from bidet or drying switches to mode 3 instead of mode
     * 1.
     */
    public boolean useAltWash = false;
    /**
     * Only read in mode 4. When true, tab 5, the middle dot and the moving-dry button are hidden
     * and the flush button is shown instead.
     */
    public boolean dryFlag = true;
    /**
     * altGearType picks gear_type 4 or 3 for knobs instead of 2 or 1. useNewCommands sends dry
     * levels instead of massage modes and labels sprays 1D/2D/3D. nozzleSpray packs the nozzle
     * position into the drying frame. moveDrying mirrors the stored moving-dry mode. menuOpen
     * tracks whether the menu panel replaces the path container.
     */
    public boolean altGearType = false, tabsHidden = false, useNewCommands = true, nozzleSpray = false, moveDrying = false, menuOpen = false;
    /**
     * 0 means no spray is selected, and 1–3 name spray1Layout to spray3Layout. loadMode reloads it
     * per mode and saveMassageMode writes it back.
     */
    public int massageMode = 0;
    /**
     * Replaced in readIntent by the display width in pixels. A third of it (360 at 1080) is the x
     * of the middle slot, which all layout placement and side tests compare against.
     */
    public float screenWidth = 1080f;
    public LinearLayout powerLayout, flushLayout, menuToggleLayout, pathContainer, bidetLayout, moveDryLayout, washLayout, dryLayout, menuPanel, topLayout;
    /**
     * Built by buildPaths and read on every animation frame by animatePaths, so a path pair must
     * be built before each animation starts.
     */
    public Path startPath, endPath;
    public ImageView menuToggleIcon, moveDryIcon, washIcon, bidetIcon, dryIcon, leftDot, rightDot, tab1Icon, tab2Icon, tab3Icon, tab4Icon, tab5Icon, dotFirst, dotSecond, dotThird, spray1Icon, spray2Icon, spray3Icon;
    public TextView statusText, bidetText, washText, dryText, spray3Text, spray1Text, spray2Text;
    public LinearLayout tab1Layout, tab2Layout, tab3Layout, tab4Layout, tab5Layout, spray1Layout, spray2Layout, spray3Layout;
    public KnobOperationFragment washFlowKnob, washPositionKnob, washTempKnob,
            bidetFlowKnob, bidetPositionKnob, bidetTempKnob,
            strongFlowKnob, strongPositionKnob, strongTempKnob,
            windTempKnob, dryNozzleKnob;
    /**
     * Taken at field initialisation and used for every knob transaction.
     */
    public FragmentManager fragmentManager = getFragmentManager();
    /**
     * Set false at the start of each animation and true again on end or cancel. The power, mode,
     * flush, menu and spray taps return early while it is false.
     */
    public boolean clickable = true;
    /**
     * Sends the spray choice a delay after the spray tap, as level or massage mode 1–3 depending
     * on useNewCommands. The flag is read when the message arrives, not when it was posted.
     */
    public Handler modeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is the spray index minus one. For example, what 1 sends setDryLevel(2) or
            // setMassageMode(2). Any other value sends nothing.
            switch (msg.what) {
                case 0:
                    if (useNewCommands) {
                        FunctionCommands.setDryLevel(1);
                        break;
                    } else {
                        FunctionCommands.setMassageMode(1);
                        break;
                    }
                case 1:
                    if (useNewCommands) {
                        FunctionCommands.setDryLevel(2);
                        break;
                    } else {
                        FunctionCommands.setMassageMode(2);
                        break;
                    }
                case 2:
                    if (useNewCommands) {
                        FunctionCommands.setDryLevel(3);
                        break;
                    } else {
                        FunctionCommands.setMassageMode(3);
                        break;
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Binds every view, registers this activity as the click listener for the tappable ones and
     * sets default tints. It must run after setContentView and before any method that touches a
     * view.
     */
    private void initViews() {
        // Creating an empty state here means the getters used later in initModeLayout,
        // showKnobFragment and sendWashCommand have an object to read.
        if (app.toiletState == null) {
            app.toiletState = new ToiletStateData();
        }
        topLayout = findViewById(R.id.top_layout);
        // Background drawables are applied in code, so the layout file alone does not give the
        // screen's final look.
        topLayout.setBackgroundResource(R.drawable.bg_wash);
        powerLayout = findViewById(R.id.power_layout);
        powerLayout.setOnClickListener(this);
        powerLayout.setBackgroundResource(R.drawable.bg_button);
        moveDryLayout = findViewById(R.id.move_dry_layout);
        moveDryLayout.setOnClickListener(this);
        moveDryLayout.setBackgroundResource(R.drawable.bg_button);
        moveDryIcon = findViewById(R.id.move_dry_icon);
        moveDryIcon.setColorFilter(getColor(R.color.icon_normal));
        menuToggleLayout = findViewById(R.id.menu_toggle_layout);
        menuToggleLayout.setOnClickListener(this);
        menuToggleLayout.setBackgroundResource(R.drawable.bg_button);
        menuToggleIcon = findViewById(R.id.menu_toggle_icon);
        statusText = findViewById(R.id.status_text);
        flushLayout = findViewById(R.id.flush_layout);
        flushLayout.setOnClickListener(this);
        flushLayout.setBackgroundResource(R.drawable.bg_button);
        pathContainer = findViewById(R.id.path_container);
        washLayout = findViewById(R.id.wash_layout);
        washLayout.setOnClickListener(this);
        washIcon = findViewById(R.id.wash_icon);
        washIcon.setColorFilter(getColor(R.color.icon_normal));
        washText = findViewById(R.id.wash_text);
        bidetLayout = findViewById(R.id.bidet_layout);
        bidetLayout.setOnClickListener(this);
        bidetIcon = findViewById(R.id.bidet_icon);
        bidetIcon.setColorFilter(getColor(R.color.icon_normal));
        bidetText = findViewById(R.id.bidet_text);
        dryLayout = findViewById(R.id.dry_layout);
        dryLayout.setOnClickListener(this);
        dryIcon = findViewById(R.id.dry_icon);
        dryIcon.setColorFilter(getColor(R.color.icon_normal));
        dryText = findViewById(R.id.dry_text);
        menuToggleLayout = findViewById(R.id.menu_toggle_layout);
        // The two dots and three tab dots only change visibility later, in updateTabs. Their image
        // is fixed here.
        leftDot = findViewById(R.id.left_dot);
        leftDot.setImageResource(R.drawable.ic_dot);
        rightDot = findViewById(R.id.right_dot);
        rightDot.setImageResource(R.drawable.ic_dot);
        tab1Layout = findViewById(R.id.tab1_layout);
        tab1Layout.setOnClickListener(this);
        tab1Icon = findViewById(R.id.tab1_icon);
        tab2Layout = findViewById(R.id.tab2_layout);
        tab2Layout.setOnClickListener(this);
        tab2Icon = findViewById(R.id.tab2_icon);
        tab3Layout = findViewById(R.id.tab3_layout);
        tab3Layout.setOnClickListener(this);
        tab3Icon = findViewById(R.id.tab3_icon);
        tab4Layout = findViewById(R.id.tab4_layout);
        tab4Layout.setOnClickListener(this);
        tab4Icon = findViewById(R.id.tab4_icon);
        tab5Layout = findViewById(R.id.tab5_layout);
        tab5Layout.setOnClickListener(this);
        tab5Icon = findViewById(R.id.tab5_icon);
        dotFirst = findViewById(R.id.dot_first);
        dotFirst.setImageResource(R.drawable.ic_dot);
        dotSecond = findViewById(R.id.dot_second);
        dotSecond.setImageResource(R.drawable.ic_dot);
        dotThird = findViewById(R.id.dot_third);
        dotThird.setImageResource(R.drawable.ic_dot);
        // Shown in place of pathContainer while menuOpen is true. The power button and the menu
        // toggle swap the two.
        menuPanel = findViewById(R.id.menu_panel);
        spray1Layout = findViewById(R.id.spray1_layout);
        spray1Layout.setOnClickListener(this);
        spray1Icon = findViewById(R.id.spray1_icon);
        spray1Text = findViewById(R.id.spray1_text);
        spray2Layout = findViewById(R.id.spray2_layout);
        spray2Layout.setOnClickListener(this);
        spray2Icon = findViewById(R.id.spray2_icon);
        spray2Text = findViewById(R.id.spray2_text);
        spray3Layout = findViewById(R.id.spray3_layout);
        spray3Layout.setOnClickListener(this);
        spray3Icon = findViewById(R.id.spray3_icon);
        spray3Text = findViewById(R.id.spray3_text);
    }

    /**
     * Hides every knob created so far inside the caller's transaction, so that only the one
     * showKnobFragment then shows or adds is visible after commit. Knobs not yet created are null
     * and are skipped.
     */
    private void hideAllKnobs(FragmentTransaction ft) {
        if (this.washFlowKnob != null) {
            ft.hide(this.washFlowKnob);
        }
        if (this.washPositionKnob != null) {
            ft.hide(this.washPositionKnob);
        }
        if (this.washTempKnob != null) {
            ft.hide(this.washTempKnob);
        }
        if (this.bidetFlowKnob != null) {
            ft.hide(this.bidetFlowKnob);
        }
        if (this.bidetPositionKnob != null) {
            ft.hide(this.bidetPositionKnob);
        }
        if (this.bidetTempKnob != null) {
            ft.hide(this.bidetTempKnob);
        }
        if (this.strongFlowKnob != null) {
            ft.hide(this.strongFlowKnob);
        }
        if (this.strongPositionKnob != null) {
            ft.hide(this.strongPositionKnob);
        }
        if (this.strongTempKnob != null) {
            ft.hide(this.strongTempKnob);
        }
        if (this.windTempKnob != null) {
            ft.hide(this.windTempKnob);
        }
        if (this.dryNozzleKnob != null) {
            ft.hide(this.dryNozzleKnob);
        }
    }

    /**
     * Fills in screenWidth, windowMode and subMode from the display and the intent. It then loads
     * the spray choice for that mode and the moving-dry flag from the stored state.
     */
    private void readIntent() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        // A missing extra starts in mode 1.
        this.windowMode = this.getIntent().getIntExtra("windowflag", 1);
        // Drying opens on its first tab (4). Every other mode opens on tab 1.
        if (this.windowMode == 4) {
            this.subMode = 4;
        } else {
            this.subMode = 1;
        }
        this.loadMode();
        // Any nonzero stored moving-dry mode counts as on.
        if (app.toiletState.getMoveDryingMode() == 0) {
            this.moveDrying = false;
        } else {
            this.moveDrying = true;
        }
    }

    /**
     * Puts the spray layouts into their starting places for the loaded massageMode and highlights
     * that spray. Spray 2 is taken to start in the middle slot, so modes 0 and 2 move nothing.
     */
    public final void updateSprayViews() {
        if (this.massageMode == 0) {
            this.setSprayHighlight(1, false);
            this.setSprayHighlight(2, false);
            this.setSprayHighlight(3, false);
        } else if (this.massageMode == 1) {
            // Swaps spray 1 into the middle slot. At width 1080, spray1Layout goes to x 360 and
            // spray2Layout to x -360.
            this.spray1Layout.setX(this.screenWidth / 3f);
            this.spray2Layout.setX(-(this.screenWidth / 3f));
            this.setSprayHighlight(1, true);
        } else if (this.massageMode == 2) {
            this.setSprayHighlight(2, true);
        } else if (this.massageMode == 3) {
            // Same swap for spray 3, with spray 2 moved out to x -w/3.
            this.spray2Layout.setX(this.screenWidth / 3f);
            this.spray3Layout.setX(-(this.screenWidth / 3f));
            this.setSprayHighlight(3, true);
        }
        // Labels follow useNewCommands on every call, whatever the selected spray.
        this.spray1Text.setText(this.useNewCommands ? "1D" : this.getString(R.string.spray_mode_1));
        this.spray2Text.setText(this.useNewCommands ? "2D" : this.getString(R.string.spray_mode_2));
        this.spray3Text.setText(this.useNewCommands ? "3D" : this.getString(R.string.spray_mode_3));
    }

    /**
     * Mirrors updateSprayViews for the mode layouts. The active mode's layout is put at x = w/3
     * (the middle), and the layout that was there goes to -w/3.
     */
    public final void initModeLayout() {
        if (this.windowMode == 1 || this.windowMode == 3) {
            washLayout.setX(screenWidth / 3f);
            bidetLayout.setX(-(screenWidth / 3f));
            // Mode 3 reuses the wash layout and only changes its icon and label, which is why
            // highlightMode has no case 3.
            if (this.windowMode == 3) {
                washIcon.setImageResource(R.drawable.ic_strong_wash);
                washText.setText(this.getString(R.string.strong_wash));
            } else {
                washIcon.setImageResource(R.drawable.ic_wash);
                washText.setText(this.getString(R.string.wash));
            }

            this.highlightMode(1, true);
        } else if (this.windowMode == 2) {
            // Bidet is taken to start in the middle slot, so it is only highlighted.
            this.highlightMode(2, true);
        } else if (this.windowMode == 4) {
            bidetLayout.setX(screenWidth / 3f);
            dryLayout.setX(-(screenWidth / 3f));
            this.highlightMode(4, true);
        }
    }

    /**
     * Marks a spray as chosen by scaling its icon and label to 1.3 and tinting the icon with the
     * selected colour. Clearing restores 1.0 and the normal tint. A mode outside 1–3 changes
     * nothing.
     */
    public final void setSprayHighlight(int mode, boolean highlight) {
        if (mode == 1) {
            if (highlight) {
                spray1Icon.setScaleX(1.3f);
                spray1Icon.setScaleY(1.3f);
                spray1Text.setScaleX(1.3f);
                spray1Text.setScaleY(1.3f);
                spray1Icon.setColorFilter(getColor(R.color.icon_selected));
            } else {
                spray1Icon.setScaleX(1.0f);
                spray1Icon.setScaleY(1.0f);
                spray1Text.setScaleX(1.0f);
                spray1Text.setScaleY(1.0f);
                spray1Icon.setColorFilter(getColor(R.color.icon_normal));
            }
        } else if (mode == 2) {
            if (highlight) {
                spray2Icon.setScaleX(1.3f);
                spray2Icon.setScaleY(1.3f);
                spray2Text.setScaleX(1.3f);
                spray2Text.setScaleY(1.3f);
                spray2Icon.setColorFilter(getColor(R.color.icon_selected));
            } else {
                spray2Icon.setScaleX(1.0f);
                spray2Icon.setScaleY(1.0f);
                spray2Text.setScaleX(1.0f);
                spray2Text.setScaleY(1.0f);
                spray2Icon.setColorFilter(getColor(R.color.icon_normal));
            }
        } else if (mode == 3) {
            if (highlight) {
                spray3Icon.setScaleX(1.3f);
                spray3Icon.setScaleY(1.3f);
                spray3Text.setScaleX(1.3f);
                spray3Text.setScaleY(1.3f);
                spray3Icon.setColorFilter(getColor(R.color.icon_selected));
            } else {
                spray3Icon.setScaleX(1.0f);
                spray3Icon.setScaleY(1.0f);
                spray3Text.setScaleX(1.0f);
                spray3Text.setScaleY(1.0f);
                spray3Icon.setColorFilter(getColor(R.color.icon_normal));
            }
        }
    }

    /**
     * Builds the two quadratic curves a swap animation follows, in the container's own size. It
     * reads getWidth and getHeight, so it needs the container to be laid out already, or both
     * curves collapse to a point.
     */
    public final void buildPaths(int mode) {
        float w = pathContainer.getWidth();
        float h = pathContainer.getHeight();
        // Mode 1 is used when the incoming layout sits left of the middle. With w 900 and h 300,
        // startPath runs from (0,0) to (300,0) over control point (150,-150), and endPath returns
        // from (300,0) to (0,0) under (150,150).
        if (mode == 1) {
            startPath = new Path();
            startPath.moveTo(0f, 0f);
            startPath.quadTo(w / 6f, -(h / 2f), w / 3f, 0f);
            endPath = new Path();
            endPath.moveTo(w / 3f, 0f);
            endPath.quadTo(w / 6f, h / 2f, 0f, 0f);
        } else {
            startPath = new Path();
            startPath.moveTo(w / 3f * 2f, 0f);
            startPath.quadTo(w / 3f + w / 6f, -(h / 2f), w / 3f, 0f);
            endPath = new Path();
            endPath.moveTo(w / 3f, 0f);
            endPath.quadTo(w / 3f + w / 6f, h / 2f, w / 3f * 2f, 0f);
        }
    }

    /**
     * Mode 4 has no stored spray choice, so massageMode keeps whatever value it already held.
     */
    public final void loadMode() {
        if (this.windowMode == 1) {
            massageMode = app.toiletState.getMassageMode();
        } else if (this.windowMode == 2) {
            massageMode = app.toiletState.getBidetMassageMode();
        } else if (this.windowMode == 3) {
            massageMode = app.toiletState.getStrongMassageMode();
        }
    }

    /**
     * The write side of loadMode. Each of modes 1–3 keeps its own spray choice, and mode 4 stores
     * nothing.
     */
    public final void saveMassageMode(int mode) {
        if (this.windowMode == 1) {
            app.toiletState.setMassageMode(mode);
        } else if (this.windowMode == 2) {
            app.toiletState.setBidetMassageMode(mode);
        } else if (this.windowMode == 3) {
            app.toiletState.setStrongMassageMode(mode);
        }
    }

    /**
     * Rebuilds the tab row for the current mode. It first resets every visible tab icon to the
     * normal tint, then tints the subMode tab with the selected colour. A subMode that does not
     * belong to the mode leaves no tab tinted.
     */
    public final void updateTabs() {
        int selColor = this.getResources().getColor(R.color.icon_selected);
        if (windowMode == 4) {
            // In drying, only tab 4 is offered when dryFlag is set. Otherwise tab 5 and the middle
            // dot are added as well.
            if (dryFlag) {
                dotFirst.setVisibility(View.GONE);
                dotThird.setVisibility(View.GONE);
                dotSecond.setVisibility(View.GONE);
                tab4Layout.setVisibility(View.VISIBLE);
                tab5Layout.setVisibility(View.GONE);
            } else {
                dotFirst.setVisibility(View.GONE);
                dotThird.setVisibility(View.GONE);
                dotSecond.setVisibility(View.VISIBLE);
                tab4Layout.setVisibility(View.VISIBLE);
                tab5Layout.setVisibility(View.VISIBLE);
            }
            tab1Layout.setVisibility(View.GONE);
            tab2Layout.setVisibility(View.GONE);
            tab3Layout.setVisibility(View.GONE);
            tab4Icon.setColorFilter(this.getResources().getColor(R.color.icon_normal));
            tab5Icon.setColorFilter(this.getResources().getColor(R.color.icon_normal));
            if (subMode == 4) {
                tab4Icon.setColorFilter(selColor);
            } else if (subMode == 5) {
                tab5Icon.setColorFilter(selColor);
            }
        } else {
            // Modes 1–3 always offer tabs 1–3, with the outer dots between them.
            dotFirst.setVisibility(View.VISIBLE);
            dotThird.setVisibility(View.VISIBLE);
            dotSecond.setVisibility(View.GONE);
            tab1Layout.setVisibility(View.VISIBLE);
            tab2Layout.setVisibility(View.VISIBLE);
            tab3Layout.setVisibility(View.VISIBLE);
            tab4Layout.setVisibility(View.GONE);
            tab5Layout.setVisibility(View.GONE);
            tab1Icon.setColorFilter(this.getResources().getColor(R.color.icon_normal));
            tab2Icon.setColorFilter(this.getResources().getColor(R.color.icon_normal));
            tab3Icon.setColorFilter(this.getResources().getColor(R.color.icon_normal));
            if (subMode == 1) {
                tab1Icon.setColorFilter(selColor);
            } else if (subMode == 2) {
                tab2Icon.setColorFilter(selColor);
            } else if (subMode == 3) {
                tab3Icon.setColorFilter(selColor);
            }
        }

    }

    /**
     * Chooses which of the flush, moving-dry and menu-toggle buttons appear, from the mode and the
     * flags. Exactly one of the three ends up visible in every branch.
     */
    public final void updateVisibility() {
        if (windowMode == 4) {
            menuToggleLayout.setVisibility(View.GONE);
            if (dryFlag) {
                moveDryLayout.setVisibility(View.GONE);
                flushLayout.setVisibility(View.VISIBLE);
            } else {
                moveDryLayout.setVisibility(View.VISIBLE);
                flushLayout.setVisibility(View.GONE);
            }
        } else {
            // Either flag replaces flush with the menu toggle. useNewCommands also changes the
            // status text.
            if (tabsHidden || useNewCommands) {
                flushLayout.setVisibility(View.GONE);
                moveDryLayout.setVisibility(View.GONE);
                menuToggleLayout.setVisibility(View.VISIBLE);
            } else {
                flushLayout.setVisibility(View.VISIBLE);
                moveDryLayout.setVisibility(View.GONE);
                menuToggleLayout.setVisibility(View.GONE);
            }
            if (useNewCommands) {
                statusText.setText(this.getString(R.string.menu_status));
            }
        }
    }

    /**
     * Shows the knob for the current (windowMode, subMode) pair in one transaction. It creates the
     * knob on first use in knob_container and reuses it by show/hide after that. Arguments are set
     * only at creation, so later changes to toiletState do not reach an existing knob through
     * them. param_set_type numbers the eleven pairs 1–11 in the order below, and knobListener maps
     * gears back by the same pairs.
     */
    public final void showKnobFragment() {
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        this.hideAllKnobs(ft);
        Bundle args;
        // Flow, position and nozzle values are stored from 0 and passed to the knob from 1, so a
        // stored washFlow of 0 becomes cur_gear 1. Temperatures are passed unchanged.
        if (this.windowMode == 1 && subMode == 1) {
            if (this.washFlowKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 1);
                // Flow and temperature knobs switch gear type with altGearType (2 or 4 for flow, 1
                // or 3 for temperature). Position knobs always use type 2.
                if (!altGearType) {
                    args.putInt("gear_type", 2);
                } else {
                    args.putInt("gear_type", 4);
                }
                args.putInt("cur_gear", app.toiletState.getWashFlow() + 1);
                this.washFlowKnob = new KnobOperationFragment();
                this.washFlowKnob.setArguments(args);
                ft.add(R.id.knob_container, this.washFlowKnob);
            } else {
                ft.show(this.washFlowKnob);
            }
        } else if (this.windowMode == 1 && subMode == 2) {
            if (this.washPositionKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 2);
                args.putInt("gear_type", 2);
                args.putInt("cur_gear", app.toiletState.getWashPosition() + 1);
                this.washPositionKnob = new KnobOperationFragment();
                this.washPositionKnob.setArguments(args);
                ft.add(R.id.knob_container, this.washPositionKnob);
            } else {
                ft.show(this.washPositionKnob);
            }
        } else if (this.windowMode == 1 && subMode == 3) {
            if (this.washTempKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 3);
                if (!altGearType) {
                    args.putInt("gear_type", 1);
                } else {
                    args.putInt("gear_type", 3);
                }
                args.putInt("cur_gear", app.toiletState.getWashTemperature());
                this.washTempKnob = new KnobOperationFragment();
                this.washTempKnob.setArguments(args);
                ft.add(R.id.knob_container, this.washTempKnob);
            } else {
                ft.show(this.washTempKnob);
            }
        } else if (this.windowMode == 2 && subMode == 1) {
            if (this.bidetFlowKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 4);
                if (!altGearType) {
                    args.putInt("gear_type", 2);
                } else {
                    args.putInt("gear_type", 4);
                }
                args.putInt("cur_gear", app.toiletState.getBidetFlow() + 1);
                this.bidetFlowKnob = new KnobOperationFragment();
                this.bidetFlowKnob.setArguments(args);
                ft.add(R.id.knob_container, this.bidetFlowKnob);
            } else {
                ft.show(this.bidetFlowKnob);
            }
        } else if (this.windowMode == 2 && subMode == 2) {
            if (this.bidetPositionKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 5);
                args.putInt("gear_type", 2);
                args.putInt("cur_gear", app.toiletState.getBidetPosition() + 1);
                this.bidetPositionKnob = new KnobOperationFragment();
                this.bidetPositionKnob.setArguments(args);
                ft.add(R.id.knob_container, this.bidetPositionKnob);
            } else {
                ft.show(this.bidetPositionKnob);
            }
        } else if (this.windowMode == 2 && subMode == 3) {
            if (this.bidetTempKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 6);
                if (!altGearType) {
                    args.putInt("gear_type", 1);
                } else {
                    args.putInt("gear_type", 3);
                }
                args.putInt("cur_gear", app.toiletState.getBidetTemperature());
                this.bidetTempKnob = new KnobOperationFragment();
                this.bidetTempKnob.setArguments(args);
                ft.add(R.id.knob_container, this.bidetTempKnob);
            } else {
                ft.show(this.bidetTempKnob);
            }
        } else if (this.windowMode == 3 && subMode == 1) {
            if (this.strongFlowKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 7);
                if (!altGearType) {
                    args.putInt("gear_type", 2);
                } else {
                    args.putInt("gear_type", 4);
                }
                args.putInt("cur_gear", app.toiletState.getStrongFlow() + 1);
                this.strongFlowKnob = new KnobOperationFragment();
                this.strongFlowKnob.setArguments(args);
                ft.add(R.id.knob_container, this.strongFlowKnob);
            } else {
                ft.show(this.strongFlowKnob);
            }
        } else if (this.windowMode == 3 && subMode == 2) {
            if (this.strongPositionKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 8);
                args.putInt("gear_type", 2);
                args.putInt("cur_gear", app.toiletState.getStrongPosition() + 1);
                this.strongPositionKnob = new KnobOperationFragment();
                this.strongPositionKnob.setArguments(args);
                ft.add(R.id.knob_container, this.strongPositionKnob);
            } else {
                ft.show(this.strongPositionKnob);
            }
        } else if (this.windowMode == 3 && subMode == 3) {
            if (this.strongTempKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 9);
                if (!altGearType) {
                    args.putInt("gear_type", 1);
                } else {
                    args.putInt("gear_type", 3);
                }
                args.putInt("cur_gear", app.toiletState.getStrongTemperature());
                this.strongTempKnob = new KnobOperationFragment();
                this.strongTempKnob.setArguments(args);
                ft.add(R.id.knob_container, this.strongTempKnob);
            } else {
                ft.show(this.strongTempKnob);
            }
        } else if (this.windowMode == 4 && subMode == 4) {
            if (this.windTempKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 10);
                if (!altGearType) {
                    args.putInt("gear_type", 1);
                } else {
                    args.putInt("gear_type", 3);
                }
                args.putInt("cur_gear", app.toiletState.getWindTemperature());
                this.windTempKnob = new KnobOperationFragment();
                this.windTempKnob.setArguments(args);
                ft.add(R.id.knob_container, this.windTempKnob);
            } else {
                ft.show(this.windTempKnob);
            }
        } else if (this.windowMode == 4 && subMode == 5) {
            if (this.dryNozzleKnob == null) {
                args = new Bundle();
                args.putInt("param_set_type", 11);
                args.putInt("gear_type", 4);
                args.putInt("cur_gear", app.toiletState.getDryingNozzlePosition() + 1);
                // Only the nozzle knob gets this flag, taken from moveDrying at creation time.
                // Later changes arrive by the broadcast sent in toggleMoveDrying and the power
                // branch.
                args.putBoolean("disable_rotate", moveDrying);
                this.dryNozzleKnob = new KnobOperationFragment();
                this.dryNozzleKnob.setArguments(args);
                ft.add(R.id.knob_container, this.dryNozzleKnob);
            } else {
                ft.show(this.dryNozzleKnob);
            }
        }
        // Re-attaches the shared listener to every knob created so far on each call, including a
        // knob just added in this transaction.
        for (KnobOperationFragment knob : new KnobOperationFragment[]{washFlowKnob, washPositionKnob, washTempKnob,
                bidetFlowKnob, bidetPositionKnob, bidetTempKnob, strongFlowKnob, strongPositionKnob, strongTempKnob,
                windTempKnob, dryNozzleKnob}) {
            if (knob != null) {
                knob.setListener(knobListener);
            }
        }
        // Nothing changes on screen until this commit. Hides, adds and shows made above take
        // effect together.
        ft.commit();
    }

    /**
     * A knob turned on the shown tab stores its gear for the current mode (flow and position from
     * 0, as the knobs were given them) and sends that mode's command again.
     */
    public KnobOperationFragment.OnGearChangedListener knobListener = new KnobOperationFragment.OnGearChangedListener() {
        // Gears arrive from whichever knob is showing. The mapping uses the activity's current
        // mode and tab at the time of the call, not the knob that sent it.
        @Override
        public void onGearChanged(int gear) {
            ToiletStateData state = app.toiletState;
            // Combines both fields into one key, so bidet temperature (windowMode 2, subMode 3)
            // becomes 23. A pair not listed returns without storing or sending.
            switch (windowMode * 10 + subMode) {
                case 11: state.setWashFlow(gear - 1); break;
                case 12: state.setWashPosition(gear - 1); break;
                case 13: state.setWashTemperature(gear); break;
                case 21: state.setBidetFlow(gear - 1); break;
                case 22: state.setBidetPosition(gear - 1); break;
                case 23: state.setBidetTemperature(gear); break;
                case 31: state.setStrongFlow(gear - 1); break;
                case 32: state.setStrongPosition(gear - 1); break;
                case 33: state.setStrongTemperature(gear); break;
                case 44: state.setWindTemperature(gear); break;
                case 45: state.setDryingNozzlePosition(gear - 1); break;
                default: return;
            }
            // Sends the whole mode frame again with the updated value, rather than just the
            // changed setting.
            sendWashCommand(windowMode);
        }
    };

    /**
     * Builds and sends the frame for a mode from the stored settings. For modes 1–3 it follows
     * with the spray setting after 500 ms. Any mode outside 1–4 sends nothing. It fetches the
     * application object itself and creates the state if needed, so it does not depend on the app
     * field.
     */
    public final void sendWashCommand(int mode) {
        MyApplication app = MyApplication.getInstance();
        if (app.toiletState == null) {
            app.toiletState = new ToiletStateData();
        }
        // Modes 1–3 share one frame layout and differ only in which stored triple is read.
        if (mode == 1 || mode == 2 || mode == 3) {
            int temp;
            int flow;
            int pos;
            if (mode == 1) {
                temp = app.toiletState.getWashTemperature();
                flow = app.toiletState.getWashFlow();
                pos = app.toiletState.getWashPosition();
            } else if (mode == 2) {
                temp = app.toiletState.getBidetTemperature();
                flow = app.toiletState.getBidetFlow();
                pos = app.toiletState.getBidetPosition();
            } else if (mode == 3) {
                temp = app.toiletState.getStrongTemperature();
                flow = app.toiletState.getStrongFlow();
                pos = app.toiletState.getStrongPosition();
            } else {
                temp = 2;
                flow = 2;
                pos = 2;
            }

            // High nibble temperature, low nibble mode; then flow and position
            byte byte3 = (byte) (temp << 4 | mode);
            // Flow goes in the high nibble and position in the low nibble, so flow 2 with position
            // 1 gives 0x21. In the byte before it, temperature 3 in mode 1 gives 0x31. The casts
            // keep only the low 8 bits, so values above 15 spill into the neighbouring nibble.
            byte byte4 = (byte) ((flow << 4) + pos);
            // FrameBuilder wraps the two payload bytes into a full frame, and the application
            // object sends it.
            byte[] send = FrameBuilder.buildTimeFrame(byte3, byte4);
            app.sendBytes(send);
            // The delayed task reads massageMode when it runs, not when it is posted. A spray
            // change within the 500 ms is therefore what gets sent, and a massageMode of 0 is sent
            // as well.
            android.os.Handler mHandler = new android.os.Handler();
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (useNewCommands) {
                        FunctionCommands.setDryLevel(massageMode);
                    } else {
                        FunctionCommands.setMassageMode(massageMode);
                    }
                }
            }, 500);
        } else if (mode == 4) {
            // Drying puts the mode alone in the first byte and the wind temperature in the second.
            byte byte3 = (byte) mode;
            byte byte4;
            if (!nozzleSpray) {
                byte4 = (byte) app.toiletState.getWindTemperature();
            } else {
                // With nozzleSpray the nozzle position fills the high nibble, so temperature 2
                // with position 3 gives 2 + 48 = 0x32.
                byte4 = (byte) (app.toiletState.getWindTemperature() + (app.toiletState.getDryingNozzlePosition() << 4));
            }

            byte[] send = FrameBuilder.buildTimeFrame(byte3, byte4);
            app.sendBytes(send);
        }
    }

    /**
     * Same scale and tint as setSprayHighlight, applied to the wash (1), bidet (2) or drying (4)
     * layout. Mode 3 shares the wash layout, so callers pass 1 for it, and any other value changes
     * nothing.
     */
    public final void highlightMode(int mode, boolean highlight) {
        if (mode == 1) {
            if (highlight) {
                washIcon.setScaleX(1.3f);
                washIcon.setScaleY(1.3f);
                washText.setScaleX(1.3f);
                washText.setScaleY(1.3f);
                washIcon.setColorFilter(getColor(R.color.icon_selected));
            } else {
                washIcon.setScaleX(1f);
                washIcon.setScaleY(1f);
                washText.setScaleX(1f);
                washText.setScaleY(1f);
                washIcon.setColorFilter(getColor(R.color.icon_normal));
            }
        } else if (mode == 2) {
            if (highlight) {
                bidetIcon.setScaleX(1.3f);
                bidetIcon.setScaleY(1.3f);
                bidetText.setScaleX(1.3f);
                bidetText.setScaleY(1.3f);
                bidetIcon.setColorFilter(getColor(R.color.icon_selected));
            } else {
                bidetIcon.setScaleX(1f);
                bidetIcon.setScaleY(1f);
                bidetText.setScaleX(1f);
                bidetText.setScaleY(1f);
                bidetIcon.setColorFilter(getColor(R.color.icon_normal));
            }
        } else if (mode == 4) {
            if (highlight) {
                dryIcon.setScaleX(1.3f);
                dryIcon.setScaleY(1.3f);
                dryText.setScaleX(1.3f);
                dryText.setScaleY(1.3f);
                dryIcon.setColorFilter(getColor(R.color.icon_selected));
            } else {
                dryIcon.setScaleX(1f);
                dryIcon.setScaleY(1f);
                dryText.setScaleX(1f);
                dryText.setScaleY(1f);
                dryIcon.setColorFilter(getColor(R.color.icon_normal));
            }
        }
    }

    /**
     * Runs a 500 ms, 0-to-1 animation that moves the layout pair chosen by target (the
     * animatePaths case) along the current paths. When it ends, it brings the rest of the screen
     * up to the already-updated windowMode and subMode.
     */
    public final void animateToMode(int target) {
        final ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(500L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator v) {
                float progress = v.getAnimatedFraction();
                animatePaths(target, progress);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator a) {
                clickable = false;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                // The refresh order matters. The knob for the new pair is shown first. The spray
                // highlight of the old mode is cleared while massageMode still holds it, and only
                // then does loadMode overwrite it.
                clickable = true;
                updateTabs();
                updateVisibility();
                showKnobFragment();
                int sp = 0;
                // The stored spray choice of the mode just entered. Drying has none, so it stays
                // 0.
                if (windowMode == 1) {
                    sp = app.toiletState.getMassageMode();
                } else if (windowMode == 2) {
                    sp = app.toiletState.getBidetMassageMode();
                } else if (windowMode == 3) {
                    sp = app.toiletState.getStrongMassageMode();
                }

                // The new mode has no spray mode stored: drop the old highlight
                if (sp == 0) {
                    if (massageMode == 1) {
                        setSprayHighlight(1, false);
                    } else if (massageMode == 2) {
                        setSprayHighlight(2, false);
                    } else if (massageMode == 3) {
                        setSprayHighlight(3, false);
                    }
                }
                // After loading, the stored spray slides into the middle and the new mode's frame
                // is sent, which also queues that spray's delayed command.
                loadMode();
                moveSprayPaths(massageMode);
                sendWashCommand(windowMode);
            }

            @Override
            public void onAnimationCancel(Animator a) {
                // A cancelled animation only unlocks taps and skips the refresh done on normal
                // end.
                clickable = true;
            }

            @Override
            public void onAnimationRepeat(Animator a) {
            }
        });
        anim.start();
    }

    /**
     * The same 500 ms animation as animateToMode, used for spray swaps. Its end only unlocks taps,
     * because the spray command is sent separately by modeHandler.
     */
    public final void animateSpray(int mode) {
        final ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(500L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator v) {
                float progress = v.getAnimatedFraction();
                animatePaths(mode, progress);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator a) {
                clickable = false;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                clickable = true;
            }

            @Override
            public void onAnimationCancel(Animator a) {
                clickable = true;
            }

            @Override
            public void onAnimationRepeat(Animator a) {
            }
        });
        anim.start();
    }

    /**
     * Places two layouts for one animation frame. Each takes the point at fraction progress of the
     * path's arc length, so 0.5 is halfway along the curve rather than halfway across it. The
     * layout fed startXY ends at x = w/3, which is the middle slot. The one fed endXY leaves the
     * middle for the side the other came from.
     */
    public final void animatePaths(int mode, float progress) {
        float[] startXY = new float[2];
        PathMeasure pmStart = new PathMeasure(startPath, false);
        pmStart.getPosTan(pmStart.getLength() * progress, startXY, (float[]) null);
        float[] endXY = new float[2];
        PathMeasure pmEnd = new PathMeasure(endPath, false);
        // Both positions are measured with the start path's length.
        pmEnd.getPosTan(pmStart.getLength() * progress, endXY, (float[]) null);
        // Cases 1–6 pair the mode layouts as (incoming, outgoing): 1 wash/bidet, 2 dry/bidet, 3
        // bidet/wash, 4 dry/wash, 5 wash/dry, 6 bidet/dry. Cases 7–12 pair the spray layouts the
        // same way. Any other value moves nothing.
        switch (mode) {
            case 1:
                washLayout.setX(startXY[0]);
                washLayout.setY(startXY[1]);
                bidetLayout.setX(endXY[0]);
                bidetLayout.setY(endXY[1]);
                break;
            case 2:
                dryLayout.setX(startXY[0]);
                dryLayout.setY(startXY[1]);
                bidetLayout.setX(endXY[0]);
                bidetLayout.setY(endXY[1]);
                break;
            case 3:
                bidetLayout.setX(startXY[0]);
                bidetLayout.setY(startXY[1]);
                washLayout.setX(endXY[0]);
                washLayout.setY(endXY[1]);
                break;
            case 4:
                dryLayout.setX(startXY[0]);
                dryLayout.setY(startXY[1]);
                washLayout.setX(endXY[0]);
                washLayout.setY(endXY[1]);
                break;
            case 5:
                washLayout.setX(startXY[0]);
                washLayout.setY(startXY[1]);
                dryLayout.setX(endXY[0]);
                dryLayout.setY(endXY[1]);
                break;
            case 6:
                bidetLayout.setX(startXY[0]);
                bidetLayout.setY(startXY[1]);
                dryLayout.setX(endXY[0]);
                dryLayout.setY(endXY[1]);
                break;
            case 7:
                spray1Layout.setX(startXY[0]);
                spray1Layout.setY(startXY[1]);
                spray2Layout.setX(endXY[0]);
                spray2Layout.setY(endXY[1]);
                break;
            case 8:
                spray1Layout.setX(startXY[0]);
                spray1Layout.setY(startXY[1]);
                spray3Layout.setX(endXY[0]);
                spray3Layout.setY(endXY[1]);
                break;
            case 9:
                spray2Layout.setX(startXY[0]);
                spray2Layout.setY(startXY[1]);
                spray1Layout.setX(endXY[0]);
                spray1Layout.setY(endXY[1]);
                break;
            case 10:
                spray2Layout.setX(startXY[0]);
                spray2Layout.setY(startXY[1]);
                spray3Layout.setX(endXY[0]);
                spray3Layout.setY(endXY[1]);
                break;
            case 11:
                spray3Layout.setX(startXY[0]);
                spray3Layout.setY(startXY[1]);
                spray1Layout.setX(endXY[0]);
                spray1Layout.setY(endXY[1]);
                break;
            case 12:
                spray3Layout.setX(startXY[0]);
                spray3Layout.setY(startXY[1]);
                spray2Layout.setX(endXY[0]);
                spray2Layout.setY(endXY[1]);
        }

    }

    /**
     * Changes mode by swapping the target's layout with the current one. windowMode and subMode
     * are set before the animation, so its end handler refreshes for the new mode. A target in the
     * current group, such as 3 from 1, or any unlisted target, changes nothing.
     */
    public final void switchMode(int target) {
        if (this.windowMode == 2) {

            if (target == 1 || target == 3) {
                this.windowMode = target;
                this.subMode = 1;
                this.highlightMode(1, true);
                this.highlightMode(2, false);
                // The incoming layout's side picks the curve pair. Left of the middle x (360 at
                // width 1080) uses paths starting at 0, and otherwise paths starting at 2w/3.
                if (washLayout.getX() < screenWidth / 3f) {
                    this.buildPaths(1);
                } else {
                    this.buildPaths(2);
                }
                // Case 1 brings wash in and sends bidet out. Targets 1 and 3 both use the wash
                // layout.
                this.animateToMode(1);
            } else if (target == 4) {
                this.windowMode = target;
                this.subMode = 4;
                this.highlightMode(4, true);
                this.highlightMode(2, false);
                if (dryLayout.getX() < screenWidth / 3f) {
                    this.buildPaths(1);
                } else {
                    this.buildPaths(2);
                }
                // Case 2 brings drying in and sends bidet out.
                this.animateToMode(2);
            }
        } else if (this.windowMode == 1 || this.windowMode == 3) {
            if (target == 2) {
                this.windowMode = target;
                this.subMode = 1;
                this.highlightMode(2, true);
                this.highlightMode(1, false);
                if (bidetLayout.getX() < screenWidth / 3f) {
                    this.buildPaths(1);
                } else {
                    this.buildPaths(2);
                }
                // From wash or strong wash, case 3 brings bidet in and case 4 below brings drying
                // in, each sending wash out.
                this.animateToMode(3);
            } else if (target == 4) {
                this.windowMode = target;
                this.subMode = 4;
                this.highlightMode(4, true);
                this.highlightMode(1, false);
                if (dryLayout.getX() < screenWidth / 3f) {
                    this.buildPaths(1);
                } else {
                    this.buildPaths(2);
                }
                this.animateToMode(4);
            }
        } else if (this.windowMode == 4) {
            if (target == 2) {
                this.windowMode = target;
                this.subMode = 1;
                this.highlightMode(2, true);
                this.highlightMode(4, false);
                if (bidetLayout.getX() < screenWidth / 3f) {
                    this.buildPaths(1);
                } else {
                    this.buildPaths(2);
                }
                // From drying, case 6 brings bidet in and case 5 below brings wash in, each
                // sending drying out.
                this.animateToMode(6);
            } else if (target == 1 || target == 3) {
                this.windowMode = target;
                this.subMode = 1;
                this.highlightMode(1, true);
                this.highlightMode(4, false);
                if (washLayout.getX() < screenWidth / 3f) {
                    this.buildPaths(1);
                } else {
                    this.buildPaths(2);
                }
                this.animateToMode(5);
            }
        }
    }

    /**
     * Slides the selected spray into the middle slot by swapping it with whichever spray is
     * exactly at x = w/3, and highlights the new choice in place of the old. The left or right
     * test on the selected spray's x picks the curve pair. When no branch matches, for example
     * because the selected spray already sits in the middle, it only highlights.
     */
    public final void moveSprayPaths(int selected) {
        if (selected == 1) {
            // The middle test uses exact float equality with w/3, so it matches only a layout
            // placed exactly at that x.
            if (spray1Layout.getX() < screenWidth / 3 && spray2Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(1, true);
                this.setSprayHighlight(2, false);
                this.buildPaths(1);
                // Cases 7–12 are listed in animatePaths, with the selected spray as the incoming
                // layout.
                this.animateSpray(7);
            } else if (spray1Layout.getX() < screenWidth / 3 && spray3Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(1, true);
                this.setSprayHighlight(3, false);
                this.buildPaths(1);
                this.animateSpray(8);
            } else if (spray1Layout.getX() > screenWidth / 3 && spray2Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(1, true);
                this.setSprayHighlight(2, false);
                this.buildPaths(2);
                this.animateSpray(7);
            } else if (spray1Layout.getX() > screenWidth / 3 && spray3Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(1, true);
                this.setSprayHighlight(3, false);
                this.buildPaths(2);
                this.animateSpray(8);
            } else {
                this.setSprayHighlight(1, true);
            }
        } else if (selected == 2) {
            if (spray2Layout.getX() < screenWidth / 3 && spray1Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(2, true);
                this.setSprayHighlight(1, false);
                this.buildPaths(1);
                this.animateSpray(9);
            } else if (spray2Layout.getX() < screenWidth / 3 && spray3Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(2, true);
                this.setSprayHighlight(3, false);
                this.buildPaths(1);
                this.animateSpray(10);
            } else if (spray2Layout.getX() > screenWidth / 3 && spray1Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(2, true);
                this.setSprayHighlight(1, false);
                this.buildPaths(2);
                this.animateSpray(9);
            } else if (spray2Layout.getX() > screenWidth / 3 && spray3Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(2, true);
                this.setSprayHighlight(3, false);
                this.buildPaths(2);
                this.animateSpray(10);
            } else {
                this.setSprayHighlight(2, true);
            }

        } else if (selected == 3) {

            if (spray3Layout.getX() < screenWidth / 3 && spray1Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(3, true);
                this.setSprayHighlight(1, false);
                this.buildPaths(1);
                this.animateSpray(11);
            } else if (spray3Layout.getX() < screenWidth / 3 && spray2Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(3, true);
                this.setSprayHighlight(2, false);
                this.buildPaths(1);
                this.animateSpray(12);
            } else if (spray3Layout.getX() > screenWidth / 3 && spray1Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(3, true);
                this.setSprayHighlight(1, false);
                this.buildPaths(2);
                this.animateSpray(11);
            } else if (spray3Layout.getX() > screenWidth / 3 && spray2Layout.getX() == screenWidth / 3) {
                this.setSprayHighlight(3, true);
                this.setSprayHighlight(2, false);
                this.buildPaths(2);
                this.animateSpray(12);
            } else {
                this.setSprayHighlight(3, true);
            }
        }

    }

    /**
     * Applies moveDrying, which callers flip before calling. It tints the button, switches the
     * heater command, stores mode 1 or 0, and broadcasts the same flag under the
     * ACTION_DISABLE_ROTATE action with the extra disable_rotate.
     */
    public final void toggleMoveDrying() {
        boolean flag;
        if (this.moveDrying) {
            moveDryIcon.setColorFilter(getColor(R.color.icon_active));
            flag = true;
            FunctionCommands.setHeaterEnabled(true);
            app.toiletState.setMoveDryingMode(1);
        } else {
            moveDryIcon.setColorFilter(getColor(R.color.icon_normal));
            flag = false;
            FunctionCommands.setHeaterEnabled(false);
            app.toiletState.setMoveDryingMode(0);
        }

        Intent it = new Intent();
        it.setAction("com.elvenia.ACTION_DISABLE_ROTATE");
        it.putExtra("disable_rotate", flag);
        sendBroadcast(it);
    }

    /**
     * Dispatches every registered view by id. Most branches first return early while clickable is
     * false. The tab branches do not check it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.power_layout) {
            if (!this.clickable) {
            } else {
                // Power puts the toilet in standby and resets the screen to its idle look. It
                // closes the menu, shows flush only and clears all three mode tints.
                this.menuOpen = false;
                pathContainer.setVisibility(View.VISIBLE);
                menuPanel.setVisibility(View.GONE);
                menuToggleIcon.setColorFilter(getColor(R.color.icon_normal));
                menuToggleLayout.setVisibility(View.GONE);
                moveDryLayout.setVisibility(View.GONE);
                flushLayout.setVisibility(View.VISIBLE);
                FunctionCommands.setStandBy(this);
                // In drying with moving dry on, it also stores the mode as off and broadcasts
                // disable_rotate false, so the knob and the stored state agree with the cleared
                // flag.
                if (this.windowMode == 4 && this.moveDrying) {
                    moveDryIcon.setColorFilter(this.getColor(R.color.icon_normal));
                    app.toiletState.setMoveDryingMode(0);
                    Intent it = new Intent();
                    it.setAction("com.elvenia.ACTION_DISABLE_ROTATE");
                    it.putExtra("disable_rotate", false);
                    this.sendBroadcast(it);
                    this.moveDrying = false;
                }
                washIcon.setColorFilter(this.getColor(R.color.icon_normal));
                bidetIcon.setColorFilter(this.getColor(R.color.icon_normal));
                dryIcon.setColorFilter(this.getColor(R.color.icon_normal));
            }
        } else if (v.getId() == R.id.move_dry_layout) {
            if (!this.clickable) {
            } else {
                // The flag flips before toggleMoveDrying, which reads it to decide on or off.
                this.moveDrying = !this.moveDrying;
                this.toggleMoveDrying();
            }
        } else if (v.getId() == R.id.menu_toggle_layout) {
            if (!this.clickable) {
            } else {
                // The menu and the path container are never shown together. Each toggle swaps them
                // and the toggle icon's tint.
                this.menuOpen = !this.menuOpen;
                if (this.menuOpen) {
                    pathContainer.setVisibility(View.GONE);
                    menuPanel.setVisibility(View.VISIBLE);
                    menuToggleIcon.setColorFilter(getColor(R.color.icon_selected));
                } else {
                    pathContainer.setVisibility(View.VISIBLE);
                    menuPanel.setVisibility(View.GONE);
                    menuToggleIcon.setColorFilter(getColor(R.color.icon_normal));
                }
            }
        } else if (v.getId() == R.id.flush_layout) {
            if (!this.clickable) {
            } else {
                FunctionCommands.setFlush(true);
            }
        } else if (v.getId() == R.id.wash_layout) {
            if (!this.clickable) {
            } else if (this.windowMode == 1 || this.windowMode == 3) {
                washIcon.setColorFilter(getColor(R.color.icon_selected));
                this.sendWashCommand(this.windowMode);
                menuToggleLayout.setVisibility(View.VISIBLE);
                flushLayout.setVisibility(View.GONE);
            } else if (this.useAltWash) {
                this.switchMode(3);
            } else {
                this.switchMode(1);
            }
        } else if (v.getId() == R.id.bidet_layout) {
            if (!this.clickable) {
            } else if (this.windowMode == 2) {
                bidetIcon.setColorFilter(getColor(R.color.icon_selected));
                this.sendWashCommand(this.windowMode);
                menuToggleLayout.setVisibility(View.VISIBLE);
                flushLayout.setVisibility(View.GONE);
            } else {
                this.switchMode(2);
            }
        } else if (v.getId() == R.id.dry_layout) {
            if (!this.clickable) {
            } else if (this.windowMode == 4) {
                dryIcon.setColorFilter(getColor(R.color.icon_selected));
                this.sendWashCommand(this.windowMode);
                // The moving-dry button is offered only with nozzleSpray. Otherwise the button row
                // is left as it was.
                if (this.nozzleSpray) {
                    moveDryLayout.setVisibility(View.VISIBLE);
                    flushLayout.setVisibility(View.GONE);
                }
            } else {
                this.switchMode(4);
            }
        } else if (v.getId() == R.id.tab1_layout) {
            // A tab tap only changes the knob page. Nothing is sent until a knob gear changes.
            subMode = 1;
            this.updateTabs();
            this.showKnobFragment();
        } else if (v.getId() == R.id.tab2_layout) {
            subMode = 2;
            this.updateTabs();
            this.showKnobFragment();
        } else if (v.getId() == R.id.tab3_layout) {
            subMode = 3;
            this.updateTabs();
            this.showKnobFragment();
        } else if (v.getId() == R.id.tab4_layout) {
            subMode = 4;
            this.updateTabs();
            this.showKnobFragment();
        } else if (v.getId() == R.id.tab5_layout) {
            subMode = 5;
            this.updateTabs();
            this.showKnobFragment();
        } else if (v.getId() == R.id.spray1_layout) {
            if (!this.clickable) {
            } else {
                // Tapping the selected spray again turns spraying off at once with massage mode 0.
                // Any other spray becomes the choice, slides into the middle, and its command
                // follows through modeHandler after the 500 ms slide.
                if (massageMode == 1) {
                    this.setSprayHighlight(1, false);
                    FunctionCommands.setMassageMode(0);
                    massageMode = 0;
                } else {
                    massageMode = 1;
                    this.moveSprayPaths(1);
                    modeHandler.sendEmptyMessageDelayed(0, 500L);
                }
                // Saved under the current mode, so each of modes 1–3 keeps its own spray choice.
                this.saveMassageMode(massageMode);
            }
        } else if (v.getId() == R.id.spray2_layout) {
            if (!this.clickable) {
            } else {
                if (massageMode == 2) {
                    this.setSprayHighlight(2, false);
                    FunctionCommands.setMassageMode(0);
                    massageMode = 0;
                } else {
                    massageMode = 2;
                    this.moveSprayPaths(2);
                    modeHandler.sendEmptyMessageDelayed(1, 500L);
                }
                this.saveMassageMode(massageMode);
            }
        } else if (v.getId() == R.id.spray3_layout) {
            if (!this.clickable) {
            } else {
                if (massageMode == 3) {
                    this.setSprayHighlight(3, false);
                    FunctionCommands.setMassageMode(0);
                    massageMode = 0;
                } else {
                    massageMode = 3;
                    this.moveSprayPaths(3);
                    modeHandler.sendEmptyMessageDelayed(2, 500L);
                }
                this.saveMassageMode(massageMode);
            }
        }

    }

    /**
     * Builds the screen in dependency order. app must exist before readIntent, and readIntent sets
     * screenWidth and windowMode before initModeLayout places layouts with them. The views must be
     * bound before the tab, button, knob and spray refresh. The screen ends by sending the current
     * mode's frame, so opening it also starts that mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApplication.getInstance();
        this.setContentView(R.layout.activity_wash);
        // The title bar is set up by the shared helper before this screen's own views are bound.
        ActivityHelper.initTitleBar(app, this, null, false);
        this.readIntent();
        this.initViews();
        this.initModeLayout();
        this.updateTabs();
        this.updateVisibility();
        this.showKnobFragment();
        this.updateSprayViews();
        this.sendWashCommand(this.windowMode);
    }

}
