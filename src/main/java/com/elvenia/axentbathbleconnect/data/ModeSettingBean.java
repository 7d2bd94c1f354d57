/*
 * Holds one mode's target settings for bathroom devices as plain int fields, each with a getter
 * and a setter. The devices covered are the curtain, the mirror and its light, two towel racks,
 * the mirror-cabinet dryer, the bathtub and several light groups. Nothing is computed or checked:
 * each setter stores its argument as given and each getter returns it. The ranges and units in the
 * field notes therefore hold only if callers keep to them. Fields without an initializer start at
 * 0, and the rest start at the non-zero defaults written beside them.
 */
package com.elvenia.axentbathbleconnect.data;

public class ModeSettingBean {
    /**
     * Four mode codes numbered 0 to 3. WARM_WIND's value 2 is the same number bathBurgerBlow
     * starts at, which that field's note reads as warm air.
     */
    public static final int CLOSE = 0;
    public static final int CODE_WIND = 1;
    public static final int WARM_WIND = 2;
    public static final int SMART = 3;

    //窗帘开关
    int curtainEnable;
    //窗帘开合百分比
    int curtainCloseRatio;
    //窗帘动作延时时间，单位s
    int curtainDelayTime = 10;
    //镜前灯
    //镜子开关
    int mirrorEnable;
    //镜子除雾时间，单位s
    int mirrorFogDuration = 20;
    //镜前灯开关
    int mirrorLightEnable;
    //镜前灯亮度百分比
    int mirrorLight = 1;
    //镜柜
    //毛巾架电源
    int towelEnable;
    //毛巾架温度，40℃+towelTemperature℃
    int towelTemperature = 5;
    //毛巾架加热时间，单位小时
    int towelHeatTime = 1;
    //浴巾架电源
    int bathTowelEnable;
    //浴巾架温度，40℃+bathTowelTemperature℃
    int bathTowelTemperature = 5;
    //浴巾架加热时间，单位小时
    int bathTowelHeatTime = 1;
    //镜柜中间机C烘干1-吹风
    int bathBurgerEnable;
    //吹风 1-冷风 2-暖风
    int bathBurgerBlow = 2;
    //吹风时长，单位min
    int blowDuration = 30;
    //切换时长，单位min
    int changeDuration = 30;
    //镜面雾化灯
    int mirrorFrogEnable;

    //浴缸
    //龙头、出水出风默认使用该温度。
    int WaterTemperature = 38;
    //开入水
    int bathtubInjectEnable;
    //开排水
    int bathtubDrainEnable;
    //开按摩
    int bathtubMassageEnable;
    // 按摩档位
    int bathtubMassage = 2;
    //浴缸灯开关
    int bathtubLightEnable;
    //浴缸灯颜色
    int bathtubLightColor;
    //-------------------------扩展-------------------------------
    //灯光开关
    int lightEnable;
    //浴霸恒温1-60℃
    int bathBurgerChange;
    //云彩灯开关
    int atmosLightEnable;
    //云彩灯亮度
    int atmosLightBrightness = 100;
    //云彩灯颜色 0~ 15
    int atmosLightColor = 8;
    //灯区位掩码
    int lightZone = 31;
    // 顶喷灯光 0 ~ 255
    int showerLightColor;
    /**
     * Each light group pairs a color, 0 to 255 by its note and starting at 0, with a brightness
     * starting at 100. This shower-top pair is followed by bath, toilet, wash and other groups
     * built the same way.
     */
    int showerLightBrightness = 100;
    //浴缸灯光 0 ~ 255
    int bathLightColor;
    int bathLightBrightness = 100;
    //马桶灯光 0 ~ 255
    int toiletLightColor;
    int toiletLightBrightness = 100;
    //洗漱台灯光 0 ~ 255
    int washLightColor;
    int washLightBrightness = 100;
    //其他灯光 0 ~ 255
    int otherLightColor;
    int otherLightBrightness = 100;

    /**
     * Starts at 100, like the five per-group brightness fields.
     */
    public int getAtmosLightBrightness() {
        return atmosLightBrightness;
    }

    /**
     * Returns the color index, 8 unless changed. setAtmosLightColor does not hold it to the 0 to
     * 15 span in the field note.
     */
    public int getAtmosLightColor() {
        return atmosLightColor;
    }

    public int getAtmosLightEnable() {
        return atmosLightEnable;
    }

    /**
     * Returns 2 until changed, which the field note reads as warm air, with 1 for cold air. Any
     * other int passed to setBathBurgerBlow is kept as is.
     */
    public int getBathBurgerBlow() {
        return bathBurgerBlow;
    }

