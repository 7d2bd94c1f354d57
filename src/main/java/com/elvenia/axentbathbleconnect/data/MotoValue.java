/*
 * Pairs a title and key with an int value and an AmountView.AmountChangeListener, so each entry
 * can carry its own change handler.
 */
package com.elvenia.axentbathbleconnect.data;

import com.elvenia.axentbathbleconnect.view.AmountView;

public class MotoValue {
    private String title,key;
    private int value;
    /**
     * The field is public, so it can be written directly or through setListener, and getListener
     * returns whichever write came last.
     */
    public AmountView.AmountChangeListener listener;

    public String getKey() {
        return key;
    }

    public AmountView.AmountChangeListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListener(AmountView.AmountChangeListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
