/*
 * Bottom-sheet screen where the user picks a new avatar by camera or gallery, crops it to a
 * 200×200 JPEG and uploads it. onCreate slides the panel in after a short delay. Each option first
 * checks runtime permissions, then launches an external app. onActivityResult then chains the
 * steps: a picked or captured image goes to cropImage, and the crop result goes to uploadUserIcon,
 * whose loader result posts an event and closes the screen. currentImagePath and cropImagePath
 * carry the files between these steps and are saved across recreation, while back, mask and close
 * taps all go through hidePanel, which animates the panel away before finishing.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.ModeChangeMessage;

import app.util.FileUtils;
import app.util.LogUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.util.TransitionUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 修改用户头像
 */
public class SelectUserIconActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Dimmed backdrop; a tap on it closes the screen the same way the close text does.
     */
    public View maskView;
    public View panelView;
    public TextView closeText;
    public TextView cameraText;
    public TextView galleryText;

    /**
     * Photo being worked on: the camera's target file, or the path resolved from a gallery pick.
     * Kept in saved state so a result that arrives after recreation still finds it.
     */
    public String currentImagePath;
    /**
     * Crop output file chosen in cropImage; uploadUserIcon sends this file.
     */
    public String cropImagePath;
    /**
     * True while hidePanel's exit animation runs, so a second tap or back press cannot start it
     * again.
     */
    public boolean hiding;


    /**
     * Opens this screen from the given activity; a null activity is ignored.
     */
    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, SelectUserIconActivity.class));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        TransitionUtils.applyEnterTransition(this, 0);
        super.onCreate(savedInstanceState);
        // Restores both paths, so the camera, crop and upload steps can continue after the
        // activity was recreated while an external app was in front.
        if (savedInstanceState != null) {
            currentImagePath = savedInstanceState.getString("currentImagePath");
            cropImagePath = savedInstanceState.getString("cropImagePath");
        }
        setContentView(R.layout.activity_select_user_icon);
        bindViews();
        // Waits 200 ms on a background thread, then calls showPanel on the UI thread. showPanel
        // uses panelView.getHeight() as its slide distance, and that height is 0 until the view
        // has been laid out. An interrupt becomes a RuntimeException on the background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPanel();
                        }
                    });
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();

    }
    
    /**
     * Both temp directories are emptied when the screen finishes, so photo and crop files never
     * outlive this screen; a destroy for a recreate keeps them for the new instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TransitionUtils.applyExitTransition(this, 0);
        if (!isFinishing()) {
            return;
        }
        FileUtils.clearDirectory(FileUtils.getTakePhotoDir());

        //删除裁剪目录
        FileUtils.clearDirectory(FileUtils.getCropImageDir());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match the ones read back in onCreate.
        outState.putString("currentImagePath", currentImagePath);
        outState.putString("cropImagePath", cropImagePath);
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // Every loader created here yields a LoadResult; the cast fails for any other type.
        LoadResult result = (LoadResult) o;
        handleLoaderResult(loader, result);
    }
    @Override
    public void onLoaderReset(Loader loader) {

    }
    /**
     * Only id 36 is handled: it builds a DeviceLoader from the HashMap under "loader_parameter",
     * which uploadUserIcon places in the bundle. Any other id returns null.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        Loader loader = null;
        HashMap<String, Object> params;
        switch (id) {
            // 上传用户头像
            case 36:
                params = (HashMap<String, Object>) bundle.getSerializable("loader_parameter");
                loader = new DeviceLoader(this, params);
                break;
        }
        return loader;
    }


    /**
     * Wires the mask and close taps to hidePanel, and the camera and gallery options to a
     * permission check that runs before anything is launched.
     */
    private void bindViews() {
        maskView = findViewById(R.id.mask_view);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanelStatic(SelectUserIconActivity.this);
            }
        });
        panelView = findViewById(R.id.panel_view);
        closeText = (TextView) findViewById(R.id.close_text);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanelStatic(SelectUserIconActivity.this);
            }
        });

        cameraText = (TextView) findViewById(R.id.camera_text);
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without permission the tap only asks for it. After a grant the user taps again,
                // because onRequestPermissionsResult only shows a toast.
                if (!hasCameraPermissionStatic(SelectUserIconActivity.this)) {
                    requestCameraPermissionStatic(SelectUserIconActivity.this);
                } else {
                    openCamera();
                }
            }
        });

        galleryText = (TextView) findViewById(R.id.gallery_text);
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasStoragePermissionStatic(SelectUserIconActivity.this)) {
                    requestStoragePermissionStatic(SelectUserIconActivity.this);
                } else {
                    pickImage();
                }
            }
        });
    }

    /**
     * If hasCameraPermission is false, shows an explanation dialog and requests the permissions
     * with request code 1 on confirm. From API 33 READ_MEDIA_IMAGES is requested; below that it is
     * READ_EXTERNAL_STORAGE, each alongside CAMERA and WRITE_EXTERNAL_STORAGE.
     */
    public final void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasCameraPermission()) {
                showPermissionDialog(getString(R.string.camera_permission_tip), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //正式申请权限
                        ActivityCompat.requestPermissions(SelectUserIconActivity.this, new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                });
            }
        } else {
            if (!hasCameraPermission()) {
                showPermissionDialog(getString(R.string.camera_permission_tip), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //正式申请权限
                        ActivityCompat.requestPermissions(SelectUserIconActivity.this, new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                });
            }
        }
    }

    /**
     * 提示权限
     *
     * @param message 提示的消息
     */
    public final void showPermissionDialog(String message, final DialogInterface.OnClickListener okListener) {
        // Cancel only dismisses the dialog; okListener runs on confirm.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.permission_dialog_title);
        dialog.setMessage(message);
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(R.string.confirm, okListener);
        dialog.create().show();
    }

    /**
     * Same dialog-then-request flow as requestCameraPermission, but for gallery access:
     * READ_MEDIA_IMAGES from API 33 and READ_EXTERNAL_STORAGE below, each with
     * WRITE_EXTERNAL_STORAGE, under request code 1.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasStoragePermission()) {
                showPermissionDialog(getString(R.string.storage_permission_tip), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //正式申请权限
                        ActivityCompat.requestPermissions(SelectUserIconActivity.this, new String[]{
                                        android.Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                                1);
                    }
                });
            }
        } else {
            if (!hasStoragePermission()) {
                showPermissionDialog(getString(R.string.storage_permission_tip), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //正式申请权限
                        ActivityCompat.requestPermissions(SelectUserIconActivity.this, new String[]{
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                                1);
                    }
                });
            }
        }
    }

    /**
     * Opens the system document picker for any image type. The result is a content URI, which
     * onActivityResult turns into a file path through resolvePathFromIntent.
     */
    public void pickImage() {
        Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        //返回的类型
        galleryIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);//自己定义一个请求码，作为取回数据匹配过滤用
    }

    /**
     * Sends the image to a crop app for a 1:1 square scaled to 200×200. The result is written as
     * JPEG to a new file in the crop directory rather than returned in the intent. Any Exception,
     * including one from FileProvider or from starting with no crop app, shows the upload-failed
     * toast; an Error is only printed.
     */
    public final void cropImage(Uri uri) {
        try {
            Intent mIntent = new Intent("com.android.camera.action.CROP");
            mIntent.setDataAndType(uri, "image/*");

            //返回格式
            mIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            //裁剪后图片宽
            mIntent.putExtra("outputX", 200);
            //裁剪后图片高
            mIntent.putExtra("outputY", 200);
            mIntent.putExtra("crop", "true");
            mIntent.putExtra("aspectX", 1);
            mIntent.putExtra("aspectY", 1);
            mIntent.putExtra("scale", true);
            mIntent.putExtra("scaleUpIfNeeded", true);

            mIntent.putExtra( "return-data", false);
            mIntent.putExtra("noFaceDetection", true);

            //裁剪后保存到文件中
            File cropFile = new File(FileUtils.getCropImageDir(), System.currentTimeMillis() + "_crop_temp.jpg");
            // Stored before the crop starts so the later upload knows which file to send.
            cropImagePath = cropFile.getAbsolutePath();
            LogUtil.logDebug("SelectUserIconActivity", "CropPicturePath: " + cropImagePath);
            Uri cropUri = FileProvider.getUriForFile(this, "com.elvenia.axentbathbleconnect.FileProvider", cropFile);
            LogUtil.logDebug("SelectUserIconActivity", "uriForFile: " + cropUri.toString());
            mIntent.putExtra("output", cropUri);

            // Runs after "output" is set and before starting: it grants the crop app access to
            // cropUri and may aim the intent at one component.
            grantCropPermissions(mIntent, cropUri);

            startActivityForResult(mIntent, CROP_PICTURE_REQUEST);

        } catch (Exception e) {
            LogUtil.logDebug("SelectUserIconActivity", e.toString());
            ToastUtil.show(this, R.string.upload_icon_failed);
        }catch (Error error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //只显示成功/失败
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "授权成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授权被拒绝！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void closeSelf() {
        this.finish();
    }

    /**
     * Static forwarders to instance members; the listeners in this class go through these.
     */
    public static void showPanelStatic(SelectUserIconActivity activity) {
        activity.showPanel();
    }

    public static void hidePanelStatic(SelectUserIconActivity activity) {
        activity.hidePanel();
    }

    public static boolean hasCameraPermissionStatic(SelectUserIconActivity activity) {
        return activity.hasCameraPermission();
    }

    public static void requestCameraPermissionStatic(SelectUserIconActivity activity) {
        activity.requestCameraPermission();
    }

    public static boolean hasStoragePermissionStatic(SelectUserIconActivity activity) {
        return activity.hasStoragePermission();
    }

    public static void requestStoragePermissionStatic(SelectUserIconActivity activity) {
        activity.requestStoragePermission();
    }

    public static View getMaskView(SelectUserIconActivity activity) {
        return activity.maskView;
    }

    public static View getPanelView(SelectUserIconActivity activity) {
        return activity.panelView;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setHidingStatic(SelectUserIconActivity activity, boolean hiding) {
        activity.hiding = hiding;
        return hiding;
    }

    public static void closeSelfStatic(SelectUserIconActivity activity) {
        activity.closeSelf();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes at once; it plays the hide animation, which finishes the activity
        // when it ends.
        hidePanelStatic(this);
    }

    public final void showPanel() {
        // The mask fades in over 200 ms after a 100 ms offset and becomes visible only when its
        // animation starts, so it stays hidden during the offset. The panel then slides up from
        // one panel height below over 300 ms.
        Animation maskIn = TransitionUtils.createAlphaAnimation(0, 1, 200);
        //延迟显示
        maskIn.setStartOffset(100);
        maskIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getMaskView(SelectUserIconActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskView.startAnimation(maskIn);

        Animation panelIn = TransitionUtils.createTranslateAnimation(0, 0, panelView.getHeight(), 0, 300);
        panelIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getPanelView(SelectUserIconActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        panelView.startAnimation(panelIn);
    }

    public final void hidePanel() {
        // Ignores calls while an exit is running, so back plus a mask tap cannot start two
        // animations or finish twice.
        if (hiding) {
            return;
        }
        hiding = true;

        Animation maskOut = TransitionUtils.createAlphaAnimation(1, 0, 200);
        maskOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getMaskView(SelectUserIconActivity.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskView.startAnimation(maskOut);

        // The panel slides down by its own height over 300 ms, longer than the 200 ms mask fade.
        // Its end listener is therefore the last step: hide the panel, clear the flag, finish.
        Animation panelOut = TransitionUtils.createTranslateAnimation(0, 0, 0, panelView.getHeight(), 300);
        panelOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getPanelView(SelectUserIconActivity.this).setVisibility(View.INVISIBLE);
                setHidingStatic(SelectUserIconActivity.this, false);
                closeSelfStatic(SelectUserIconActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        panelView.startAnimation(panelOut);
    }

    public final boolean hasCameraPermission() {
        // From API 33 only CAMERA is checked. Below that, CAMERA and both external-storage
        // permissions must all be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(SelectUserIconActivity.this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    public final boolean hasStoragePermission() {
        // Gallery access needs READ_MEDIA_IMAGES from API 33 and READ_EXTERNAL_STORAGE below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(SelectUserIconActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    public void openCamera() {
        String cameraFilePath = FileUtils.getTakePhotoDir();
        String fileName = TimeUtil.now() + ".jpg";
        // Kept in the field so onActivityResult can check for and crop the file the camera writes.
        currentImagePath = cameraFilePath + fileName;

        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra("orientation", 0);
            // Lets the camera app write the photo to the FileProvider URI passed in EXTRA_OUTPUT.
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.elvenia.axentbathbleconnect.FileProvider", new File(currentImagePath)));
            // Only a resolved camera app returns early. If no app resolves, or any exception
            // occurs, the code falls through to the camera-unavailable toast.
            if (cameraIntent.resolveActivity(this.getPackageManager()) != null) {
                startActivityForResult(cameraIntent, TAKE_PICTURE_REQUEST);
                return;
            }
        } catch (ActivityNotFoundException anfe) {
            LogUtil.logDebug("SelectUserIconActivity", anfe.toString());
        } catch (Exception e) {
            LogUtil.logDebug("SelectUserIconActivity", e.toString());
        }
        ToastUtil.show(this, R.string.camera_unavailable);
    }


    private static final int TAKE_PICTURE_REQUEST = 19;
    private static final int CROP_PICTURE_REQUEST = 20;
    private static final int GALLERY_REQUEST_CODE = 18;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the panel open.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Gallery and camera results both feed cropImage with a FileProvider URI; a crop result
        // triggers the upload.
        if (requestCode == GALLERY_REQUEST_CODE) { //相册选择
            //取得路径
            String localPath = resolvePathFromIntent(data);

            // Assigned even when null, so a failed pick replaces any earlier path.
            currentImagePath = localPath;
            //取得的路径不存在时不做任何处理
            if (!FileUtils.fileExists(localPath)) {
                return;
            }

            // FileProvider.getUriForFile throws IllegalArgumentException for a path outside its
            // configured roots.
            Uri uri = toContentUri(new File(currentImagePath));
            cropImage(uri);
        } else if (requestCode == TAKE_PICTURE_REQUEST) { //拍照
            //文件不存在时不做任何处理
            if (!FileUtils.fileExists(currentImagePath)) {
                return;
            }
            LogUtil.logDebug("SelectUserIconActivity", "TakePicture: " + currentImagePath);
            Uri uri = toContentUri(new File(currentImagePath));
            cropImage(uri);
        } else if (requestCode == CROP_PICTURE_REQUEST) {
            uploadUserIcon();
        }
    }

    /**
     * Wraps a file as a content URI under the app's FileProvider authority, using the application
     * context.
     */
    public Uri toContentUri(File file) {
        return FileProvider.getUriForFile(MyApplication.getInstance().getApplicationContext(),
                "com.elvenia.axentbathbleconnect.FileProvider", file);
    }

    /**
     * 从Intent中获取路径
     *
     * @param intent intent
     * @return 路径
     */
    public final String resolvePathFromIntent(Intent intent){
        // Returns null when the intent or its data URI is missing, for schemes other than file and
        // content, and when no path can be found.
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }

        LogUtil.logDebug("SelectUserIconActivity", "uri :" + uri.toString());

        // A file URI already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }

        if ("content".equals(uri.getScheme())) {
            String authority = uri.getAuthority();
            String docId;

            // Appends the text between the first and second ':' of the URI path to the external
            // storage root. For example, /document/primary:DCIM/a.jpg becomes <root>/DCIM/a.jpg.
            if (authority.startsWith("com.android.externalstorage")) {
                return Environment.getExternalStorageDirectory() + "/" + uri.getPath().split(":")[1];
            }

            // For media URIs the last path segment is used as the row id; for provider documents
            // it is the part after the first ':' in the document id, or the whole id without one.
            if (authority.equals("media")) {
                String mediaUri = uri.toString();
                docId = mediaUri.substring(mediaUri.lastIndexOf('/') + 1);
            } else if (authority.startsWith("com.android.providers")) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // For example, a document id image:42 gives 42.
                docId = documentId.substring(documentId.indexOf(':') + 1);
            } else {
                docId = "";
            }

            // Looks the id up in the external MediaStore files table and reads its DATA column,
            // the file path.
            Cursor cursor = getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Images.Media.DATA},
                    "_id=?",
                    new String[]{docId},
                    null);
            if (cursor != null) {
                // If no row matches, moveToFirst leaves the cursor before the first row, so
                // reading the column throws and the catch returns null. finally closes the cursor
                // on every path.
                cursor.moveToFirst();
                try {
                    return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                } catch (Exception e) {
                    return null;
                } finally {
                    cursor.close();
                }
            }
        }

        return null;
    }


    /**
     * 授予裁剪程序读写URI的权限
     *
     * @param intent   intent
     * @param cropUri  裁剪输出的URI
     */
    public final void grantCropPermissions(Intent intent, Uri cropUri) {
        // The read/write flags go on the intent before it is resolved. Only the first matching
        // activity gets the URI grant; the action is then cleared and the intent is aimed at that
        // component, so the app granted access is the one launched. With no match, the intent
        // keeps its action and only gains the flags.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            grantUriPermission(resolveInfo.activityInfo.packageName, cropUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setAction(null);
            ComponentName cn = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            intent.setComponent(cn);
            return;
        }
    }

    /**
     * Runs after a successful crop. With no network it shows a toast, and with no crop file it
     * returns silently.
     */
    public final void uploadUserIcon() {
        //无网络
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, R.string.network_unavailable);
            return;
        }

        //文件不存在
        if(!FileUtils.fileExists(cropImagePath)){
            return;
        }

        //发送上传头像请求
        Bundle args = new Bundle();
        HashMap<String, Object> parameter = RequestParams2.avatarBody(cropImagePath);
        args.putSerializable("loader_parameter", parameter);
        // initLoader reuses an existing loader with the same id, so handleLoaderResult destroys
        // loader 36 after each result and the next upload starts a fresh one.
        getSupportLoaderManager().initLoader(36, args, this);
    }

    public void handleLoaderResult(Loader loader, LoadResult result) {
        int loaderId = loader.getId();
        switch (loaderId) {
            // 上传用户头像
            case 36: {
                // Status 1 is the only value treated as success. result.data is then cast to
                // String and posted with the user_icon_changed event, and the screen closes
                // without the panel animation.
                if (result.status == 1) {
                    ToastUtil.show(this, R.string.upload_icon_success);
                    EventBus.getDefault().post(new ModeChangeMessage("user_icon_changed", (String) result.data));
                    //关闭编辑界面
                    closeSelf();
                } else {
                    ToastUtil.show(this, R.string.upload_icon_failed);
                }
                break;
            }
        }

        LoaderManager manager = getSupportLoaderManager();
        manager.destroyLoader(loaderId);
    }

}