    public int getBathBurgerChange() {
        return bathBurgerChange;
    }

    public int getBathBurgerEnable() {
        return bathBurgerEnable;
    }

    public int getBathLightBrightness() {
        return bathLightBrightness;
    }

    public int getBathLightColor() {
        return bathLightColor;
    }

    public int getBathTowelEnable() {
        return bathTowelEnable;
    }

    /**
     * Starts at 1 hour, the same default as getTowelHeatTime.
     */
    public int getBathTowelHeatTime() {
        return bathTowelHeatTime;
    }

    /**
     * Returns the offset above 40℃, not the temperature itself. The default 5 means 40 + 5 = 45℃,
     * and a stored 10 would mean 50℃.
     */
    public int getBathTowelTemperature() {
        return bathTowelTemperature;
    }

    public int getBathtubDrainEnable() {
        return bathtubDrainEnable;
    }

    public int getBathtubInjectEnable() {
        return bathtubInjectEnable;
    }

    public int getBathtubLightColor() {
        return bathtubLightColor;
    }

    public int getBathtubLightEnable() {
        return bathtubLightEnable;
    }

    /**
     * The massage level starts at 2 and is kept apart from bathtubMassageEnable, so a level is
     * already present when massage is switched on.
     */
    public int getBathtubMassage() {
        return bathtubMassage;
    }

    public int getBathtubMassageEnable() {
        return bathtubMassageEnable;
    }

    /**
     * Minutes. It starts at 30, the same as getChangeDuration, so a fresh bean has blow and switch
     * periods of equal length.
     */
    public int getBlowDuration() {
        return blowDuration;
    }

    public int getChangeDuration() {
        return changeDuration;
    }

    /**
     * The close percentage is 0 until set. It is stored apart from curtainEnable and from
     * curtainDelayTime, which starts at 10 seconds.
     */
    public int getCurtainCloseRatio() {
        return curtainCloseRatio;
    }

    public int getCurtainDelayTime() {
        return curtainDelayTime;
    }

    public int getCurtainEnable() {
        return curtainEnable;
    }

    public int getLightEnable() {
        return lightEnable;
    }

    /**
     * Returns the zone bit mask. The default 31 is binary 11111, so every one of the low five bits
     * is set. A single zone is tested by masking one bit, for example lightZone & 4 for the third
     * bit.
     */
    public int getLightZone() {
        return lightZone;
    }

    public int getMirrorEnable() {
        return mirrorEnable;
    }

    /**
     * Starts at 20 seconds of demisting.
     */
    public int getMirrorFogDuration() {
        return mirrorFogDuration;
    }

    public int getMirrorFrogEnable() {
        return mirrorFrogEnable;
    }

    /**
     * The field note calls this a brightness percentage, yet it starts at 1, so a fresh bean asks
     * for 1 percent rather than full brightness.
     */
    public int getMirrorLight() {
        return mirrorLight;
    }

    public int getMirrorLightEnable() {
        return mirrorLightEnable;
    }

    public int getOtherLightBrightness() {
        return otherLightBrightness;
    }

    public int getOtherLightColor() {
        return otherLightColor;
    }

    public int getShowerLightBrightness() {
        return showerLightBrightness;
    }

    public int getShowerLightColor() {
        return showerLightColor;
    }

    public int getToiletLightBrightness() {
        return toiletLightBrightness;
    }

    public int getToiletLightColor() {
        return toiletLightColor;
    }

    public int getTowelEnable() {
        return towelEnable;
    }

    public int getTowelHeatTime() {
        return towelHeatTime;
    }

    /**
     * Same offset scheme as getBathTowelTemperature: the stored value is added to 40℃, so the
     * default 5 gives 45℃.
     */
    public int getTowelTemperature() {
        return towelTemperature;
    }

    public int getWashLightBrightness() {
        return washLightBrightness;
    }

    public int getWashLightColor() {
        return washLightColor;
    }

    /**
     * Starts at 38. By the field note, the faucet and the water and air outlets take this
     * temperature unless told otherwise.
     */
    public int getWaterTemperature() {
        return WaterTemperature;
    }

    public void setAtmosLightBrightness(int atmosLightBrightness) {
        this.atmosLightBrightness = atmosLightBrightness;
    }

    public void setAtmosLightColor(int atmosLightColor) {
        this.atmosLightColor = atmosLightColor;
    }

    public void setAtmosLightEnable(int atmosLightEnable) {
        this.atmosLightEnable = atmosLightEnable;
    }

    public void setBathBurgerBlow(int bathBurgerBlow) {
        this.bathBurgerBlow = bathBurgerBlow;
    }

