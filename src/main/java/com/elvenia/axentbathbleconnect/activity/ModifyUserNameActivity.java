/*
 * Lets the user edit a name. The field is prefilled from the "name" intent extra, and the confirm
 * view checks the text and starts loader 35 with a request body. The loader's result decides
 * whether to post the new name on the EventBus and close, or to show an error toast. Loader 35 is
 * destroyed once its result is handled.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.ModeChangeMessage;

import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.ToastUtil;

import app.ui.ActivityHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ModifyUserNameActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    public TextView confirmView;
    public EditText nameEdit;

    public String userName;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.Q);
        userName = getIntent().getStringExtra("name");
        ActivityHelper.initTitleBar(MyApplication.getInstance(), this, "昵称", false);
        initViews();
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.l9);
        if (userName != null && !userName.isEmpty()) {
            nameEdit.setText(userName);
        }
        confirmView = (TextView) findViewById(R.id.G7);
        confirmView.setOnClickListener(v -> submitUserName());
    }

    public final void submitUserName() {
        String text = nameEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(this, R.string.q4);
            return;
        }
        // The limit is on String.length, so 16 UTF-16 units pass and a 17-character name is
        // refused. The checks run in the order empty, length, network, and the first one that
        // fails shows its toast and stops.
        if (text.length() > 16) {
            ToastUtil.showToast(this, R.string.t3);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, R.string.m3);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.nicknameBody(text));
        // initLoader reuses a loader that already exists for this id instead of starting a new
        // request, so handleSaveResult destroys loader 35 after each result to let the next submit
        // send again.
        getSupportLoaderManager().initLoader(35, args, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        if (id == 35) {
            return new DeviceLoader(this, (HashMap) args.getSerializable("loader_parameter"));
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        handleSaveResult(loader, (LoadResult) obj);
    }

    public void handleSaveResult(Loader loader, LoadResult loadResult) {
        if (loader.getId() == 35) {
            // Status 1 means the name was saved: the event carries the field's current text, then
            // the screen closes. Otherwise the server's error text is shown when it is non-empty,
            // else a fallback string.
            if (loadResult.status == 1) {
                ToastUtil.showToast(this, R.string.Z2);
                EventBus.getDefault().post(new ModeChangeMessage("user_name_changed", nameEdit.getText().toString()));
                finish();
            } else if (!TextUtils.isEmpty(loadResult.errorMessage)) {
                ToastUtil.showToastText(this, loadResult.errorMessage);
            } else {
                ToastUtil.showToast(this, R.string.Y2);
            }
        }
        getSupportLoaderManager().destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
