/*
 * Builds the maintenance screen from the connected model's maintain function list, plus an
 * optional flip-mode row, and turns a tapped row's key into an action. The nozzle-cleaning and
 * self-clean rows switch a mode on and show an ActionDialog whose action switches that mode off
 * again. The self-check row opens SelfCheckActivity. The exhibit and flip rows first ask for a
 * password, then open FactoryMenuActivity or FlipModeActivity. loadMaintainItems must run before
 * initListViews because the adapters are built over the lists it fills. All three list views route
 * taps to runMaintainAction, but only functionItems is filled here, so the secondary and tertiary
 * lists stay empty.
 */
package com.elvenia.axentbathbleconnect.toilet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BaseActivity;
import com.elvenia.axentbathbleconnect.data.FunctionSettingInfo;
import com.elvenia.axentbathbleconnect.data.HostModalFunction;

import app.adapter.SettingListAdapter;
import app.ui.ActivityHelper;
import app.util.FunctionCommands;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import dialog.ActionDialog;
import dialog.PromptDialog;

/**
 * 维护
 */
public class MaintainActivity extends BaseActivity {

    /**
     * Log tag used when each maintain key is logged while loading.
     */
    public static final String TAG14 = MaintainActivity.class.getSimpleName();
    public MyApplication application;

    public ListView functionListView;
    public SettingListAdapter functionAdapter;
    public List<FunctionSettingInfo> functionItems = new ArrayList<>();

    /**
     * Holds this activity; it is used for dialogs, resources and intents, and it is cast to
     * Activity for PromptDialog.
     */
    public Context context;

    public ListView secondaryListView;
    public SettingListAdapter secondaryAdapter;
    public List<FunctionSettingInfo> secondaryItems = new ArrayList<>();

    public ListView thirdListView;
    public SettingListAdapter tertiaryAdapter;
    public List<FunctionSettingInfo> tertiaryItems = new ArrayList<>();

    /**
     * Maintain entries from application.currentFunction; each entry's getFunction() gives the key
     * that drives a row.
     */
    public List<HostModalFunction.FunctionListBean.MaintainBean> maintainList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        application = MyApplication.getInstance();
        setContentView(R.layout.L);
        ActivityHelper.initTitleBar(application, this, R.string.K5, false);

