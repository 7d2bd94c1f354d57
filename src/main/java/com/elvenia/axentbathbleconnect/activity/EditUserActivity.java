/*
 * Lets the signed-in owner add a sub-user by phone number and alias, or edit or remove an existing
 * one, and choose which bathrooms that user may use. The intent's edit flag and optional
 * serialized user set the starting bathroom rows, the header text, whether the phone field is
 * locked and which button row shows. Both submit buttons and the header's delete action end in a
 * network request run through a DeviceLoader under id 27 (save) or 26 (delete). handleLoaderResult
 * reads the JSON reply, shows a message, closes the screen on code 200 and destroys the loader so
 * the next request starts fresh.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.elvenia.axentbathbleconnect.data.SubUserBean;

import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;

import app.adapter.SubUserAdapter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own LoaderCallbacks, so every loader it starts reports back through
 * onCreateLoader and onLoadFinished below.
 */
public class EditUserActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks {

    public EditText phoneInput;
    public EditText aliasInput;
    public ListView userListView;
    public SubUserAdapter bathroomAdapter;
    public MyApplication application;

    public Button editModeButton;
    public Button addModeButton;
    public boolean editMode = false;

    /**
     * Bathroom rows handed to the list adapter; a row whose isAuthorized value is 1 at submit time
     * is included in the saved room id list.
     */
    public List bathrooms = new ArrayList();

