/*
 * Shows a rotary gear selector whose pointer follows a CircularSlider and snaps to fixed angles on
 * release. Arguments set the layout: gear_type 1 and 2 give five gears, other types three, each
 * with an off position at 230 degrees; cur_gear is clamped to the type's range and param_set_type
 * picks icon colours. gearToAngle and angleToGear translate between gears and snap angles, while
 * updateDial does the snapping, icon choice and listener callback. A broadcast receiver,
 * registered in onCreateView and removed in onDestroy, can lock rotation when param_set_type is
 * 11.
 */
package com.elvenia.axentbathbleconnect.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.CircularSlider;

import app.util.LogUtil;

public class KnobOperationFragment extends Fragment {
    public static final String TAG = KnobOperationFragment.class.getSimpleName();

    public MyApplication app;
    public ImageView gearIcon;
    public ImageView modeIcon;

    public OnGearChangedListener listener;
    public View rootView;
    /**
     * These defaults hold only until onCreateView reads the arguments.
     */
    public int paramSetType = 1;
    public int gearType = 1;
    /**
     * 0 means off; otherwise 1 to 5 or 1 to 3 depending on gearType.
     */
    public int currentGear = 2;
    public CircularSlider dial;
    public ImageView leftIcon;
    public ImageView pointerImage;
    /**
     * Acts only on the disable-rotate action and only for param_set_type 11; a missing extra reads
     * as false, which unlocks the dial.
     */
    public BroadcastReceiver disableRotateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.elvenia.ACTION_DISABLE_ROTATE") && paramSetType == 11) {
                setDisableRotate(intent.getBooleanExtra("disable_rotate", false));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.R0, parent, false);
        app = MyApplication.getInstance();
        Bundle args = getArguments();
        // Arguments must be set before the fragment is shown; missing keys read as 0, and gear
        // type 0 takes the three-gear branches.
        paramSetType = args.getInt("param_set_type");
        gearType = args.getInt("gear_type");
        currentGear = args.getInt("cur_gear");
        // Example: cur_gear 7 with gear_type 4 becomes 5 here and then 3 below.
        if (currentGear > 5) {
            currentGear = 5;
        }
        if (currentGear > 3 && (gearType == 4 || gearType == 3)) {
            currentGear = 3;
        }
        setupViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvenia.ACTION_DISABLE_ROTATE");
        getActivity().registerReceiver(disableRotateReceiver, filter);
        // Applied after setupViews so gearIcon and pointerImage exist when the lock is drawn.
        if (paramSetType == 11) {
            boolean isDisable = args.getBoolean("disable_rotate", false);
            setDisableRotate(isDisable);
        }
        return rootView;
    }

    public final void setupViews() {
        modeIcon = (ImageView) rootView.findViewById(R.id.U0);
        modeIcon.setColorFilter(getResources().getColor(R.color.x));
        gearIcon = (ImageView) rootView.findViewById(R.id.V0);
        pointerImage = (ImageView) rootView.findViewById(R.id.X0);
        pointerImage.setImageResource(R.drawable.D);
        leftIcon = (ImageView) rootView.findViewById(R.id.W0);
        leftIcon.setImageResource(R.drawable.B);
        dial = (CircularSlider) rootView.findViewById(R.id.Y0);

        // Every drag sample goes to updateDial; isUp marks the release that commits a gear.
        dial.setOnSliderMovedListener(new CircularSlider.SliderMovedListener() {
            @Override
            public void onSliderMoved(double degrees, boolean isUp) {
                LogUtil.logInfo(getLogTag(), "===>onSliderMoved: " + isUp);
                updateDial((float) degrees, isUp, false);
            }
        });
        dial.setGearType(gearType);
        if (gearType == 1 || gearType == 2) {
            modeIcon.setImageResource(R.drawable.E);
        } else {
            modeIcon.setImageResource(R.drawable.I);
        }
        modeIcon.setColorFilter(getContext().getColor(R.color.e), PorterDuff.Mode.SRC_IN);
        // isInit true snaps the dial to the starting gear without calling the listener.
        updateDial((float) gearToAngle(currentGear), true, true);
    }

    // Gear types 1 and 2 have five gears, the others three; unknown gears map to the off position
    public final int gearToAngle(int gear) {
        // Example: gear 2 sits at 140 degrees for type 2 and at 90 for type 3; gears 4 and 5 of a
        // three-gear type land on the off angle 230.
        switch (gear) {
            case 1:
                return (gearType == 1 || gearType == 2) ? 195 : 180;
            case 2:
                return (gearType == 1 || gearType == 2) ? 140 : 90;
            case 3:
                return (gearType == 1 || gearType == 2) ? 90 : 0;
            case 4:
                return (gearType == 1 || gearType == 2) ? 40 : 230;
            case 5:
                return (gearType == 1 || gearType == 2) ? 345 : 230;
            default:
                return 230;
        }
    }

    /**
     * Inverts gearToAngle for the snap angles updateDial produces; any other angle, including the
     * off angle 230, returns 0.
     */
    public final int angleToGear(int angle) {
        if (gearType == 1 || gearType == 2) {
            if (angle == 345) {
                return 5;
            }
            if (angle == 40) {
                return 4;
            }
            if (angle == 90) {
                return 3;
            }
            if (angle == 140) {
                return 2;
            }
            return angle == 195 ? 1 : 0;
        } else if (angle == 0) {
            return 3;
        } else {
            if (angle == 90) {
                return 2;
            }
            return angle == 180 ? 1 : 0;
        }
    }

    /**
     * Commits as a release, so the listener fires. An angle in the type's dead zone, such as 230
     * for type 2 or 4, makes updateDial return early and leaves the dial as it was.
     */
    public void setGear(int gear) {
        int maxGear = 5;
        if (gearType == 1 || gearType == 2) {
            if (gear > 5) {
                gear = maxGear;
            }
        } else {
            maxGear = 3;
            if (gear > 3) {
                gear = maxGear;
            }
        }
        updateDial((float) gearToAngle(gear), true, false);
    }

    /**
     * Locking greys the icons and swaps the pointer image; unlocking redraws currentGear as a
     * committed release, which also calls the listener with it.
     */
    public void setDisableRotate(boolean isDisable) {
        LogUtil.logInfo(TAG, "setDisableRotate: " + isDisable);
        // dial is null until setupViews runs; the icon calls below also need the views to exist.
        if (dial != null) {
            dial.setDisableRotate(isDisable);
        }
        if (isDisable) {
            if (gearType == 1 || gearType == 2) {
                gearIcon.setImageResource(R.drawable.E);
                gearIcon.setColorFilter(getContext().getColor(R.color.x));
            } else {
                gearIcon.setImageResource(R.drawable.I);
                gearIcon.setColorFilter(getContext().getColor(R.color.x));
            }
            pointerImage.setImageResource(R.drawable.C);
            return;
        }
        updateDial((float) gearToAngle(currentGear), true, false);
        pointerImage.setImageResource(R.drawable.D);
    }

    /**
     * rootView must already be inflated; the dial is redrawn with isInit, so the listener is not
     * called.
     */
    public void setGearType(int gearType) {
        this.gearType = gearType;
        setupViews();
    }

    public void setListener(OnGearChangedListener listener) {
        this.listener = listener;
    }

    // Snaps the dial to the gear sector containing the angle; angles in the dead zone are ignored
    public final void updateDial(float degrees, boolean isUp, boolean isInit) {
        int gear;
        // Dead zones in degrees: type 1 (240,330), type 2 (205,330), type 3 (240,350), type 4
        // (190,350). Returning here leaves pointer, icon and currentGear untouched.
        if (gearType == 1 && degrees > 240.0f && degrees < 330.0f) {
            return;
        }
        if (gearType == 2 && degrees > 205.0f && degrees < 330.0f) {
            return;
        }
        if (gearType == 3 && degrees > 240.0f && degrees < 350.0f) {
            return;
        }
        if (gearType == 4 && degrees > 190.0f && degrees < 350.0f) {
            return;
        }
        // Until release the pointer tracks the raw angle.
        float rotation = -(degrees - 90.0f);
        pointerImage.setRotation(rotation);
        int color = getResources().getColor(R.color.d0);
        if (gearType != 1 && gearType != 2) {
            LogUtil.logInfo(TAG, "degrees2 = " + degrees);
            // Three-gear sectors: [0,45) and (315,360) snap to 0 (gear 3), [45,135) to 90 (gear
            // 2), [135,225) to 180 (gear 1), anything else to the off angle 230. The local named
            // gear holds the snap angle, not a gear number.
            if ((degrees < 0.0f || degrees >= 45.0f) && (degrees <= 315.0f || degrees >= 360.0f)) {
                if (degrees < 45.0f || degrees >= 135.0f) {
                    if (degrees < 135.0f || degrees >= 225.0f) {
                        LogUtil.logInfo(TAG, "====>set 0 gear");
                        gearIcon.setImageResource(R.drawable.I);
                        gearIcon.setColorFilter(getResources().getColor(R.color.x));
                        gear = 230;
                    } else {
                        gearIcon.setImageResource(R.drawable.J);
                        // param_set_type 13 and 12 give each gear its own colour; other types use
                        // the one shared colour.
                        if (paramSetType == 13) {
                            gearIcon.setColorFilter(getResources().getColor(R.color.d0));
                        } else if (paramSetType == 12) {
                            gearIcon.setColorFilter(getResources().getColor(R.color.n));
                        } else {
                            gearIcon.setColorFilter(color);
                        }
                        gear = 180;
                    }
                } else {
                    gearIcon.setImageResource(R.drawable.K);
                    if (paramSetType == 13) {
                        gearIcon.setColorFilter(getResources().getColor(R.color.O));
                    } else if (paramSetType == 12) {
                        gearIcon.setColorFilter(getResources().getColor(R.color.o));
                    } else {
                        gearIcon.setColorFilter(color);
                    }
                    gear = 90;
                }
            } else {
                gearIcon.setImageResource(R.drawable.L);
                if (paramSetType == 13) {
                    gearIcon.setColorFilter(getResources().getColor(R.color.o));
                } else if (paramSetType == 12) {
                    gearIcon.setColorFilter(getResources().getColor(R.color.p));
                } else {
                    gearIcon.setColorFilter(color);
                }
                gear = 0;
            }
        } else {
            LogUtil.logInfo(TAG, "degrees1 = " + degrees);
            // Five-gear sectors: [0,20) and (315,360) snap to 345, [20,70) to 40, [70,120) to 90,
            // [120,170) to 140, [170,220) to 195, else 230. Example: a release at 100 degrees
            // snaps to 90, so currentGear becomes 3.
            if ((degrees < 0.0f || degrees >= 20.0f) && (degrees <= 315.0f || degrees >= 360.0f)) {
                if (degrees < 20.0f || degrees >= 70.0f) {
                    if (degrees < 70.0f || degrees >= 120.0f) {
                        if (degrees < 120.0f || degrees >= 170.0f) {
                            if (degrees < 170.0f || degrees >= 220.0f) {
                                gearIcon.setImageResource(R.drawable.E);
                                gearIcon.setColorFilter(getResources().getColor(R.color.x));
                                gear = 230;
                            } else {
                                gearIcon.setImageResource(R.drawable.F);
                                gearIcon.setColorFilter(color);
                                gear = 195;
                            }
                        } else {
                            gearIcon.setImageResource(R.drawable.G);
                            gearIcon.setColorFilter(color);
                            gear = 140;
                        }
                    } else {
                        gearIcon.setImageResource(R.drawable.H);
                        gearIcon.setColorFilter(color);
                        gear = 90;
                    }
                } else {
                    gearIcon.setImageResource(R.drawable.M);
                    gearIcon.setColorFilter(color);
                    gear = 40;
                }
            } else {
                gearIcon.setImageResource(R.drawable.N);
                gearIcon.setColorFilter(color);
                gear = 345;
            }
        }
        LogUtil.logInfo(TAG, "isUp:" + isUp);
        // Only a release commits: pointer and dial jump to the snap angle and currentGear is
        // recomputed, while isInit suppresses the callback during setup.
        if (isUp) {
            pointerImage.setRotation((float) (-(gear - 90)));
            dial.setPosition(gear);
            currentGear = angleToGear(gear);
            if (listener != null && !isInit) {
                listener.onGearChanged(currentGear);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView and needs the fragment still attached to its
        // activity.
        getActivity().unregisterReceiver(disableRotateReceiver);
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Receives the committed gear, with 0 for off.
     */
    public interface OnGearChangedListener {
        void onGearChanged(int gear);
    }
}
