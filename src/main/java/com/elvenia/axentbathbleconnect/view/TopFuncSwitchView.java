/*
 * A horizontally scrolling strip of selectable text items. Each constructor inflates a layout into
 * this view and finds the grid inside it. setData sizes the grid so that at most three columns fit
 * the screen width, with any further items reachable by scrolling. It then installs a
 * TextListAdapter2 whose taps mark the selection and notify the optional ClickListener.
 * setSelectedPosition uses the adapter that setData creates, so it must follow a setData call with
 * a non-empty list.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elvenia.axentbathbleconnect.R;

import java.util.List;

import app.adapter.TextListAdapter2;

public class TopFuncSwitchView extends HorizontalScrollView {
    public Context context;
    public HorizontalScrollView scrollView;
    public GridView gridView;
    public TextListAdapter2 adapter;
    /**
     * Optional receiver of tapped positions; it may stay null.
     */
    public ClickListener clickListener;


    public TopFuncSwitchView(Context context){
        super(context);
        this.context = context;
        Log.d("TopFuncSwitchView", "TopFuncSwitchView: 1");
        initView();
    }

    public TopFuncSwitchView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        Log.d("TopFuncSwitchView", "TopFuncSwitchView: 2");
        initView();
    }

    public TopFuncSwitchView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        Log.d("TopFuncSwitchView", "TopFuncSwitchView: 1");
        initView();
    }

    /**
     * Column width splits the screen so that min(size, 3) columns fit, and the grid is then made
     * wide enough for all items. Example: width 1080, padding and spacing 20, five strings: count
     * 3, columnWidth (1080 - 40 - 40) / 3 = 333, gridViewWidth 333 * 5 + 4 * 20 = 1745, so the
     * last two items scroll into view.
     */
    private void setTopGridView(List<String> strings){
        Log.d("TopFuncSwitchView", "setTopGridView: "+ strings.size());
        if(strings.isEmpty()){
            return;
        }
        int maxColumn = 3;
        int count = Math.min(strings.size(), maxColumn);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Padding and grid spacing are both read from the same dimension resource.
        int padding = (int) getResources().getDimension(com.elvenia.axentbathbleconnect.R.dimen.a);
        int gridViewSpace = (int) getResources().getDimension(com.elvenia.axentbathbleconnect.R.dimen.a);
        int columnWidth = (width - padding * 2 - gridViewSpace * (count - 1)) / count;
        int gridViewWidth = columnWidth * strings.size() + (strings.size() - 1) * gridViewSpace;

        Log.d("TopFuncSwitchView", "gridViewWidth: " + gridViewWidth + ",width: " + width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        // One row with a column per item, and NO_STRETCH keeps the computed widths, so the
        // explicit grid width decides the scroll extent.
        gridView.setNumColumns(strings.size());
        gridView.setColumnWidth(columnWidth);
        gridView.setHorizontalSpacing(gridViewSpace);
        gridView.setStretchMode(GridView.NO_STRETCH);
    }

    public final void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout to it and returns the root, so
        // scrollView refers to this view and the grid is looked up among the inflated children.
        scrollView = (HorizontalScrollView) inflater.inflate(R.layout.b2, this);
        gridView = scrollView.findViewById(R.id.C8);
    }

    public void setClickListener(ClickListener listener){
        clickListener = listener;
    }

    public interface ClickListener{
        void onClick(int index);
    }

    /**
     * An empty list leaves the strip and any earlier adapter unchanged.
     */
    public void setData(List<String> strings){
        if(strings.isEmpty()){
            return;
        }
        setTopGridView(strings);
        adapter = new TextListAdapter2(context);
        adapter.setItems(strings);
        // A tap updates the adapter's selection first, then forwards the position to the listener
        // if one is set.
        adapter.setListener(new TextListAdapter2.TextItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectedIndex(position);
                if(clickListener != null){
                    clickListener.onClick(position);
                }
            }
        });
        gridView.setAdapter(adapter);
    }

    public void setSelectedPosition(int index){
        adapter.setSelectedIndex(index);
        // Notifying the adapter makes the grid redraw so the new selection shows.
        adapter.notifyDataSetChanged();
    }

}
