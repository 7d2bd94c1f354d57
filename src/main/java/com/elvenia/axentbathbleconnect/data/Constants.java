/*
 * Shared constants for fonts, function types, gears, toilet and bathtub settings, DP ids, timer
 * names, icon and text resources, and device id ranges. Several int groups reuse the same small
 * values, so a number only makes sense together with its group: WASH_WATER and WATER_FLOW are both
 * 1.
 */
package com.elvenia.axentbathbleconnect.data;

import com.elvenia.axentbathbleconnect.R;

public class Constants {
    public static final String FONT_CHINESE_PATH = "fonts/FZLTHJW.TTF";
    public static final String FONT_ENGLISH_PATH = "fonts/Linotype - NHaasGroteskDSPro-55Rg.otf"; //英文字体
    public static final String ACTION_DISABLE_ROTATE = "com.elvenia.ACTION_DISABLE_ROTATE";
    /**
     * Unlike the constants above, these are not final, so any code can reassign a prefix at run
     * time, and every later prefix check sees the new value.
     */
    public static String TOILET_PREFIX = "toilet_";
    public static String BATHTUB_PREFIX = "bathtub_";
    public static String TOWELRACK_PREFIX = "towel_";

    public static final int FUNC_TYPE_NORMAL = 0; //点击事件
    public static final int FUNC_TYPE_SWITCH = 1; //开关按键
    public static final int FUNC_TYPE_DIALOG = 2; //弹窗选择
    public static final int FUNC_TYPE_CHILD_SCREEN = 3; //子级选择
    public static final int FUNC_TYPE_ADJUST_BUTTON = 4;


    public static final int GEAR_0 = 0;
    public static final int GEAR_1 = 1;
    public static final int GEAR_2 = 2;
    public static final int GEAR_3 = 3;
    public static final int GEAR_4 = 4;
    public static final int GEAR_5 = 5;

    /**
     * These overlap the plain gears: GEAR_0_3 equals GEAR_3 and GEAR_1_5 equals GEAR_2, so once
     * stored as an int, a value from this set cannot be told apart from a plain gear.
     */
    public static final int GEAR_0_3 = 3;
    public static final int GEAR_0_5 = 1;
    public static final int GEAR_1_3 = 4;
    public static final int GEAR_1_5 = 2;


    public static final int GEAR_POS_0 = 230;
    public static final int GEAR_POS_1 = 195;
    public static final int GEAR_POS_2 = 140;
    public static final int GEAR_POS_3 = 90;
    public static final int GEAR_POS_4 = 40;
    public static final int GEAR_POS_5 = 345;

    public static final int GEAR_POS_3_0 = 230;
    public static final int GEAR_POS_3_1 = 180;
    public static final int GEAR_POS_3_2 = 90;
    public static final int GEAR_POS_3_3 = 0;

    public static final int DISABLE_ANGLE = 45;

    public static final int FUNCTION_MODE   = 0;
    public static final int SETTING_MODE    = 1;

    public static final int PATH_MODE_LEFT_MIDDLE = 1;
    public static final int PATH_MODE_RIGHT_MIDDLE = 2;

    /**
     * Distinct single bits (1, 2, 4), so ORing them gives a unique value for each combination:
     * WASH | DRY is 5, and all three together give 7.
     */
    public static final int WASH    = 1;
    public static final int BIDET   = 2;
    public static final int DRY     = 4;

    public static final int POS_WASH_BIDET = 1;
    public static final int POS_DRY_BIDET = 2;
    public static final int POS_BIDET_WASH = 3;
    public static final int POS_DRY_WASH = 4;
    public static final int POS_WASH_DRY = 5;
    public static final int POS_BIDET_DRY = 6;
    public static final int POS_1D_2D = 7;//1段到2段
    public static final int POS_1D_3D = 8;
    public static final int POS_2D_1D = 9;
    public static final int POS_2D_3D = 10;
    public static final int POS_3D_1D = 11;
    public static final int POS_3D_2D = 12;


    /**
     * This group and the ones up to BATH_LIGHT run 1 to 14 without repeats, so each setting has
     * its own value.
     */
    public static final int WASH_WATER          = 1;
    public static final int WASH_POSITION       = 2;
    public static final int WASH_WATER_TEMP     = 3;

    public static final int BIDET_WATER       = 4;
    public static final int BIDET_POSITION    = 5;
    public static final int BIDET_WATER_TEMP  = 6;

    public static final int STRONG_WATER          = 7;
    public static final int STRONG_POSITION       = 8;
    public static final int STRONG_WATER_TEMP     = 9;

    public static final int DRY_TEMP        = 10;
    public static final int DRY_POSITION    = 11;

    public static final int BATH_BURGER_WIND    = 12;

    public static final int MIRROR_LIGHT    = 13;
    public static final int BATH_LIGHT    = 14;

    /**
     * The bounds span 32 values when both ends are allowed, 15 through 46.
     */
    public static final int MIN_TEMP = 15;
    public static final int MAX_TEMP = 46;

