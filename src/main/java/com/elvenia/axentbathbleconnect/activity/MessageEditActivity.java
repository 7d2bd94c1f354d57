/*
 * Shows the messages passed in as JSON in the "messageList" extra, lets the user tick entries, and
 * deletes the ticked ones through a background loader. onCreate parses the JSON, loadItems copies
 * each entry into an unchecked MessageEditBean in the shared items list, and initViews binds that
 * list to a grid adapter and wires the cancel, select-all and delete controls. The select-all box
 * and the adapter's selection callback keep each other in step by reading and writing the checked
 * flags in items. onDeleteClick gathers the checked ids and requestDelete starts loader 50.
 * handleResult reports the outcome, and on success posts an update event and closes the screen.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.MessageEditBean;
import com.elvenia.axentbathbleconnect.data.MessageListBean;
import com.elvenia.axentbathbleconnect.data.MessageUpdateMessage;

import app.adapter.MessageEditAdapter;
import app.util.GsonUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageEditActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    public MessageEditAdapter adapter;
    public CheckBox selectAllBox;
    /**
     * Filled once by loadItems before the adapter is built; the checked flags stored here are what
     * the select-all and delete handlers read.
     */
    public List<MessageEditBean> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.M);
        MessageListBean messageListBean = (MessageListBean)
                GsonUtil.injson2(getIntent().getStringExtra("messageList"),
                        MessageListBean.class);
        // Must run before initViews, because the adapter is created from items there.
        loadItems(messageListBean);
        initViews();
    }

    public final void loadItems(MessageListBean messageListBean) {
        List<MessageListBean.DataBean> messageBean = messageListBean.getData();
        for (MessageListBean.DataBean messageData : messageBean) {
            MessageEditBean messageEditBean = new MessageEditBean();
            messageEditBean.setTitle(messageData.getTitle());
            messageEditBean.setMsg(messageData.getMsg());
            messageEditBean.setId(messageData.getId());
            messageEditBean.setIsRead(messageData.getIsRead());
            messageEditBean.setCreateTime(messageData.getCreateTime());
            // Every entry starts unchecked, so nothing is selected until the user ticks it.
            messageEditBean.setChecked(false);
            items.add(messageEditBean);
        }
    }

    private void initViews() {
        GridView gridView = (GridView) findViewById(R.id.n4);
        adapter = new MessageEditAdapter(this, items);
        gridView.setAdapter(adapter);
        //设置全选状态
        adapter.setSelectionListener(new MessageEditAdapter.SelectionListener() {
            @Override
            public void onSelected(int count) {
                // The count argument is ignored and items is re-scanned instead. With 3 items and
                // 2 checked, the loop hits the unchecked one and clears the box. With every item
                // checked, or with an empty list, the box ends up ticked.
                for (MessageEditBean messageEditBean : items) {
                    if (!messageEditBean.isChecked()) {
                        selectAllBox.setChecked(false);
                        return;
                    }
                }
                selectAllBox.setChecked(true);
            }
        });
        //设置取消按钮
        TextView cancelBtn = (TextView) findViewById(R.id.T8);
        cancelBtn.setOnClickListener(this::onCancelClick);
        //全选复选框
        selectAllBox = (CheckBox) findViewById(R.id.N0);
        selectAllBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        //设置删除按钮
        TextView deleteTextView = (TextView) findViewById(R.id.P8);
        deleteTextView.setOnClickListener(this::onDeleteClick);
    }

    public final void onSelectAllChanged(CompoundButton button, boolean b) {
        // setChecked calls made from onSelected also reach this listener. Without this guard,
        // unticking one item would clear the box and then uncheck every item, so only a user press
        // is allowed to change all items.
        if (!button.isPressed()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MessageEditBean messageItem = items.get(i);
            messageItem.setChecked(b);
        }
        // Only the flags in items change here, so the grid must be told to redraw the checkboxes.
        adapter.notifyDataSetChanged();
    }

    public final void onDeleteClick(View view) {
        //删除选中的项目
        List<Long> selectedIdList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            MessageEditBean messageEditBean = items.get(i);
            if (messageEditBean.isChecked()) {
                long id = messageEditBean.getId();
                selectedIdList.add(id);
            }
        }
        //没有选中项，不发送删除请求
        if (selectedIdList.size() == 0) {
            ToastUtil.show(this, R.string.B3);
            return;
        }
        requestDelete(selectedIdList);
    }

    public final void requestDelete(List<Long> selectedIdList) {
        boolean networkConnected = NetworkUtil.isNetworkConnected();
        if (!networkConnected) {
            ToastUtil.show(this, R.string.m3);
            return;
        }
        Bundle loaderParam = new Bundle();
        // The body is put into the loader bundle under "loader_parameter", the key that
        // onCreateLoader reads back.
        HashMap<String, Object> bodyMap = RequestParams2.pushIdListBody(selectedIdList);
        loaderParam.putSerializable("loader_parameter", bodyMap);
        // initLoader reuses an existing loader with the same id instead of starting a new request.
        // handleResult destroys loader 50 after each result so that the next delete triggers a
        // fresh request.
        getSupportLoaderManager().initLoader(50, loaderParam, this);
    }

    private void onCancelClick(View view) {
        finish();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Only id 50 is handled; any other id gets no loader.
        if (id == 50) {
            return new DeviceLoader(this,
                    (HashMap<String, Object>) args.getSerializable("loader_parameter"));
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleResult(loader, (LoadResult) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void handleResult(Loader loader, LoadResult lr) {
        // 返回错误，提示，不更新界面
        if (lr.status == 2) {
            MyApplication.getInstance().showToastMessage(this, lr.errorMessage);
            getSupportLoaderManager().destroyLoader(loader.getId());
            return;
        }
        // On success the list screen is told through EventBus to refresh its message state before
        // this screen closes.
        if (loader.getId() == 50) {
            ToastUtil.show(this, R.string.N0);
            //发送消息，更新消息状态
            EventBus.getDefault().post(new MessageUpdateMessage("UPDATE_MESSAGE",""));
            finish();
        }
        getSupportLoaderManager().destroyLoader(loader.getId());
    }
}
