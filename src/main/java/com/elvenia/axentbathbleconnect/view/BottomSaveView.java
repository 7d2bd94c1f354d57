/*
 * Inflates a bottom bar from custom_bottom_save_view and attaches a click handler to its cancel
 * area and to its save area; each handler calls getClickListener with this view.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;

public class BottomSaveView extends LinearLayout {

    public BottomSaveView(Context context) {
        this(context, null);
    }

    // No listener is kept, so this always yields null
    public static OnSaveClickListener getClickListener(BottomSaveView view) {
        return null;
    }

    public BottomSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.custom_bottom_save_view, this);

        // The casts expect layout_content_cancel and layout_content_save to be LinearLayouts in
        // that layout; findViewById returns null for an id that is absent there.
        LinearLayout contentCancel = (LinearLayout)findViewById(R.id.layout_content_cancel);
        contentCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getClickListener(BottomSaveView.this);
            }
        });

        LinearLayout contentSave = (LinearLayout)findViewById(R.id.layout_content_save);
        contentSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getClickListener(BottomSaveView.this);
            }
        });
    }

    public void setClickListener(OnSaveClickListener listener) {
    }

    public interface OnSaveClickListener {
    }

}
