/*
 * Drives DeviceLoader through the real LoaderManager against a local MockWebServer and checks both
 * what goes out on the wire and what comes back. setUp writes the server URL and a token into the
 * preferences before the app reloads its API config, so the loaders' requests reach the server.
 * runLoader starts one loader id with a parameter map and pumps the main looper until
 * onLoadFinished delivers. Each test queues the canned response before running the loader that
 * consumes it, then reads the recorded request.
 */
package app.loader.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.util.RequestParams2;
import app.util.SpHelper;
import config.AppConstants;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A loader id started through LoaderManager reaches the server named by the API_HOST preference
 * with the path, query and header of its endpoint, and onLoadFinished gets the parsed result.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLoaderTest {

    private MockWebServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and server.url then carries that port into the
        // preference.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        SpHelper.getInstance().putValue("API_HOST", server.url("/").toString());
        SpHelper.getInstance().putValue("token", "token-1");
        ((MyApplication) RuntimeEnvironment.getApplication()).loadApiConfig();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private LoadResult runLoader(int id, HashMap params) throws InterruptedException {
        // A one-slot array lets the anonymous callbacks hand the result back; it stays null until
        // delivery.
        final LoadResult[] delivered = new LoadResult[1];
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", params);
        // The id picks the endpoint, and the parameter map travels in the Bundle, which
        // onCreateLoader reads back under the same key.
        LoaderManager.getInstance(activity).initLoader(id, args, new LoaderManager.LoaderCallbacks<LoadResult>() {
            @Override
            public Loader<LoadResult> onCreateLoader(int loaderId, Bundle bundle) {
                return new DeviceLoader(activity, (HashMap) bundle.getSerializable("loader_parameter"));
            }

            @Override
            public void onLoadFinished(Loader<LoadResult> loader, LoadResult result) {
                delivered[0] = result;
            }

            @Override
            public void onLoaderReset(Loader<LoadResult> loader) {
            }
        });
        // onLoadFinished is only reached through queued main-looper work, so the loop idles the
        // looper over and over and sleeps 10 ms between rounds to give other threads time, for up
        // to 10 s of real time before the assertion fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (delivered[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("onLoadFinished was not called for loader " + id, delivered[0]);
        return delivered[0];
    }

    @Test
    public void bathroomListLoaderGetsParsedBathrooms() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"roomId\":7,"
                + "\"name\":\"Bath\",\"ownerId\":1,\"suitDevice\":{\"deviceId\":3,\"deviceName\":\"GW-1\","
                + "\"deviceType\":0,\"macAddress\":\"AA:BB:CC:DD:EE:FF\",\"bleName\":\"BATH-GW\"}}]}"));

        // Id 17 is the bathroom list request; with the empty parameter map the asserted path
        // carries no query string.
        LoadResult result = runLoader(17, RequestParams2.newParams());

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("/suite/bathroom/list", request.getPath());
        assertEquals("token-1", request.getHeader("Authorization"));
        // Ties the request to the host that setUp wrote into the preferences.
        assertEquals(server.url("/").toString(), AppConstants.apiHost);
        // Status 1 is what the loader reports for this code-200 body, and data holds that JSON
        // parsed into BathroomInfoBean, so roomId 7 and deviceName GW-1 come straight from the
        // body above.
        assertEquals(1, result.status);
        BathroomInfoBean bean = (BathroomInfoBean) result.data;
        assertEquals(7, bean.getData().get(0).getRoomId());
        assertEquals("GW-1", bean.getData().get(0).getSuitDevice().getDeviceName());
    }

    @Test
    public void renameAndSubDeviceLoadersSendTheirParameters() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        // Rename (id 8) puts the bathroom id 5 in the path and the new name in the query, and its
        // data is the raw response text rather than a parsed bean.
        LoadResult rename = runLoader(8, RequestParams2.nameBathroom(5L, "Guest"));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/suite/bathroom/5/update/name?name=Guest", request.getPath());
        assertEquals(1, rename.status);
        assertEquals("{\"code\":200,\"msg\":\"ok\"}", rename.data);

        // MockWebServer serves responses in the order they were queued, so each one is queued just
        // before the loader that should receive it.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        LoadResult bind = runLoader(39, RequestParams2.deviceTypeAndName("GW-1", 10));
        request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/device/nondirect/subdevice/bind", request.getPath());
        // The sub-device number 10 goes out as the two-digit upper-case hex string 0A inside a
        // JSON body.
        assertEquals("{\"deviceName\":\"GW-1\",\"subDeviceId\":\"0A\"}", request.getBody().readUtf8());
        assertEquals(1, bind.status);
    }
}
