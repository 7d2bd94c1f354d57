/*
 * Holds a snapshot of device state as flags and small ints. It covers water flow, faucets, drain,
 * curtain, smart glass, two towel racks, the dryer unit, two mirrors, and an on flag, an effect
 * flag and a type for each light area. Every accessor reads or writes its field with no
 * conversion. Encodings given in the field notes, such as the inverted light bit or
 * otherAreaType's values 127 and 128, are left to whoever fills or reads the bean. Fields sit at
 * both the top and bottom of the class, and the accessors in between use both. Booleans start
 * false and ints start 0, except lightType and lightTypeL.
 */
package com.elvenia.axentbathbleconnect.data;

public class ModeStateSyncBean {
    /**
     * The 0 to 31 range is every value of a five-bit mask, and the default 0 has no bits set.
     */
    private int zone = 0;//0-31
    private int showerAreaType;//0-2
    private int bathAreaType;
    private int toiletAreaType;
    private int washAreaType;
    /**
     * Worked values from the note: 0 is off, 5 is a middle brightness step, 127 (0x7F) is full
     * brightness, and 128 (0x80) is on at the brightness restored from before. setOtherAreaType
     * stores any int without checking it is one of these.
     */
    private int otherAreaType;//0关闭，灯亮度（1-9）127 0x7F数值全亮，128 0x80数值开（恢复亮度）

    /**
     * The default false is the opaque state by the note. Unlike its neighbours, this field has no
     * is prefix, though its getter is still isGlassOn.
     */
    private boolean glassOn;//智能玻璃 false 不透明，true透明
    private boolean isPreColdOn;//预冷
    /**
     * Both start at 0x00ff, which is 255 with all eight low bits set. They have package access as
     * well as accessors, so code in this package can also write them directly.
     */
    int lightType = 0x00ff;
    int lightTypeL = 0x00ff;
    private boolean isShowerTopOn;//顶喷
    private boolean isShowerHandOn;//手喷
    private boolean isShowerWaterfallOn;//瀑布
    private boolean isShowerRainOn;
    private boolean isShowerWaterOn;
    /**
     * The note reads 1 as no shower effect, so true here means none and the default false means
     * effects are present. isShowerAreaEffect uses the opposite sense, with true meaning light
     * effects.
     */
    private boolean isShowerAreaOn;//连锁效果：1无任何淋浴效果，0有淋浴效果
    private boolean isShowerAreaEffect;//连锁效果：1有灯效，0无灯效

    /**
     * Stored as the raw inverted bit, so by this note the default false already means lights on.
     * Neither isLightOn nor setLightOn flips the value.
     */
    private boolean isLightOn;//反向位显示，取反false 开灯true 关灯0x01
    /**
     * The default false means the first mirror's light is off.
     */
    private boolean isMirror1On;//0未开镜子灯，1开镜灯0x01
    public int getBathAreaType() {
        return bathAreaType;
    }

    public int getBurgerFanLevel() {
        return burgerFanLevel;
    }

    public int getCurtainAngle() {
        return curtainAngle;
    }

    public int getCurtainPercent() {
        return curtainPercent;
    }



    public int getMirror1LightMode() {
        return mirror1LightMode;
    }


    public int getMirror2LightMode() {
        return mirror2LightMode;
    }

    public int getOtherAreaType() {
        return otherAreaType;
    }

    public int getShowerAreaType() {
        return showerAreaType;
    }



    public int getToiletAreaType() {
        return toiletAreaType;
    }



    public int getTowelTemperature() {
        return towelTemperature;
    }

    public int getWashAreaType() {
        return washAreaType;
    }

    public int getZone() {
        return zone;
    }

    public boolean isAtmosLightOn() {
        return isAtmosLightOn;
    }

    public boolean isBathAreaEffect() {
        return isBathAreaEffect;
    }

    public boolean isBathAreaOn() {
        return isBathAreaOn;
    }

    public boolean isBathBurgerOn() {
        return isBathBurgerOn;
    }

    public boolean isBurgerAirOn() {
        return isBurgerAirOn;
    }

    public boolean isBurgerDehumOn() {
        return isBurgerDehumOn;
    }

    public boolean isBurgerFanOn() {
        return isBurgerFanOn;
    }

    public boolean isBurgerLightOn() {
        return isBurgerLightOn;
    }

    public boolean isBurgerSwingOn() {
        return isBurgerSwingOn;
    }

    /**
     * The getter adds an is prefix to curtainState, whose field has none.
     */
    public boolean isCurtainState() {
        return curtainState;
    }

    public boolean isDragonOn() {
        return isDragonOn;
    }

    public boolean isDrainOn() {
        return isDrainOn;
    }

    public boolean isFaucetOn() {
        return isFaucetOn;
    }

