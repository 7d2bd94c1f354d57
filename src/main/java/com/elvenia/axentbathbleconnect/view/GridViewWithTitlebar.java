/*
 * Combines a title, a value label and a GridView of BurgerWindBean items shown through
 * WindModeAdapter. setGridView creates the adapter, and selectItem and getList delegate to it, so
 * both must be called after setGridView.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.WindModeAdapter;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.BurgerWindBean;

import java.util.List;

public class GridViewWithTitlebar extends LinearLayout {
    public GridView gridView;
    public TextView titleView;
    public TextView valueView;

    public Context context;
    public WindModeAdapter adapter;

    public GridViewWithTitlebar(Context context) {
        super(context);
        initView(context);
    }

    public GridViewWithTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GridViewWithTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflated into this view, so the findViewById calls below search its new children.
        LayoutInflater.from(context).inflate(R.layout.view_grid_with_titlebar, this);

        gridView = findViewById(R.id.gv_grid_items);
        titleView = findViewById(R.id.tv_grid_title);
        valueView = findViewById(R.id.tv_grid_value);
    }

    public void setGridView(List<BurgerWindBean> list) {
        // A new adapter is built on each call, replacing the previous one.
        adapter = new WindModeAdapter(list, context);
        // The column count equals the item count, so all items sit in a single row.
        gridView.setNumColumns(list.size());
        gridView.setAdapter(adapter); // 绑定适配器
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The listener is passed straight to the grid; it does not call selectItem itself.
        gridView.setOnItemClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void selectItem(int position) {
        adapter.selectItem(position);
    }

    public List<BurgerWindBean> getList() {
        return adapter.getItems();
    }
}
