/*
 * Builds request parameter maps: each builder starts from newParams, puts its arguments under
 * fixed string keys and returns the map. Every call yields a new raw HashMap, so callers may add
 * or remove entries freely. Values keep their Java types through autoboxing, so long ids arrive as
 * Long and int fields as Integer. Nested objects such as OrderBean are stored as objects, not
 * flattened. Null arguments are stored as null values rather than left out.
 */
package app.util;

import com.elvenia.axentbathbleconnect.data.MessageDeleteBean;
import com.elvenia.axentbathbleconnect.data.OrderBean;

import java.util.HashMap;
import java.util.List;

public abstract class RequestParams2 {

    /**
     * Produces the same single macAddress entry as macAddressOnlyBody.
     */
    public static HashMap macAddressBody(String macAddress) {
        HashMap p = newParams();
        p.put("macAddress", macAddress);
        return p;
    }

    public static HashMap roomIdBody(long roomId) {
        HashMap p = newParams();
        p.put("roomId", roomId);
        return p;
    }

    public static HashMap macAddressAndName(String macAddress, String deviceName) {
        HashMap p = newParams();
        p.put("macAddress", macAddress);
        p.put("deviceName", deviceName);
        return p;
    }

    /**
     * deviceId is an int here and lands as Integer, while bathroom and room ids elsewhere land as
     * Long.
     */
    public static HashMap deviceInfo(int deviceId, String info) {
        HashMap params = newParams();
        params.put("deviceId", deviceId);
        params.put("info", info);
        return params;
    }

    /**
     * The phone argument goes under the key phoneNumber, not phone as in phoneCaptcha and
     * phoneVerify.
     */
    public static HashMap bathroomPhone(long bathroomId, String phone) {
        HashMap params = newParams();
        params.put("bathroomId", bathroomId);
        params.put("phoneNumber", phone);
        return params;
    }

    /**
     * Yields the same keys as deviceTypeName; both methods take the name first and the type
     * second.
     */
    public static HashMap deviceTypeAndName(String deviceName, int deviceType) {
        HashMap params = newParams();
        params.put("deviceType", deviceType);
        params.put("deviceName", deviceName);
        return params;
    }

    public static HashMap atmosphereLight(int color, int brightness) {
        HashMap params = newParams();
        params.put("atmosphereLightColor", color);
        params.put("atmosphereLightBrightness", brightness);
        return params;
    }

    /**
     * These keys use the bathTowel prefix, while towelSettings stores the same two kinds of value
     * under towel-prefixed keys.
     */
    public static HashMap bathTowelHeat(int temperature, int heatTime) {
        HashMap params = newParams();
        params.put("bathTowelTemperature", temperature);
        params.put("bathTowelHeatTime", heatTime);
        return params;
    }

    public static HashMap bathWater(int temperature, int massageLevel, int lightColor) {
        HashMap params = newParams();
        params.put("bathWaterTemperature", temperature);
        params.put("bathMassageLevel", massageLevel);
        params.put("bathtubLightColor", lightColor);
        return params;
    }

    /**
     * lightBrightness is stored under bathBurgerBlow, and burgerDuration under the key of the same
     * name.
     */
    public static HashMap bathBurger(int lightBrightness, int burgerDuration) {
        HashMap params = newParams();
        params.put("bathBurgerBlow", lightBrightness);
        params.put("burgerDuration", burgerDuration);
        return params;
    }

    /**
     * closePercent goes under curtainCloseRatio with no range check, so any int passes through.
     */
    public static HashMap curtainClose(int closePercent) {
        HashMap params = newParams();
        params.put("curtainCloseRatio", closePercent);
        return params;
    }

    public static HashMap faucetWater(int temperature, int flow) {
        HashMap params = newParams();
        params.put("faucetWaterTemperature", temperature);
        params.put("faucetWaterFlow", flow);
        return params;
    }

    /**
     * Ten entries, one brightness and one color per area, in the order shower, bath, toilet, wash,
     * other; swapping two arguments swaps the areas without any error.
     */
    public static HashMap lightSettings(int showerBrightness, int showerColor,
                                        int bathBrightness, int bathColor,
                                        int toiletBrightness, int toiletColor,
                                        int washBrightness, int washColor,
                                        int otherBrightness, int otherColor) {
        HashMap params = newParams();
        params.put("showerLightBrightness", showerBrightness);
        params.put("showerLightColor", showerColor);
        params.put("bathLightBrightness", bathBrightness);
        params.put("bathLightColor", bathColor);
        params.put("toiletLightBrightness", toiletBrightness);
        params.put("toiletLightColor", toiletColor);
        params.put("washLightBrightness", washBrightness);
        params.put("washLightColor", washColor);
        params.put("otherLightBrightness", otherBrightness);
        params.put("otherLightColor", otherColor);
        return params;
    }

