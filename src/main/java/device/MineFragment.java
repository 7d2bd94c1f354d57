/*
 * Shows the account page: the avatar, name and phone, the family users list, and the logout and
 * account-cancel actions. refreshPage chooses between the guest view and the logged-in view. The
 * logged-in view shows the stored phone at once, then asks the cloud for the profile (loader 5)
 * and the family users (loader 34). All replies, including account cancel (loader 6), pass through
 * handleLoaderResult, which reads the JSON code and then destroys the loader. Name and avatar
 * changes made on other screens arrive as ModeChangeMessage events over EventBus. logout clears
 * the login preferences and opens LoginActivity, and it is also the last step of a successful
 * account cancel.
 */
package device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.AboutActivity;
import com.elvenia.axentbathbleconnect.activity.EditUserActivity;
import com.elvenia.axentbathbleconnect.activity.LoginActivity;
import com.elvenia.axentbathbleconnect.activity.ModifyUserNameActivity;
import com.elvenia.axentbathbleconnect.activity.SelectUserIconActivity;
import com.elvenia.axentbathbleconnect.activity.SettingActivity;
import com.elvenia.axentbathbleconnect.data.ModeChangeMessage;
import com.elvenia.axentbathbleconnect.data.SubUserBean;

import app.adapter.UserListAdapter;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.util.GsonUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;
import dialog.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的：头像与昵称（loader 5 读取资料），授权的家庭用户（loader 34），设置、关于，退出登录与注销账号
 * （loader 6）。
 */
