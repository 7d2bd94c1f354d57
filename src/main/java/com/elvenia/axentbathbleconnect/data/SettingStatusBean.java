/*
 * Holds five on/off exhibition flags, one each for bathtub, lighting, ambient light, toilet and
 * burger. Each flag has a getter and setter, and all start false.
 */
package com.elvenia.axentbathbleconnect.data;

public class SettingStatusBean {
    /**
     * The fields have package access, so other classes in this package can read or write them
     * directly without going through the setters.
     */
    boolean bathtubExhibitionOn;

    boolean lightingExhibitionOn;

    boolean atmosLightExhibitionOn;

    boolean toiletExhibitionOn;

    boolean burgerExhibitionOn;

    public boolean isAtmosLightExhibitionOn() {
        return this.atmosLightExhibitionOn;
    }

    public boolean isBathtubExhibitionOn() {
        return this.bathtubExhibitionOn;
    }

    public boolean isBurgerExhibitionOn() {
        return this.burgerExhibitionOn;
    }

    public boolean isLightingExhibitionOn() {
        return this.lightingExhibitionOn;
    }

    public boolean isToiletExhibitionOn() {
        return this.toiletExhibitionOn;
    }

    public void setAtmosLightExhibitionOn(boolean atmosLightExhibitionOn) {
        this.atmosLightExhibitionOn = atmosLightExhibitionOn;
    }

    public void setBathtubExhibitionOn(boolean bathtubExhibitionOn) {
        this.bathtubExhibitionOn = bathtubExhibitionOn;
    }

    public void setBurgerExhibitionOn(boolean burgerExhibitionOn) {
        this.burgerExhibitionOn = burgerExhibitionOn;
    }

    public void setLightingExhibitionOn(boolean lightingExhibitionOn) {
        this.lightingExhibitionOn = lightingExhibitionOn;
    }

    public void setToiletExhibitionOn(boolean toiletExhibitionOn) {
        this.toiletExhibitionOn = toiletExhibitionOn;
    }
}
