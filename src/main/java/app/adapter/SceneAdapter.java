/*
 * Shows CombineBean scene cards sized from the screen width, each with a title, an optional added
 * label, and either an action text or an open/closed toggle icon. Which control appears depends on
 * shared MyApplication state: with no scan results, or no suit device on the selected one, only
 * the action text is shown. Taps pass the position and the inverse of isOpen to the
 * OnSceneToggleListener without changing isOpen here; resetScenes, updateScene, closeAll and
 * setItems also change data without notifying, so callers must refresh the list.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.BathroomInfoBean;
import com.elvenia.axentbathbleconnect.data.CombineBean;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends BaseAdapter {
    public Context context;

    public List<CombineBean> items = new ArrayList<>();

    public SceneAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SceneViewHolder h;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.Y0, viewGroup, false);
            h = new SceneViewHolder();
            h.titleText = view.findViewById(R.id.n8);
            h.addedText = view.findViewById(R.id.y7);
            h.toggleIcon = view.findViewById(R.id.p7);
            h.background = view.findViewById(R.id.c5);
            h.root = view.findViewById(R.id.M);
            h.actionText = view.findViewById(R.id.s3);
            // RenderEffect exists only from API 31, so older devices show the card without the
            // blur; the 20 px radius blurs the M view on both axes, clamping at its edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffect renderEffect = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP);
                h.root.setRenderEffect(renderEffect);
            }

            // Runs only on inflation, so recycled cards keep the size first computed; the cast
            // needs an Activity context and throws ClassCastException otherwise.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The dimension is truncated to int before doubling; width is the screen width minus
            // that margin twice, and height keeps a 343:100 ratio with integer division, e.g. 1080
            // px and a 48 px margin give w = 984 and h1 = 98400 / 343 = 286.
            int w = dm.widthPixels - (int) context.getResources().getDimension(R.dimen.b) * 2;
            int h1 = w * 100 / 343;
            view.setLayoutParams(new RelativeLayout.LayoutParams(w, h1));


            view.setTag(h);
        } else {
            h = (SceneViewHolder) view.getTag();
        }

        CombineBean item = items.get(position);
        h.titleText.setText(item.getTitle());
        h.background.setImageResource(item.getImageRes());
        MyApplication app = MyApplication.getInstance();
        // The empty check short-circuits, so get is called only on a non-empty list, where
        // selectedIndex must be a valid index.
        if(app.scanResultList.isEmpty() || ((BathroomInfoBean.DataBean) app.scanResultList.get(app.selectedIndex)).getSuitDevice() == null) {
            h.actionText.setVisibility(View.VISIBLE);
            h.actionText.setText(R.string.L2);
            h.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onToggle(position, !items.get(position).isOpen());
                    }
                }
            });

            h.toggleIcon.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.V0);
        }else {
            // Scene type 4 shows the p action text instead of a toggle, and its card keeps the V0
            // background whatever isOpen says.
            if(item.getSceneType() == 4) {
                h.actionText.setVisibility(View.VISIBLE);
                h.toggleIcon.setVisibility(View.GONE);
                h.actionText.setText(R.string.p);
                view.setBackgroundResource(R.drawable.V0);
            }else {
                // Other scene types show the b1 icon and W0 background when open, and c1 with V0
                // when closed.
                if(item.getSceneType() != 4 && item.isOpen()) {
                    h.actionText.setVisibility(View.GONE);
                    h.toggleIcon.setVisibility(View.VISIBLE);
                    h.toggleIcon.setImageResource(R.drawable.b1);
                    view.setBackgroundResource(R.drawable.W0);
                }else {
                    h.actionText.setVisibility(View.GONE);
                    h.toggleIcon.setVisibility(View.VISIBLE);
                    h.toggleIcon.setImageResource(R.drawable.c1);
                    view.setBackgroundResource(R.drawable.V0);

                }
            }
            h.toggleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("xx", "getView onClick-" + position);
                    if (listener != null) {
                        listener.onToggle(position, !items.get(position).isOpen());
                    }
                }
            });
        }



        // The title uses color d0 only for an open scene whose type is not 4, and color h
        // otherwise, matching the icon choice above.
        h.titleText.setTextColor(colorFor(item.getSceneType() != 4 && item.isOpen()));
        h.addedText.setVisibility(!item.isAdd() ? View.GONE : View.VISIBLE);

        // Type 4 is always dimmed to 0.6; other types are fully opaque when open and 0.6 when
        // closed.
        h.background.setAlpha(item.getSceneType() == 4 ? 0.6f : item.isOpen() ? 1f : 0.6f);

        return view;
    }

    public final int colorFor(boolean open) {
        return open ? context.getColor(R.color.d0) : context.getColor(R.color.h);
    }

    public void resetScenes() {
        for(int i = 0; i < items.size(); i ++) {
            CombineBean bean = items.get(i);
            bean.setAdd(false);
            int sceneType = bean.getSceneType();
            // Types above 16 are reduced by 17, e.g. 18 becomes 1 with the bathroomShower title
            // and 17 becomes 0; the command is emptied and modeId set to 0 while lightCommand is
            // kept, and a result above 4 gets an empty title. Every item loses its added flag,
            // whatever its type.
            if(sceneType > 16) {
                sceneType -= 17;
                bean.setSceneType(sceneType);
                bean.setTitle(sceneTitle(bean.getSceneType()));
                bean.setCommand("");
                bean.setModeId(0L);
            }
        }
    }

    /**
     * Only types 0 to 4 have titles; any other value, including a negative one, returns an empty
     * string.
     */
    public final String sceneTitle(int scene) {
        switch (scene) {
            case 0:
                return context.getString(R.string.toiletUse);
            case 1:
                return context.getString(R.string.bathroomShower);
            case 2:
                return context.getString(R.string.bathTub);
            case 3:
                return context.getString(R.string.hairWash);
            case 4:
                return context.getString(R.string.leave);
            default:
                return "";
        }
    }

    /**
     * Overwrites six fields of the bean at position, which must be a valid index, without
     * refreshing the list.
     */
    public void updateScene(int position, boolean add, String title, String command, String lightCommand, long modeId, int sceneType) {
        items.get(position).setAdd(add);
        items.get(position).setTitle(title);
        items.get(position).setCommand(command);
        items.get(position).setLightCommand(lightCommand);
        items.get(position).setModeId(modeId);
        items.get(position).setSceneType(sceneType);
    }

    public List<CombineBean> getItems() {
        return items;
    }

    public void setItems(List<CombineBean> items) {
        this.items = items;
    }

    public void closeAll() {
        for(int j = 0; j < items.size(); j ++) {
            CombineBean item = items.get(j);
            item.setOpen(false);
        }

    }

    public static class SceneViewHolder {
        public TextView titleText;
        public TextView addedText;
        public ImageView toggleIcon;
        public ImageView background;
        public TextView actionText;
        public View root;
    }

    /**
     * Read at click time, so it may be set after rows are bound; while it is null, taps do
     * nothing.
     */
    public OnSceneToggleListener listener;

    public void setListener(OnSceneToggleListener listener) {
        this.listener = listener;
    }

    public interface OnSceneToggleListener {
        void onToggle(int position, boolean open);
    }
}
