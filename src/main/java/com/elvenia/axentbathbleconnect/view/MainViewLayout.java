/*
 * Shows a non-scrolling grid of function tiles for either the function list or the settings list
 * of app.currentFunction, chosen by viewMode. loadFunctions picks the list, and
 * getFunctionViewResource turns each entry into a FunctionInfo with an icon, a label and a
 * highlight flag from SpHelper or live toilet state, then refreshes the adapter. A tile click runs
 * the entry's command through FunctionCommands, reloads the tiles, then passes the click to an
 * outside listener; the command's done callback reloads again. Tile position i maps to
 * functions.get(i) because both lists are built in the same order.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.adapter.FunctionGridAdapter;
import app.util.FunctionCommands;
import app.util.LogUtil;
import app.util.SpHelper;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.Constants;
import com.elvenia.axentbathbleconnect.data.FunctionInfo;
import com.elvenia.axentbathbleconnect.data.HostModalFunction;

import java.util.ArrayList;
import java.util.List;

public class MainViewLayout extends LinearLayout {
    public static final String TAG = MainViewLayout.class.getSimpleName();
    private Context context = null;
    private LayoutInflater inflater = null;
    private LinearLayout contentView = null;
    private MyApplication app = null;
    private GridView gridView = null;
    private FunctionGridAdapter adapter = null;

    /**
     * Any value other than 1 also selects the function list.
     */
    private int viewMode = 0;   // 0:function 1:setting
    /**
     * Handed to the adapter once, so it is cleared and refilled rather than replaced.
     */
    private List<FunctionInfo> functionItems = new ArrayList<FunctionInfo>();// 功能列表
    private Handler handler = new Handler();
    private AdapterView.OnItemClickListener externalItemClickListener = null;

    /**
     * position indexes functions directly, which holds because functionItems is built from
     * functions in order.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String fun = functions.get(position).getFunction();
            FunctionCommands.handleFunction(context, fun, view, uiStateListener);
            // Reloads right after the command is issued; uiStateListener reloads again once the
            // command reports done.
            loadFunctions();
            // The outside listener runs after the internal handling and the reload.
            if (externalItemClickListener != null) {
                externalItemClickListener.onItemClick(parent, view, position, id);
            }
        }
    };

    /**
     * Entries for the active mode; replaced on each loadFunctions and read by position on click.
     */
    List<HostModalFunction.FunctionListBean.FunctionBean> functions;

    /**
     * Passed with every command so that finished work triggers a tile refresh.
     */
    private FunctionCommands.DoneCallback uiStateListener = new FunctionCommands.DoneCallback() {
        @Override
        public void onDone() {
            LogUtil.logInfo(TAG, "updateUIState");
            loadFunctions();
        }
    };

    public MainViewLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MainViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public MainViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        app = MyApplication.getInstance();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate returns that root, so contentView is this layout itself.
        this.contentView = (LinearLayout) inflater.inflate(R.layout.z1, this);
        adapter = new FunctionGridAdapter(functionItems, context);

        // make the gridview can't slide
        this.gridView = contentView.findViewById(R.id.w1);
        // Consuming move events stops the grid from scrolling, while down and up still pass
        // through so taps become item clicks.
        gridView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);

        // app.currentFunction must be non-null by the time the view is built, since it is read
        // here right away.
        loadFunctions();
    }

    private void loadFunctions() {
        LogUtil.logDebug("xx", "333=" + app.userId);
        HostModalFunction.FunctionListBean listBean = app.currentFunction;
        if (viewMode == 1) {
            functions = listBean.getSetting();
        } else {
            functions = listBean.getFunction();
        }
        getFunctionViewResource();
    }

    // Update the view according to the data
    private void getFunctionViewResource() {
        functionItems.clear();

        //读取功能
        int length = functions.size();

        for (int i = 0; i < length; i++) {
            FunctionInfo item;
            // resourceId indexes both the Constants icon array and the text array, so it must fit
            // both.
            int index = functions.get(i).getResourceId();
            item = new FunctionInfo();
            item.setImageId(Constants.FUNCTION_ICON_ARRAY[index]);
            item.setTextId(Constants.FUNCTION_TEXT_ARRAY[index]);
            // Every tile starts unhighlighted; the switch below only turns the flag on.
            item.setImageColor(false);

            SpHelper sp = SpHelper.getInstance();

            // update the item status according to the local storage data
            String fun = functions.get(i).getFunction();
            // Each stored value is cast to the type of its default, so a key saved with another
            // type fails here. Names not listed keep the tile unhighlighted.
            switch (fun) {
                case "intelligenceTemp":
                    if ((Boolean) sp.getValue("auto_temp", false)) {
                        item.setImageColor(true);
                    }
                    break;
                case "intelligenceTempDefaultOn":
                    if ((Boolean) sp.getValue("auto_temp_default_on", true)) {
                        item.setImageColor(true);
                    }
                    break;
                // Highlighted only when the stored value is 0, which is also the default.
                case "nightLightOnOff":
                    if ((Integer) sp.getValue("nightlight_noIntelligent_setting",
                            0) ==
                            0) {
                        item.setImageColor(true);
                    }
                    break;
                // Highlighted unless stored as 2; the default 1 counts as on, as it does for
                // autoFlip.
                case "nightLight":
                    if ((Integer) sp.getValue("nightlight_setting",
                            1) !=
                            2) {
                        item.setImageColor(true);
                    }
                    break;
                case "autoFlip":
                    if ((Integer) sp.getValue("auto_flip_set",
                            1) !=
                            2) {
                        item.setImageColor(true);
                    }
                    break;
                // On unless the stored state is 1; the default 0 shows highlighted.
                case "eco":
                    if ((Integer) sp.getValue("eco_state",
                            0) !=
                            1) {
                        item.setImageColor(true);
                    }
                    break;
                // The default 4 means unhighlighted until another value is stored.
                case "powerSaving":
                    if ((Integer) sp.getValue("power_saving_setting",
                            4) !=
                            4) {
                        item.setImageColor(true);
                    }
                    break;
                // The Boolean keys from here on default to true, so their tiles show highlighted
                // until false is stored.
                case "autoFlush":
                    if ((Boolean) sp.getValue("flush_setting",
                            true)) {
                        item.setImageColor(true);
                    }
                    break;
                case "autoFlushTimeThree":
                    if ((Integer) sp.getValue("auto_flush_time_three",
                            1) !=
                            0) {
                        item.setImageColor(true);
                    }
                    break;
                case "waterOut":
                    if ((Boolean) sp.getValue("waterout",
                            true)) {
                        item.setImageColor(true);
                    }
                    break;
                case "deo":
                    if ((Boolean) sp.getValue("deodorant_set",
                            true)) {
                        item.setImageColor(true);
                    }
                    break;
                case "hostVolume":
                    if ((Boolean) sp.getValue("host_volume",
                            true)) {
                        item.setImageColor(true);
                    }
                    break;
                case "nozzleClean":
                    if ((Boolean) sp.getValue("nozzle_auto_clean",
                            true)) {
                        item.setImageColor(true);
                    }
                    break;
                // Uses live state instead of storage: highlighted when a toilet state exists and
                // its seat temperature is non-zero.
                case "seatTemp":
                    if ((app.toiletState != null &&
                            app.toiletState.getSeatTemperature() != 0)) {
                        item.setImageColor(true);
                    }
                    break;
            }
            functionItems.add(item);
        }

        // notify data changed
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches the list and rebuilds the tiles at once.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        loadFunctions();
    }

    /**
     * Called after the internal handling on each tile click.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.externalItemClickListener = listener;
    }
}
