/*
 * Inflates a tip layout into itself and fills its title and primary button text from the XML
 * attributes. Taps on the primary button and on the back view are forwarded to a TipActionListener
 * set with setClickListener, and they do nothing while no listener is set.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;

/**
 * 异常弹窗
 */
public class AbnormalTipView extends LinearLayout {
    public Context context;
    public LinearLayout rootView;
    public TipActionListener clickListener;

    /**
     * With no attributes, init leaves the title and button text as empty strings.
     */
    public AbnormalTipView(Context context) {
        super(context);
        this.context = context;
        init(context, null, 0);
    }

    public AbnormalTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs, 0);
    }

    public AbnormalTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = null;
        String title = "";
        String primaryButtonText = "";
        if (attrs != null) {
            // Attributes are read only when the view comes from XML. An attribute that is not set
            // makes getString return null.
            a = context.obtainStyledAttributes(attrs, R.styleable.a, defStyleAttr, 0);
            title = a.getString(R.styleable.a_title);
            primaryButtonText = a.getString(R.styleable.a_primaryButtonText);
            // Recycled right after both strings are read, since the TypedArray is not used again.
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so rootView is the view itself.
        rootView = (LinearLayout) inflater.inflate(R.layout.Q1, this);

        TextView titleTv = rootView.findViewById(R.id.c);
        titleTv.setText(title);

        Button primaryButton = rootView.findViewById(R.id.a);
        primaryButton.setText(primaryButtonText);
        primaryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) return;
                clickListener.onPrimaryClick();
            }
        });

        // The back view reports onSecondaryClick, while the primary button reports onPrimaryClick.
        View backTv = rootView.findViewById(R.id.a1);
        backTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) return;
                clickListener.onSecondaryClick();
            }
        });
    }

    public void setClickListener(TipActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TipActionListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }
}
