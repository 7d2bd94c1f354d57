/*
 * Edits the lighting of one mode area by area: which of five areas are switched on, and for each a
 * brightness level and a color level. onCreate seeds the switch flags either from
 * application.modeSetting (mode index 16 or above, or after an earlier save set
 * ModeEditActivity.sModeLoaded) or from the live modeStateSync. initViews then fills each area
 * through bindAreaView, which shows controls only where canOperateBrightness and canOperateColor
 * allow them based on modeStateSync's light type bits. The switch listeners keep the flags
 * current, and the title bar's right button runs saveClickListener, which writes everything back
 * to modeSetting and closes the screen.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.view.DivideView;
import com.elvenia.axentbathbleconnect.view.ItemSwitchLayout;
import com.elvenia.axentbathbleconnect.view.SeekBarWithLevel;

import app.util.ColorCodec;
import app.util.LogUtil;

import app.ui.ActivityHelper;

public class LightSettingActivity extends BaseActivity{
    public final String tag="LightSettingActivity";
    /**
     * Switch states for the five areas: set in onCreate, changed by the switch listeners, and
     * packed into the light-zone mask on save.
     */
    public boolean bathEnabled = false;
    public boolean showerEnabled = false;
    public boolean otherEnabled = false;
    public boolean toiletEnabled = false;
    public boolean washEnabled = false;
    /**
     * Outer container for each area; the brightness and color rows inside it are looked up through
     * it by bindAreaView, getColorLevel and getBrightnessValue.
     */
    public LinearLayout showerLayout;
    public LinearLayout bathLayout;
    public LinearLayout toiletLayout;
    public LinearLayout washLayout;
    public LinearLayout otherLayout;
    public MyApplication application;
    /**
     * Taken from the launching intent with 0 as default; below 16 the screen starts from default
     * levels unless a save has already happened, from 16 up it reads modeSetting.
     */
    public int modeIndex;

    //区域: 0 淋浴 1 盆浴 2 坐便器 3 其他 4 洗漱
    public final int areaZero =0;
    /**
     * These values also serve as the color levels that getAreaTitle matches; their order differs
     * from the bit order of the light-zone mask.
     */
    public final int areaOne =1;
    public final int areaTwo =2;
    public final int areaThree =3;
    public final int areaFour =4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_setting);
        application = (MyApplication) getApplication();
        ActivityHelper.initTitleBar(application, this, getString(R.string.I2), false);
        ActivityHelper.setLeftImage(this, R.drawable.t0);
        ActivityHelper.setRightImage(this, R.drawable.C0);
        ActivityHelper.setRightClickListener(this, saveClickListener);
        modeIndex = getIntent().getIntExtra("modeIndex",0);
        // Stored settings are used for modes 16 and up, or once saveClickListener has set
        // sModeLoaded; otherwise the switches start from the live device state.
        if (modeIndex>= 16||ModeEditActivity.sModeLoaded){
            //按位保存的区域开关
            int area = application.modeSetting.getLightZone();
            // Decodes the mask that saveClickListener builds: toilet bit 0, shower bit 1, bath bit
            // 2, wash bit 3, other bit 4, so 5 (binary 00101) turns on toilet and bath only.
            toiletEnabled =    (area & 1) ==1 ;
            showerEnabled =  (area & 2) ==2 ;
            bathEnabled =    (area & 4) == 4;
            washEnabled =    (area & 8) == 8;
            otherEnabled =    (area & 0x10) == 16;
        }else {
            // Without stored settings each area starts switched on exactly when modeStateSync
            // reports it, the same flag that shows its outer layout in initViews.
            showerEnabled = application.modeStateSync.isShowerAreaEffect();
            bathEnabled = application.modeStateSync.isBathAreaEffect();
            otherEnabled = application.modeStateSync.isOtherAreaEffect();
            toiletEnabled = application.modeStateSync.isToiletAreaEffect();
            washEnabled = application.modeStateSync.isWashAreaEffect();
        }
        // Must follow the flag setup because initViews seeds every switch from those flags.
        initViews();
    }

    private void initViews() {
        showerLayout = findViewById(R.id.g7);
        // Outer visibility always follows modeStateSync, even with stored settings, so an area the
        // device does not report stays hidden whatever its saved switch state.
        showerLayout.setVisibility(application.modeStateSync.isShowerAreaEffect() ? View.VISIBLE:View.GONE );
        bathLayout = findViewById(R.id.F);
        bathLayout.setVisibility(application.modeStateSync.isBathAreaEffect() ? View.VISIBLE:View.GONE);
        toiletLayout = findViewById(R.id.v8);
        toiletLayout.setVisibility(application.modeStateSync.isToiletAreaEffect() ? View.VISIBLE:View.GONE);
        washLayout = findViewById(R.id.v9);
        washLayout.setVisibility(application.modeStateSync.isWashAreaEffect() ? View.VISIBLE : View.GONE);
        otherLayout = findViewById(R.id.J5);
        otherLayout.setVisibility(application.modeStateSync.isOtherAreaEffect() ? View.VISIBLE : View.GONE);

        ItemSwitchLayout shower = findViewById(R.id.i7);
        shower.setSwitchChecked(showerEnabled);
        // Each listener records the new state and shows or hides that area's inner section;
        // saveClickListener reads only the flag.
        shower.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean isChecked) {
                showerEnabled = isChecked;
                setAreaVisibility(areaZero,showerEnabled);
            }
        });

        ItemSwitchLayout bath = findViewById(R.id.H);
        bath.setSwitchChecked(bathEnabled);
        bath.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean isChecked) {
                bathEnabled = isChecked;
                setAreaVisibility(areaOne,bathEnabled);
            }
        });

        ItemSwitchLayout toilet = findViewById(R.id.x8);
        toilet.setSwitchChecked(toiletEnabled);
        toilet.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean isChecked) {
                toiletEnabled = isChecked;
                setAreaVisibility(areaTwo,toiletEnabled);
            }
        });

        ItemSwitchLayout wash = findViewById(R.id.x9);
        wash.setSwitchChecked(washEnabled);
        wash.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean isChecked) {
                washEnabled = isChecked;
                setAreaVisibility(areaFour,washEnabled);
            }
        });

        ItemSwitchLayout other = findViewById(R.id.L5);
        other.setSwitchChecked(otherEnabled);
        other.setStateListener(new ItemSwitchLayout.OnSwitchStateListener() {
            @Override
            public void onStateChanged(boolean isChecked) {
                otherEnabled = isChecked;
                setAreaVisibility(areaThree,otherEnabled);
            }
        });
        // Default path: every area gets brightness 70, which maps to level 1 (40%), and color 2,
        // then resetAreaBrightness raises one area to full.
        if (modeIndex< 16&&!ModeEditActivity.sModeLoaded){
            bindAreaView(showerLayout, areaZero,70, 2);
            bindAreaView(bathLayout, areaOne, 70,  2);
            bindAreaView(toiletLayout, areaTwo, 70,  2);
            bindAreaView(washLayout, areaFour, 70,  2);
            bindAreaView(otherLayout, areaThree,70, 2);
            resetAreaBrightness(modeIndex);
        }else {
            // Stored brightness and color for each area, as written by saveClickListener.
            bindAreaView(showerLayout, areaZero, application.modeSetting.getShowerLightBrightness(), application.modeSetting.getShowerLightColor());
            bindAreaView(bathLayout, areaOne, application.modeSetting.getBathLightBrightness(), application.modeSetting.getBathLightColor());
            bindAreaView(toiletLayout, areaTwo, application.modeSetting.getToiletLightBrightness(), application.modeSetting.getToiletLightColor());
            bindAreaView(washLayout, areaFour, application.modeSetting.getWashLightBrightness(), application.modeSetting.getWashLightColor());
            bindAreaView(otherLayout, areaThree, application.modeSetting.getOtherLightBrightness(), application.modeSetting.getOtherLightColor());
        }

    }

    /**
     * Rebinds the area tied to a mode index 0–3 with brightness 100, which maps to level 4 and
     * shows 100%; any other index keeps the defaults. Index 3 takes wash when its outer layout is
     * visible and other otherwise.
     */
    public final void resetAreaBrightness(int modeIndex) {
        switch (modeIndex){
            case 0:
                bindAreaView(toiletLayout, areaTwo,100, 2);
                break;
            case 1:
                bindAreaView(bathLayout, areaOne,100, 2);
                break;
            case 2:
                bindAreaView(showerLayout, areaZero,100, 2);
                break;
            case 3:
                if (washLayout.getVisibility() == View.VISIBLE) {
                    bindAreaView(washLayout, areaFour, 100, 2);
                } else {
                    bindAreaView(otherLayout, areaThree, 100, 2);
                }
        }
    }

    /**
     * Maps a color level to its label; the level is compared with the area constants only as
     * numbers, so 0–3 each get a string and any other value leaves the title blank.
     */
    public final String getAreaTitle(int progress) {
        String title ="";
        switch (progress){
            case areaZero:
                title = getString(R.string.p0);
                break;
            case areaOne:
                title = getString(R.string.U2);
                break;
            case areaTwo:
                title= getString(R.string.W2);
                break;
            case areaThree:
                title= getString(R.string.V2);
                break;
        }
        return title;
    }

    /**
     * Shows or hides an area's inner section when its switch changes. The area must be 0–4,
     * otherwise areaLayout stays null and setVisibility throws. The area's divider is hidden in
     * both cases.
     */
    public final void setAreaVisibility(int area, boolean isEnable){
        LinearLayout areaLayout = null;
        switch (area){
            case areaZero:
                areaLayout = findViewById(R.id.h7);
                break;
            case areaOne:
                areaLayout = findViewById(R.id.G);
                break;
            case areaTwo:
                areaLayout = findViewById(R.id.w8);
                break;
            case areaThree:
                areaLayout = findViewById(R.id.K5);
                break;
            case areaFour:
                areaLayout = findViewById(R.id.w9);
                break;
        }
        areaLayout.setVisibility(isEnable?View.VISIBLE:View.GONE);
        hideDivider(area);

    }

    /**
     * Fills one area's controls: the rows are looked up inside view, while the inner section and
     * the ScrollView are looked up across the whole activity. The inner section is shown when the
     * light type allows brightness or color for the area, regardless of the switch state.
     */
    public final void bindAreaView(View view, int area, int brightness, int color) {
        ScrollView scrollView = findViewById(R.id.R6);
        LinearLayout areaLayout = null;
        switch (area){
            case areaZero:
                areaLayout = findViewById(R.id.h7);
                break;
            case areaOne:
                areaLayout = findViewById(R.id.G);
                break;
            case areaTwo:
                areaLayout = findViewById(R.id.w8);
                break;
            case areaThree:
                areaLayout = findViewById(R.id.K5);
                break;
            case areaFour:
                areaLayout = findViewById(R.id.w9);
                break;
            default:
                break;
        }
        boolean isBrightness = canOperateBrightness(area);
        boolean isColor = canOperateColor(area);
        LogUtil.log(tag,"area="+area+",canOperateBrightness="+isBrightness+" canOperateColor="+isColor);
        if (isColor||isBrightness) {
            areaLayout.setVisibility(View.VISIBLE);
        } else {
            areaLayout.setVisibility(View.GONE);
            hideDivider(area);

        }
        LinearLayout brightnessLayout = view.findViewById(R.id.k0);
        brightnessLayout.setVisibility(isBrightness?View.VISIBLE:View.GONE);
        TextView brightnessValue = view.findViewById(R.id.n0);
        //亮度值转换为档位
        int progress = (brightness - 60) / 10;
        brightnessValue.setText((progress+1) * 20 + "%");
        SeekBarWithLevel brightnessSeekBar = view.findViewById(R.id.l0);
        brightnessSeekBar.setScrollView(scrollView);
        brightnessSeekBar.setProgress(progress);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarWithLevel.LevelChangeListener() {
            @Override
            public void onLevelChanged(SeekBarWithLevel seekBar, int level) {
                // The label follows the slider live; the value itself is only read back from the
                // slider on save.
                brightnessValue.setText((level+1) * 20 + "%");
            }
        });
        LinearLayout colorLayout = view.findViewById(R.id.d1);
        // The color row and the divider inside this area's view appear only when the area supports
        // color.
        colorLayout.setVisibility(isColor?View.VISIBLE:View.GONE);
        DivideView divideView = view.findViewById(R.id.c4);
        divideView.setVisibility(isColor?View.VISIBLE:View.GONE);

        TextView colorValue = view.findViewById(R.id.i1);
        // The first label comes from the color value itself while the slider position goes through
        // ColorCodec.colorToLevel; after a move the label follows the slider level.
        colorValue.setText(getAreaTitle(color));
        SeekBarWithLevel colorSeekBar = view.findViewById(R.id.g1);
        colorSeekBar.setScrollView(scrollView);
        colorSeekBar.setProgress(ColorCodec.colorToLevel(color));
        colorSeekBar.setOnSeekBarChangeListener(new SeekBarWithLevel.LevelChangeListener() {
            @Override
            public void onLevelChanged(SeekBarWithLevel seekBar, int level) {
                colorValue.setText(getAreaTitle(level));
            }
        });
    }

    /**
     * Hides an area's divider; an area outside 0–4 finds no divider and nothing changes.
     */
    public final void hideDivider(int area) {
        DivideView divider =null;
        switch (area){
            case areaZero:
                divider = findViewById(R.id.f7);
                break;
            case areaOne:
                divider = findViewById(R.id.E);
                break;
            case areaTwo:
                divider = findViewById(R.id.u8);
                break;
            case areaThree:
                divider = findViewById(R.id.I5);
                break;
            case areaFour:
                divider = findViewById(R.id.u9);
                break;
        }
        if (divider!=null) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the switch flags into the zone mask, reads both sliders of every area, stores all of
     * it in modeSetting, then closes the screen.
     */
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte area = 0;
            // Same bit layout as the decode in onCreate; for example shower and wash on gives 2 +
            // 8 = 10. The largest sum, 31, fits in the byte.
            area += toiletEnabled?1:0;
            area += showerEnabled?2:0;
            area += bathEnabled?4:0;
            area += washEnabled?8:0;
            area += otherEnabled?16:0;
            application.modeSetting.setLightZone(area);
            // Values are read from every area, including areas switched off or hidden, so all five
            // color and brightness pairs are written each time.
            application.modeSetting.setBathLightColor(getColorLevel(bathLayout));
            application.modeSetting.setBathLightBrightness(getBrightnessValue(bathLayout));
            application.modeSetting.setShowerLightColor(getColorLevel(showerLayout));
            application.modeSetting.setShowerLightBrightness(getBrightnessValue(showerLayout));
            application.modeSetting.setToiletLightColor(getColorLevel(toiletLayout));
            application.modeSetting.setToiletLightBrightness(getBrightnessValue(toiletLayout));
            application.modeSetting.setWashLightColor(getColorLevel(washLayout));
            application.modeSetting.setWashLightBrightness(getBrightnessValue(washLayout));
            application.modeSetting.setOtherLightColor(getColorLevel(otherLayout));
            application.modeSetting.setOtherLightBrightness(getBrightnessValue(otherLayout));
            // Makes the next opening of this screen load from modeSetting instead of the live
            // device state.
            ModeEditActivity.sModeLoaded = true;
            finish();
        }
    };

    /**
     * Returns the color slider position as it stands, with no conversion through ColorCodec.
     */
    public final int getColorLevel(View view){
        SeekBarWithLevel seekBar = view.findViewById(R.id.g1);
        return seekBar.getProgress();
    }
    /**
     * Reverses the mapping in bindAreaView: level 2 gives 2 * 10 + 60 = 80.
     */
    public final int getBrightnessValue(View view){
        SeekBarWithLevel seekBar = view.findViewById(R.id.l0);
        //档位转换为亮度值
        return (seekBar.getProgress()) * 10 + 60;
    }

    //每个区域在灯光类型中占两位
    public final boolean canOperateBrightness(int currentEffectState) {
        // Each area has a two-bit field: toilet bits 0–1, shower 2–3, bath 4–5 and wash 6–7 of
        // getLightType, other bits 0–1 of getLightTypeL. Brightness can be changed when the field
        // holds 1 or 2; 0 and 3 disable it.
        int lightType = application.modeStateSync.getLightType();
        int otherLightType = application.modeStateSync.getLightTypeL();
        switch (currentEffectState){
            case areaZero:
                lightType &=0x0c;
                // For example lightType 0x24 masks to 0x04 here, field value 1, so shower
                // brightness can be changed.
                return lightType ==8||lightType ==4;
            case areaOne:
                lightType &=0x30;
                return lightType ==32||lightType ==16;
            case areaTwo:
                lightType &=0x03;
                return lightType ==1||lightType ==2;
            case areaFour:
                lightType &=0xc0;
                return lightType ==0x40||lightType ==0x80;
            case areaThree:
                otherLightType &=0x03;
                return otherLightType ==1||otherLightType ==2;
            default:
                // Any other area value disables the control, which makes bindAreaView hide the
                // section if color is off too.
                return false;
        }
    }

    /**
     * Color needs the field to be exactly 2, so a field of 2 allows both controls and 1 allows
     * brightness only. With lightType 0x24, bath (0x20) gets color but shower (0x04) does not.
     */
    public final boolean canOperateColor(int currentEffectState) {
        int lightType = application.modeStateSync.getLightType();
        int otherLightType = application.modeStateSync.getLightTypeL();
        switch (currentEffectState){
            case areaZero:
                return (lightType & 0x0c)==0x08;
            case areaOne:
                return (lightType & 0x30)==0x20;
            case areaTwo:
                return (lightType & 0x03)==0x02;
            case areaFour:
                return (lightType & 0xc0)==0x80;
            case areaThree:
                return (otherLightType & 0x03)==0x02;
            default:
                return false;
        }
    }
}