    public void setBathBurgerChange(int bathBurgerChange) {
        this.bathBurgerChange = bathBurgerChange;
    }

    public void setBathBurgerEnable(int bathBurgerEnable) {
        this.bathBurgerEnable = bathBurgerEnable;
    }

    public void setBathLightBrightness(int bathLightBrightness) {
        this.bathLightBrightness = bathLightBrightness;
    }

    public void setBathLightColor(int bathLightColor) {
        this.bathLightColor = bathLightColor;
    }

    public void setBathTowelEnable(int bathTowelEnable) {
        this.bathTowelEnable = bathTowelEnable;
    }

    public void setBathTowelHeatTime(int bathTowelHeatTime) {
        this.bathTowelHeatTime = bathTowelHeatTime;
    }

    public void setBathTowelTemperature(int bathTowelTemperature) {
        this.bathTowelTemperature = bathTowelTemperature;
    }

    public void setBathtubDrainEnable(int bathtubDrainEnable) {
        this.bathtubDrainEnable = bathtubDrainEnable;
    }

    public void setBathtubInjectEnable(int bathtubInjectEnable) {
        this.bathtubInjectEnable = bathtubInjectEnable;
    }

    public void setBathtubLightColor(int bathtubLightColor) {
        this.bathtubLightColor = bathtubLightColor;
    }

    public void setBathtubLightEnable(int bathtubLightEnable) {
        this.bathtubLightEnable = bathtubLightEnable;
    }

    public void setBathtubMassage(int bathtubMassage) {
        this.bathtubMassage = bathtubMassage;
    }

    public void setBathtubMassageEnable(int bathtubMassageEnable) {
        this.bathtubMassageEnable = bathtubMassageEnable;
    }

    public void setBlowDuration(int blowDuration) {
        this.blowDuration = blowDuration;
    }

    public void setChangeDuration(int changeDuration) {
        this.changeDuration = changeDuration;
    }

    public void setCurtainCloseRatio(int curtainCloseRatio) {
        this.curtainCloseRatio = curtainCloseRatio;
    }

    public void setCurtainDelayTime(int curtainDelayTime) {
        this.curtainDelayTime = curtainDelayTime;
    }

    public void setCurtainEnable(int curtainEnable) {
        this.curtainEnable = curtainEnable;
    }

    public void setLightEnable(int lightEnable) {
        this.lightEnable = lightEnable;
    }

    /**
     * Stores any int. Bits above the low five are kept too, and nothing clears them.
     */
    public void setLightZone(int lightZone) {
        this.lightZone = lightZone;
    }

    public void setMirrorEnable(int mirrorEnable) {
        this.mirrorEnable = mirrorEnable;
    }

    public void setMirrorFogDuration(int mirrorFogDuration) {
        this.mirrorFogDuration = mirrorFogDuration;
    }

    public void setMirrorFrogEnable(int mirrorFrogEnable) {
        this.mirrorFrogEnable = mirrorFrogEnable;
    }

    public void setMirrorLight(int mirrorLight) {
        this.mirrorLight = mirrorLight;
    }

    public void setMirrorLightEnable(int mirrorLightEnable) {
        this.mirrorLightEnable = mirrorLightEnable;
    }

    public void setOtherLightBrightness(int otherLightBrightness) {
        this.otherLightBrightness = otherLightBrightness;
    }

    public void setOtherLightColor(int otherLightColor) {
        this.otherLightColor = otherLightColor;
    }

    public void setShowerLightBrightness(int showerLightBrightness) {
        this.showerLightBrightness = showerLightBrightness;
    }

    public void setShowerLightColor(int showerLightColor) {
        this.showerLightColor = showerLightColor;
    }

    public void setToiletLightBrightness(int toiletLightBrightness) {
        this.toiletLightBrightness = toiletLightBrightness;
    }

    public void setToiletLightColor(int toiletLightColor) {
        this.toiletLightColor = toiletLightColor;
    }

    public void setTowelEnable(int towelEnable) {
        this.towelEnable = towelEnable;
    }

    public void setTowelHeatTime(int towelHeatTime) {
        this.towelHeatTime = towelHeatTime;
    }

    public void setTowelTemperature(int towelTemperature) {
        this.towelTemperature = towelTemperature;
    }

    public void setWashLightBrightness(int washLightBrightness) {
        this.washLightBrightness = washLightBrightness;
    }

    public void setWashLightColor(int washLightColor) {
        this.washLightColor = washLightColor;
    }

    public void setWaterTemperature(int waterTemperature) {
        // The parameter differs from the capitalised field only in its first letter's case, so the
        // assignment needs no this prefix.
        WaterTemperature = waterTemperature;
    }
}
