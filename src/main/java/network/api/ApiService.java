/*
 * Declares the Retrofit contract for the app's HTTP backend. Each method maps one endpoint, HTTP
 * verb and set of query, path, multipart or body parameters to a Call that yields the raw
 * ResponseBody, so callers parse every reply themselves. Instances come from
 * RetrofitClient.createApiService, whose client adds the Authorization header and the TLS settings
 * to each request sent through these methods. Nothing goes over the network until the caller runs
 * execute or enqueue on the returned Call.
 */
package network.api;

import com.elvenia.axentbathbleconnect.data.MessageDeleteBean;
import com.elvenia.axentbathbleconnect.data.OrderBean;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import model.SubDeviceBindRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The token travels here as a query parameter, while the client interceptor still adds the
     * stored token as the Authorization header on the same request.
     */
    @POST("/user/refresh_token")
    Call<ResponseBody> refreshToken(@Query("token") String token);

    /**
     * Shares the /user/login endpoint with loginByPhone; the two differ only in which query
     * parameters are sent: wxCode with client here, phone with captcha there.
     */
    @POST("/user/login")
    Call<ResponseBody> login(@Query("wxCode") String wxCode, @Query("client") String client);

    /**
     * Differs from fetchCaptcha by its path, /user/captcha/new, and by sending verifyCode where
     * fetchCaptcha sends imgCaptcha.
     */
    @GET("/user/captcha/new")
    Call<ResponseBody> getCaptcha(@Query("phone") String phone, @Query("type") String type, @Query("verifyCode") String verifyCode);

    @POST("/user/login")
    Call<ResponseBody> loginByPhone(@Query("phone") String phone, @Query("captcha") String captcha);

    @POST("/weixin/bind")
    Call<ResponseBody> bindWeixin(@Query("wxCode") String wxCode);

    @POST("/user/weixin/bindPhone")
    Call<ResponseBody> bindWeixinPhone(@Query("wxCode") String wxCode, @Query("phone") String phone, @Query("code") String code);

    @GET("/captcha")
    Call<ResponseBody> getCaptchaImage();

    @GET("/user/captcha")
    Call<ResponseBody> fetchCaptcha(@Query("phone") String phone, @Query("type") String type, @Query("imgCaptcha") String imgCaptcha);

    @GET("/user")
    Call<ResponseBody> getUser();

    @POST("/user")
    Call<ResponseBody> registerUser(@Query("nickname") String nickname);

    @DELETE("/user/cancel")
    Call<ResponseBody> cancelAccount();

    @POST("/user/batchDeleteUserPush")
    Call<ResponseBody> batchDeleteUserPush(@Body MessageDeleteBean messageDeleteBean);

    @Multipart
    @POST("/user/avatar")
    Call<ResponseBody> uploadAvatar(@Part MultipartBody.Part part);

    @DELETE("/session/{session}")
    Call<ResponseBody> deleteSession(@Path("session") String session);

    /**
     * Despite its name this issues a GET; the session string it returns is what deleteSession puts
     * into its path.
     */
    @GET("/session")
    Call<ResponseBody> createSession(@Query("deviceName") String deviceName, @Query("info") String info);

    @GET("/page/getPage")
    Call<ResponseBody> getPage(@Query("name") String name, @Query("lang") String lang, @Query("platform") int platform);

    @GET("/schedule")
    Call<ResponseBody> listSchedules(@Query("type") String type, @Query("deviceName") String deviceName, @Query("deviceType") int deviceType);

    @POST("/schedule")
    Call<ResponseBody> createSchedule(@Body OrderBean orderBean);

    /**
     * The long id is written into the path as decimal text, so an id of 42 gives /schedule/42.
     */
    @DELETE("/schedule/{scheduleId}")
    Call<ResponseBody> deleteSchedule(@Path("scheduleId") long scheduleId);

    /**
     * Only command and executeTime are sent on update; no other schedule field travels with this
     * call.
     */
    @PUT("/schedule/{scheduleId}")
    Call<ResponseBody> updateSchedule(@Path("scheduleId") long scheduleId, @Query("command") String command, @Query("executeTime") String executeTime);

    @POST("/user/push/{id}")
    Call<ResponseBody> markPushRead(@Path("id") long id, @Query("isRead") int isRead);

    @DELETE("/user/push/{id}")
    Call<ResponseBody> deletePush(@Path("id") long id);

    @POST("/user/push/onekey")
    Call<ResponseBody> sendOneKeyPush();

    @GET("/personalization/user/list")
    Call<ResponseBody> listPersonalizations(@Query("macAddress") String macAddress);

    /**
     * The title is sent under the query name persizationTitle, whatever the Java parameter is
     * called. Being long, sceneType is always present in the URL.
     */
    @POST("/personalization/save")
    Call<ResponseBody> savePersonalization(@Query("sceneType") long sceneType, @Query("commandHex") String commandHex, @Query("lightCommandHex") String lightCommandHex, @Query("macAddress") String macAddress, @Query("persizationTitle") String title);

    @DELETE("/personalization/delete/{pid}")
    Call<ResponseBody> deletePersonalization(@Path("pid") long pid);

    @GET("/suite/bathroom/list")
    Call<ResponseBody> listBathrooms();

    @POST("/suite/bathroom/create")
    Call<ResponseBody> createBathroom(@Query("name") String name);

    @GET("/suite/config")
    Call<ResponseBody> getSuiteConfig(@Query("bleName") String bleName);

    @POST("/suite/bathroom/reset")
    Call<ResponseBody> resetBathroom(@Query("macAddress") String macAddress);

    @POST("/suite/gateway/subDevice/syncBindInfo")
    Call<ResponseBody> syncSubDeviceBindInfo(@Query("deviceId") long deviceId, @Query("info") String info);

    @GET("/suite/gateway/subDevice/list")
    Call<ResponseBody> listSubDevices(@Query("deviceId") long deviceId);

    @POST("/suite/bathroom/wifiInfo/sync")
    Call<ResponseBody> syncWifiInfo(@Query("macAddress") String macAddress, @Query("deviceName") String deviceName);

    @GET("/suite/user/list")
    Call<ResponseBody> listUsers();

    /**
     * bathroomIds and authorizedExpired are plain strings, so any list of ids or any expiry time
     * must already be formatted by the caller.
     */
    @POST("/user/sub")
    Call<ResponseBody> addSubUser(@Query("alias") String alias, @Query("sub") String sub, @Query("bathroomIds") String bathroomIds, @Query("authorizedExpired") String authorizedExpired);

    @DELETE("/user/sub/{subuserId}")
    Call<ResponseBody> deleteSubUser(@Path("subuserId") long subuserId);

    @GET("/user/subs")
    Call<ResponseBody> listSubUsers();

    @DELETE("/suite/bathroom/{bathroomId}/delete")
    Call<ResponseBody> deleteBathroom(@Path("bathroomId") long bathroomId);

    @DELETE("/suite/bathroom/{bathroomId}/deleteAuthorization")
    Call<ResponseBody> deleteBathroomAuthorization(@Path("bathroomId") long bathroomId);

    @POST("/suite/bathroom/{bathroomId}/transfer")
    Call<ResponseBody> transferBathroom(@Path("bathroomId") long bathroomId, @Query("phoneNumber") String phoneNumber);

    /**
     * bindBle below posts to the same bathroom with /bind/ble and sends everything here except
     * deviceName.
     */
    @POST("/suite/bathroom/{bathroomId}/bind")
    Call<ResponseBody> bindBathroom(@Path("bathroomId") long bathroomId, @Query("deviceType") int deviceType, @Query("deviceName") String deviceName, @Query("macAddress") String macAddress, @Query("bleName") String bleName);

    @POST("/suite/bathroom/{bathroomId}/bind/ble")
    Call<ResponseBody> bindBle(@Path("bathroomId") long bathroomId, @Query("deviceType") int deviceType, @Query("macAddress") String macAddress, @Query("bleName") String bleName);

    @GET("/suite/bathroom/{roomId}/shareInfo")
    Call<ResponseBody> getBathroomShareInfo(@Path("roomId") long roomId);

    @DELETE("/suite/{suiteId}/bind")
    Call<ResponseBody> unbindSuite(@Path("suiteId") long suiteId);

    @POST("/suite/bathroom/{bathroomId}/update/name")
    Call<ResponseBody> renameBathroom(@Path("bathroomId") long bathroomId, @Query("name") String name);

    @GET("/suite/device/atmosphereLight/params")
    Call<ResponseBody> getAtmosphereLightParams();

    @POST("/suite/device/atmosphereLight/params/update")
    Call<ResponseBody> updateAtmosphereLightParams(@Query("atmosphereLightColor") int color, @Query("atmosphereLightBrightness") int brightness);

    @GET("/suite/device/bathHeater/params")
    Call<ResponseBody> getBathHeaterParams();

    @POST("/suite/device/bathHeater/params/update")
    Call<ResponseBody> updateBathHeaterParams(@Query("bathBurgerBlow") int blow, @Query("burgerDuration") int duration);

    @GET("/suite/device/faucet/params")
    Call<ResponseBody> getFaucetParams();

    @POST("/suite/device/faucet/params/update")
    Call<ResponseBody> updateFaucetParams(@Query("faucetWaterTemperature") int waterTemperature, @Query("faucetWaterFlow") int waterFlow);

    /**
     * Ten ints in brightness and color pairs for five zones: shower, bath, toilet, wash and other.
     * Being primitives, all ten are always sent, so a caller cannot update one zone alone.
     */
    @POST("/suite/device/floodLight/params/update")
    Call<ResponseBody> updateFloodLightParams(@Query("showerLightBrightness") int showerLightBrightness, @Query("showerLightColor") int showerLightColor, @Query("bathLightBrightness") int bathLightBrightness, @Query("bathLightColor") int bathLightColor, @Query("toiletLightBrightness") int toiletLightBrightness, @Query("toiletLightColor") int toiletLightColor, @Query("washLightBrightness") int washLightBrightness, @Query("washLightColor") int washLightColor, @Query("otherLightBrightness") int otherLightBrightness, @Query("otherLightColor") int otherLightColor);

    @GET("/suite/device/floodLight/params")
    Call<ResponseBody> getFloodLightParams();

    @GET("/suite/device/mirror/params")
    Call<ResponseBody> getMirrorParams(@Query("mirrorType") int mirrorType);

    @POST("/suite/device/mirror/params/update")
    Call<ResponseBody> updateMirrorParams(@Query("mirrorType") int mirrorType, @Query("mirrorFogDuration") int fogDuration, @Query("mirrorLight") int light);

    @GET("/suite/device/bathTowel/params")
    Call<ResponseBody> getBathTowelParams();

    @GET("/suite/device/curtain/params")
    Call<ResponseBody> getCurtainParams();

    @POST("/suite/device/curtain/params/update")
    Call<ResponseBody> updateCurtainParams(@Query("curtainCloseRatio") int closeRatio);

    @POST("/suite/device/bathtub/params/update")
    Call<ResponseBody> updateBathtubParams(@Query("bathWaterTemperature") int waterTemperature, @Query("bathMassageLevel") int massageLevel, @Query("bathtubLightColor") int lightColor);

    @GET("/suite/device/bathtub/params")
    Call<ResponseBody> getBathtubParams();

    @POST("/suite/device/towel/params/update")
    Call<ResponseBody> updateTowelParams(@Query("towelTemperature") int temperature, @Query("towelHeatTime") int heatTime);

    @GET("/suite/device/towel/params")
    Call<ResponseBody> getTowelParams();

    @POST("/suite/device/bathTowel/params/update")
    Call<ResponseBody> updateBathTowelParams(@Query("bathTowelTemperature") int temperature, @Query("bathTowelHeatTime") int heatTime);

    @POST("/suite/device/shower/params/update")
    Call<ResponseBody> updateShowerParams(@Query("showerTemperature") int temperature, @Query("showerFlow") int flow, @Query("showerPreWater") int preWater);

    @GET("/suite/device/shower/params")
    Call<ResponseBody> getShowerParams();

    @POST("/suite/bind")
    Call<ResponseBody> bindSuite(@Query("name") String name, @Query("nickname") String nickname, @Query("macAddress") String macAddress);

    /**
     * Only bindSubDevice declares an explicit JSON Content-Type header; unbindSubDevice sends the
     * same request type and relies on the content type that the Gson converter sets.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/device/nondirect/subdevice/bind")
    Call<ResponseBody> bindSubDevice(@Body SubDeviceBindRequest request);

    @POST("/device/nondirect/subdevice/unBind")
    Call<ResponseBody> unbindSubDevice(@Body SubDeviceBindRequest request);

    /**
     * Being int, offset and limit are always sent, even when zero, so the caller must supply both.
     */
    @GET("/user/push/all")
    Call<ResponseBody> listPushes(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Shares the /user/bathroom path with addSharedBathroom; the GET here lists and the POST below
     * adds, both keyed by the same shareInfo string.
     */
    @GET("/user/bathroom")
    Call<ResponseBody> listSharedBathrooms(@Query("shareInfo") String shareInfo);

    @POST("/user/bathroom")
    Call<ResponseBody> addSharedBathroom(@Query("shareInfo") String shareInfo);
}