    /**
     * messageId goes under id and readStatus under isRead, which holds the int as given rather
     * than a boolean.
     */
    public static HashMap readStatus(long messageId, int readStatus) {
        HashMap params = newParams();
        params.put("id", messageId);
        params.put("isRead", readStatus);
        return params;
    }

    /**
     * light is stored under mirrorLight and fogDuration under mirrorFogDuration; mirrorTypeBody
     * sends only the type key.
     */
    public static HashMap mirrorSettings(int mirrorType, int fogDuration, int light) {
        HashMap params = newParams();
        params.put("mirrorType", mirrorType);
        params.put("mirrorFogDuration", fogDuration);
        params.put("mirrorLight", light);
        return params;
    }

    /**
     * preFlow is stored under showerPreWater; the other two keys carry the shower prefix.
     */
    public static HashMap showerSettings(int temperature, int flow, int preFlow) {
        HashMap params = newParams();
        params.put("showerTemperature", temperature);
        params.put("showerFlow", flow);
        params.put("showerPreWater", preFlow);
        return params;
    }

    public static HashMap towelSettings(int temperature, int heatTime) {
        HashMap params = newParams();
        params.put("towelTemperature", temperature);
        params.put("towelHeatTime", heatTime);
        return params;
    }

    /**
     * A single entry keyed nickname; avatarBody and shareInfoBody below follow the same one-key
     * pattern.
     */
    public static HashMap nicknameBody(String nickname) {
        HashMap p = newParams();
        p.put("nickname", nickname);
        return p;
    }

    public static HashMap avatarBody(String avatar) {
        HashMap p = newParams();
        p.put("avatar", avatar);
        return p;
    }

    public static HashMap shareInfoBody(String shareInfo) {
        HashMap p = newParams();
        p.put("shareInfo", shareInfo);
        return p;
    }

    /**
     * command1 goes under commandHex, command2 under lightCommandHex and title under
     * persizationTitle; sceneType stays a Long.
     */
    public static HashMap sceneParams(long sceneType, String command1, String command2, String macAddress, String title) {
        HashMap p = newParams();
        p.put("macAddress", macAddress);
        p.put("sceneType", sceneType);
        p.put("commandHex", command1);
        p.put("lightCommandHex", command2);
        p.put("persizationTitle", title);
        return p;
    }

    /**
     * The OrderBean is stored as one nested value under scheduleBody, not spread into separate
     * keys.
     */
    public static HashMap scheduleBody(OrderBean orderBean) {
        HashMap p = newParams();
        p.put("scheduleBody", orderBean);
        return p;
    }

    public static HashMap aliasSubBathrooms(String alias, String sub, String bathroomIds) {
        HashMap p = newParams();
        p.put("alias", alias);
        p.put("sub", sub);
        p.put("bathroomIds", bathroomIds);
        return p;
    }

    /**
     * Wraps the list in a new MessageDeleteBean through setPushIdList and stores that bean, not
     * the raw list, under pushIdList.
     */
    public static HashMap pushIdListBody(List pushIdList) {
        HashMap p = newParams();
        MessageDeleteBean m = new MessageDeleteBean();
        m.setPushIdList(pushIdList);
        p.put("pushIdList", m);
        return p;
    }

    public static HashMap nameBody(String name) {
        HashMap p = newParams();
        p.put("name", name);
        return p;
    }

    /**
     * bathroomType goes under deviceType and bleMacAddress under macAddress; bathroomId is an int
     * here, so it lands as Integer.
     */
    public static HashMap bathroomDeviceBle(int bathroomId, int bathroomType, String bleMacAddress, String bleName) {
        HashMap p = newParams();
        p.put("bathroomId", bathroomId);
        p.put("deviceType", bathroomType);
        p.put("macAddress", bleMacAddress);
        p.put("bleName", bleName);
        return p;
    }

    public static HashMap deviceTypeName(String name, int bathRoomType) {
        HashMap p = newParams();
        p.put("deviceType", bathRoomType);
        p.put("deviceName", name);
        return p;
    }