    public static final int MASSAGE_MOVE = 1;
    public static final int MASSAGE_STRONG_WEAK = 2;
    public static final int MASSAGE_MIXED = 3;
    /**
     * MASSAGE_NO is 0, the value an unset int field holds, so a massage int that was never
     * assigned reads as this.
     */
    public static final int MASSAGE_NO = 0;


    /**
     * These ids are held as numeric strings; comparing one with the int id ranges below needs
     * Integer.parseInt, e.g. "106" parses to 106.
     */
    public static final String BATHTUB_INJECT_DPID = "105";
    public static final String BATHTUB_TEMP_DPID = "106";
    public static final String TOWEL_HEAT_DPID = "115";
    public static final String BATHTUB_ORDER_TIMER_NAME = "bathtub_order_timer";
    public static final String TOWEL_TIMER_NAME = "towel_timer";


    /**
     * The values 1 to 5 repeat the numbers of WASH_WATER, WASH_POSITION and the others above, so
     * codes from the two sets cannot be told apart when mixed.
     */
    public static final int WATER_FLOW      = 1;
    public static final int WATER_POSITION  = 2;
    public static final int WATER_TEMP      = 3;
    public static final int WIND_TEMP       = 4;
    public static final int WIND_POSITION   = 5;

    public static final int GRIDVIEW_ROWITEM_COUNT = 3;
    public static final int GRIDVIEW_SPACE_VALUE = 3;


    /**
     * Eight color resource ids; the last two are the same resource, so indexes 6 and 7 give the
     * same color.
     */
    public static final Integer[] ICON_COLOR_ARRAY = {
            R.color.S,
            R.color.v,
            R.color.d,
            R.color.e0,
            R.color.R,
            R.color.Q,
            R.color.q,
            R.color.q
    };

    /**
     * The icon, selected-icon and text arrays each have 29 entries, so an index valid in one is
     * valid in all; adding an entry to one without the others breaks that match. Many selected
     * icons equal the normal icon at the same index.
     */
    public static final Integer[] FUNCTION_ICON_ARRAY = {
            R.drawable.Z0,
            R.drawable.L1,
            R.drawable.K1,
            R.drawable.k2,

            R.drawable.k,
            R.drawable.j0,
            R.drawable.b2,
            R.drawable.l0,

            R.drawable.Y1,
            R.drawable.M1,
            R.drawable.y1,
            R.drawable.p1,

            R.drawable.l,
            R.drawable.c,
            R.drawable.e,
            R.drawable.s1,
            R.drawable.V,
            R.drawable.m1,

            R.drawable.k0,
            R.drawable.C1,
            R.drawable.X1,
            R.drawable.n2,
            R.drawable.m2,
            R.drawable.n1,
            R.drawable.g,
            R.drawable.m0,
            R.drawable.u1,
            R.drawable.O0,
            R.drawable.b
    };

    public static final Integer[] FUNCTION_ICON_SEL_ARRAY = {
            R.drawable.Z0,
            R.drawable.L1,
            R.drawable.K1,
            R.drawable.k2,

            R.drawable.k,
            R.drawable.j0,
            R.drawable.b2,
            R.drawable.l0,

            R.drawable.Y1,
            R.drawable.N1,
            R.drawable.z1,
            R.drawable.q1,

            R.drawable.l,
            R.drawable.d,
            R.drawable.f,
            R.drawable.t1,
            R.drawable.W,
            R.drawable.m1,

            R.drawable.k0,
            R.drawable.C1,
            R.drawable.X1,
            R.drawable.o2,
            R.drawable.m2,
            R.drawable.n1,
            R.drawable.g,
            R.drawable.m0,
            R.drawable.u1,
            R.drawable.O0,
            R.drawable.b
    };

    public static final Integer[] FUNCTION_TEXT_ARRAY = {
            R.string.G2,
            R.string.U4,
            R.string.T4,
            R.string.r6,

            R.string.O,
            R.string.d1,
            R.string.H5,
            R.string.e2,

            R.string.F5,
            R.string.q5,
            R.string.r4,
            R.string.u3,

            R.string.a0,
            R.string.k,
            R.string.h2,
            R.string.H3,
            R.string.P0,
            R.string.e5,

            R.string.f1,
            R.string.n0,
            R.string.A5,
            R.string.A6,
            R.string.w6,
            R.string.s2,
            R.string.l,
            R.string.i2,
            R.string.G5,
            R.string.B2,
            R.string.j
    };


    public static final String SCENE_1 = "scene_1";
    public static final String SCENE_2 = "scene_2";
    public static final String SCENE_3 = "scene_3";

    /**
     * Each range's end equals the next range's start (110, 120). With exclusive ends, toilet
     * covers 100 to 109, bathtub 110 to 119 and the last range 120 to 124, with no overlap;
     * inclusive ends would put 110 and 120 in two ranges each. These fields are not final.
     */
    public static int toiletStartId = 100;
    public static int toiletEndId = 110;

    public static int bathtubStartId = 110;
    public static int bathtubEndId = 120;

    public static int maojinStartId = 120;
    public static int maojinEndId = 125;

}
