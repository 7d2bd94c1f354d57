/*
 * Wraps each server endpoint in a static method that reads its inputs from `result.params`, runs
 * the Retrofit call synchronously and writes the outcome back into the same LoadResult as
 * `status`, `data`, `errorMessage` or `bitmap`. Every endpoint method passes its Response to
 * parseResponse, which turns the HTTP status into an ApiResult and reads the body. On 401 or 403,
 * parseResponse clears the stored tokens in SpHelper, and while logged in it also resets
 * MyApplication's device lists and opens the login screen. Calls block on `execute()`, so callers
 * must run these methods off Android's main thread, where network access is rejected.
 */
package app.loader.impl;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.activity.LoginActivity;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.elvenia.axentbathbleconnect.data.HelpContentBean;
import com.elvenia.axentbathbleconnect.data.LoginResultBean;
import com.elvenia.axentbathbleconnect.data.MessageDeleteBean;
import com.elvenia.axentbathbleconnect.data.OrderBean;
import com.elvenia.axentbathbleconnect.data.PersonalListBean;
import com.elvenia.axentbathbleconnect.data.SuitConfigBean;
import com.elvenia.axentbathbleconnect.data.SuitInfoBean;
import com.elvenia.axentbathbleconnect.data.URLResultBean;

import app.util.FileUtils;
import app.util.GsonUtil;
import app.util.JsonParserUtil;
import app.util.LogUtil;
import app.util.SpHelper;

import model.SubDeviceBindRequest;
import network.api.RetrofitClient;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Declared abstract and holding only static members, so it is used without instances. Each
 * endpoint method reports through the LoadResult it is given rather than a return value; only
 * parseResponse returns something.
 */
public abstract class ApiRequests {
    /**
     * Serves both as the log tag and as the lock object in parseResponse. Since it is an interned
     * string literal, any other code that synchronizes on the same literal shares this lock.
     */
    private static final String TAG = "AsyncLoaderHandler";

