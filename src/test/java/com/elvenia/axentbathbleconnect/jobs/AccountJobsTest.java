/*
 * Drives the account screens of a returning user under Robolectric and checks each step in three
 * places: the cloud's state, the shared preferences and the HTTP calls the app recorded. The tests
 * open screens with start, catch the screen the app launched with started, and read stored values
 * through pref and recorded calls through request or requests. The static helpers at the end act
 * as the other apps on the phone. forResult takes the pending start for an action, and write fills
 * the output file a camera or crop app would. crop answers a crop request with a real JPEG,
 * installApp registers a camera handler, and mineTab opens the Mine tab.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.LoginActivity;
import com.elvenia.axentbathbleconnect.activity.MainActivity;
import com.elvenia.axentbathbleconnect.activity.ModifyUserNameActivity;
import com.elvenia.axentbathbleconnect.activity.SelectUserIconActivity;
import com.elvenia.axentbathbleconnect.activity.SplashActivity;

import device.MineFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 6-9 for a returning user: the session at start, logout and account cancel, nickname, avatar. */
public class AccountJobsTest extends AccountJobBase {

    /**
     * The returning user's phone. The cloud's account, login and expiry lookups in these tests are
     * keyed on it.
     */
    static final String PHONE = "13800000001";

    /** Job 6: the launcher refreshes the token, loads the bathrooms and opens the main screen. */
    @Test
    public void job06_tokenRefreshAtStart() {
        // Both values are read before the launcher runs. The refresh call can then be matched to
        // the stored refresh token, and the new token told apart from the old one.
        String refresh = (String) pref("refresh_token");
        String token = (String) pref("token");
        start(SplashActivity.class);
        started(MainActivity.class);
        // The launcher sends the old refresh token as the token query parameter of the refresh
        // call.
        assertEquals(refresh, request("POST /user/refresh_token").getRequestUrl().queryParameter("token"));
        assertNotEquals(token, pref("token"));
        // Both new tokens must be ones the cloud issued and still holds, not just a changed
        // string.
        assertTrue(cloud().tokens.containsKey((String) pref("token")));
        assertTrue(cloud().refreshTokens.containsKey((String) pref("refresh_token")));
        // The bathroom list is fetched with the new token as the raw Authorization header, so the
        // refresh has to finish before the list call.
        assertEquals(pref("token"), request("GET /suite/bathroom/list").getHeader("Authorization"));
        // Two bathrooms come back, and the first one kept in the application's list is the master
        // bathroom.
        assertEquals(2, MyApplication.getInstance().scanResultList.size());
        assertEquals("Master bathroom", MyApplication.getInstance().scanResultList.get(0).getName());
    }

    /** Job 6, expired sign-in: a refused refresh token (1011) and a refused token (HTTP 401) both end at the login. */
    @Test
    public void job06_expiredSessionGoesToLogin() {
        // Makes the cloud refuse this user's current tokens, so the launcher's refresh fails
        // before the main screen can open.
        cloud().expireLogins(PHONE);
        SplashActivity splash = start(SplashActivity.class);
        started(LoginActivity.class);
        assertTrue(splash.isFinishing());
        // A refused session resets the login flag to false and sets both tokens to empty strings
        // rather than removing the keys.
        assertEquals(false, pref("isLogin"));
        assertEquals("", pref("token"));
        assertEquals("", pref("refresh_token"));

        // Second half: a fresh token is written by hand, with commit so it is stored before the
        // main screen starts signed in. The token is expired only once the screen is already open.
        prefs().putBoolean("isLogin", true).putString("token", cloud().login(PHONE).token).commit();
        MainActivity main = start(MainActivity.class);
        cloud().expireLogins(PHONE);
        // Loading the list directly sends the now refused token, which takes the HTTP 401 path
        // instead of the refresh path.
        main.loadBathroomList();
        started(LoginActivity.class);
        until("main closed", main::isFinishing);
        assertEquals(false, pref("isLogin"));
        assertEquals("", pref("token"));
        // The cached bathroom list is emptied too, so no stale bathrooms remain for the next
        // login.
        assertTrue(MyApplication.getInstance().scanResultList.isEmpty());
    }

