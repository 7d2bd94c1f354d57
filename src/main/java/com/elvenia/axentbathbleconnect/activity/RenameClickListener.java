/*
 * Handles the rename entry of the more popup: it closes the popup and opens a prompt whose
 * confirmation RenameCallback checks, using this object's fields to reach the owner, host and
 * application.
 */
package com.elvenia.axentbathbleconnect.activity;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.elvenia.axentbathbleconnect.MyApplication;

import dialog.PromptDialog;

public class RenameClickListener implements View.OnClickListener {
    public final MyApplication application;
    public final Activity host;
    public final ModeEditActivity owner;
    public final PopupWindow popup;

    public RenameClickListener(ModeEditActivity owner, PopupWindow popup, Activity host, MyApplication app) {
        this.owner = owner;
        this.popup = popup;
        this.host = host;
        this.application = app;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        PromptDialog promptDialog = new PromptDialog(this.host, "编辑场景名称", "请输入模式名称");
        // The prompt is prefilled from owner.modeName, the name the screen opened with, not from
        // the current title text.
        promptDialog.setInputText(this.owner.modeName);
        promptDialog.setOnConfirmListener(new RenameCallback(this));
        promptDialog.showDialog();
    }
}
