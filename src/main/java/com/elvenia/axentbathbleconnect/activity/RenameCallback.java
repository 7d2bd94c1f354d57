/*
 * Checks the name typed into the rename prompt and, if it passes, puts it in the owning screen's
 * title, where the save button reads it.
 */
package com.elvenia.axentbathbleconnect.activity;

import com.elvenia.axentbathbleconnect.R;

import dialog.PromptDialog;

public class RenameCallback implements PromptDialog.OnPromptConfirmListener {
    public final RenameClickListener listener;

    public RenameCallback(RenameClickListener l) {
        this.listener = l;
    }

    @Override
    public void onConfirm(String name) {
        // A name is rejected if it is longer than the owner's maxNameLength of 20 or contains only
        // whitespace; null or empty input gets the enter-a-name toast. Nothing is saved here.
        if (name != null && !name.isEmpty()) {
            if (name.length() > this.listener.owner.maxNameLength) {
                this.listener.application.showToastMessage(this.listener.host, "名称不能超过20个字符");
                return;
            } else if (name.replaceAll("\\s", "").isEmpty()) {
                this.listener.application.showToastMessage(this.listener.host, this.listener.owner.getString(R.string.mode_name_empty));
                return;
            } else {
                this.listener.owner.titleText.setText(name);
                return;
            }
        }
        this.listener.application.showToastMessage(this.listener.host, "请输入模式名称");
    }
}
