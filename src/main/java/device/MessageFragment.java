/*
 * Shows the signed-in user's cloud messages as a paged list and keeps their read flags in step
 * with the server. Every request goes through a DeviceLoader started with restartLoader under its
 * own id. handleLoaderResult is the one place that applies a reply, and it then destroys that
 * loader. Paging depends on requestOffset: loadMessages stores the offset before the request, and
 * the reply for id 13 reads it to choose between replacing and appending. The list loads when the
 * view is created, on pull-to-refresh, when the fragment is shown again and when the edit screen
 * posts UPDATE_MESSAGE over EventBus.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.MessageEditActivity;
import com.elvenia.axentbathbleconnect.data.MessageListBean;
import com.elvenia.axentbathbleconnect.data.MessageUpdateMessage;
import com.elvenia.axentbathbleconnect.databinding.FragmentMessageBinding;

import app.adapter.MessageListAdapter;
import app.loader.impl.DeviceLoader;
import app.loader.impl.LoadResult;
import app.util.GsonUtil;
import app.util.NetworkUtil;
import app.util.RequestParams2;
import app.util.SpHelper;
import app.util.ToastUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息中心：分页加载云端推送消息（loader 13），下拉刷新、上拉加载更多；点击未读消息标为已读
 * （loader 14），一键已读（loader 7），编辑进入 MessageEditActivity 批量删除。
 */
