/*
 * Shows the bidet presets kept in the application's bidetItemList as an editable list and sends
 * them to the device. onCreateView reads dry and flush support from app.currentFunction, wires the
 * views, then rebuildList fills the adapter from the shared list and works out which function
 * names can still be added. Picking a name in the add dialog appends a default entry to both the
 * shared list and the adapter. Save sends the shared list as a frame, and reset replaces it with
 * one default entry, rebuilds the view and sends it.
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
 * 用户预设-妇洗功能设置界面
 */
public class PersonBidetSettingFragment extends Fragment {
    public static final String TAG = PersonBidetSettingFragment.class.getSimpleName();

    public View rootView;

    public MyApplication app;

    public Context context;
    public SettingsAdapter adapter;
    public ListViewForScrollView listView;
    public ImageView addButton;//添加按钮

    /**
     * Both default to true but onCreateView always overwrites them; they decide whether "dry" and
     * "flush" may be offered for adding.
     */
    public boolean dryEnabled = true;
    public boolean flushEnabled = true;

    /**
     * Names still allowed and not yet used by any item; it drives the add button's visibility and
     * is handed to the selection dialog, so it has to stay in step with bidetItemList.
     */
    public List<String> functionNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.H1, container, false);
        context = getActivity();
        app = (MyApplication) getActivity().getApplication();
        // With no currentFunction both flags become false, leaving "wash" as the only name that
        // can ever be offered.
        dryEnabled = app.currentFunction != null && app.currentFunction.getWashFunction().isDry();
        flushEnabled = app.currentFunction != null && app.currentFunction.getWashFunction().isFlush();
        // context and app are set first because initViews builds the adapter from context and
        // rebuildList reads app.bidetItemList and the add button.
        initViews();
        rebuildList();
        return rootView;
    }


    public final void initViews() {
        listView = rootView.findViewById(R.id.j3);
        adapter = new SettingsAdapter(context, "bidet");
        listView.setAdapter(adapter);

        addButton = rootView.findViewById(R.id.l);
        addButton.setOnClickListener(addClickListener);
        // The cast assumes the button's background is a GradientDrawable; any other drawable type
        // throws ClassCastException here.
        GradientDrawable bg = (GradientDrawable) addButton.getBackground();
        bg.setColor(context.getColor(R.color.X));
        addButton.setBackground(bg);
        addButton.setColorFilter(context.getColor(R.color.W));

        RelativeLayout saveButton = rootView.findViewById(R.id.L7);
        RelativeLayout resetButton = rootView.findViewById(R.id.D6);
        // Save and reset share one listener, which tells them apart by view id.
        saveButton.setOnClickListener(actionClickListener);
        resetButton.setOnClickListener(actionClickListener);
    }


    /**
     * Rebuilds from scratch each time: clears rows and names, re-adds every allowed name, then
     * strikes out those already used. Example: dry on, flush off, one item named "wash" gives
     * ["wash","dry"], "wash" is removed, ["dry"] remains, so the add button stays visible.
     */
    public final void rebuildList() {
        adapter.clearSettings();
        functionNames.clear();
        functionNames.add("wash");
        if (dryEnabled) {
            functionNames.add("dry");
        }
        if (flushEnabled) {
            functionNames.add("flush");
        }
        // Every stored item gets a row, even one whose name is not in functionNames; a second item
        // with the same name removes nothing more.
        for (OneSetData item : app.bidetItemList) {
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
            // Adding is refused with a toast when no name is left or five rows are already shown,
            // which caps the preset at five entries.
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
            // The chosen name is removed first so it cannot be offered again; the button hides
            // once none remain.
            functionNames.remove(code);
            if (functionNames.size() == 0) {//不可添加
                addButton.setVisibility(View.GONE);
            }

            // The name is turned into a code and back into a mode before building defaults, so the
            // stored item and the new row both carry codeS.
            int codeS = WashModeUtils.modeToCode(code);
            OneSetData oneSetData = WashModeUtils.buildOneSetData(WashModeUtils.codeToMode(codeS), codeS);
            // Step is read before addSetting, so with two rows shown the new item gets step 2.
            oneSetData.setStep(adapter.getCount());
            // Added to the application-wide list, which is what rebuildList reads and what save
            // sends.
            app.bidetItemList.add(oneSetData);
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
                        // Sends app.bidetItemList as it stands, including newly added default
                        // entries; this fragment passes 7 as the first argument.
                        byte[] data = FrameBuilder.buildSetFrame((byte) 7, app.bidetItemList);
                        app.sendBytes(data);//发送数据
                    }
                });
                dialog.show();
            } else if (v.getId() == R.id.D6) {//重置
                ConfirmDialog dialog = new ConfirmDialog((Activity) context, getString(R.string.s), getString(R.string.O4));
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Reset empties the shared list, leaves one default entry built from
                        // "bidet" with code 2, rebuilds the view from it, and sends the new list
                        // at once without a separate save.
                        adapter.clearSettings();
                        app.bidetItemList.clear();
                        app.bidetItemList.add(WashModeUtils.buildOneSetData("bidet", 2));
                        addButton.setVisibility(View.VISIBLE);
                        rebuildList();

                        byte[] data = FrameBuilder.buildSetFrame((byte) 7, app.bidetItemList);
                        app.sendBytes(data);//发送数据
                    }
                });
                dialog.show();
            }
        }
    };




}
