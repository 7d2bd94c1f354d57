/*
 * Shows the wash presets kept in the application's washItemList as an editable list and sends them
 * to the device. onCreateView reads dry and flush support from app.currentFunction, sets up the
 * views, and rebuildList fills the adapter from the shared list while working out which function
 * names may still be added. Confirming a name in the add dialog appends a default entry to the
 * shared list and the adapter together. Save sends the list as a frame; reset replaces it with a
 * single default entry, rebuilds and sends.
 */
package com.elvenia.axentbathbleconnect.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.control.WashModeUtils;
import com.elvenia.axentbathbleconnect.data.OneSetData;
import com.elvenia.axentbathbleconnect.view.ListViewForScrollView;

import app.util.FrameBuilder;
import app.util.LogUtil;

import app.ui.WashModeDialog;

import java.util.ArrayList;
import java.util.List;

import dialog.ConfirmDialog;

import app.adapter.SettingsAdapter;

/**
 * 用户预设-洗浴功能设置界面
 */
public class PersonWashSettingFragment extends Fragment {
    public static final String TAG = PersonWashSettingFragment.class.getSimpleName();

    public View rootView;

    public MyApplication app;

    public Context context;
    public SettingsAdapter adapter;
    public ListViewForScrollView listView;
    public ImageView addButton;//添加按钮

    /**
     * Overwritten in onCreateView; they control whether "dry" and "flush" are offered for adding.
     */
    public boolean dryEnabled = true;
    public boolean flushEnabled = true;

    /**
     * Remaining addable names, shown in the selection dialog and used to show or hide the add
     * button; it must match what washItemList already holds.
     */
    public List<String> functionNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.H1, container, false);
        context = getActivity();
        app = (MyApplication) getActivity().getApplication();
        // When currentFunction is null both flags are false, so nothing can be added here.
        dryEnabled = app.currentFunction != null && app.currentFunction.getWashFunction().isDry();
        flushEnabled = app.currentFunction != null && app.currentFunction.getWashFunction().isFlush();
        // The order matters: the adapter needs context, and rebuildList needs app and the add
        // button from initViews.
        initViews();
        rebuildList();
        return rootView;
    }


    public final void initViews() {
        listView = rootView.findViewById(R.id.j3);
        adapter = new SettingsAdapter(context, "wash");
        listView.setAdapter(adapter);

        addButton = rootView.findViewById(R.id.l);
        addButton.setOnClickListener(addClickListener);
        // Throws ClassCastException if the button's background is not a GradientDrawable.
        GradientDrawable bg = (GradientDrawable) addButton.getBackground();
        bg.setColor(context.getColor(R.color.X));
        addButton.setBackground(bg);
        addButton.setColorFilter(context.getColor(R.color.W));

        RelativeLayout saveButton = rootView.findViewById(R.id.L7);
        RelativeLayout resetButton = rootView.findViewById(R.id.D6);
        // One listener handles both buttons by checking the clicked view's id.
        saveButton.setOnClickListener(actionClickListener);
        resetButton.setOnClickListener(actionClickListener);
    }


    /**
     * Unlike the bidet list, "wash" is never offered; only "dry" and "flush" can be added.
     * Example: both enabled and the list holds "wash" and "dry" gives ["dry","flush"], "dry" is
     * removed, ["flush"] remains and the button shows.
     */
    public final void rebuildList() {
        adapter.clearSettings();
        functionNames.clear();
        if (dryEnabled) {
            functionNames.add("dry");
        }
        if (flushEnabled) {
            functionNames.add("flush");
        }

        // Each stored item gets a row; a name is struck out only while it is still present, so
        // repeated names are harmless.
        for (OneSetData item : app.washItemList) {
            adapter.addSetting(item.getFunction(), item.getTime(), item.getTemp(), item.getWater(), item.getPosition(), item.getMassage());
            if (functionNames.contains(item.getName())) {
                functionNames.remove(item.getName());
            }
        }
        if (functionNames.size() > 0) {//可添加
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        listView.adjustHeight();
    }




    public View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A toast is shown instead of the dialog when no names remain or five rows exist,
            // limiting the preset to five entries.
            if (functionNames.size() == 0 || adapter.getSettings().size() == 5) {
                Toast.makeText(context, R.string.E5, Toast.LENGTH_SHORT).show();
            } else {
                WashModeDialog dialog = new WashModeDialog(context, getString(R.string.d), functionNames, selectCallback, null);
            }
        }
    };

    public WashModeDialog.OnConfirmListener selectCallback = new WashModeDialog.OnConfirmListener() {
        @Override
        public void onConfirm(String code) {
            // Removing the chosen name first keeps it from being picked twice; the button is
            // hidden when the list empties.
            functionNames.remove(code);
            if (functionNames.size() == 0) {//不可添加
                addButton.setVisibility(View.GONE);
            }

            // Converting to a code and back yields the mode used to build defaults, and codeS is
            // what the new row shows.
            int codeS = WashModeUtils.modeToCode(code);
            OneSetData oneSetData = WashModeUtils.buildOneSetData(WashModeUtils.codeToMode(codeS), codeS);
            // getCount is read before the row is added, so the new item's step equals the number
            // of rows shown before it.
            oneSetData.setStep(adapter.getCount());
            // Stored in the application-wide list so rebuildList and save both see it.
            app.washItemList.add(oneSetData);
            adapter.addSetting(codeS, oneSetData.getTime(), oneSetData.getTemp(), oneSetData.getWater(), oneSetData.getPosition(), oneSetData.getMassage());
            LogUtil.logInfo(TAG, "func num=" + adapter.getSettings().size());
            adapter.notifyDataSetChanged();
            listView.adjustHeight();
        }
    };


    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.L7) {//保存
                ConfirmDialog dialog = new ConfirmDialog((Activity) context, getString(R.string.s), getString(R.string.J5));
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Sends washItemList as it currently stands; this fragment passes 6 as the
                        // first argument.
                        byte[] data = FrameBuilder.buildSetFrame((byte) 6, app.washItemList);
                        app.sendBytes(data);//发送数据
                    }
                });
                dialog.show();
            } else if (v.getId() == R.id.D6) {//重置
                ConfirmDialog dialog = new ConfirmDialog((Activity) context, getString(R.string.s), getString(R.string.O4));
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Reset clears the shared list, keeps one default entry from "wash" with
                        // code 1, rebuilds the view and sends the result immediately.
                        adapter.clearSettings();
                        app.washItemList.clear();
                        app.washItemList.add(WashModeUtils.buildOneSetData("wash", 1));
                        rebuildList();

                        byte[] data = FrameBuilder.buildSetFrame((byte) 6, app.washItemList);
                        app.sendBytes(data);//发送数据
                    }
                });
                dialog.show();
            }
        }
    };




}