public class MineFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    public Context hostContext;
    public MyApplication mainApp;

    public CircleImageView userIcon;
    public TextView userNameText;
    public TextView userPhoneText;
    public ImageView editNameIcon;
    public View familyLayout;
    public ListView userListView;
    public UserListAdapter userListAdapter;
    public Button logoutButton;
    public Button cancelAccountButton;

    /** 当前昵称，传给 ModifyUserNameActivity */
    public String nickname = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        hostContext = getActivity();
        mainApp = MyApplication.getInstance();
        initViews(view);

        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // On the first show, both this call and onResume call requestSubUsers; restartLoader with
        // id 34 replaces the first loader with the second.
        refreshPage();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EditUserActivity only finishes after saving or deleting, so the list is read again whenever
     * this page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, because onHiddenChanged reloads the whole page when the fragment
        // is shown.
        if (!isHidden() && isLogin()) {
            requestSubUsers();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshPage();
        }
    }

    private void initViews(View view) {
        userIcon = view.findViewById(R.id.mine_user_icon);
        userNameText = view.findViewById(R.id.mine_user_name);
        userPhoneText = view.findViewById(R.id.mine_user_phone);
        editNameIcon = view.findViewById(R.id.mine_edit_name);
        familyLayout = view.findViewById(R.id.mine_family_layout);
        userListView = view.findViewById(R.id.mine_user_list);
        logoutButton = view.findViewById(R.id.mine_logout);
        cancelAccountButton = view.findViewById(R.id.mine_cancel_account);

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    return;
                }
                startActivity(new Intent(hostContext, SelectUserIconActivity.class));
            }
        });

        // One listener serves both the name text and the pencil icon. The current nickname goes
        // along so the edit screen starts from it; it is empty when none was loaded.
        View.OnClickListener editNameListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    return;
                }
                Intent intent = new Intent(hostContext, ModifyUserNameActivity.class);
                intent.putExtra("name", nickname);
                startActivity(intent);
            }
        };
        userNameText.setOnClickListener(editNameListener);
        editNameIcon.setOnClickListener(editNameListener);

        userListAdapter = new UserListAdapter(hostContext, new ArrayList());
        userListView.setAdapter(userListAdapter);
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // editFlag true with the tapped user's data opens that user for editing. The add
                // button below sends false and no data.
                Intent intent = new Intent(hostContext, EditUserActivity.class);
                intent.putExtra("editFlag", true);
                intent.putExtra("userData", (SubUserBean.DataBean) userListAdapter.getItem(position));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.mine_add_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    return;
                }
                Intent intent = new Intent(hostContext, EditUserActivity.class);
                intent.putExtra("editFlag", false);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.mine_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(hostContext, SettingActivity.class));
            }
        });
        view.findViewById(R.id.mine_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(hostContext, AboutActivity.class));
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout happens only after the user confirms.
                ConfirmDialog dialog = new ConfirmDialog(hostContext, "提示", "确定退出登录吗？");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                });
                dialog.showDialog();
            }
        });
        cancelAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless the user confirms. The server handles the cancel through
                // loader 6, and logout follows only when it answers code 200.
                ConfirmDialog dialog = new ConfirmDialog(hostContext, "提示", "注销后账号及其数据将被删除且无法恢复，确定注销账号吗？");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        requestCancelAccount();
                    }
                });
                dialog.showDialog();
            }
        });
    }

    public final boolean isLogin() {
        return (boolean) SpHelper.getInstance().getValue("isLogin", false);
    }

    /**
     * A guest is asked to log in first; true only when logged in.
     */
    public final boolean checkLogin() {
        if (isLogin()) {
            return true;
        }
        // The caller stops its action whenever this returns false.
        mainApp.showLoginDialog();
        return false;
    }

    /**
     * Shows the guest state, or the stored phone number at once and then the profile and family
     * users from the cloud.
     */
    public void refreshPage() {
        boolean login = isLogin();
        // The family list, logout, cancel and name-edit controls are shown only to a logged-in
        // user.
        familyLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        logoutButton.setVisibility(login ? View.VISIBLE : View.GONE);
        cancelAccountButton.setVisibility(login ? View.VISIBLE : View.GONE);
        editNameIcon.setVisibility(login ? View.VISIBLE : View.GONE);
        // The guest view also resets nickname, the avatar and the adapter, so nothing from the
        // previous account stays on screen.
        if (!login) {
            nickname = "";
            userNameText.setText(R.string.mine_not_logged_in);
            userPhoneText.setText("");
            userIcon.setImageResource(R.drawable.mine_user_icon_default);
            userListAdapter.setItems(new ArrayList());
            return;
        }
        // The profile reply later replaces this phone only when it carries a non-empty one.
        userPhoneText.setText(String.valueOf(SpHelper.getInstance().getValue("user_phone", "")));
        requestProfile();
        requestSubUsers();
    }

    public void requestProfile() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(hostContext, R.string.lostNet);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.newParams());
        getLoaderManager().restartLoader(5, args, this);
    }

    public void requestSubUsers() {
        if (!NetworkUtil.isAvailable()) {
            // No toast here: refreshPage calls requestProfile first, and that already shows one
            // when offline.
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.newParams());
        getLoaderManager().restartLoader(34, args, this);
    }

    public void requestCancelAccount() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(hostContext, R.string.lostNet);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.newParams());
        getLoaderManager().restartLoader(6, args, this);
    }

    /**
     * Ends the session the same way an expired login does: the flag and tokens are cleared, the
     * cached bathroom and device lists are replaced, and the login screen replaces the main one.
     */
    public void logout() {
        // The preferences are cleared first, so the session ends even if the fragment is detached
        // and the screen change below is skipped.
        SpHelper.getInstance().putValue("isLogin", false);
        SpHelper.getInstance().putValue("refresh_token", "");
        SpHelper.getInstance().putValue("token", "");
        // New empty lists replace the cached ones instead of clearing them in place.
        mainApp.scanResultList = new ArrayList();
        mainApp.deviceList = new ArrayList();

        Activity host = getActivity();
        // When detached, the session is already cleared; only the screen change is skipped.
        if (host == null) {
            return;
        }
        Intent intent = new Intent(host, LoginActivity.class);
        // finish() removes this activity, so pressing back on the login screen cannot return to
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.startActivity(intent);
        host.finish();
    }

    public final void showAvatar(String avatar) {
        // An empty avatar URL keeps the current image, whether that is the default or an earlier
        // one.
        if (!TextUtils.isEmpty(avatar)) {
            // CircleImageView takes only CENTER_CROP, also while the placeholder shows.
            ImageOptions options = new ImageOptions.Builder()
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            x.image().bind(userIcon, avatar, options);
        }
    }

    public final void showName(String name) {
        // null is stored as empty. With no nickname, the stored phone is shown as the name, so a
        // user without a nickname sees their number.
        nickname = name == null ? "" : name;
        if (TextUtils.isEmpty(nickname)) {
            userNameText.setText(String.valueOf(SpHelper.getInstance().getValue("user_phone", "")));
        } else {
            userNameText.setText(nickname);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileChanged(ModeChangeMessage event) {
        // The message key selects which field changes, and data carries the new value.
        if ("user_name_changed".equals(event.getMessage())) {
            showName(event.getData());
        } else if ("user_icon_changed".equals(event.getMessage())) {
            showAvatar(event.getData());
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 5:
            case 6:
            case 34:
                return new DeviceLoader(getContext(), (HashMap<String, Object>) args.getSerializable("loader_parameter"));
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoaderResult(loader, (LoadResult) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void handleLoaderResult(Loader loader, LoadResult result) {
        int id = loader.getId();
        // A failed request or an empty body skips parsing. A toast appears only when the loader
        // gave an error text.
        if (result.status != 1 || result.data == null) {
            if (!TextUtils.isEmpty(result.errorMessage)) {
                mainApp.showToastMessage(hostContext, result.errorMessage);
            }
            getLoaderManager().destroyLoader(id);
            return;
        }
        JSONObject jo = JSON.parseObject((String) result.data);
        // getIntValue gives 0 when code is missing, so such a reply takes the failure paths below.
        int code = jo.getIntValue("code");
        if (id == 5) {
            JSONObject user = jo.getJSONObject("data");
            if (code == 200 && user != null) {
                showName(user.getString("nickname"));
                showAvatar(user.getString("avatar"));
                // A reply without a phone leaves the number already shown from the preferences.
                if (!TextUtils.isEmpty(user.getString("phone"))) {
                    userPhoneText.setText(user.getString("phone"));
                }
            }
        } else if (id == 34) {
            // The body is parsed a second time, into SubUserBean. A non-200 reply or missing data
            // keeps the list already on screen.
            SubUserBean subUserBean = GsonUtil.injson2((String) result.data, SubUserBean.class);
            if (code == 200 && subUserBean != null && subUserBean.getData() != null) {
                userListAdapter.setItems(subUserBean.getData());
            }
        } else if (id == 6) {
            if (code == 200) {
                ToastUtil.show(hostContext, "账号已注销");
                // After a successful cancel, the local session ends the same way as a logout.
                logout();
            } else {
                ToastUtil.show(hostContext, jo.getString("msg"));
            }
        }
        // Destroyed after each handled result so the loader does not deliver it again.
        getLoaderManager().destroyLoader(id);
    }
}
