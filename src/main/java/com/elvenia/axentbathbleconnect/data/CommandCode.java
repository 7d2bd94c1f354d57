/*
 * String keys for toilet, bathtub and towel functions, plus int indexes for toilet actions. Most
 * keys start with one of the prefixes held in Constants (toilet_, bathtub_, towel_), so a
 * startsWith check on a key tells its device group.
 */
package com.elvenia.axentbathbleconnect.data;

public class CommandCode {
    public static final String ECO = "toilet_eco";
    public static final String DEO = "toilet_deodorize";
    public static final String DRY_TEMP = "toilet_dry_temp";
    public static final String WATER_TEMP = "toilet_wash_temp";
    public static final String SEAT_TEMP = "toilet_ring_temp";
    public static final String WATER_POSITION = "toilet_wash_pos";
    public static final String WATER_FLOW = "toilet_wash_flow";
    /**
     * This key carries none of the three prefixes, so a prefix check against
     * Constants.TOILET_PREFIX, BATHTUB_PREFIX or TOWELRACK_PREFIX returns false for it.
     */
    public static final String PRESURE = "presure";
    public static final String NIHGT_LIGHT = "toilet_night_light";
    public static final String NOZZLE_CLEAN = "toilet_auto_clean";
    public static final String MASSAGE = "toilet_massage";
    public static final String AUTO_FLIP = "toilet_auto_flip";
    public static final String AUTO_FLUSH = "toilet_auto_flush";
    public static final String AUTO_FLUSH_TIME = "toilet_flush_intvl";

    public static final String BATHTUB_TEMP = "bathtub_temp";
    public static final String BATHTUB_INJECT = "bathtub_inject";
    public static final String BATHTUB_DRAIN = "bathtub_drain";
    public static final String BATHTUB_KEEP_TEMP = "bathtub_keeptemp";
    public static final String BATHTUB_LIGHT = "bathtub_led";
    public static final String BATHTUB_MASSAGE = "bathtub_massage";
    public static final String BATHTUB_MASSAGE_TIME = "bathtub_massage_time";
    public static final String BATHTUB_MASSAGE_GAS = "bathtub_massage_gas";
    public static final String BATHTUB_EXHIBIT = "bathtub_exhibit";
    public static final String BATHTUB_CHILD_LOCK = "bathtub_childlock";
    public static final String BATHTUB_INJECT_TIME = "bathtub_water_time";



    public static final String TOWEL_POWER = "towel_power";
    public static final String TOWEL_APPOINT = "towel_appoint";

    public static final String TOILET_COMBINE = "toilet_combine";

    /**
     * These hold the same strings as Constants.SCENE_1 to SCENE_3, so equals comparisons match
     * whichever class a caller used.
     */
    public static final String SCENE_1 = "scene_1";
    public static final String SCENE_2 = "scene_2";
    public static final String SCENE_3 = "scene_3";

    /**
     * The indexes run 0 to 9 with no gaps, so an array of length 10 has one slot per toilet
     * action; a new entry would take 10 to keep that.
     */
    public static final int TOILET_STOP_INDEX   = 0;
    public static final int TOILET_LID_INDEX    = 1;
    public static final int TOILET_SEAT_INDEX   = 2;
    public static final int TOILET_CLOSE_INDEX  = 3;
    public static final int TOILET_WASH_INDEX   = 4;
    public static final int TOILET_BIDET_INDEX  = 5;
    public static final int TOILET_DRY_INDEX    = 6;
    public static final int TOILET_FLUSH_INDEX  = 7;
    public static final int TOILET_HALF_FLUSH_INDEX = 8;
    public static final int TOILET_PURGE_INDEX = 9;


}
