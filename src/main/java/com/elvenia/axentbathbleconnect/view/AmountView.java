/*
 * A quantity widget that inflates its own layout. Typing into the edit field updates amount and
 * caps it at maxAmount by rewriting the text. The plus and minus views only notify the listener
 * and leave changing the value to it. Every click ends by clearing edit focus and reporting the
 * current amount through onAmountChanged.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    /**
     * Starts at 1 with a cap of 100. setMax changes the cap but does not clamp the current amount.
     */
    public int amount = 1;
    public int maxAmount = 100;
    public TextView amountText;
    public EditText amountEdit;
    public LinearLayout increaseButton;
    public LinearLayout decreaseButton;
    public AmountChangeListener amountListener;


    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.R1, this);
        amountText = findViewById(R.id.m8);
        amountEdit = findViewById(R.id.N2);
        increaseButton = findViewById(R.id.w0);
        decreaseButton = findViewById(R.id.x0);

        // A tap on the text label also reaches onClick, matches neither button and only triggers
        // onAmountChanged.
        amountText.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);
        setPadding(0, 0, 0, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field keeps the previous amount.
        if (s.toString().isEmpty()) return;
        amount = Integer.valueOf(s.toString());
        int temp = maxAmount;
        // Setting the text again re-enters this method. Typing 150 with the cap at 100 stores 150
        // and rewrites the field to 100, and the second pass stores 100.
        if (amount > temp) {
            amountEdit.setText(temp + "");
        }
    }

    public Editable getEtAmount() {
        return amountEdit.getText();
    }

    public void setEtAmount(String amount) {
        amountEdit.setText(amount);
        invalidate();
    }

    public String getText() {
        return (String) amountText.getText();
    }

    public void setText(String text) {
        amountText.setText(text);
        invalidate();
    }

    public void setMax(int maxValue) {
        maxAmount = maxValue;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.w0) {
            if (amountListener != null)
                amountListener.onIncrease(this);
        } else if (id == R.id.x0) {
            if (amountListener != null)
                amountListener.onDecrease(this);
        }
        amountEdit.clearFocus();
        // Runs after onIncrease or onDecrease, so a listener that calls setAmount there has its
        // new value reported here.
        if (amountListener != null)
            amountListener.onAmountChanged(this, amount);
    }

    public void setOnAmountChangeListener(AmountChangeListener listener) {
        amountListener = listener;
    }

    /**
     * setText triggers afterTextChanged, which parses the text again and caps values above
     * maxAmount.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountEdit.setText(amount + "");
    }

    public interface AmountChangeListener {
        void onAmountChanged(View view, int amount);

        void onIncrease(View view);

        void onDecrease(View view);
    }
}
