/*
 * Runs the toilet main screen. It shows a warning tip while app.settingList has entries and
 * switches between a single main view and a two-page scrolling layout. The choice depends on
 * whether app.currentFunction has a setting. The layout is rebuilt on every resume and on each
 * COMBINE_SYNC event whose fourth byte is 0xC0. A GET_ERROR event only re-evaluates the tip. The
 * EventBus subscription lasts from onCreate to onDestroy.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.ui.ActivityHelper;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.activity.ErrorActivity;
import com.elvenia.axentbathbleconnect.data.MessageEvent;
import com.elvenia.axentbathbleconnect.view.AbnormalTipView;
import com.elvenia.axentbathbleconnect.view.MainViewLayout;
import com.elvenia.axentbathbleconnect.view.ScrollLayout;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToiletMainActivity extends BaseActivity {
    /**
     * Only pageCount - 1 pages are used in mode 2, so 3 gives two pages and two indicators.
     */
    public final int pageCount = 3;
    public LinearLayout indicatorLayout;
    public LayoutInflater inflater;
    public MainViewLayout mainView;
    public ScrollLayout scrollLayout;
    public AbnormalTipView tipView;
    /**
     * Nothing in this class changes currentScreen, so each mode-2 refresh scrolls back to screen
     * 0.
     */
    public int currentScreen = 0;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed = false;
    // viewMode 1,主界面全功能按钮模式,viewMode 2,分上下两个主界面模式，
    public int viewMode = 1;

    public ViewTreeObserver.OnGlobalLayoutListener
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toilet_main);

        ActivityHelper.initTitleBar(MyApplication.getInstance(), this,
                getString(R.string.toilet_title), false);

        // app must be set before initViews, which reads app.settingList.
        app = MyApplication.getInstance();

        initViews();

        // Registered after initViews, so events that touch tipView always find it assigned.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSerialMessage(MessageEvent message) {
        if (message.getMessage().equals("COMBINE_SYNC")) {
            byte value[] = message.getValue();
            // Needs a payload of at least four bytes. The constant is cast because Java bytes are
            // signed.
            byte valueCmd = value[3];
            if (valueCmd == (byte) (0xC0)) {
                refreshViewMode();
            }
        } else if (message.getMessage().equals("GET_ERROR")) {
            // Re-shows the tip even after the user dismissed it, as long as entries remain.
            tipView.setVisibility(app.settingList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void initViews() {
        tipView = (AbnormalTipView) findViewById(R.id.warn_view);
        tipView.setVisibility(app.settingList.isEmpty() ? View.GONE : View.VISIBLE);
        tipView.setClickListener(new AbnormalTipView.TipActionListener() {
            @Override
            public void onPrimaryClick() {
                Intent intent = new Intent(ToiletMainActivity.this, ErrorActivity.class);
                intent.putExtra("deviceType", 1);
                startActivity(intent);
            }

            @Override
            public void onSecondaryClick() {
                // Dismissal lasts only until the next GET_ERROR event or the next creation of the
                // activity.
                tipView.setVisibility(View.GONE);
            }
        });

        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        inflater = LayoutInflater.from(this);
        mainView = findViewById(R.id.main_layout);

        scrollLayout = (ScrollLayout) findViewById(R.id.scroll_layout);
        scrollLayout.setHapticFeedbackEnabled(false);
    }

    /**
     * Replaces any existing indicators and marks the first as selected, so num must be at least 1.
     * For example, num 2 inflates two views and selects child 0.
     */
    public final void addIndicators(int num) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < num; i++) {
            View decorator = inflater.inflate(R.layout.indicator_view, null);
            indicatorLayout.addView(decorator);
        }
        indicatorLayout.getChildAt(0).setSelected(true);
    }

    public final void refreshViewMode() {
        // A null setting selects the single full-function view (mode 1). Any setting selects the
        // two-page layout (mode 2).
        if (app.currentFunction.getSetting() == null) {
            viewMode = 1;
        } else {
            viewMode = 2;
        }

        if (viewMode == 1) {
            scrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            mainView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

            scrollLayout.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);

            // In mode 1, the one main view takes view mode 0.
            mainView.setViewMode(0);
        } else {
            mainView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            scrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

            mainView.setVisibility(View.GONE);
            scrollLayout.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            // Indicators are rebuilt on each refresh before being bound to the scroll layout. With
            // pageCount 3, both calls receive 2.
            addIndicators(pageCount - 1);
            scrollLayout.bindIndicators(indicatorLayout, pageCount - 1);
            scrollLayout.setToScreen(currentScreen);
            scrollLayout.invalidate();

            MainViewLayout mainView1 = (MainViewLayout) findViewById(R.id.page_1);
            MainViewLayout mainView2 = (MainViewLayout) findViewById(R.id.page_2);

            // The two pages split the main view: page_1 uses view mode 0 and page_2 uses view mode
            // 1.
            mainView1.setViewMode(0);
            mainView2.setViewMode(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Refreshing on each resume makes the layout follow a setting changed while the activity
        // was hidden.
        refreshViewMode();
    }
}