    /**
     * 加载设置
     */
    public static void fetchSettings(LoadResult result) {
        try {
            // Calls getShowerParams and blocks until the HTTP exchange finishes or throws. Any
            // IOException lands in the catch below.
            Response<ResponseBody> response = RetrofitClient.createApiService().getShowerParams().execute();
            ApiResult apiResult = parseResponse(response);

            // This is the HTTP status, except when parseResponse rewrites it to 500 because a 200
            // body carried `"code":500`. That case also falls through to the error branch.
            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                // The raw JSON text is stored undecoded, so the caller parses it.
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            // Exceptions are only logged. `status`, `data` and `errorMessage` are not written, so
            // the caller sees whatever values the LoadResult already held.
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载版本
     */
    public static void fetchVersion(LoadResult result) {
        try {
            // Same flow as fetchSettings, but the request is getTowelParams and it takes no inputs
            // from `params`.
            Response<ResponseBody> response = RetrofitClient.createApiService().getTowelParams().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载最新的公共消息
     */
    public static void fetchNotices(LoadResult result) {
        try {
            // Sends getBathTowelParams with no inputs and returns the raw body string in `data` on
            // success.
            Response<ResponseBody> response = RetrofitClient.createApiService().getBathTowelParams().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载设备状态
     */
    public static void fetchDeviceStatus(LoadResult result) {
        try {
            // The cast needs an Integer under "deviceId". A Long stored there throws
            // ClassCastException, which is caught below, and no request is sent. A missing key
            // passes null to listSubDevices.
            final Integer deviceId = (Integer) result.params.get("deviceId");
            Response<ResponseBody> response = RetrofitClient.createApiService().listSubDevices(deviceId).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }


    /**
     * 加载用户反馈和帮助页内容
     */
    public static void fetchHelpContent(LoadResult result) {
        try {
            // Three inputs are read: "name" and "lang" as Strings and "platform" as an Integer.
            // They go to getPage in that order.
            final String name = (String) result.params.get("name");
            final String lang = (String) result.params.get("lang");
            final Integer platform = (Integer) result.params.get("platform");
            Response<ResponseBody> response = RetrofitClient.createApiService().getPage(name, lang, platform).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                // `status` is set to 1 before this parse runs, so if GsonUtil.injson2 throws, the
                // catch leaves `status` at 1 with `data` unset.
                result.data = GsonUtil.injson2(apiResult.body, HelpContentBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载翻页列表
     */
    public static void fetchPageList(LoadResult result) {
        try {

            // Both paging values must be boxed Integers under "offset" and "limit". They are
            // forwarded unchanged to listPushes, with no bounds check here.
            final Integer offset = (Integer) result.params.get("offset");
            final Integer limit = (Integer) result.params.get("limit");
            Response<ResponseBody> response = RetrofitClient.createApiService().listPushes(offset, limit).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载镜子设置
     */
    public static void fetchMirrorSettings(LoadResult result) {
        try {
            // "mirrorType" must be an Integer. The same key is also read by setMirrorConfig, so
            // both callers use one key name.
            final Integer mirrorType = (Integer) result.params.get("mirrorType");
            Response<ResponseBody> response = RetrofitClient.createApiService().getMirrorParams(mirrorType).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载分享列表
     */
    public static void fetchPersonalList(LoadResult result) {
        try {
            final String macAddress = (String) result.params.get("macAddress");
            // Sends the String under "macAddress" to listPersonalizations. On success, the body is
            // decoded into PersonalListBean instead of being passed on as text.
            Response<ResponseBody> response = RetrofitClient.createApiService().listPersonalizations(macAddress).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = GsonUtil.injson2(apiResult.body, PersonalListBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 注册设备
     */
    public static void registerDevice(LoadResult result) {
        try {
            final String type = (String) result.params.get("type");
            final String deviceName = (String) result.params.get("deviceName");
            // Casting the Object to `int` first casts to Integer and then unboxes. A missing
            // "deviceType" throws NullPointerException, and a Long throws ClassCastException; both
            // are caught before any request is made.
            final int deviceType = (int) result.params.get("deviceType");
            // The three inputs go to listSchedules in the order type, deviceName, deviceType.
            Response<ResponseBody> response = RetrofitClient.createApiService().listSchedules(type, deviceName, deviceType).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取卫浴间详情
     */
    public static void fetchRoomDetail(LoadResult result) {
        try {
            // The `long` cast needs a Long in `params`. An Integer such as 5 throws
            // ClassCastException rather than widening, so callers must store 5L.
            final long roomId = (long) result.params.get("roomId");
            Response<ResponseBody> response = RetrofitClient.createApiService().getBathroomShareInfo(roomId).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取用户主页信息
     */
    public static void fetchHomeData(LoadResult result) {
        try {
            // Sends getBathtubParams with no inputs. On success, `data` holds the body text.
            Response<ResponseBody> response = RetrofitClient.createApiService().getBathtubParams().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取场景列表
     */
    public static void fetchSceneList(LoadResult result) {
        try {
            // Sends getBathHeaterParams with no inputs and copies the body text into `data` on
            // success.
            Response<ResponseBody> response = RetrofitClient.createApiService().getBathHeaterParams().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 根据蓝牙广播名加载套装信息
     */
    public static void fetchSuiteByName(LoadResult result) {
        try {
            final String bleName = (String) result.params.get("bleName");
            // The String under "bleName" goes to getSuiteConfig, and a 200 reply is decoded into
            // SuitConfigBean.
            Response<ResponseBody> response = RetrofitClient.createApiService().getSuiteConfig(bleName).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = GsonUtil.injson2(apiResult.body, SuitConfigBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取套装信息
     */
    public static void fetchSuitInfo(LoadResult result) {
        try {
            // listUsers takes no arguments. Its body is decoded into SuitInfoBean, the same type
            // addSuiteInfo uses for its inner DataBean.
            Response<ResponseBody> response = RetrofitClient.createApiService().listUsers().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = GsonUtil.injson2(apiResult.body, SuitInfoBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取订单列表
     */
    public static void fetchOrderList(LoadResult result) {
        try {
            // Sends getFloodLightParams with no inputs. On success, `data` holds the raw body.
            Response<ResponseBody> response = RetrofitClient.createApiService().getFloodLightParams().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取服务器时间
     */
    public static void fetchServerTime(LoadResult result) {
        try {
            // Sends getAtmosphereLightParams with no inputs and copies the body text into `data`.
            Response<ResponseBody> response = RetrofitClient.createApiService().getAtmosphereLightParams().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 根据设备名加载设备信息
     */
    public static void fetchDeviceInfoByName(LoadResult result) {
        try {
            final String deviceName = (String) result.params.get("deviceName");
            // createSession gets the device name and an explicit null as its second argument.
            Response<ResponseBody> response = RetrofitClient.createApiService().createSession(deviceName, null).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 解析Response
     */
    public static ApiResult parseResponse(Response response) {
        // Takes the raw Response type, so both ResponseBody calls and others can be passed in;
        // this is why the body is cast when read. The method catches every Exception, so the
        // caller always gets an ApiResult, possibly only partly filled.
        ApiResult result = new ApiResult();

        try {
            // The status is stored before any body is read. If reading or parsing the body throws
            // later, the returned result still carries the HTTP code. For example, a 200 whose
            // JSON lacks "code" makes `getInteger` return null; unboxing it throws, the catch logs
            // it, and the result comes back with code 200 and the body set.
            result.code = response.code();

            LogUtil.logDebug(TAG, "code: " + result.code);
            // Only 401 and 403, plus the 1011 label, take the login-reset branch. Every other
            // status goes to the default branch.
            switch (result.code) {
                // token过期
                case 401:
                case 403:
                case 1011:
                    // The lock serializes concurrent auth failures. The first thread to enter sees
                    // `isLogin` true, clears it and opens the login screen. Threads that follow
                    // read false and only clear the tokens again, so the login screen is started
                    // once for each time the flag was set.
                    synchronized (TAG) {
                        // `getValue` returns an Object that is cast to Boolean, with false as the
                        // default when the key was never stored.
                        if ((Boolean) SpHelper.getInstance().getValue("isLogin", false)) {
                            // This is the only place parseResponse assigns `message`. For other
                            // failures, the callers' `errorMessage = apiResult.message` copies
                            // whatever ApiResult held by default.
                            result.message = "登录已过期，请重新登录";

                            // 重置token
                            SpHelper.getInstance().putValue("isLogin", false);
                            SpHelper.getInstance().putValue("refresh_token", "");
                            SpHelper.getInstance().putValue("token", "");

                            // New empty lists replace the scan results and the device list, so
                            // data from the expired session is not shown after the next login.
                            MyApplication myApplication = MyApplication.getInstance();
                            myApplication.scanResultList = new ArrayList();
                            myApplication.deviceList = new ArrayList();

                            // The flags and tokens are cleared before these activity calls. If
                            // `currentActivity` is null and the calls throw, the stored login
                            // state has already been reset.
                            final Intent intent = new Intent(myApplication.currentActivity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            myApplication.currentActivity.startActivity(intent);
                            // Finishing the current screen after starting LoginActivity removes it
                            // from the back stack, so Back does not return to a screen of the
                            // expired session.
                            myApplication.currentActivity.finish();
                        } else {
                            // 重置token
                            SpHelper.getInstance().putValue("refresh_token", "");
                            // Without an active login, only the tokens are cleared and no screen
                            // is opened.
                            SpHelper.getInstance().putValue("token", "");
                        }
                    }
                    break;

                // 不是200就是错误
                default:
                    // The default branch also covers 200, so success is detected here and not by a
                    // case label.
                    if (result.code == 200) {
                        // `string()` reads the body stream once. Other code that needs the body
                        // must use `result.body` rather than the Response.
                        result.body = response.body() != null ? ((ResponseBody) response.body()).string() : null;
                        // 响应内容可能含有token，只记录长度
                        LogUtil.logDebug(TAG, "body length: " + (result.body == null ? 0 : result.body.length()));

                        // The JSON must have a numeric "code". Only 500 changes `result.code`, so
                        // a body such as `{"code":1011}` on HTTP 200 still returns code 200 and
                        // counts as success for the callers.
                        final JSONObject jsonObject = JSON.parseObject(result.body);
                        final int code = jsonObject.getInteger("code");
                        if (code == 500) {
                            // 内部错误
                            result.code = code;
                        }
                    } else {
                        // 错误返回内容
                        result.body = response.errorBody() != null ? response.errorBody().string() : null;
                        LogUtil.logDebug(TAG, "errorBody: " + result.body);
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
        return result;
    }

    /**
     * 验证码登陆
     */
    public static void loginByPhone(LoadResult result) {
        try {
            final String phone = (String) result.params.get("phone");
            final String verifyCode = (String) result.params.get("captcha");
            // The inputs are read from the keys "phone" and "captcha" and sent to loginByPhone. A
            // 200 reply is decoded into LoginResultBean.
            Response<ResponseBody> response = RetrofitClient.createApiService().loginByPhone(phone, verifyCode).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = GsonUtil.injson2(apiResult.body, LoginResultBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());

            // This is the only method in the class that writes `status` 2 and puts the exception
            // text into `errorMessage`. That lets its caller tell a thrown exception apart from a
            // server rejection.
            result.status = 2;
            result.errorMessage = e.toString();
        }
    }

    /**
     * 微信登录
     */
    public static void loginByWechat(LoadResult result) {
        try {
            final String wxCode = (String) result.params.get("wxCode");
            // The platform value is fixed here, so callers supply only "wxCode".
            final String platform = "app";
            Response<ResponseBody> response = RetrofitClient.createApiService().login(wxCode, platform).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = GsonUtil.injson2(apiResult.body, LoginResultBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 地区列表
     */
    public static void fetchAreaList(LoadResult result) {
        try {
            // Sends getCurtainParams with no inputs. On success, `data` holds the raw body.
            Response<ResponseBody> response = RetrofitClient.createApiService().getCurtainParams().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 刷新Token
     */
    public static void refreshToken(LoadResult result) {
        try {
            // The refresh token comes from SpHelper, not from `params`. If none was ever saved,
            // the default empty string is sent.
            final String refreshToken = (String) SpHelper.getInstance().getValue("refresh_token", "");
            Response<ResponseBody> response = RetrofitClient.createApiService().refreshToken(refreshToken).execute();
            ApiResult apiResult = parseResponse(response);

            // There are two checks. First the HTTP status, as rewritten by parseResponse, then the
            // body's own "code". Because parseResponse already turned a body code of 500 into 500,
            // a 500 never reaches this point.
            if (apiResult.code == 200) {
                final JSONObject jsonObject = JSON.parseObject(apiResult.body);
                // A body code other than 200 or 1011 sets neither `status` nor `errorMessage`. A
                // missing code makes the comparison unbox null and throw into the catch below.
                if (jsonObject.getInteger("code") == 200) {
                    // 成功
                    result.status = 1;

                    // "data" is read back as a JSON string and parsed a second time to reach its
                    // "refresh_token" and "token" fields.
                    final JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("data"));
                    // 保存refresh_token
                    SpHelper.getInstance().putValue("refresh_token", jsonObject1.get("refresh_token"));

                    // 保存access_token
                    SpHelper.getInstance().putValue("token", jsonObject1.get("token"));

                    // The caller receives the new refresh token in `data`. The access token goes
                    // only to SpHelper under "token".
                    result.data = jsonObject1.get("refresh_token");
                } else if (jsonObject.getInteger("code") == 1011) {
                    // 登录过期
                    final String errorMessage = "登录已过期，请重新登录";
                    apiResult.message = errorMessage;
                    result.errorMessage = errorMessage;

                    // 重置token
                    SpHelper.getInstance().putValue("isLogin", false);
                    SpHelper.getInstance().putValue("refresh_token", "");
                    SpHelper.getInstance().putValue("token", "");

                    MyApplication myApplication = MyApplication.getInstance();
                    myApplication.scanResultList = new ArrayList();
                    myApplication.deviceList = new ArrayList();

                    final Intent intent = new Intent(myApplication.currentActivity, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myApplication.currentActivity.startActivity(intent);
                    myApplication.currentActivity.finish();
                }
            } else {
                // 失败，返回错误信息
                result.errorMessage = apiResult.message;
            }
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 重命名卫浴间
     */
    public static void renameBathroom(LoadResult result) {
        try {
            final Long bathroomId = (Long) result.params.get("bathroomId");
            final String name = (String) result.params.get("name");
            // "bathroomId" must be a boxed Long here, and "name" a String. Both go to
            // renameBathroom.
            Response<ResponseBody> response = RetrofitClient.createApiService().renameBathroom(bathroomId, name).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 验证码图片
     */
    public static void fetchCaptchaImage(LoadResult result) {
        try {
            // Sends getCaptchaImage with no inputs.
            Response<ResponseBody> response = RetrofitClient.createApiService().getCaptchaImage().execute();

            // The raw bytes are taken before parseResponse runs, and the bitmap is decoded from
            // these bytes, not from `apiResult.body`. A null body throws NullPointerException into
            // the catch.
            final byte[] bytes = response.body().bytes();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                result.status = 1;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取短信验证码
     */
    public static void fetchSmsCode(LoadResult result) {
        try {
            final String phone = (String) result.params.get("phone");
            final String smsType = (String) result.params.get("type");
            final String imgCaptcha = (String) result.params.get("imgCaptcha");
            // The keys "phone", "type" and "imgCaptcha" go to fetchCaptcha. The reply is decoded
            // into URLResultBean.
            Response<ResponseBody> response = RetrofitClient.createApiService().fetchCaptcha(phone, smsType, imgCaptcha).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = GsonUtil.injson2(apiResult.body, URLResultBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 校验验证码
     */
    public static void verifySmsCode(LoadResult result) {
        try {
            final String phone = (String) result.params.get("phone");
            final String smsType = (String) result.params.get("type");
            // The value stored under "verifyCode" is read into the variable imgCaptcha and sent as
            // getCaptcha's third argument.
            final String imgCaptcha = (String) result.params.get("verifyCode");
            Response<ResponseBody> response = RetrofitClient.createApiService().getCaptcha(phone, smsType, imgCaptcha).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = GsonUtil.injson2(apiResult.body, URLResultBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 保存场景预设
     */
    public static void saveScenePreset(LoadResult result) {
        try {
            final String macAddress = (String) result.params.get("macAddress");
            final String commandHex = (String) result.params.get("commandHex");
            final String lightCommandHex = (String) result.params.get("lightCommandHex");
            final String persizationTitle = (String) result.params.get("persizationTitle");
            // "sceneType" must be a Long. The call passes sceneType first and macAddress fourth,
            // an order that differs from the order the keys are read.
            final Long sceneType = (Long) result.params.get("sceneType");
            // A missing string key is sent as null, with no check here.
            Response<ResponseBody> response = RetrofitClient.createApiService().savePersonalization(sceneType, commandHex, lightCommandHex, macAddress, persizationTitle).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取设备配置信息
     */
    public static void fetchDeviceConfig(LoadResult result) {
        try {
            final String macAddress = (String) result.params.get("macAddress");
            // The String under "macAddress" is sent to resetBathroom. On success, the body text is
            // returned in `data`.
            Response<ResponseBody> response = RetrofitClient.createApiService().resetBathroom(macAddress).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 提交预约
     */
    public static void submitSchedule(LoadResult result) {
        try {
            // The OrderBean is taken from `params` as an object and passed whole to createSchedule
            // as the request payload.
            final OrderBean scheduleBody = (OrderBean) result.params.get("scheduleBody");
            Response<ResponseBody> response = RetrofitClient.createApiService().createSchedule(scheduleBody).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 分享设备
     */
    public static void shareDevice(LoadResult result) {
        try {
            final String shareInfo = (String) result.params.get("shareInfo");
            // The String under "shareInfo" goes to listSharedBathrooms. acceptShare reads the same
            // key for addSharedBathroom.
            Response<ResponseBody> response = RetrofitClient.createApiService().listSharedBathrooms(shareInfo).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 更新卫浴间组别
     */
    public static void updateBathroomGroup(LoadResult result) {
        try {
            final String alias = (String) result.params.get("alias");
            final String sub = (String) result.params.get("sub");
            final String bathroomIds = (String) result.params.get("bathroomIds");
            // addSubUser receives alias, sub and bathroomIds, with null as its fourth argument.
            // bathroomIds is a single String here, not a list.
            Response<ResponseBody> response = RetrofitClient.createApiService().addSubUser(alias, sub, bathroomIds, null).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 更新设备信息
     */
    public static void updateDeviceInfo(LoadResult result) {
        try {
            final Integer deviceId = (Integer) result.params.get("deviceId");
            final String info = (String) result.params.get("info");
            // "deviceId" must be an Integer, as in fetchDeviceStatus. It is sent with the "info"
            // string to syncSubDeviceBindInfo.
            Response<ResponseBody> response = RetrofitClient.createApiService().syncSubDeviceBindInfo(deviceId, info).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 删除消息
     */
    public static void deletePushMessages(LoadResult result) {
        try {
            final MessageDeleteBean pushIdList = (MessageDeleteBean) result.params.get("pushIdList");
            // The MessageDeleteBean stored under "pushIdList" is passed as one object to
            // batchDeleteUserPush.
            Response<ResponseBody> response = RetrofitClient.createApiService().batchDeleteUserPush(pushIdList).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 绑定设备
     */
    public static void bindDevice(LoadResult result) {
        try {
            final String macAddress = (String) result.params.get("macAddress");
            final String deviceName = (String) result.params.get("deviceName");
            // macAddress and deviceName go to syncWifiInfo in that order.
            Response<ResponseBody> response = RetrofitClient.createApiService().syncWifiInfo(macAddress, deviceName).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 添加设备到卫浴间
     */
    public static void addDeviceToBathroom(LoadResult result) {
        try {
            final Long bathroomId = (Long) result.params.get("bathroomId");
            final Integer deviceType = (Integer) result.params.get("deviceType");
            final String deviceName = (String) result.params.get("deviceName");
            final String macAddress = (String) result.params.get("macAddress");
            final String bleName = (String) result.params.get("bleName");
            // bindBathroom takes five arguments in the order bathroomId (Long), deviceType
            // (Integer), deviceName, macAddress, bleName. Wrong box types throw ClassCastException
            // before the call.
            Response<ResponseBody> response = RetrofitClient.createApiService().bindBathroom(bathroomId, deviceType, deviceName, macAddress, bleName).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 分享给手机号码
     */
    public static void shareBathroomWithPhone(LoadResult result) {
        try {
            // This `long` cast needs a Long under "bathroomId". The phone number is sent with it
            // to transferBathroom.
            final long bathroomId = (long) result.params.get("bathroomId");
            final String phoneNumber = (String) result.params.get("phoneNumber");
            Response<ResponseBody> response = RetrofitClient.createApiService().transferBathroom(bathroomId, phoneNumber).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 绑定子设备
     */
    public static void bindSubDevice(LoadResult result) {
        try {
            final String macAddress = (String) result.params.get("macAddress");
            // Unlike renameBathroom and addDeviceToBathroom, "bathroomId" is read here as an
            // Integer, so a Long under that key throws ClassCastException.
            final Integer bathroomId = (Integer) result.params.get("bathroomId");
            // The value under the key "deviceType" is sent as the second argument of bindBle, held
            // in the variable subDeviceId.
            final Integer subDeviceId = (Integer) result.params.get("deviceType");
            final String bleName = (String) result.params.get("bleName");
            Response<ResponseBody> response = RetrofitClient.createApiService().bindBle(bathroomId, subDeviceId, macAddress, bleName).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 添加到子设备
     */
    public static void addSubDevice(LoadResult result) {
        try {
            final String deviceName = (String) result.params.get("deviceName");
            final Integer deviceType = (Integer) result.params.get("deviceType");
            // Builds a fastjson JSONObject and converts it with `toJavaObject` into
            // SubDeviceBindRequest, so the keys "deviceName" and "subDeviceId" map onto that
            // type's properties.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceName", deviceName);
            // The type becomes uppercase hex; for example, 26 becomes "1A". A negative value gives
            // eight digits, so -1 becomes "FFFFFFFF". A null deviceType throws on unboxing into
            // the catch, and no request is sent.
            String hex = Integer.toHexString(deviceType).toUpperCase();
            // Only one-digit results are padded, so 5 becomes "05", while 256 stays "100" with
            // three digits.
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            jsonObject.put("subDeviceId", hex);
            Response<ResponseBody> response = RetrofitClient.createApiService().bindSubDevice(jsonObject.toJavaObject(SubDeviceBindRequest.class)).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 添加子设备
     */
    public static void addSubDeviceLegacy(LoadResult result) {
        try {
            final String deviceName = (String) result.params.get("deviceName");
            final Integer deviceType = (Integer) result.params.get("deviceType");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceName", deviceName);
            // Same conversion as in addSubDevice. For example, 11 becomes "B", then "0B".
            String hex = Integer.toHexString(deviceType).toUpperCase();
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            jsonObject.put("subDeviceId", hex);
            // This builds the same JSON body as addSubDevice but sends it to unbindSubDevice.
            Response<ResponseBody> response = RetrofitClient.createApiService().unbindSubDevice(jsonObject.toJavaObject(SubDeviceBindRequest.class)).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 应用套装
     */
    public static void applySuite(LoadResult result) {
        try {
            final Long suiteId = (Long) result.params.get("suiteId");
            // The Long under "suiteId" is sent to unbindSuite. Success sets only `status` and
            // leaves `data` untouched.
            Response<ResponseBody> response = RetrofitClient.createApiService().unbindSuite(suiteId).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 绑定微信
     */
    public static void bindWechat(LoadResult result) {
        try {
            final String phone = (String) result.params.get("phone");
            final String captcha = (String) result.params.get("code");
            final String wxCode = (String) result.params.get("wxCode");
            // The captcha is read from the key "code". The arguments go to bindWeixinPhone in the
            // order wxCode, phone, captcha, and the reply is decoded into LoginResultBean.
            Response<ResponseBody> response = RetrofitClient.createApiService().bindWeixinPhone(wxCode, phone, captcha).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = GsonUtil.injson2(apiResult.body, LoginResultBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置氛围灯
     */
    public static void setAtmosphereLight(LoadResult result) {
        try {
            final Integer atmosphereLightColor = (Integer) result.params.get("atmosphereLightColor");
            final Integer atmosphereLightBrightness = (Integer) result.params.get("atmosphereLightBrightness");
            // The color is sent before the brightness, and both are boxed Integers from `params`.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateAtmosphereLightParams(atmosphereLightColor, atmosphereLightBrightness).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 添加套装信息
     */
    public static void addSuiteInfo(LoadResult result) {
        try {
            final String terminalNum = (String) result.params.get("name");
            final String blueName = (String) result.params.get("nickName");
            final String macAddr = (String) result.params.get("macAddress");
            // The keys "name", "nickName" and "macAddress" go to bindSuite in that order, held in
            // the variables terminalNum, blueName and macAddr.
            Response<ResponseBody> response = RetrofitClient.createApiService().bindSuite(terminalNum, blueName, macAddr).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                // Only the "data" member is decoded, into SuitInfoBean.DataBean, while
                // fetchSuitInfo decodes the whole body. `status` is already 1, so a failure here
                // still leaves it at 1 without `data`.
                JSONObject jsonObject = JSON.parseObject(apiResult.body);
                result.data = GsonUtil.injson2(jsonObject.getString("data"), SuitInfoBean.DataBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置浴巾加热
     */
    public static void setBathTowelHeat(LoadResult result) {
        try {
            final Integer bathTowelTemperature = (Integer) result.params.get("bathTowelTemperature");
            final Integer bathTowelHeatTime = (Integer) result.params.get("bathTowelHeatTime");
            // The temperature and heat time are sent to updateBathTowelParams in that order.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateBathTowelParams(bathTowelTemperature, bathTowelHeatTime).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 用微信授权码请求微信用户信息
     */
    public static void fetchWechatUser(LoadResult result) {
        try {
            final String wxCode = (String) result.params.get("wxCode");
            // The "wxCode" value goes to bindWeixin, and the reply text is passed back undecoded.
            Response<ResponseBody> response = RetrofitClient.createApiService().bindWeixin(wxCode).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置浴缸配置
     */
    public static void setBathConfig(LoadResult result) {
        try {
            final Integer bathWaterTemperature = (Integer) result.params.get("bathWaterTemperature");
            final Integer level = (Integer) result.params.get("bathMassageLevel");
            final Integer lightCommandHex = (Integer) result.params.get("bathtubLightColor");
            // The Integer under "bathtubLightColor" is sent as the third argument, after water
            // temperature and massage level.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateBathtubParams(bathWaterTemperature, level, lightCommandHex).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 根据名称查询套装
     */
    public static void fetchSuiteByNameLegacy(LoadResult result) {
        try {
            final String terminalSerial = (String) result.params.get("name");
            // The String under "name" is sent to createBathroom. On success, the raw body is
            // returned.
            Response<ResponseBody> response = RetrofitClient.createApiService().createBathroom(terminalSerial).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置吹风设置
     */
    public static void setBurgerMode(LoadResult result) {
        try {
            final Integer burgerBlow = (Integer) result.params.get("bathBurgerBlow");
            final Integer burgerDuration = (Integer) result.params.get("burgerDuration");
            // The keys "bathBurgerBlow" and "burgerDuration" are sent to updateBathHeaterParams in
            // that order.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateBathHeaterParams(burgerBlow, burgerDuration).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 删除卫浴间
     */
    public static void deleteBathroom(LoadResult result) {
        try {
            // A Long is required under "bathroomId". Success writes only `status`, with no `data`.
            final long bathroomId = (long) result.params.get("bathroomId");
            Response<ResponseBody> response = RetrofitClient.createApiService().deleteBathroom(bathroomId).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置窗帘百分比
     */
    public static void setCurtainRatio(LoadResult result) {
        try {
            final Integer curtainRatio = (Integer) result.params.get("curtainCloseRatio");
            // Only the single Integer under "curtainCloseRatio" is sent, with no range check here.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateCurtainParams(curtainRatio).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取设备详情
     */
    public static void fetchDeviceById(LoadResult result) {
        try {
            final Integer id = (Integer) result.params.get("id");
            // The Integer under "id" is sent to deletePush, and the body text is returned in
            // `data`.
            Response<ResponseBody> response = RetrofitClient.createApiService().deletePush(id).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置水龙头配置
     */
    public static void setFaucetConfig(LoadResult result) {
        try {
            final Integer faucetWaterTemperature = (Integer) result.params.get("faucetWaterTemperature");
            final Integer faucetWaterFlow = (Integer) result.params.get("faucetWaterFlow");
            // Water temperature and flow are sent as Integers in that order to updateFaucetParams.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateFaucetParams(faucetWaterTemperature, faucetWaterFlow).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载产品详情
     */
    public static void fetchProductDetail(LoadResult result) {
        try {
            final Long pid = (Long) result.params.get("pid");
            // "pid" must be a Long and is sent to deletePersonalization.
            Response<ResponseBody> response = RetrofitClient.createApiService().deletePersonalization(pid).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置灯光设置
     */
    public static void setLightConfig(LoadResult result) {
        try {
            final Integer showerLightBrightness = (Integer) result.params.get("showerLightBrightness");
            final Integer showerLightColor = (Integer) result.params.get("showerLightColor");

            final Integer bathLightBrightness = (Integer) result.params.get("bathLightBrightness");
            final Integer bathLightColor = (Integer) result.params.get("bathLightColor");

            final Integer toiletLightBrightness = (Integer) result.params.get("toiletLightBrightness");
            final Integer toiletLightColor = (Integer) result.params.get("toiletLightColor");

            final Integer washLightBrightness = (Integer) result.params.get("washLightBrightness");
            final Integer washLightColor = (Integer) result.params.get("washLightColor");

            final Integer otherLightBrightness = (Integer) result.params.get("otherLightBrightness");
            final Integer otherLightColor = (Integer) result.params.get("otherLightColor");

            // The ten values go in five pairs (shower, bath, toilet, wash, other), with brightness
            // before color in each pair. A missing key is sent as null.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateFloodLightParams(showerLightBrightness, showerLightColor,
                    bathLightBrightness, bathLightColor, toiletLightBrightness, toiletLightColor,
                    washLightBrightness, washLightColor, otherLightBrightness, otherLightColor).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取预约详情
     */
    public static void fetchScheduleDetail(LoadResult result) {
        try {
            final long scheduleId = (long) result.params.get("scheduleId");
            // A Long is required under "scheduleId" for deleteSchedule.
            Response<ResponseBody> response = RetrofitClient.createApiService().deleteSchedule(scheduleId).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 更新消息为已读
     */
    public static void markMessageRead(LoadResult result) {
        try {
            final Long pushID = (Long) result.params.get("id");
            final Integer isRead = (Integer) result.params.get("isRead");
            // "id" must be a Long and "isRead" an Integer. Both go to markPushRead.
            Response<ResponseBody> response = RetrofitClient.createApiService().markPushRead(pushID, isRead).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取卫浴间状态
     */
    public static void fetchBathroomStatus(LoadResult result) {
        try {
            final long bathroomId = (long) result.params.get("bathroomId");
            // The `long` under "bathroomId" is sent to deleteBathroomAuthorization, and the raw
            // body is returned.
            Response<ResponseBody> response = RetrofitClient.createApiService().deleteBathroomAuthorization(bathroomId).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置镜子配置
     */
    public static void setMirrorConfig(LoadResult result) {
        try {
            final Integer mirrorType = (Integer) result.params.get("mirrorType");
            final Integer mirrorFogDuration = (Integer) result.params.get("mirrorFogDuration");
            final Integer mirrorLight = (Integer) result.params.get("mirrorLight");
            // Mirror type, fog duration and light go to updateMirrorParams in that order.
            // "mirrorType" is the same key fetchMirrorSettings reads.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateMirrorParams(mirrorType, mirrorFogDuration, mirrorLight).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取子账号信息
     */
    public static void fetchSubuserInfo(LoadResult result) {
        try {
            final long subuserId = (long) result.params.get("subuserId");
            // A Long is required under "subuserId" for deleteSubUser.
            Response<ResponseBody> response = RetrofitClient.createApiService().deleteSubUser(subuserId).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置花洒配置
     */
    public static void setShowerConfig(LoadResult result) {
        try {
            final Integer showerTemperature = (Integer) result.params.get("showerTemperature");
            final Integer showerFlow = (Integer) result.params.get("showerFlow");
            final Integer showerPreWater = (Integer) result.params.get("showerPreWater");
            // Temperature, flow and pre-water are sent as three Integers to updateShowerParams.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateShowerParams(showerTemperature, showerFlow, showerPreWater).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取个人信息
     */
    public static void fetchProfile(LoadResult result) {
        try {
            // getUser takes no inputs, and the profile JSON is returned as text.
            Response<ResponseBody> response = RetrofitClient.createApiService().getUser().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 设置毛巾架配置
     */
    public static void setTowelConfig(LoadResult result) {
        try {
            final Integer towelTemperature = (Integer) result.params.get("towelTemperature");
            final Integer towelHeatTime = (Integer) result.params.get("towelHeatTime");
            // The towel temperature and heat time are sent to updateTowelParams in that order.
            Response<ResponseBody> response = RetrofitClient.createApiService().updateTowelParams(towelTemperature, towelHeatTime).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 检查session
     */
    public static void checkSession(LoadResult result) {
        try {
            final String session = (String) result.params.get("SESSION");
            // The key is the uppercase "SESSION". Success sets only `status`.
            Response<ResponseBody> response = RetrofitClient.createApiService().deleteSession(session).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 上传头像
     */
    public static void uploadAvatar(LoadResult result) {
        try {
            final String avatar = (String) result.params.get("avatar");
            // When FileUtils.fileExists reports false, the method returns without writing anything
            // to the result, so the caller sees no error message.
            if (!FileUtils.fileExists(avatar)) {
                return;
            }

            final File file = new File(avatar);

            // The file is wrapped as a request body and sent as a form part named "avatar", using
            // the file's own name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);

            Response<ResponseBody> response = RetrofitClient.createApiService().uploadAvatar(body).execute();
            ApiResult apiResult = parseResponse(response);

            // There is no error branch after this block, so a non-200 reply also leaves
            // `errorMessage` unset.
            if (apiResult.code == 200) {
                // 成功
                final String data = JsonParserUtil.getStringOrEmpty(JsonParserUtil.parseJsonObject(apiResult.body), "data");
                // An empty or missing "data" string returns without setting `status`, even on HTTP
                // 200.
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                result.status = 1;
                result.data = data;
                return;
            }
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 更新预约
     */
    public static void setTowelConfigLegacy(LoadResult result) {
        try {
            final long scheduleId = (long) result.params.get("scheduleId");
            final String command = (String) result.params.get("command");
            // The value stored under "executeTime" is read into the variable omsId. It goes to
            // updateSchedule after scheduleId and command.
            final String omsId = (String) result.params.get("executeTime");
            Response<ResponseBody> response = RetrofitClient.createApiService().updateSchedule(scheduleId, command, omsId).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 接受分享
     */
    public static void acceptShare(LoadResult result) {
        try {
            final String shareInfo = (String) result.params.get("shareInfo");
            // The "shareInfo" String is sent to addSharedBathroom, and the body text is returned.
            Response<ResponseBody> response = RetrofitClient.createApiService().addSharedBathroom(shareInfo).execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 修改昵称
     */
    public static void updateNickname(LoadResult result) {
        try {
            final String nickName = (String) result.params.get("nickname");
            // The key here is lowercase "nickname". Its value is the only argument to
            // registerUser.
            Response<ResponseBody> response = RetrofitClient.createApiService().registerUser(nickName).execute();
            ApiResult apiResult = parseResponse(response);

            // The check is inverted compared with the other methods, but the outcome is the same.
            // Note that `data` is written before `status` here.
            if (apiResult.code != 200) {
                // 失败，返回错误信息
                result.errorMessage = apiResult.message;
                return;
            }

            // 成功
            result.data = apiResult.body;
            result.status = 1;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 获取消息列表
     */
    public static void fetchMessages(LoadResult result) {
        try {
            // sendOneKeyPush takes no inputs, and the body text becomes `data`.
            Response<ResponseBody> response = RetrofitClient.createApiService().sendOneKeyPush().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载账户信息
     */
    public static void fetchAccountInfo(LoadResult result) {
        try {
            // cancelAccount takes no inputs. On success, `data` holds the body text.
            Response<ResponseBody> response = RetrofitClient.createApiService().cancelAccount().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载卫浴间信息
     */
    public static void fetchBathroomInfo(LoadResult result) {
        try {
            Response<ResponseBody> response = RetrofitClient.createApiService().listBathrooms().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                // The listBathrooms reply is decoded into BathroomInfoBean, with `status` set
                // first as in the other decoding methods.
                result.data = GsonUtil.injson2(apiResult.body, BathroomInfoBean.class);
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 检查更新
     */
    public static void fetchLatestVersion(LoadResult result) {
        try {
            // Sends getFaucetParams with no inputs and returns the raw body.
            Response<ResponseBody> response = RetrofitClient.createApiService().getFaucetParams().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }

    /**
     * 加载设备列表
     */
    public static void fetchDeviceList(LoadResult result) {
        try {
            // Sends listSubUsers with no inputs. On success, `data` holds the body text.
            Response<ResponseBody> response = RetrofitClient.createApiService().listSubUsers().execute();
            ApiResult apiResult = parseResponse(response);

            if (apiResult.code == 200) {
                // 成功
                result.status = 1;
                result.data = apiResult.body;
                return;
            }
            // 失败，返回错误信息
            result.errorMessage = apiResult.message;
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.toString());
        }
    }
}
