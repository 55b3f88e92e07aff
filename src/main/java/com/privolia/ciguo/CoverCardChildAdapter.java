/*
 * Renders a category's EngTypeItem list as cover cards. Each bind turns the item into an
 * EngVideoMenu through HomeCardHelper for its level and labels. It then fills the name, level, a
 * play count derived from the name and the first tag, loads the cover, and wires the card click to
 * the given listener. The list is kept by reference, so changes to it are shown only after a
 * RecyclerView notify call.
 */
package com.privolia.ciguo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.ArrayList;
import java.util.List;

class CoverCardChildAdapter extends RecyclerView.Adapter<CoverCardChildAdapter.CardViewHolder> {

    public final List<EngTypeItem> items;
    public final HomeIndexAdapter.OnVideoClick videoClickListener;

    /**
     * 构造方法。
     *
     * @param items              当前分类下的视频列表
     * @param videoClickListener 视频点击回调
     */
    public CoverCardChildAdapter(List<EngTypeItem> items, HomeIndexAdapter.OnVideoClick videoClickListener) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<EngTypeItem>() : items;
        this.videoClickListener = videoClickListener;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_cover_child, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        EngTypeItem item = items.get(position);
        // The menu may be null; the level check below then hides the level view.
        EngVideoMenu menu = HomeCardHelper.toVideoMenu(item);
        // 渲染名称、难度、标签和图片，缺失的字段对应的视图会被隐藏
        holder.name.setText(item.getName());
        // Both branches set visibility because holders are reused; without the VISIBLE branch, a
        // holder hidden once would stay hidden for later items.
        if (menu != null && !TextUtils.isEmpty(menu.getLevel())) {
            holder.level.setText(menu.getLevel());
            holder.level.setVisibility(View.VISIBLE);
        } else {
            holder.level.setVisibility(View.GONE);
        }
        // 根据名称哈希生成展示用的播放量
        long plays = 10000 + Math.abs(item.getName() == null ? 0 : item.getName().hashCode()) % 90000;
        holder.play.setText(HomeCardHelper.formatCount(plays));
        String[] tags = HomeCardHelper.splitLabels(menu, 1);
        // Only the first returned label is shown, and the tag view is hidden when there is none,
        // for the same reuse reason as the level.
        if (tags.length > 0) {
            holder.tag.setText(tags[0]);
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        HomeCardHelper.loadRoundedImage(holder.cover, item.getImgUrl(), 6);

        // This runs on every bind, so a reused row's click is tied to the item now at this
        // position.
        HomeCardHelper.setCardClick(holder.itemView, item, holder.cover, videoClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 分类卡片的ViewHolder，缓存封面、名称、难度、播放量和标签。
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView level;
        public TextView play;
        public TextView tag;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cc_iv_cover);
            name = itemView.findViewById(R.id.cc_tv_name);
            level = itemView.findViewById(R.id.cc_tv_level);
            play = itemView.findViewById(R.id.cc_tv_play);
            tag = itemView.findViewById(R.id.cc_tv_tag);
        }
    }
}
