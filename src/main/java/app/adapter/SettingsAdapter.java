/*
 * Builds the rows of a settings list in a ListViewForScrollView. Each row is a map made by
 * addSetting that holds a function name, a time, a temperature, a water level, a position and a
 * massage choice. getView turns the map's function name into a layout: it shows or hides the
 * massage, time, water, temperature, position and mode sections, then fills the seek bars and
 * radio groups from the map. When the user finishes an edit, the new value goes both into the
 * row's map, so a rebind shows it, and into the OneSetData at the same index of the application
 * list picked by the mode. So row positions must line up with that list. A MassageController made
 * on each bind keeps the two radio groups acting as one four-way choice.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.OneSetData;
import com.elvenia.axentbathbleconnect.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.LogUtil;

public class SettingsAdapter extends BaseAdapter {
    private Context context;
    private MyApplication app;
    /**
     * Chooses the application list that edits are copied into; findList knows only "wash", "bidet"
     * and "onelist".
     */
    private String mode;
    private LayoutInflater inflater;

    /**
     * Each element is a Map keyed by the strings used in addSetting; getView reads those keys back
     * with casts, so every row must be added through addSetting.
     */
    private ArrayList settingsList = null;
    private static final String TAG = "q";

    public SettingsAdapter(Context context, String mode) {
        this.mode=mode;
        this.context = context;
        this.app = MyApplication.getInstance();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(null != settingsList) settingsList.clear();
        // A new adapter always starts with an empty list.
        settingsList = new ArrayList<>();
    }
    /**
     * Appends one row; nothing is redrawn until the owner notifies the adapter. Example: index 4
     * stores the text of string d1 under "function", and that text later makes getView hide the
     * massage section.
     */
    public void addSetting(int index, int seekBarProcess, int tempProcess, int waterProcess, int positionProcess,int massage) {
        Map map = new HashMap();
        map.put("function", getFunctionName(index));
        map.put("functionIndex", index);
        map.put("seekBarProcess", seekBarProcess);
        map.put("massage",massage);

        map.put("waterProcess", waterProcess);
        map.put("tempProcess", tempProcess);
        map.put("positionProcess", positionProcess);
        settingsList.add(map);
    }

    /**
     * Returns null for any other mode, so edits made in the rows only reach an application list
     * when the mode is one of these three strings.
     */
    private List findList(String listid){
        switch (listid){
            case "wash":
                return app.washItemList;
            case "bidet":
                return app.bidetItemList;
            case "onelist":
                return app.washModeList;
            default:
                break;
        }
        return null;
    }

    @Override
    public int getCount() {
        return settingsList.size();
    }

    @Override
    public Object getItem(int i) {
        return settingsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SettingHolder holder;
        // A fresh row is inflated from layout l1 and its views are looked up once and kept in the
        // tag; a recycled row reuses that holder.
        if (null == view) {
            view = inflater.inflate(R.layout.l1, viewGroup, false);
            holder = new SettingHolder();
            holder.functionText = (TextView) view.findViewById(R.id.l3);

            holder.titleText = (TextView) view.findViewById(R.id.u7);
            holder.timeLayout = (LinearLayout) view.findViewById(R.id.c8);
            holder.timeSeekBar = (SeekBar) view.findViewById(R.id.d8);
            holder.timeText = (TextView) view.findViewById(R.id.e8);

            holder.massageLayout = (LinearLayout) view.findViewById(R.id.N4);
            holder.massageGroupA = (RadioGroup) view.findViewById(R.id.P4);
            holder.massageGroupB = (RadioGroup) view.findViewById(R.id.Q4);
            holder.massageLabel = (TextView) view.findViewById(R.id.b8);

            holder.waterLayout = (LinearLayout) view.findViewById(R.id.H9);
            holder.tempLayout = (LinearLayout) view.findViewById(R.id.N9);
            holder.waterSeekBar = (SeekBar) view.findViewById(R.id.R9);
            holder.positionLayout = (LinearLayout) view.findViewById(R.id.a6);
            holder.positionSeekBar = (SeekBar) view.findViewById(R.id.b6);
            holder.extraLayout = (LinearLayout) view.findViewById(R.id.Z9);
            holder.tempSeekBar = (SeekBar) view.findViewById(R.id.I9);
            holder.tempLabel = (TextView) view.findViewById(R.id.J9);
            holder.waterLabel = (TextView) view.findViewById(R.id.Z5);
            holder.positionLabel = (TextView) view.findViewById(R.id.Y9);

            holder.tempValue = (TextView)view.findViewById(R.id.aa);
            holder.positionValue = (TextView)view.findViewById(R.id.c6);
            holder.waterValue = (TextView)view.findViewById(R.id.V9);

            holder.modeLayout = (LinearLayout)view.findViewById(R.id.Z2);
            view.setTag(holder);
        } else {
            holder = (SettingHolder) view.getTag();
        }
        // skip binding while the list is only being measured
        if (((ListViewForScrollView)viewGroup).isMeasuring) {
            return view;
        }
        // The function text chosen by getFunctionName decides every visibility branch below, so it
        // is compared against the same string resources.
        String function = (String) ((Map) settingsList.get(position)).get("function");

        // A new controller is made on each bind, so its index always matches the row the groups
        // show now.
        final MassageController massageController = new MassageController(position,holder.massageGroupA,holder.massageGroupB);
        // Rows whose function is string d1 or e2 have no massage choice, so their groups are
        // neither wired nor restored.
        if (context.getString(R.string.d1).equals(function) || context.getString(R.string.e2).equals(function)) {
            holder.massageLayout.setVisibility(View.GONE);
        }
        else{
            holder.massageLayout.setVisibility(View.VISIBLE);

            // Checking a button from code fires the group listener; suppression keeps these
            // restore steps from writing back into the map and the OneSetData.
            massageController.setSuppressed(true);
            holder.massageGroupA.setOnCheckedChangeListener(massageController.checkListener);
            holder.massageGroupB.setOnCheckedChangeListener(massageController.checkListener);
            int massageIndex = (int) (((Map) settingsList.get(position)).get("massage"));
            // All four buttons are set to their default look first, so a recycled row keeps no
            // highlight from the item it showed before.
            massageController.refreshColors();
            // massage 0-1 are in the first group, 2-3 in the second
            switch (massageIndex){
                case 0:
                case 1:
                    ((RadioButton) holder.massageGroupA.getChildAt(massageIndex)).setChecked(true);
                    holder.massageGroupB.clearCheck();
                    // Highlighting runs after both check calls, because each call can reach
                    // checkListener, whose refreshColors would wipe an earlier highlight. A
                    // massage value outside 0 to 3 leaves both groups with no highlight.
                    massageController.highlightChecked(holder.massageGroupA.getChildAt(massageIndex).getId());
                    break;
                case 2:
                case 3:
                    ((RadioButton) holder.massageGroupB.getChildAt(massageIndex-2)).setChecked(true);
                    holder.massageGroupA.clearCheck();
                    massageController.highlightChecked(holder.massageGroupB.getChildAt(massageIndex-2).getId());
                    break;
                default:
                    break;
            }
            massageController.setSuppressed(false);
        }
        // Function e2 shows only the mode section; d1 hides temperature and position and reuses
        // the position label with string f; every other function shows all sections, with string
        // B6 on that label.
        if (context.getString(R.string.e2).equals(function)) {
            holder.tempLayout.setVisibility(View.GONE);
            holder.positionLayout.setVisibility(View.GONE);
            holder.waterLabel.setVisibility(View.GONE);
            holder.tempLabel.setVisibility(View.GONE);
            holder.positionLabel.setVisibility(View.GONE);
            holder.timeLayout.setVisibility(View.GONE);
            holder.massageLabel.setVisibility(View.GONE);
            holder.waterLayout.setVisibility(View.GONE);
            holder.modeLayout.setVisibility(View.VISIBLE);
        }
        else if(context.getString(R.string.d1).equals(function)){
            holder.tempLayout.setVisibility(View.GONE);
            holder.positionLayout.setVisibility(View.GONE);
            holder.waterLabel.setVisibility(View.GONE);
            holder.tempLabel.setVisibility(View.GONE);
            holder.positionLabel.setText(R.string.f);
            holder.positionLabel.setVisibility(View.VISIBLE);
            holder.waterLayout.setVisibility(View.VISIBLE);
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.massageLabel.setVisibility(View.VISIBLE);
            holder.modeLayout.setVisibility(View.GONE);
        } else {
            holder.tempLayout.setVisibility(View.VISIBLE);
            holder.positionLayout.setVisibility(View.VISIBLE);
            holder.waterLabel.setVisibility(View.VISIBLE);
            holder.tempLabel.setVisibility(View.VISIBLE);
            holder.positionLabel.setText(R.string.B6);
            holder.positionLabel.setVisibility(View.VISIBLE);
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.massageLabel.setVisibility(View.VISIBLE);
            holder.modeLayout.setVisibility(View.GONE);
            holder.waterLayout.setVisibility(View.VISIBLE);

        }
        // The seek bar listeners below read this row's views through this reference.
        final SettingHolder holderRef = holder;

        // Each bind styles the progress layers again on the seek bar's existing drawable.
        holder.timeSeekBar.setProgressDrawable(applyProgressStyle(holder.timeSeekBar));

        holder.timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This only echoes the value while dragging; the map and model are written just
                // once, when the touch ends.
                holderRef.timeText.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.logDebug(getTag(), "Progress" + seekBar.getProgress());
                ((Map) settingsList.get(position)).put("seekBarProcess", seekBar.getProgress());
                holderRef.timeText.setText(String.valueOf(seekBar.getProgress()));
                ((OneSetData) (getListOf(SettingsAdapter.this,getModeOf(SettingsAdapter.this)).get(position))).setTime(seekBar.getProgress());
            }
        });

        holder.tempSeekBar.setProgressDrawable(applyProgressStyle(holder.tempSeekBar));
        holder.waterSeekBar.setProgressDrawable(applyProgressStyle(holder.waterSeekBar));
        holder.positionSeekBar.setProgressDrawable(applyProgressStyle(holder.positionSeekBar));

        // The value is restored before the new listener is attached, so any callback from this
        // call reaches the listener left from an earlier bind of the same row.
        holder.tempSeekBar.setProgress((Integer) ((Map) settingsList.get(position)).get("tempProcess"));
        holder.tempSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                holderRef.tempValue.setText(String.valueOf(seekBar.getProgress()));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.logDebug(getTag(), "Progress" + seekBar.getProgress());
                ((Map) settingsList.get(position)).put("tempProcess", seekBar.getProgress());
                holderRef.tempValue.setText(String.valueOf(seekBar.getProgress()));

                ((OneSetData) (getListOf(SettingsAdapter.this,getModeOf(SettingsAdapter.this)).get(position))).setTemp(seekBar.getProgress());

            }
        });

        holder.waterSeekBar.setProgress((Integer) ((Map) settingsList.get(position)).get("waterProcess"));
        holder.waterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Water is shown one higher than the stored progress: progress 0 shows "1",
                // progress 4 shows "5"; the raw progress is what gets saved.
                holderRef.waterValue.setText(String.valueOf(seekBar.getProgress()+1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.logDebug(getTag(), "Progress" + seekBar.getProgress());
                ((Map) settingsList.get(position)).put("waterProcess", seekBar.getProgress());
                holderRef.waterValue.setText(String.valueOf(seekBar.getProgress()+1));

                ((OneSetData) (getListOf(SettingsAdapter.this,getModeOf(SettingsAdapter.this)).get(position))).setWater(seekBar.getProgress());
            }
        });
        holder.positionSeekBar.setProgress((Integer) ((Map) settingsList.get(position)).get("positionProcess"));
        holder.positionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Position uses the same offset as water: the label shows progress plus one and
                // the raw progress is stored.
                holderRef.positionValue.setText(String.valueOf(seekBar.getProgress()+1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.logDebug(getTag(), "Progress" + seekBar.getProgress());
                ((Map) settingsList.get(position)).put("positionProcess", seekBar.getProgress());
                holderRef.positionValue.setText(String.valueOf(seekBar.getProgress()+1));

                ((OneSetData) (getListOf(SettingsAdapter.this,getModeOf(SettingsAdapter.this)).get(position))).setPosition(seekBar.getProgress());

            }
        });

        // Rows are numbered from 1: position 0 gets the text of string D5 followed by "1:".
        holder.titleText.setText(context.getString(R.string.D5) + (position + 1) + ":");
        holder.functionText.setText(function);
        // The time listener is already attached, so this call also refreshes timeText through
        // onProgressChanged; the next line sets it explicitly as well.
        holder.timeSeekBar.setProgress((Integer) ((Map) settingsList.get(position)).get("seekBarProcess"));
        holder.timeText.setText(String.valueOf(((Map) settingsList.get(position)).get("seekBarProcess")));

        holder.tempValue.setText(String.valueOf((int) ((Map) settingsList.get(position)).get("tempProcess")));
        // The same plus one as the water listener, so the first bind matches what a drag would
        // show.
        holder.waterValue.setText(String.valueOf((int) ((Map) settingsList.get(position)).get("waterProcess")+1));
        holder.positionValue.setText(String.valueOf((int) ((Map) settingsList.get(position)).get("positionProcess")+1));

        //add whether sync to knob
        if(!app.currentFunction.getOther().isSyncToKnob()){
            // When knob sync is off this overrides the branches above and hides temperature,
            // position and the extra section, whatever the function; the water section is left as
            // those branches set it.
            holder.tempLayout.setVisibility(View.GONE);
            holder.extraLayout.setVisibility(View.GONE);
            holder.positionLayout.setVisibility(View.GONE);
            holder.tempLabel.setVisibility(View.GONE);
            holder.positionLabel.setVisibility(View.GONE);
            holder.waterLabel.setVisibility(View.GONE);
        }
        return view;
    }

    private static String getTag() {
        return TAG;
    }

    /**
     * Gives the listener classes access to the enclosing adapter's fields; the other static
     * helpers below do the same.
     */
    private static List getListOf(SettingsAdapter settingsAdapter, String mode) {
        return settingsAdapter.findList(mode);
    }

    private static String getModeOf(SettingsAdapter settingsAdapter) {
        return settingsAdapter.mode;
    }

    private static Context getContextOf(SettingsAdapter settingsAdapter) {
        return settingsAdapter.context;
    }

    private static ArrayList getSettingsOf(SettingsAdapter settingsAdapter) {
        return settingsAdapter.settingsList;
    }

    /**
     * Maps a function index to its display text. Indices 1 and 3, like any index without a case,
     * give string r6; 2 gives O, 4 gives d1 and 9 gives e2.
     */
    private String getFunctionName(int index) {
        String name = context.getString(R.string.r6);
        switch (index) {
            case 1:
                name = context.getString(R.string.r6);
                break;
            case 2:
                name = context.getString(R.string.O);
                break;
            case 4:
                name = context.getString(R.string.d1);
                break;
            case 9:
                name = context.getString(R.string.e2);
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show on the next
     * redraw.
     */
    public ArrayList getSettings() {
        return settingsList;
    }

    /**
     * The seek bar's progress drawable must be a LayerDrawable with a ClipDrawable layer i6 and a
     * GradientDrawable layer C, or the casts fail. SRC mode replaces each layer's pixels with the
     * colour: P for progress and t for the other layer.
     */
    private LayerDrawable applyProgressStyle(SeekBar seekBar) {
        LayerDrawable drawable = (LayerDrawable) seekBar.getProgressDrawable();
        //修改进度图层颜色 Modify the progress layer color
        Drawable progressDrawable = (ClipDrawable) drawable.findDrawableByLayerId(R.id.i6);
        progressDrawable.setColorFilter(context.getColor(R.color.P), PorterDuff.Mode.SRC);
        ((GradientDrawable) drawable.findDrawableByLayerId(R.id.C)).setColorFilter(context.getColor(R.color.t), PorterDuff.Mode.SRC);
        return drawable;
    }

    /**
     * Caches a row's views in the row's tag, so getView looks them up only once per inflated row.
     */
    public static class SettingHolder {
        private TextView functionText;
        private TextView titleText;
        private LinearLayout timeLayout;
        private SeekBar timeSeekBar;
        private TextView timeText;

        private LinearLayout massageLayout;
        private RadioGroup massageGroupA;
        private RadioGroup massageGroupB;
        private TextView massageLabel;

        private LinearLayout waterLayout;
        private LinearLayout tempLayout;
        private LinearLayout positionLayout;
        private LinearLayout extraLayout;
        private SeekBar waterSeekBar;
        private SeekBar positionSeekBar;
        private SeekBar tempSeekBar;

        private TextView waterLabel;
        private TextView tempLabel;
        private TextView positionLabel;

        private TextView tempValue;
        private TextView positionValue;
        private TextView waterValue;

        private LinearLayout modeLayout;

    }

    /**
     * Empties the rows and redraws; the application lists that were edited through the rows are
     * left as they are.
     */
    public void clearSettings() {
        settingsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Makes two radio groups of two buttons each act as one choice of four. In group A, s5 means
     * massage 0 and b5 means 1; in group B, c0 means 2 and a5 means 3. It holds the row index and
     * writes the choice into that row's map and into the matching OneSetData.
     */
    private class MassageController {
        private int index;
        private RadioGroup groupA = null;
        private RadioGroup groupB = null;
        /**
         * While true, checkListener only recolours and saves nothing; set during getView's restore
         * and during clearing of the other group.
         */
        private Boolean suppressListener = false;
        private RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Recolouring runs even when suppressed, so any clearCheck or setChecked leaves
                // all buttons at the default look until highlightChecked runs.
                refreshColors();
                if(radioGroup!=null && !suppressListener){
                    if(radioGroup==groupA){
                        // Clearing the other group fires this listener again; the flag makes that
                        // nested call recolour only, so the chosen value is not overwritten.
                        suppressListener =true;
                        groupB.clearCheck();
                        suppressListener =false;
                        if(i==R.id.s5){
                            ((Map) (SettingsAdapter.this.getSettingsOf(getOuter()).get(index))).put("massage", 0);
                        }
                        else if (i==R.id.b5){
                            ((Map) (SettingsAdapter.this.getSettingsOf(getOuter()).get(index))).put("massage", 1);
                        }
                    }else{
                        suppressListener =true;
                        groupA.clearCheck();
                        suppressListener =false;
                        if(i==R.id.c0){
                            ((Map) (SettingsAdapter.this.getSettingsOf(getOuter()).get(index))).put("massage", 2);
                        }
                        else if (i==R.id.a5){
                            ((Map) (SettingsAdapter.this.getSettingsOf(getOuter()).get(index))).put("massage", 3);
                        }
                    }
                    // The highlight comes after the clear because the nested call's refreshColors
                    // would erase it. If i matches none of the four ids, the map keeps its old
                    // massage value and that value is saved to the model again.
                    highlightChecked(i);
                    ((OneSetData) (SettingsAdapter.this.getListOf(SettingsAdapter.this,SettingsAdapter.this.getModeOf(SettingsAdapter.this)).get(index))).setMassage((int) ((Map) SettingsAdapter.this.getSettingsOf(SettingsAdapter.this).get(index)).get("massage"));

                    radioGroup.invalidate();
                }
            }
        };

        /**
         * index is the row position in the settings list; the groups are that row's views.
         */
        public MassageController(int index, RadioGroup groupA, RadioGroup groupB) {
            this.index = index;
            this.groupA = groupA;
            this.groupB = groupB;
        }

        /**
         * Each group must have at least two children that are RadioButtons with GradientDrawable
         * backgrounds; all four are set to background colour r and text colour x.
         */
        public void refreshColors() {
            int defaultcolor =SettingsAdapter.this.getContextOf(SettingsAdapter.this).getColor(R.color.r);
            GradientDrawable bga = (GradientDrawable)groupA.getChildAt(0).getBackground();
            bga.setColor(defaultcolor);
            groupA.getChildAt(0).setBackground(bga);

            GradientDrawable bgb = (GradientDrawable)groupA.getChildAt(1).getBackground();
            bgb.setColor(defaultcolor);
            groupA.getChildAt(1).setBackground(bgb);

            GradientDrawable bgc = (GradientDrawable)groupB.getChildAt(0).getBackground();
            bgc.setColor(defaultcolor);
            groupB.getChildAt(0).setBackground(bgc);

            GradientDrawable bgd = (GradientDrawable)groupB.getChildAt(1).getBackground();
            bgd.setColor(defaultcolor);
            groupB.getChildAt(1).setBackground(bgd);

            ((RadioButton)groupA.getChildAt(0)).setTextColor(SettingsAdapter.this.getContextOf(SettingsAdapter.this).getColor(R.color.x));
            ((RadioButton)groupA.getChildAt(1)).setTextColor(SettingsAdapter.this.getContextOf(SettingsAdapter.this).getColor(R.color.x));
            ((RadioButton)groupB.getChildAt(0)).setTextColor(SettingsAdapter.this.getContextOf(SettingsAdapter.this).getColor(R.color.x));
            ((RadioButton)groupB.getChildAt(1)).setTextColor(SettingsAdapter.this.getContextOf(SettingsAdapter.this).getColor(R.color.x));
        }

        public void setSuppressed(Boolean v){
            suppressListener=v;
        }

        /**
         * The argument is a button's view id, not a massage number; an id that matches none of the
         * four, such as -1 after a clear, changes nothing.
         */
        public void highlightChecked(int index) {
            int colorSelected = SettingsAdapter.this.getContextOf(SettingsAdapter.this).getColor(R.color.P);
            int colorTextSelected = SettingsAdapter.this.getContextOf(SettingsAdapter.this).getColor(R.color.c);
            if (index == R.id.s5) {
                GradientDrawable bg = (GradientDrawable)groupA.getChildAt(0).getBackground();
                bg.setColor(colorSelected);
                groupA.getChildAt(0).setBackground(bg);
                ((RadioButton)groupA.getChildAt(0)).setTextColor(colorTextSelected);
            }
            else if (index == R.id.b5) {
                GradientDrawable bg = (GradientDrawable)groupA.getChildAt(1).getBackground();
                bg.setColor(colorSelected);
                groupA.getChildAt(1).setBackground(bg);
                ((RadioButton)groupA.getChildAt(1)).setTextColor(colorTextSelected);
            }
            else if (index == R.id.c0) {
                GradientDrawable bg = (GradientDrawable)groupB.getChildAt(0).getBackground();
                bg.setColor(colorSelected);
                groupB.getChildAt(0).setBackground(bg);
                ((RadioButton)groupB.getChildAt(0)).setTextColor(colorTextSelected);
            }
            else if (index == R.id.a5) {
                GradientDrawable bg = (GradientDrawable)groupB.getChildAt(1).getBackground();
                bg.setColor(colorSelected);
                groupB.getChildAt(1).setBackground(bg);
                ((RadioButton)groupB.getChildAt(1)).setTextColor(colorTextSelected);
            }
        }

        /**
         * Returns the enclosing adapter, which checkListener passes to getSettingsOf.
         */
        private SettingsAdapter getOuter(){
            return SettingsAdapter.this;
        }
    }
}