    public SubUserBean.DataBean subUser = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w);
        application = MyApplication.getInstance();


        editMode = getIntent().getBooleanExtra("editFlag", false);
        subUser = (SubUserBean.DataBean) getIntent().getSerializableExtra("userData");
        // An existing user brings its own bathroom rows with their current authorization; without
        // one, rows are built from the application's bathroom list.
        if (subUser != null) {
            bathrooms = subUser.getSubUserBathrooms();
        } else {
            loadAuthorizedBathrooms();
        }
        // setupHeader and initViews both read editMode and subUser, and initViews gives bathrooms
        // to the adapter, so both run only after the intent extras are read and the rows are
        // filled.
        setupHeader();

        initViews();
    }

    /**
     * Adds one row with isAuthorized 0 for each bathroom in application.scanResultList that has a
     * suit device and whose owner id equals the stored user_id; when no id is stored, the default
     * 0 is compared.
     */
    private void loadAuthorizedBathrooms() {
        bathrooms.clear();
        int currentUserId = (int) SpHelper.getInstance().getValue("user_id", 0);
        List<BathroomInfoBean.DataBean> allBathrooms = application.scanResultList;
        for (BathroomInfoBean.DataBean bathroom : allBathrooms) {
            if (bathroom.getSuitDevice() != null && bathroom.getOwnerId() == currentUserId) {
                SubUserBean.DataBean.SubUserBathroomsBean item = new SubUserBean.DataBean.SubUserBathroomsBean();
                item.setRoomId(bathroom.getRoomId());
                item.setName(bathroom.getName());
                item.setIsAuthorized(0);
                bathrooms.add(item);
            }
        }
    }

    public final void setupHeader() {
        ((LinearLayout) findViewById(R.id.B)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                EditUserActivity.this.finish();
            }
        });

        ((TextView) findViewById(R.id.Z8)).setText(editMode ? "编辑授权用户" : "添加用户");

        // The delete action shows only in edit mode, and the removal request is sent only after
        // the confirmation dialog is accepted.
        TextView deleteButton = (TextView) findViewById(R.id.P8);
        deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ConfirmDialog dialog = new ConfirmDialog(EditUserActivity.this, "提示", "是否删除该用户所有授权？");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        requestDeleteUser(subUser.getUserId());
                    }
                });
                dialog.showDialog();


            }
        });
    }

    private void initViews() {
        TextView headerTitle = (TextView) findViewById(R.id.n8);
        phoneInput = (EditText) findViewById(R.id.V5);
        aliasInput = (EditText) findViewById(R.id.n5);

        // In edit mode the phone number identifies the existing user, so the field is disabled,
        // given a different background and prefilled; an empty or missing alias falls back to a
        // fixed default label.
        if (editMode) {
            phoneInput.setEnabled(false);
            phoneInput.setBackgroundResource(R.drawable.R0);
            if (subUser != null) {
                String phone = subUser.getPhone();
                String alias = subUser.getAlias();
                phoneInput.setText(phone != null && !phone.isEmpty() ? phone : "");
                aliasInput.setText(alias != null && !alias.isEmpty() ? alias : "用户");
            }
        } else {
            phoneInput.setBackgroundResource(R.drawable.U0);
        }

        userListView = (ListView) findViewById(R.id.n4);
        bathroomAdapter = new SubUserAdapter(this, bathrooms);
        userListView.setAdapter(bathroomAdapter);

        LinearLayout bottomButtons = (LinearLayout) findViewById(R.id.E2);
        editModeButton = (Button) findViewById(R.id.D2);
        addModeButton = (Button) findViewById(R.id.L6);

        // Both buttons run the same submission; edit mode and add mode differ only in which one is
        // visible.
        editModeButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                submitForm();
            }
        });
        addModeButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                submitForm();
            }
        });

        if (editMode) {
            bottomButtons.setVisibility(View.VISIBLE);
            addModeButton.setVisibility(View.GONE);
        } else {
            bottomButtons.setVisibility(View.GONE);
            addModeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rejects an empty phone or alias, then joins the room ids of rows with isAuthorized equal to
     * 1, each followed by a comma. For example, authorized rooms 3 and 7 give "3,7,", and cutting
     * the last character yields "3,7". With no authorized row, a message is shown and nothing is
     * sent.
     */
    public final void submitForm() {
        String phone = phoneInput.getText().toString();
        String alias = aliasInput.getText().toString();

        if (phone == null || alias == null || phone.isEmpty() || alias.isEmpty()) {
            ToastUtil.showMessage(this, R.string.v2);
            return;
        }

        String roomIdString = "";
        List<SubUserBean.DataBean.SubUserBathroomsBean> authorizedBathrooms = bathroomAdapter.getItems();
        for (SubUserBean.DataBean.SubUserBathroomsBean bathroom : authorizedBathrooms) {
            if (bathroom.getIsAuthorized() == 1) {
                roomIdString = roomIdString + bathroom.getRoomId() + ",";
            }
        }
        if (roomIdString.isEmpty()) {
            ToastUtil.showMessage(this, R.string.X4);
            return;
        }
        roomIdString = roomIdString.substring(0, roomIdString.length() - 1);
        saveSubUser(phone, alias, roomIdString);
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        handleLoaderResult(loader, (LoadResult) result);
    }

    public void handleLoaderResult(Loader paramLoader, LoadResult paramLoadResult) {
        // Status 2 is handled as a failed load; the loader is destroyed before the early return.
        if (paramLoadResult.status == 2) {
            if (paramLoadResult.errorMessage != null) {
                ToastUtil.showText(this, paramLoadResult.errorMessage);
            } else {
                ToastUtil.showMessage(this, R.string.m3);
            }
            getSupportLoaderManager().destroyLoader(paramLoader.getId());
            return;
        } else {
            int id = paramLoader.getId();
            // 26: delete sub-user, 27: save sub-user
            if (id == 26) {
                JSONObject jsonObject = JSON.parseObject((String) paramLoadResult.data);
                int code = jsonObject.getInteger("code").intValue();
                if (code == 200) {
                    ToastUtil.showMessage(this, R.string.P3);
                    finish();
                } else {
                    ToastUtil.showText(this, jsonObject.getString("msg"));
                }
            } else if (id == 27) {
                JSONObject jsonObject = JSON.parseObject((String) paramLoadResult.data);
                int code = jsonObject.getInteger("code");
                // Codes 4013 and 400 get fixed messages, and any other code except 200 shows the
                // server's msg text; the screen stays open in all of these cases.
                if (code == 4013) {
                    ToastUtil.showText(this, "浴室不能授权给自己");
                } else if (code == 400) {
                    ToastUtil.showText(this, "手机号输入有误");
                } else if (code == 200) {
                    ToastUtil.showMessage(this, R.string.R4);
                    finish();
                } else {
                    ToastUtil.showText(this, jsonObject.getString("msg"));
                }
            }
        }
        // initLoader reuses an existing loader with the same id together with its old arguments.
        // Destroying the loader here, and in the failure branch above, lets the next save or
        // delete build a new loader with the current parameters.
        getSupportLoaderManager().destroyLoader(paramLoader.getId());
    }


    @Override
    public Loader onCreateLoader(int paramInt, Bundle paramBundle) {

        // Only ids 26 and 27 are created here, each reading its request map from the bundle key
        // set by saveSubUser or requestDeleteUser; any other id gets null.
        if ((paramInt == 26) || (paramInt == 27)) {
            return new DeviceLoader(this, (HashMap) paramBundle.getSerializable("loader_parameter"));
        }

        return null;
    }

    @Override
    public void onLoaderReset(Loader paramLoader) {
    }

    public final void saveSubUser(String phone, String alias, String roomId) {
        // Without a network connection no loader is started, and the same message as a failed load
        // is shown.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showMessage(this, R.string.m3);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("loader_parameter", RequestParams2.aliasSubBathrooms(alias, phone, roomId));
        getSupportLoaderManager().initLoader(27, bundle, this);
    }

    public final void requestDeleteUser(long subuser) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showMessage(this, R.string.m3);
            return;
        }
        Bundle bundle = new Bundle();
        // The request body carries only the sub-user's id; the reply comes back under loader id
        // 26.
        bundle.putSerializable("loader_parameter", RequestParams2.subuserIdBody(subuser));
        getSupportLoaderManager().initLoader(26, bundle, this);
    }
}