    public boolean isFlowOn() {
        return isFlowOn;
    }

    public boolean isGlassOn() {
        return glassOn;
    }

    public boolean isLightOn() {
        return isLightOn;
    }

    public boolean isMirror1On() {
        return isMirror1On;
    }

    public boolean isMirror2On() {
        return isMirror2On;
    }

    public boolean isOtherAreaEffect() {
        return isOtherAreaEffect;
    }

    public boolean isOtherAreaOn() {
        return isOtherAreaOn;
    }

    public boolean isPreColdOn() {
        return isPreColdOn;
    }

    public boolean isShowerAreaEffect() {
        return isShowerAreaEffect;
    }

    public boolean isShowerAreaOn() {
        return isShowerAreaOn;
    }

    public boolean isShowerHandOn() {
        return isShowerHandOn;
    }

    public boolean isShowerRainOn() {
        return isShowerRainOn;
    }

    public boolean isShowerTopOn() {
        return isShowerTopOn;
    }

    public boolean isShowerWaterOn() {
        return isShowerWaterOn;
    }

    public boolean isShowerWaterfallOn() {
        return isShowerWaterfallOn;
    }

    public boolean isToiletAreaEffect() {
        return isToiletAreaEffect;
    }

    public boolean isToiletAreaOn() {
        return isToiletAreaOn;
    }

    public boolean isTowel1On() {
        return isTowel1On;
    }

    public boolean isTowel2On() {
        return isTowel2On;
    }

    public boolean isWashAreaEffect() {
        return isWashAreaEffect;
    }

    public boolean isWashAreaOn() {
        return isWashAreaOn;
    }

    public void setAtmosLightOn(boolean atmosLightOn) {
        isAtmosLightOn = atmosLightOn;
    }

    public void setBathAreaEffect(boolean bathAreaEffect) {
        isBathAreaEffect = bathAreaEffect;
    }

    public void setBathAreaOn(boolean bathAreaOn) {
        isBathAreaOn = bathAreaOn;
    }

    public void setBathAreaType(int bathAreaType) {
        this.bathAreaType = bathAreaType;
    }

    public void setBathBurgerOn(boolean bathBurgerOn) {
        isBathBurgerOn = bathBurgerOn;
    }

    public void setBurgerAirOn(boolean burgerAirOn) {
        isBurgerAirOn = burgerAirOn;
    }

    public void setBurgerDehumOn(boolean burgerDehumOn) {
        isBurgerDehumOn = burgerDehumOn;
    }

    public void setBurgerFanLevel(int burgerFanLevel) {
        this.burgerFanLevel = burgerFanLevel;
    }

    public void setBurgerFanOn(boolean burgerFanOn) {
        isBurgerFanOn = burgerFanOn;
    }

    public void setBurgerLightOn(boolean burgerLightOn) {
        isBurgerLightOn = burgerLightOn;
    }

    public void setBurgerSwingOn(boolean burgerSwingOn) {
        isBurgerSwingOn = burgerSwingOn;
    }

    public void setCurtainAngle(int curtainAngle) {
        this.curtainAngle = curtainAngle;
    }

    public void setCurtainPercent(int curtainPercent) {
        this.curtainPercent = curtainPercent;
    }

    public void setCurtainState(boolean curtainState) {
        this.curtainState = curtainState;
    }

    public void setDragonOn(boolean dragonOn) {
        isDragonOn = dragonOn;
    }

    public void setDrainOn(boolean drainOn) {
        isDrainOn = drainOn;
    }

    public void setFaucetOn(boolean faucetOn) {
        isFaucetOn = faucetOn;
    }

    public void setFlowOn(boolean flowOn) {
        isFlowOn = flowOn;
    }

    public void setGlassOn(boolean glassOn) {
        this.glassOn = glassOn;
    }

    public void setLightOn(boolean lightOn) {
        isLightOn = lightOn;
    }

    /**
     * Returns 255 until setLightType is called.
     */
    public int getLightType() {
        return lightType;
    }

    public void setLightType(int lightType) {
        this.lightType = lightType;
    }

    public int getLightTypeL() {
        return lightTypeL;
    }

    public void setLightTypeL(int lightTypeL) {
        this.lightTypeL = lightTypeL;
    }

    public void setMirror1LightMode(int mirror1LightMode) {
        this.mirror1LightMode = mirror1LightMode;
    }

    public void setMirror1On(boolean mirror1On) {
        isMirror1On = mirror1On;
    }

    public void setMirror2LightMode(int mirror2LightMode) {
        this.mirror2LightMode = mirror2LightMode;
    }

    public void setMirror2On(boolean mirror2On) {
        isMirror2On = mirror2On;
    }

    public void setOtherAreaEffect(boolean otherAreaEffect) {
        isOtherAreaEffect = otherAreaEffect;
    }

