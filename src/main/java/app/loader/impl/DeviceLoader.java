package app.loader.impl;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.HashMap;

/**
 * Runs one cloud request off the main thread. The request is chosen by the loader id the screen
 * passed to initLoader/restartLoader; its inputs are the "loader_parameter" map. The result is a
 * LoadResult whose params are that map, delivered to onLoadFinished.
 */
public class DeviceLoader extends AsyncTaskLoader<LoadResult> {

    /**
     * The same map object becomes LoadResult.params, so onLoadFinished sees exactly the map the
     * screen passed in.
     */
    private final HashMap params;
    /**
     * Last delivered result. It is kept so a restart hands it back without another request, and it
     * is cleared on reset.
     */
    private LoadResult result;

    public DeviceLoader(Context context, HashMap params) {
        super(context);
        this.params = params;
    }

    @Override
    public LoadResult loadInBackground() {
        // A null map becomes an empty one, so result.params is never null for ApiRequests or the
        // screen.
        LoadResult loadResult = new LoadResult(params != null ? params : new HashMap());
        // Runs on the loader's worker thread. ApiRequests fills status, data and errorMessage into
        // this object in place, which is why the same object is returned.
        dispatch(getId(), loadResult);
        return loadResult;
    }

    /**
     * Calls the ApiRequests method that belongs to the loader id.
     */
    public static void dispatch(int id, LoadResult result) {
        // The ids must match the ones the screens pass to initLoader/restartLoader. Renumbering a
        // case here without changing those screens sends a different request.
        switch (id) {
            // account and sign-in
            case 1: ApiRequests.loginByPhone(result); break;              // POST /user/login phone, captcha
            case 2: ApiRequests.fetchSmsCode(result); break;              // GET /user/captcha
            case 3: ApiRequests.fetchCaptchaImage(result); break;         // GET /captcha
            case 4: ApiRequests.fetchWechatUser(result); break;           // POST /weixin/bind
            case 5: ApiRequests.fetchProfile(result); break;              // GET /user
            case 6: ApiRequests.fetchAccountInfo(result); break;          // DELETE /user/cancel
            case 9: ApiRequests.refreshToken(result); break;              // POST /user/refresh_token
            case 35: ApiRequests.updateNickname(result); break;           // POST /user nickname
            case 36: ApiRequests.uploadAvatar(result); break;             // POST /user/avatar
            case 46: ApiRequests.loginByWechat(result); break;            // POST /user/login wxCode
            case 47: ApiRequests.verifySmsCode(result); break;            // GET /user/captcha/new
            case 48: ApiRequests.bindWechat(result); break;               // POST /user/weixin/bindPhone
            // messages
            case 7: ApiRequests.fetchMessages(result); break;             // POST /user/push/onekey
            case 13: ApiRequests.fetchPageList(result); break;            // GET /user/push/all
            case 14: ApiRequests.markMessageRead(result); break;          // POST /user/push/{id}
            case 50: ApiRequests.deletePushMessages(result); break;       // POST /user/batchDeleteUserPush
            case 51: ApiRequests.fetchDeviceById(result); break;          // DELETE /user/push/{id}
            case 49: ApiRequests.fetchHelpContent(result); break;         // GET /page/getPage
            // personal scenes
            case 10: ApiRequests.fetchPersonalList(result); break;        // GET /personalization/user/list
            case 11: ApiRequests.saveScenePreset(result); break;          // POST /personalization/save
            case 12: ApiRequests.fetchProductDetail(result); break;       // DELETE /personalization/delete/{pid}
            // bathrooms, sharing, sub-users
            case 8: ApiRequests.renameBathroom(result); break;            // POST /suite/bathroom/{id}/update/name
            case 15: ApiRequests.fetchSuiteByNameLegacy(result); break;   // POST /suite/bathroom/create
            case 16: ApiRequests.deleteBathroom(result); break;           // DELETE /suite/bathroom/{id}/delete
            case 17: ApiRequests.fetchBathroomInfo(result); break;        // GET /suite/bathroom/list
            case 18: ApiRequests.fetchSuiteByName(result); break;         // GET /suite/config
            case 21: ApiRequests.shareDevice(result); break;              // GET /user/bathroom
            case 22: ApiRequests.fetchRoomDetail(result); break;          // GET /suite/bathroom/{roomId}/shareInfo
            case 23: ApiRequests.shareBathroomWithPhone(result); break;   // POST /suite/bathroom/{id}/transfer
            case 24: ApiRequests.fetchBathroomStatus(result); break;      // DELETE /suite/bathroom/{id}/deleteAuthorization
            case 25: ApiRequests.fetchSuitInfo(result); break;            // GET /suite/user/list
            case 26: ApiRequests.fetchSubuserInfo(result); break;         // DELETE /user/sub/{id}
            case 27: ApiRequests.updateBathroomGroup(result); break;      // POST /user/sub
            case 28: ApiRequests.fetchDeviceConfig(result); break;        // POST /suite/bathroom/reset
            case 29: ApiRequests.acceptShare(result); break;              // POST /user/bathroom
            case 34: ApiRequests.fetchDeviceList(result); break;          // GET /user/subs
            case 37: ApiRequests.bindDevice(result); break;               // POST /suite/bathroom/wifiInfo/sync
            case 38: ApiRequests.bindSubDevice(result); break;            // POST /suite/bathroom/{id}/bind/ble
            case 43: ApiRequests.addDeviceToBathroom(result); break;      // POST /suite/bathroom/{id}/bind
            case 44: ApiRequests.addSuiteInfo(result); break;             // POST /suite/bind
            case 45: ApiRequests.applySuite(result); break;               // DELETE /suite/{suiteId}/bind
            // gateway sessions and sub-devices
            case 19: ApiRequests.fetchDeviceInfoByName(result); break;    // GET /session
            case 20: ApiRequests.checkSession(result); break;             // DELETE /session/{session}
            case 39: ApiRequests.addSubDevice(result); break;             // POST /device/nondirect/subdevice/bind
            case 40: ApiRequests.addSubDeviceLegacy(result); break;       // POST /device/nondirect/subdevice/unBind
            case 41: ApiRequests.fetchDeviceStatus(result); break;        // GET /suite/gateway/subDevice/list
            case 42: ApiRequests.updateDeviceInfo(result); break;         // POST /suite/gateway/subDevice/syncBindInfo
            // schedules
            case 30: ApiRequests.registerDevice(result); break;           // GET /schedule
            case 31: ApiRequests.submitSchedule(result); break;           // POST /schedule
            case 32: ApiRequests.fetchScheduleDetail(result); break;      // DELETE /schedule/{id}
            case 33: ApiRequests.setTowelConfigLegacy(result); break;     // PUT /schedule/{id}
            // device parameters kept in the cloud: 10x reads, 11x/12x updates
            case 101: ApiRequests.fetchSettings(result); break;           // shower
            case 102: ApiRequests.fetchVersion(result); break;            // towel
            case 103: ApiRequests.fetchNotices(result); break;            // bath towel
            case 105: ApiRequests.fetchHomeData(result); break;           // bathtub
            case 106: ApiRequests.fetchSceneList(result); break;          // bath heater
            case 107: ApiRequests.fetchOrderList(result); break;          // flood light
            case 108: ApiRequests.fetchMirrorSettings(result); break;     // mirror
            case 109: ApiRequests.fetchServerTime(result); break;         // atmosphere light
            case 110: ApiRequests.fetchAreaList(result); break;           // curtain
            case 121: ApiRequests.fetchLatestVersion(result); break;      // faucet
            // Each update id is its read id plus 10 (shower 101 -> 111). The faucet is the
            // exception (read 121, update 122), and 104 and 114 have no case.
            case 111: ApiRequests.setShowerConfig(result); break;
            case 112: ApiRequests.setTowelConfig(result); break;
            case 113: ApiRequests.setBathTowelHeat(result); break;
            case 115: ApiRequests.setBathConfig(result); break;
            case 116: ApiRequests.setBurgerMode(result); break;
            case 117: ApiRequests.setLightConfig(result); break;
            case 118: ApiRequests.setMirrorConfig(result); break;
            case 119: ApiRequests.setAtmosphereLight(result); break;
            case 120: ApiRequests.setCurtainRatio(result); break;
            case 122: ApiRequests.setFaucetConfig(result); break;
            // An unknown id sends no request. The result comes back with status 0, which is
            // neither success (1) nor failure (2).
            default:
                break;
        }
    }

    @Override
    public void deliverResult(LoadResult data) {
        // Once reset, late results are dropped so a torn-down screen gets no callback.
        if (isReset()) {
            return;
        }
        // Cached even while stopped, so onStartLoading can hand it over when the screen starts
        // again.
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        // Give the cached result straight away when the loader starts again.
        if (result != null) {
            deliverResult(result);
        }
        // Load only when nothing is cached or onContentChanged was signalled. Otherwise the
        // finished request is not repeated.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // A cancelled load's result is not delivered to onLoadFinished.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Cancel any running load before dropping the cache, so the next start issues a fresh
        // request.
        super.onReset();
        onStopLoading();
        result = null;
    }
}
