/*
 * Shows a list of strings in a dialog, reports the tapped row to an ItemListener, then dismisses
 * itself. The constructors store the items plus an optional title and per-row text sizes. onCreate
 * builds a SwListAdapter over the same list and binds it to the ListView. It sends both tap and
 * long press down the same report-then-dismiss path. The adapter renders each row, and a "(已选择)"
 * marker in the text becomes a highlight colour and a visible check image.
 */
package com.tormevex.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormevex.base.R;
import com.tormevex.base.util.FontUtils;

import java.util.List;

/**
 * 基础的SwListDialog
 */
public class SwListDialog extends Dialog {

    Context context;
    Activity mActivity;
    private TextView topTitle;
    private ListView operateList;
    private ItemListener itemListener;
    private String title, titleTopText;
    /**
     * The adapter receives this same list reference, and the click handlers index it by position,
     * so it must not shrink while the dialog is showing.
     */
    private List<String> items;
    /**
     * Optional text sizes in scaled pixels, one per row. When non-empty it needs at least as many
     * entries as items, since getView indexes it by row position.
     */
    private List<Integer> sizes;
    int layoutRes = R.layout.base_sw_list_dialog;

    /**
     * The context must be an Activity because of the cast below. This form stores titleTopText and
     * leaves title null, and only title is written to the title view.
     */
    public SwListDialog(Context context, List<String> items, String titleTopText) {
        super(context, R.style.customMarketScoresDailogStyle);
        this.context = context;
        mActivity = (Activity) context;
        this.items = items;
        this.titleTopText = titleTopText;
    }

    public SwListDialog(Context context, String title, List<String> items) {
        super(context, R.style.customMarketScoresDailogStyle);
        this.context = context;
        mActivity = (Activity) context;
        this.items = items;
        this.title = title;
    }

    public SwListDialog(Context context, String title, List<String> items, List<Integer> sizes) {
        super(context, R.style.customMarketScoresDailogStyle);
        this.context = context;
        mActivity = (Activity) context;
        this.items = items;
        this.title = title;
        this.sizes = sizes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        // A touch outside the list closes the dialog.
        setCanceledOnTouchOutside(true);
        SwListAdapter adapter;
        // An empty sizes list counts as absent, so the rows keep the layout's text size.
        if (sizes != null && sizes.size() >= 1) {
            adapter = new SwListAdapter(getContext(), items, sizes);
        } else {
            adapter = new SwListAdapter(getContext(), items);
        }
        topTitle = (TextView) this.findViewById(R.id.titleTOP);
        topTitle.setText(title);
        operateList = (ListView) this.findViewById(R.id.operateList);
        operateList.setAdapter(adapter);
        operateList.setVerticalScrollBarEnabled(false);
        // A long press behaves like a tap: it reports the row, then dismisses. Returning false
        // reports the press as not consumed.
        operateList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the raw item text, for example "Apple(已选择)", not the stripped
                // label shown on screen.
                String item = (String) itemsOf(SwListDialog.this).get(position);
                if (itemListenerOf(SwListDialog.this) != null) {
                    itemListenerOf(SwListDialog.this).click(position, item);
                }
                SwListDialog.this.dismiss();
                return false;
            }
        });

        operateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) itemsOf(SwListDialog.this).get(position);
                if (itemListenerOf(SwListDialog.this) != null) {
                    itemListenerOf(SwListDialog.this).click(position, item);
                }
                SwListDialog.this.dismiss();
            }
        });
    }

    /**
     * The click handlers use these accessors, so the current listener and list are read when a row
     * is clicked.
     */
    public static ItemListener itemListenerOf(SwListDialog listener){
        return listener.itemListener;
    }

    public static List itemsOf(SwListDialog item){
        return item.items;
    }

    /**
     * This can be called before or after show, since the handlers read the listener only on click.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        public void click(int i, String text);
    }

    public class SwListAdapter extends BaseAdapter {

        private List<String> items;
        private List<Integer> sizes;
        private LayoutInflater inflater;
        private Context context;

        public SwListAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public SwListAdapter(Context context, List<String> items, List<Integer> sizes) {
            this.items = items;
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.sizes = sizes;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the row id.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            String item = getItemText(position);

            ViewHolder holder;
            // A row is inflated and given a ViewHolder only when no recycled view is passed in.
            // Recycled rows already carry their holder as the tag.
            if (convertView == null) {

                convertView = createView(position, parent);

                holder = new ViewHolder();
                if (convertView != null) {
                    holder.title = (TextView) convertView.findViewById(R.id.title);
                    holder.list_row_chick_img = (ImageView) convertView.findViewById(R.id.list_row_chick_img);
                    // The font helper is applied once per inflated row and not again on reuse.
                    FontUtils.populateRobotLight(holder.title);
                    convertView.setTag(holder);
                }
            }

            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
                if (holder.title != null) {
                    // replaceFirst uses a character class that matches '(', a space or ')', so for
                    // "Apple(已选择)" the single match removes the whole marker and leaves "Apple".
                    if (item.indexOf("(已选择)") != -1) {
                        holder.title.setTextColor(Color.parseColor("#FFBF43"));
                        holder.list_row_chick_img.setVisibility(View.VISIBLE);
                        item = item.replaceFirst("[( )]已选择[( )]", "");
                    } else {
                        holder.list_row_chick_img.setVisibility(View.GONE);
                        holder.title.setTextColor(Color.parseColor("#292D35"));
                    }
                    holder.title.setText(item);
                    // setTextSize(float) takes scaled pixels, so an entry of 16 gives a 16sp
                    // title.
                    if (sizes != null && sizes.size() >= 1) {
                        holder.title.setTextSize(sizes.get(position));
                    }
                }
            }
            return convertView;
        }

        /**
         * 获取列表的字符串
         */
        public String getItemText(int position) {
            return this.items.get(position);
        }

        /**
         * 创建视图
         */
        public View createView(int position, ViewGroup parent) {
            // attachToRoot is false, so the ListView adds the row itself. The parent is still
            // passed so the row's layout params are resolved against it.
            return LayoutInflater.from(context)
                    .inflate(R.layout.base_sw_list_row, parent, false);
        }

        /**
         * Caches the row's title and check image, so reused rows skip findViewById.
         */
        public class ViewHolder {
            TextView title;
            ImageView list_row_chick_img;
        }
    }
}