    /** Job 7: log out from the Mine tab; the tokens are gone and the login screen replaces the main one. */
    @Test
    public void job07_logout() {
        MainActivity main = mineTab();
        main.findViewById(R.id.mine_logout).performClick();
        confirm(shownDialog());
        started(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(false, pref("isLogin"));
        assertEquals("", pref("token"));
        assertEquals("", pref("refresh_token"));
        // Logging out leaves the account alone: no cancel request reaches the cloud.
        assertTrue(requests("DELETE /user/cancel").isEmpty());
    }

    /** Job 7: cancelling the account asks first; refusing keeps it, agreeing deletes it in the cloud. */
    @Test
    public void job07_cancelAccount() {
        MainActivity main = mineTab();
        main.findViewById(R.id.mine_cancel_account).performClick();
        refuse(shownDialog());
        // Refusing the dialog sends nothing, and the second tap below opens a new dialog.
        assertTrue(requests("DELETE /user/cancel").isEmpty());
        main.findViewById(R.id.mine_cancel_account).performClick();
        confirm(shownDialog());
        started(LoginActivity.class);
        request("DELETE /user/cancel");
        untilToast("账号已注销");
        // The cloud no longer knows the phone at all, so the account is gone and not just signed
        // out.
        assertNull(cloud().account(PHONE));
        assertEquals(false, pref("isLogin"));
    }

    /** Job 8: the profile shows the nickname from the cloud; a new one is saved and shown. */
    @Test
    public void job08_nickname() {
        MainActivity main = mineTab();
        TextView name = main.findViewById(R.id.mine_user_name);
        // The nickname arrives later from the profile call, so the test polls for it instead of
        // reading the label once.
        until("profile", () -> "Ann".equals(name.getText().toString()));
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.mine_user_phone)).getText().toString());
        name.performClick();
        Intent edit = started(ModifyUserNameActivity.class);
        // The edit screen gets the current nickname in the name extra, and its field is filled
        // from that extra.
        assertEquals("Ann", edit.getStringExtra("name"));

        // The edit screen is built from the captured intent so it sees exactly the extras the Mine
        // tab sent.
        ModifyUserNameActivity modify = start(ModifyUserNameActivity.class, edit);
        EditText field = modify.findViewById(R.id.l9);
        assertEquals("Ann", field.getText().toString());
        field.setText("Ann Lee");
        modify.findViewById(R.id.G7).performClick();
        until("saved", modify::isFinishing);
        // The update is a POST to /user that carries the new value in its nickname query
        // parameter.
        assertEquals("Ann Lee", request("POST /user?").getRequestUrl().queryParameter("nickname"));
        assertEquals("Ann Lee", cloud().account(PHONE).nickname);
        // The Mine tab shows the new name only after more app time has run, so the label is
        // checked last.
        run(500);
        assertEquals("Ann Lee", name.getText().toString());
    }

    /** Job 8's checks: an empty and a too long nickname are refused before any request. */
    @Test
    public void job08_nicknameChecks() {
        ModifyUserNameActivity modify = start(ModifyUserNameActivity.class);
        EditText field = modify.findViewById(R.id.l9);
        // Both invalid values are submitted back to back. The toasts queue, so each one is awaited
        // afterwards in the same order.
        field.setText("");
        modify.findViewById(R.id.G7).performClick();
        field.setText("A name much too long");
        modify.findViewById(R.id.G7).performClick();
        untilToast(modify.getString(R.string.q4));
        untilToast(modify.getString(R.string.t3));
        assertFalse(modify.isFinishing());
        // Neither attempt reaches the cloud, because validation runs before any request.
        assertTrue(requests("POST /user?").isEmpty());
    }

    /** Job 9: a photo from the camera, cropped, uploaded as the avatar and shown on the Mine tab. */
    @Test
    public void job09_avatarFromCamera() throws IOException {
        MainActivity main = mineTab();
        MineFragment mine = (MineFragment) main.deviceFragment;
        // The gallery test below shows the camera-unavailable toast when no camera app is present.
        // Granting the permission and installing a camera handler here let the camera row start a
        // capture instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        installApp(MediaStore.ACTION_IMAGE_CAPTURE, "com.example.camera");
        main.findViewById(R.id.mine_user_icon).performClick();
        // The picker screen is built from the intent the Mine tab started, so it gets the same
        // extras.
        ActivityController<SelectUserIconActivity> screen = Robolectric.buildActivity(SelectUserIconActivity.class, started(SelectUserIconActivity.class)).setup();
        run(1000);
        SelectUserIconActivity icon = screen.get();
        icon.findViewById(R.id.camera_text).performClick();
        ShadowActivity.IntentForResult camera = forResult(icon, MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture request carries an EXTRA_OUTPUT Uri. The camera writes the photo there
        // rather than returning it in the result.
        assertTrue(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) instanceof Uri);
        // currentImagePath is the file behind that Uri, and writing it here acts as the camera
        // saving its photo.
        write(icon.currentImagePath, "photo".getBytes());
        Bundle state = new Bundle(); // rotated while the camera was in front: a new screen from the saved state
        screen.pause().stop().saveInstanceState(state).destroy();
        // The new screen must bring back currentImagePath from the saved bundle, or the result
        // below would have no photo to crop.
        icon = Robolectric.buildActivity(SelectUserIconActivity.class, icon.getIntent()).setup(state).get();
        // The result goes to the recreated screen with an empty data intent, as a camera that
        // wrote to EXTRA_OUTPUT returns.
        shadowOf(icon).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        byte[] cropped = crop(icon);
        until("uploaded", icon::isFinishing);
        RecordedRequest upload = request("POST /user/avatar");
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        // The cloud must hold byte for byte the cropped JPEG, not the raw photo bytes written
        // earlier.
        assertTrue(Arrays.equals(cropped, cloud().account(PHONE).avatarImage));
        untilToast(icon.getString(R.string.upload_icon_success));
        until("avatar shown", () -> requests("GET /avatar/").size() > 0);
        // The avatar URL stored in the cloud ends with the path the app then downloaded, so the
        // tab fetched the new avatar.
        assertTrue(cloud().account(PHONE).avatar.endsWith(requests("GET /avatar/").get(0).getPath()));
        until("avatar drawn", () -> mine.userIcon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    /** Job 9 from the gallery, and its stops: no camera app, a cancelled crop, a downloads pick and no crop app send nothing. */
    @Test
    public void job09_avatarFromGalleryAndStops() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        SelectUserIconActivity icon = start(SelectUserIconActivity.class);
        icon.findViewById(R.id.camera_text).performClick();
        // No camera app is installed in this test, so the camera row ends in a toast.
        untilToast(icon.getString(R.string.camera_unavailable));

        // A real file is placed where the document URI below points in primary storage, under
        // DCIM/beach.jpg.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/beach.jpg");
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write("beach".getBytes());
        }
        icon.findViewById(R.id.gallery_text).performClick();
        ShadowActivity.IntentForResult gallery = forResult(icon, Intent.ACTION_OPEN_DOCUMENT);
        shadowOf(icon).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/document/primary:DCIM/beach.jpg")));
        ShadowActivity.IntentForResult cropRequest = forResult(icon, "com.android.camera.action.CROP");
        // A cancelled crop ends this attempt, and the next tap has to start a new picker.
        shadowOf(icon).receiveResult(cropRequest.intent, Activity.RESULT_CANCELED, null);
        icon.findViewById(R.id.gallery_text).performClick();
        gallery = forResult(icon, Intent.ACTION_OPEN_DOCUMENT);
        shadowOf(icon).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/1234")));
        // A pick from the downloads provider leads to no crop request at all.
        assertNull(shadowOf(icon).getNextStartedActivityForResult());
        icon.findViewById(R.id.gallery_text).performClick();
        gallery = forResult(icon, Intent.ACTION_OPEN_DOCUMENT);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no crop app on the phone
        shadowOf(icon).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/document/primary:DCIM/beach.jpg")));
        // With no app to resolve the crop intent, the attempt ends in the upload-failed toast.
        untilToast(icon.getString(R.string.upload_icon_failed));
        run(1000);
        assertTrue(requests("POST /user/avatar").isEmpty());
        // None of the three stops sends an upload, and the picker stays open for another try.
        assertFalse(icon.isFinishing());
    }

    /** The system crop screen: writes a 200x200 JPEG where the app asked and answers OK. */
    static byte[] crop(SelectUserIconActivity icon) throws IOException {
        ShadowActivity.IntentForResult crop = forResult(icon, "com.android.camera.action.CROP");
        // The crop request must ask for an output 200 pixels wide. The JPEG below matches that
        // size.
        assertEquals(200, crop.intent.getIntExtra("outputX", 0));
        // A solid-colour 200x200 bitmap compressed at quality 90 gives real JPEG bytes, so the
        // later comparison with the uploaded avatar checks actual image data.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        assertTrue(crop.intent.getParcelableExtra("output") instanceof Uri);
        // cropImagePath is the file behind the output Uri. The bytes written here are the ones the
        // upload is compared with.
        write(icon.cropImagePath, jpeg.toByteArray());
        shadowOf(icon).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return jpeg.toByteArray();
    }

    /** The screen the activity started for a result with the action (earlier starts skipped). */
    static ShadowActivity.IntentForResult forResult(Activity activity, String action) {
        ShadowActivity.IntentForResult next;
        // Each call removes the next pending start from the queue. Starts skipped here are used
        // up, and a later call sees only newer ones.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next;
            }
        }
        // Running out of pending starts without a matching action fails the test.
        throw new AssertionError("nothing started for " + action);
    }

    /** What the camera or crop app does with the output URI it was given: writes the file behind it. */
    static void write(String file, byte[] bytes) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** Another app on the phone that handles the action (a camera). */
    static void installApp(String action, String packageName) {
        // The component is the package plus .Main, for example com.example.camera.Main.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // The DEFAULT category is added because implicit activity starts only match filters that
        // carry it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // Any exception from registering the filter becomes a test failure.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static android.content.SharedPreferences.Editor prefs() {
        // Returns a fresh editor on the default preferences, and callers must commit it
        // themselves.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    /** The main screen of the returning user with the Mine tab open. */
    static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class);
        // tab_4 opens the Mine tab, and one second of app time lets its profile and list loads
        // run.
        main.findViewById(R.id.tab_4).performClick();
        run(1000);
        return main;
    }
}