    public static HashMap phoneCodeWx(String phone, String code, String wxCode) {
        HashMap p = newParams();
        p.put("wxCode", wxCode);
        p.put("phone", phone);
        p.put("code", code);
        return p;
    }

    /**
     * Produces the same map as bathroomDetailBody: one Long under bathroomId.
     */
    public static HashMap bathroomIdBody(long bathroomId) {
        HashMap p = newParams();
        p.put("bathroomId", bathroomId);
        return p;
    }

    public static HashMap bathroomDetailBody(long bathroomId) {
        HashMap p = newParams();
        p.put("bathroomId", bathroomId);
        return p;
    }

    /**
     * pidBody, scheduleIdBody and subuserIdBody each hold one Long under a key that matches the
     * parameter name.
     */
    public static HashMap pidBody(long pid) {
        HashMap p = newParams();
        p.put("pid", pid);
        return p;
    }

    public static HashMap scheduleIdBody(long scheduleId) {
        HashMap p = newParams();
        p.put("scheduleId", scheduleId);
        return p;
    }

    public static HashMap subuserIdBody(long subuserId) {
        HashMap p = newParams();
        p.put("subuserId", subuserId);
        return p;
    }

    /**
     * The key is upper-case SESSION, unlike the camel-case keys elsewhere.
     */
    public static HashMap sessionBody(String session) {
        HashMap p = newParams();
        p.put("SESSION", session);
        return p;
    }

    /**
     * command and executeTime are stored as the given strings, with no format check here.
     */
    public static HashMap scheduleCommand(long scheduleId, String command, String executeTime) {
        HashMap p = newParams();
        p.put("scheduleId", scheduleId);
        p.put("command", command);
        p.put("executeTime", executeTime);
        return p;
    }

    /**
     * Every builder starts here, so changing the map type here changes all of them at once.
     */
    public static HashMap newParams() {
        return new HashMap();
    }

    /**
     * Only userName varies; lang is always zh_CN and platform is the Integer 0.
     */
    public static HashMap defaultUserParams(String userName) {
        HashMap p = newParams();
        p.put("name", userName);
        p.put("lang", "zh_CN");
        p.put("platform", 0);
        return p;
    }

    /**
     * size is sent under limit, next to offset; for example, offset 20 and size 10 give offset=20,
     * limit=10.
     */
    public static HashMap pageParams(int offset, int size) {
        HashMap p = newParams();
        p.put("offset", offset);
        p.put("limit", size);
        return p;
    }

    public static HashMap mirrorTypeBody(int mirrorType) {
        HashMap p = newParams();
        p.put("mirrorType", mirrorType);
        return p;
    }

    public static HashMap macAddressOnlyBody(String macAddress) {
        HashMap p = newParams();
        p.put("macAddress", macAddress);
        return p;
    }

    /**
     * deviceToken goes under deviceName and platform under deviceType, with type fixed to the
     * string user.
     */
    public static HashMap userDeviceParams(String deviceToken, int platform) {
        HashMap p = newParams();
        p.put("type", "user");
        p.put("deviceName", deviceToken);
        p.put("deviceType", platform);
        return p;
    }

    public static HashMap deviceNameBody(String deviceName) {
        HashMap p = newParams();
        p.put("deviceName", deviceName);
        return p;
    }

    public static HashMap wxCodeBody(String wxCode) {
        HashMap p = newParams();
        p.put("wxCode", wxCode);
        return p;
    }

    /**
     * captcha is stored under its own name, unlike phoneVerify, which stores its code under
     * verifyCode.
     */
    public static HashMap phoneCaptcha(String phone, String captcha) {
        HashMap p = newParams();
        p.put("phone", phone);
        p.put("captcha", captcha);
        return p;
    }

    /**
     * verify goes under verifyCode, while type is passed through as a string.
     */
    public static HashMap phoneVerify(String phone, String verify, String type) {
        HashMap p = newParams();
        p.put("phone", phone);
        p.put("type", type);
        p.put("verifyCode", verify);
        return p;
    }

    /**
     * Like bathroomIdBody plus a name entry; bathroomId stays a Long.
     */
    public static HashMap nameBathroom(long bathroomId, String name) {
        HashMap p = newParams();
        p.put("name", name);
        p.put("bathroomId", bathroomId);
        return p;
    }
    
}