public class MessageFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    /**
     * Items asked for per request. A reply with fewer items than this ends load-more; for example,
     * a page of 7 leads to finishLoadMoreWithNoMoreData.
     */
    public static final int PAGE_SIZE = 20;

    public Context hostContext;
    public MyApplication mainApp;
    public FragmentMessageBinding binding;

    /**
     * The same list object is given to the adapter. The fragment reads it for the load-more
     * offset, the empty-state view, the edit copy and the read-flag updates, while paging changes
     * go through the adapter's clearMessages and addMessages.
     */
    public List<MessageListBean.DataBean> messages = new ArrayList<>();
    public MessageListAdapter messageAdapter;

    /** 当前请求的起始位置，0 表示刷新 */
    public int requestOffset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessageBinding.inflate(inflater, container, false);
        hostContext = getActivity();
        mainApp = MyApplication.getInstance();
        initViews();

        // Guarded because EventBus rejects a second registration of the same subscriber, which a
        // repeated onCreateView on this instance would cause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Offset 0, so the first page replaces whatever the list holds.
        loadMessages(0);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        binding.tvTitle.setText(R.string.message_center);

        messageAdapter = new MessageListAdapter(hostContext, messages);
        binding.listView.setAdapter(messageAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only unread items send a request; tapping a read one does nothing.
                MessageListBean.DataBean item = messages.get(position);
                if (item.getIsRead() == 0) {
                    markRead(item.getId());
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadMessages(0);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The number of items already loaded is the next offset: after two full pages of
                // 20, the request starts at 40.
                loadMessages(messages.size());
            }
        });

        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAllRead();
            }
        });

        binding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded, the edit screen is not opened.
                if (messages.isEmpty()) {
                    return;
                }
                // The bean wraps a new ArrayList of the loaded items, and its JSON form travels in
                // the messageList extra.
                MessageListBean listBean = new MessageListBean();
                listBean.setData(new ArrayList<>(messages));
                Intent intent = new Intent(hostContext, MessageEditActivity.class);
                intent.putExtra("messageList", GsonUtil.tojson2(listBean));
                startActivity(intent);
            }
        });

        refreshEmptyState();
    }

    public final boolean isLogin() {
        // A missing flag reads as false, which means a guest.
        return (boolean) SpHelper.getInstance().getValue("isLogin", false);
    }

    /**
     * Requests one page starting at offset; offset 0 replaces the list, any other offset appends.
     * Without a login or a network the layout's refresh state is closed and nothing is sent.
     */
    public void loadMessages(int offset) {
        // A guest sees an empty list, and the refresh state is still closed so the layout's
        // spinner stops.
        if (!isLogin()) {
            messageAdapter.clearMessages();
            finishRefreshing(false);
            refreshEmptyState();
            return;
        }
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(hostContext, R.string.lostNet);
            finishRefreshing(false);
            return;
        }
        // Stored before the request so handleLoaderResult knows whether this reply replaces or
        // appends. A later call overwrites it, and restartLoader drops the older loader with the
        // same id.
        requestOffset = offset;
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.pageParams(offset, PAGE_SIZE));
        getLoaderManager().restartLoader(13, args, this);
    }

    public void markRead(long messageId) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(hostContext, R.string.lostNet);
            return;
        }
        // The server is sent read status 1 for this id. The local flag changes only after the
        // reply succeeds.
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.readStatus(messageId, 1));
        getLoaderManager().restartLoader(14, args, this);
    }

    public void markAllRead() {
        // Nothing is marked when logged out or when no messages are loaded.
        if (!isLogin() || messages.isEmpty()) {
            return;
        }
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(hostContext, R.string.lostNet);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("loader_parameter", RequestParams2.newParams());
        getLoaderManager().restartLoader(7, args, this);
    }

    public final void finishRefreshing(boolean noMoreData) {
        binding.refreshLayout.finishRefresh();
        // True turns load-more off until a refresh with offset 0 calls setNoMoreData(false) again.
        if (noMoreData) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
    }

    public final void refreshEmptyState() {
        binding.tvNoData.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 7:
            case 13:
            case 14:
                // All three ids use the same loader type; only the parameters in the bundle
                // differ.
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
        if (id == 13) {
            // A failed load (status not 1) yields no bean, so it takes the same error branch as a
            // non-200 reply.
            MessageListBean listBean = result.status == 1 ? GsonUtil.injson2((String) result.data, MessageListBean.class) : null;
            if (listBean == null || listBean.getCode() != 200) {
                finishRefreshing(false);
                // The loader's own error text comes first. The server's msg is shown only when
                // that text is empty and a reply was parsed.
                if (result.errorMessage != null && !result.errorMessage.isEmpty()) {
                    mainApp.showToastMessage(hostContext, result.errorMessage);
                } else if (listBean != null) {
                    ToastUtil.show(hostContext, listBean.getMsg());
                }
            } else {
                // A missing data array counts as an empty page, which also ends load-more.
                List<MessageListBean.DataBean> page = listBean.getData() != null ? listBean.getData() : new ArrayList<MessageListBean.DataBean>();
                if (requestOffset == 0) {
                    messageAdapter.clearMessages();
                    // Turns load-more back on after an earlier short page had switched it off.
                    binding.refreshLayout.setNoMoreData(false);
                }
                messageAdapter.addMessages(page);
                finishRefreshing(page.size() < PAGE_SIZE);
            }
            refreshEmptyState();
        } else if (id == 14) {
            if (result.status == 1) {
                // The id is read from the request parameters carried back with the result, so the
                // reply body is not parsed here.
                long messageId = (Long) result.params.get("id");
                for (MessageListBean.DataBean item : messages) {
                    if (item.getId() == messageId) {
                        item.setIsRead(1);
                    }
                }
                messageAdapter.notifyDataSetChanged();
            }
        } else if (id == 7) {
            if (result.status == 1) {
                for (MessageListBean.DataBean item : messages) {
                    item.setIsRead(1);
                }
                messageAdapter.notifyDataSetChanged();
            } else if (result.errorMessage != null && !result.errorMessage.isEmpty()) {
                mainApp.showToastMessage(hostContext, result.errorMessage);
            }
        }
        // Destroyed after every result, successful or not, so the finished loader is not kept
        // around to deliver the same result again.
        getLoaderManager().destroyLoader(id);
    }

    /**
     * MessageEditActivity posts UPDATE_MESSAGE after deleting, so the list is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdate(MessageUpdateMessage event) {
        if ("UPDATE_MESSAGE".equals(event.getMessage())) {
            loadMessages(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time this tab is shown again, the list reloads from the first page.
            loadMessages(0);
        }
    }
}
