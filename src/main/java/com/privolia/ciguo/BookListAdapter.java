/*
 * Binds EngVideoMenu entries into book rows, each showing name, author, subtitle, a reader count
 * computed from the name, a rounded cover and a subscribe button. Tapping the row opens video
 * loading, and tapping the description opens the album detail. The button toggles a subscription
 * through StudyDramaSync, or opens login when no user is logged in. Its look comes from
 * applySubscribeStyle, which reads StudyDataMan's state for the entry's digest at bind time and
 * again after a successful sync. The constructor keeps the given list by reference.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.UserDataMan;

import java.util.List;

/**
 * 书单 RecyclerView 适配器
 */
public class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are indexed by adapter position, and the sync callback reads this same list later to
     * check that a holder still shows the entry it was bound to.
     */
    public final List<EngVideoMenu> menus;


    public BookListAdapter(List<EngVideoMenu> menus) {
        this.menus = menus;
    }

    /**
     * Looks up the row's subviews once per inflated view, so rebinding a recycled row only resets
     * content and listeners.
     */
    public static class BookVH extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView bookName;
        public TextView bookEnglishName;
        public TextView author;
        public TextView readingCount;
        public TextView description;
        public TextView addButton;

        public BookVH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.bl_cover);
            bookName = itemView.findViewById(R.id.bl_book_name);
            bookEnglishName = itemView.findViewById(R.id.bl_book_en);
            author = itemView.findViewById(R.id.bl_book_author);
            readingCount = itemView.findViewById(R.id.bl_book_reading);
            description = itemView.findViewById(R.id.bl_book_desc);
            addButton = itemView.findViewById(R.id.bl_btn_add);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_booklist_book, parent, false);
        return new BookVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a BookVH for every view type.
        BookVH h = (BookVH) holder;
        final EngVideoMenu menu = menus.get(position);

        h.bookName.setText(orEmpty(menu.getName()));

        // 英文名：始终为空，隐藏
        setTextOrHide(h.bookEnglishName, getEnglishName(menu));
        setTextOrHide(h.author, menu.getAuthor());
        setTextOrHide(h.description, menu.getSubtitle());
        h.readingCount.setText(getReaderCountText(menu));

        // 封面取 imgUrl，加圆角
        HomeCardHelper.loadRoundedImage(h.cover, menu.getImgUrl(), 8);

        // Listeners are reassigned on every bind, so a recycled row never keeps the previous
        // entry's menu captured.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClickWithParam(v, "booklist_item_play",
                        "videoId", menu.getDigest());
                Activity activity = Tabhome.getHomeIndexActivity();
                ForwardHelper.openVideoLoading(activity, menu);
            }
        });

        // Detail opens only for a non-null digest, though the click is tracked either way.
        h.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClickWithParam(v, "booklist_item_detail",
                        "videoId", menu.getDigest());
                if (menu.getDigest() != null) {
                    AlbumDetailActivity.openAlbumDetail(Tabhome.getHomeIndexActivity(), menu.getDigest());
                }
            }
        });

        // Kept final so the click handler and its async callback compare against the digest this
        // row was bound with.
        final String digest = menu.getDigest();
        applySubscribeStyle(h.addButton, digest);
        h.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClickWithParam(v, "booklist_subscribe",
                        "videoId", digest);
                // Without a digest there is nothing to subscribe to; the tap has still been
                // tracked above.
                if (digest == null) return;
                if (UserDataMan.getUserDataMan().isLogin()) {
                    Context appCtx = v.getContext().getApplicationContext();
                    // The button stays disabled until the sync callback fires, which blocks repeat
                    // taps while a request is in flight; onOk and onFail both re-enable it.
                    v.setEnabled(false);
                    StudyDramaSync.Callback cb = new StudyDramaSync.Callback() {
                        @Override
                        public void onOk() {
                            v.setEnabled(true);
                            // The row may have been recycled before the callback runs, so the
                            // style is refreshed only if the holder still has a valid position
                            // showing the same digest. For example, a row bound to digest "x" but
                            // since rebound to "y" is left alone.
                            int pos = h.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION && pos < menus.size()
                                    && TextUtils.equals(menus.get(pos).getDigest(), digest)) {
                                refreshSubscribeButton(BookListAdapter.this, h.addButton, digest);
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            v.setEnabled(true);
                            Toast.makeText(appCtx, "操作失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    };
                    // The current local subscription state picks the action: subscribed entries
                    // are unsubscribed, and others are subscribed from the start.
                    StudyDataMan studyManager = StudyDataMan.getInstance(appCtx);
                    if (studyManager.isSubscribed(digest)) {
                        StudyDramaSync.unsubscribe2(appCtx, digest, cb);
                    } else {
                        StudyDramaSync.subscribeFromStart(appCtx, menu, cb);
                    }
                } else {
                    // The view's context may wrap the activity, so wrappers are peeled off until
                    // an Activity appears; if none is found, no login screen opens.
                    Context ctx = v.getContext();
                    while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
                        ctx = ((ContextWrapper) ctx).getBaseContext();
                    }
                    if (ctx instanceof Activity) {
                        ForwardHelper.openLogin((Activity) ctx);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return menus == null ? 0 : menus.size();
    }

    public final String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public final String getEnglishName(EngVideoMenu menu) {
        return null;
    }

    public final String getReaderCountText(EngVideoMenu menu) {
        // The count comes from the name's hash rather than the entry's data, so it is the same on
        // every bind. A name "a" has hash 97, giving 80 + 97 = 177 and the text "177人在读".
        long value = 80 + Math.abs(orEmpty(menu.getName()).hashCode()) % 9900;
        return value + "人在读";
    }

    /**
     * Empty or null text sets the view to GONE so it takes no space. Non-empty text also forces
     * VISIBLE, which undoes a GONE left by a recycled row.
     */
    public final void setTextOrHide(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    /** 订阅按钮样式：已订阅=取消订阅；未订阅=＋订阅 */
    public static void refreshSubscribeButton(BookListAdapter adapter, TextView tv, String digest) {
        adapter.applySubscribeStyle(tv, digest);
    }

    /**
     * A null digest, or one StudyDataMan doesn't report as subscribed, gets the add style.
     */
    public final void applySubscribeStyle(TextView tv, String digest) {
        if (digest != null && StudyDataMan.getInstance(tv.getContext()).isSubscribed(digest)) {
            tv.setText("取消订阅");
            tv.setTextColor(0xFF9AA69D);
            tv.setBackgroundResource(R.drawable.bl_bg_sub_off);
        } else {
            tv.setText("＋ 订阅");
            tv.setTextColor(0xFF3B7A52);
            tv.setBackgroundResource(R.drawable.bl_bg_add_btn);
        }
    }

}