    public void setOtherAreaOn(boolean otherAreaOn) {
        isOtherAreaOn = otherAreaOn;
    }

    public void setOtherAreaType(int otherAreaType) {
        this.otherAreaType = otherAreaType;
    }

    public void setPreColdOn(boolean preColdOn) {
        isPreColdOn = preColdOn;
    }

    public void setShowerAreaEffect(boolean showerAreaEffect) {
        isShowerAreaEffect = showerAreaEffect;
    }

    public void setShowerAreaOn(boolean showerAreaOn) {
        isShowerAreaOn = showerAreaOn;
    }

    public void setShowerAreaType(int showerAreaType) {
        this.showerAreaType = showerAreaType;
    }

    public void setShowerHandOn(boolean showerHandOn) {
        isShowerHandOn = showerHandOn;
    }

    public int getShowerModel() {
        return showerModel;
    }

    public void setShowerModel(int showerModel) {
        this.showerModel = showerModel;
    }

    public void setShowerRainOn(boolean showerRainOn) {
        isShowerRainOn = showerRainOn;
    }

    public void setShowerTopOn(boolean showerTopOn) {
        isShowerTopOn = showerTopOn;
    }

    public void setShowerWaterOn(boolean showerWaterOn) {
        isShowerWaterOn = showerWaterOn;
    }

    public void setShowerWaterfallOn(boolean showerWaterfallOn) {
        isShowerWaterfallOn = showerWaterfallOn;
    }

    public void setToiletAreaEffect(boolean toiletAreaEffect) {
        isToiletAreaEffect = toiletAreaEffect;
    }

    public void setToiletAreaOn(boolean toiletAreaOn) {
        isToiletAreaOn = toiletAreaOn;
    }

    public void setToiletAreaType(int toiletAreaType) {
        this.toiletAreaType = toiletAreaType;
    }

    public void setTowel1On(boolean towel1On) {
        isTowel1On = towel1On;
    }

    public void setTowel2On(boolean towel2On) {
        isTowel2On = towel2On;
    }

    /**
     * The second rack's temperature has its own field and accessor pair, kept apart from
     * towelTemperature.
     */
    public void setTowel2Temperature(int towel2Temperature) {
        this.towel2Temperature = towel2Temperature;
    }

    public int getTowel2Temperature() {
        return towel2Temperature;
    }

    public void setTowelTemperature(int towelTemperature) {
        this.towelTemperature = towelTemperature;
    }

    public void setWashAreaEffect(boolean washAreaEffect) {
        isWashAreaEffect = washAreaEffect;
    }

    public void setWashAreaOn(boolean washAreaOn) {
        isWashAreaOn = washAreaOn;
    }

    public void setWashAreaType(int washAreaType) {
        this.washAreaType = washAreaType;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    /**
     * The fields from here down back the accessors above. Each starts false or 0, as no
     * initializers are given.
     */
    private boolean isFlowOn;//出水
    private boolean isFaucetOn;//两个龙头
    private boolean isDrainOn;//排水
    private boolean isDragonOn;
    private boolean curtainState;
    private int curtainPercent;
    private int curtainAngle;

    /**
     * Both are plain ints starting at 0. Nothing in this class applies the 40℃ offset that
     * ModeSettingBean's towel notes describe.
     */
    private int towelTemperature;//毛巾温度
    private int towel2Temperature;//毛巾二温度

    private boolean isTowel1On;//烘干毛巾一
    private boolean isTowel2On;//烘干毛巾二
    private boolean isBathBurgerOn;//镜前烘干吹风
    private boolean isBurgerFanOn;
    private boolean isBurgerSwingOn;//扫风
    private boolean isBurgerAirOn;//烘干
    private boolean isBurgerDehumOn;//除湿
    private boolean isBurgerLightOn;//浴霸灯
    /**
     * Holds a byte-sized level in an int. setBurgerFanLevel does not mask it to 0..255.
     */
    private int burgerFanLevel;//风速 档位级别 byte
    private boolean isMirror2On;//明皮灯光
    private int mirror2LightMode;
    /**
     * Like burgerFanLevel, this is a byte-sized level held in an int and stored unmasked.
     */
    private int showerModel;//Byte 选择的档位
    private int mirror1LightMode;

    //logo 灯
    private boolean isBathAreaOn;
    /**
     * Each area from bath to other has an On flag and an Effect flag, matching the shower pair
     * above.
     */
    private boolean isBathAreaEffect;
    private boolean isToiletAreaOn;
    private boolean isToiletAreaEffect;
    private boolean isWashAreaOn;
    private boolean isWashAreaEffect;
    private boolean isOtherAreaOn;
    private boolean isOtherAreaEffect;
    private boolean isAtmosLightOn;//云彩灯亮度范围0值响应关灯，1~10
}