        loadMaintainItems();
        initListViews();
    }

    /**
     * 执行命令
     *
     * @param key 命令
     */
    private void runMaintainAction(String key) {

        // Keys come from maintainList or the added flipMode row; a key with no case does nothing.
        switch (key) {
            case "cleanWashNozzle":
                // The flush mode is switched on before the dialog appears. The dialog's action
                // listener is what switches it off again.
                FunctionCommands.setFlushMode(true);
                ActionDialog dialog = new ActionDialog(context, getString(R.string.m0), getString(R.string.r2));

                ActionDialog.ActionListener cleanWashListener = new ActionDialog.ActionListener() {
                    @Override
                    public void onAction() {
                        FunctionCommands.setFlushMode(false);
                    }
                };

                dialog.setActionListener(cleanWashListener);
                // The shared dialog icon shape is loaded as a GradientDrawable so its fill colour
                // can be set before it is handed to the dialog.
                GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.Q1);
                drawable.setColor(context.getColor(R.color.P));
                dialog.setIconDrawable(drawable);
                dialog.setButtonText(getString(R.string.c2));
                dialog.show();
                break;

            case "cleanDryNozzle":
                FunctionCommands.setHeatingMode(true);
                // Same pattern as the wash nozzle, but it toggles heating mode and uses its own
                // title.
                ActionDialog dialog2 = new ActionDialog(context, getString(R.string.l0), getString(R.string.r2));

                ActionDialog.ActionListener cleanDryListener = new ActionDialog.ActionListener() {
                    @Override
                    public void onAction() {
                        FunctionCommands.setHeatingMode(false);
                    }
                };

                dialog2.setActionListener(cleanDryListener);
                GradientDrawable drawable2 = (GradientDrawable) context.getResources().getDrawable(R.drawable.Q1);
                drawable2.setColor(context.getColor(R.color.P));
                dialog2.setIconDrawable(drawable2);
                dialog2.setButtonText(getString(R.string.c2));
                dialog2.show();
                break;

            case "selfClean":
                FunctionCommands.setSelfCleanMode(true);
                // Self-clean uses a different message, button text and icon colour, but the same
                // switch-on, then switch-off-on-action pattern.
                ActionDialog dialog3 = new ActionDialog(context, getString(R.string.n0), getString(R.string.Y4));

                dialog3.setButtonText(getString(R.string.F5));
                GradientDrawable drawable3 = (GradientDrawable) getResources().getDrawable(R.drawable.Q1);
                drawable3.setColor(getColor(R.color.s));
                dialog3.setIconDrawable(drawable3);

                ActionDialog.ActionListener selfCleanListener = new ActionDialog.ActionListener() {
                    @Override
                    public void onAction() {
                        FunctionCommands.setSelfCleanMode(false);
                    }
                };

                dialog3.setActionListener(selfCleanListener);
                dialog3.show();
                break;

            case "selfChecking":
                //自检功能
                Intent intent = new Intent(MaintainActivity.this, SelfCheckActivity.class);
                //若已在栈中则移到前台
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing SelfCheckActivity forward
                // instead of stacking a second copy.
                startActivity(intent);
                break;

            case "exhibitMode":
                //展览模式
                showFactoryPasswordDialog();
                break;

            case "flipMode":
                //翻盖模式
                showFlipModePasswordDialog();
                break;
        }
    }

    /**
     * 加载可以使用功能
     */
    private void loadMaintainItems() {
        // If the model gives no maintain list, the method returns early, so the lists keep their
        // contents and no flip row is added.
        maintainList = application.currentFunction.getMaintain();

        if (maintainList == null) return;

        // Clearing keeps a repeated load from duplicating rows.
        functionItems.clear();
        secondaryItems.clear();
        tertiaryItems.clear();

        for (int i = 0; i < maintainList.size(); i++) {
            LogUtil.logInfo(TAG14, "key: "+maintainList.get(i).getFunction());

            FunctionSettingInfo messageItem = new FunctionSettingInfo();
            String key = maintainList.get(i).getFunction();
            messageItem.setKey(key);
            messageItem.setTitle(getFunctionTitle(key));
            messageItem.setState(true);

            // The OTA update row is built and given a title, but it is skipped here, so it never
            // reaches the list.
            if (key.equals("toiletOtaUpdate")) continue;

            functionItems.add(messageItem);
        }

        // The flip row is added last, and only when the model reports flip support; its key sends
        // taps to the flip password dialog.
        if (application.currentFunction.getOther().isHasFlip()) {
            FunctionSettingInfo messageItem = new FunctionSettingInfo();
            messageItem.setKey("flipMode");
            messageItem.setTitle(getString(R.string.j3));
            messageItem.setState(true);

            functionItems.add(messageItem);
        }
    }

    private void initListViews() {
        functionListView = (ListView) findViewById(R.id.p4);
        functionAdapter = new SettingListAdapter(this, functionItems);
        functionListView.setAdapter(functionAdapter);
        functionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into functionItems, so the list order and the
                // adapter's order must stay the same.
                String commandKey = functionItems.get(position).getKey();
                runMaintainAction(commandKey);
            }
        });

        secondaryListView = (ListView) findViewById(R.id.q4);
        secondaryAdapter = new SettingListAdapter(this, secondaryItems);
        secondaryListView.setAdapter(secondaryAdapter);
        secondaryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String commandKey = secondaryItems.get(position).getKey();
                runMaintainAction(commandKey);
            }
        });

        thirdListView = (ListView) findViewById(R.id.r4);
        tertiaryAdapter = new SettingListAdapter(this, tertiaryItems);
        thirdListView.setAdapter(tertiaryAdapter);
        thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String commandKey = tertiaryItems.get(position).getKey();
                runMaintainAction(commandKey);
            }
        });
    }

    //返回命令标题
    public final String getFunctionTitle(String function) {

        // Keys with no case here get an empty string as their title.
        String retString = "";

        switch (function) {
            case "cleanWashNozzle":
                retString = getString(R.string.m0);
                break;
            case "cleanDryNozzle":
                retString = getString(R.string.l0);
                break;
            case "selfClean":
                retString = getString(R.string.n0);
                break;
            case "toiletOtaUpdate":
                retString = getString(R.string.T0);
                break;

            case "selfChecking":
                retString = getString(R.string.c5);
                break;
        }

        return retString;
    }

    /**
     * 展览模式密码
     */
    private void showFactoryPasswordDialog() {
        // The context is this activity, so the cast to Activity holds.
        final PromptDialog dialog = new PromptDialog((Activity) context, getString(R.string.y4), "");
        dialog.setOnConfirmListener(new PromptDialog.OnPromptConfirmListener() {
            @Override
            public void onConfirm(String value) {

                // The entered text is saved to application.lastMessage before it is checked,
                // whether it matches or not.
                application.lastMessage = value;
                // Needs an exact, case-sensitive match with the fixed string. Any other input,
                // including an empty one, only shows a toast.
                if (value.equals("<FACTORY_PASSWORD>")) {
                    Intent intent = new Intent(context, FactoryMenuActivity.class);
                    //若已在栈中则移到前台
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                } else {
                    application.showToastResId(context, R.string.z2);
                }
            }
        });
        dialog.show();
    }

    /**
     * 翻盖模式密码
     */
    public final void showFlipModePasswordDialog() {
        // Same check as the exhibit dialog, but a match opens FlipModeActivity.
        final PromptDialog dialog = new PromptDialog((Activity) context, getString(R.string.y4), "");
        dialog.setOnConfirmListener(new PromptDialog.OnPromptConfirmListener() {
            @Override
            public void onConfirm(String value) {

                application.lastMessage = value;
                if (value.equals("<FACTORY_PASSWORD>")) {
                    Intent intent = new Intent(context, FlipModeActivity.class);
                    //若已在栈中则移到前台
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                } else {
                    application.showToastResId(context, R.string.z2);
                }
            }
        });
        dialog.show();
    }
}
