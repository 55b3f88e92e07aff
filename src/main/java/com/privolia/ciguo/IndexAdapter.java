/*
 * Shows a list that mixes category header rows with article rows, using a separate layout for
 * each. The adapter keeps its own article list, and getCount, getItem and getItemViewType all read
 * that list. getView inflates a view through newView only when no recycled view is passed in, then
 * binds the article at that position through the ViewHolder kept in the view's tag. A header row
 * is recognised by isCategory, and its title is turned into a display label through
 * categoryTitles.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevex.base.ETApplication;
import com.tormevex.base.util.ImageManager;
import com.tormevex.ebase.data.TataActicle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexAdapter extends ArrayAdapter {
    /**
     * The constructor stores the caller's list itself, so setArticles changes that same list in
     * place. ArrayAdapter's own storage stays empty, which is why getCount reads this list.
     */
    public List<TataActicle> articles;
    /**
     * Maps raw category keys to display labels; localizeTitle returns any key missing from the map
     * unchanged.
     */
    public Map<String, String> categoryTitles = new HashMap<>();

    public IndexAdapter(Context context, List<TataActicle> items) {
        // Layout resource 0 is passed because newView inflates the layouts and getView does all
        // binding, so the default ArrayAdapter view is never built.
        super(context, 0);
        this.articles = items;
        categoryTitles.put("listen", "我的听力");
        categoryTitles.put("baike", "我的百科");
        categoryTitles.put("read", "我的阅读");
        categoryTitles.put("radio", "我的电台");
        categoryTitles.put("book", "我的图书");
    }

    public void setArticles(List<TataActicle> list) {
        // The list is cleared and refilled rather than replaced, so other holders of the same list
        // see the new contents.
        articles.clear();
        articles.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * getView fills only title, subtitle, category and mainImage; the other fields stay null.
     */
    public class ViewHolder {
        public TextView title;
        public ImageView mainImage;
        public ImageView badge;
        public TextView subtitle;
        public ImageView icon;
        public TextView summary;
        public TextView category;
        public View container;
        public TextView time;
        public TextView source;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return getArticle(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a position outside the list, 0 for a header and 1 for an article row.
        // These are the two types announced by getViewTypeCount, so ListView hands back a recycled
        // header view only for another header.
        if (position < 0 || position >= getCount()) return -1;
        TataActicle article = articles.get(position);
        if(isCategory(article))
            return 0;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Chooses the header or row layout with the same isCategory test as getItemViewType, so a
     * recycled view always matches its position's type.
     */
    public View newView(int position, ViewGroup parent) {
        TataActicle article = articles.get(position);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if(isCategory(article)) {
            return layoutInflater.inflate(R.layout.index_category, parent, false);
        }
        return layoutInflater.inflate(R.layout.index_row, parent, false);
    }

    public final String localizeTitle(String title) {
        // For example "read" gives its mapped label, while a key such as "news" that is not in the
        // map comes back as it is.
        String localize = categoryTitles.get(title);
        if (localize == null) return title;
        return localize;
    }

    public TataActicle getArticle(int position) {
        // Gives null instead of throwing for a position outside the list.
        if (position < 0 || position >= getCount()) return null;
        return articles.get(position);
    }

    // Category header rows have no type and an id of 0
    public final boolean isCategory(TataActicle article) {
        return article.getType() == null && article.getId() == 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TataActicle article = getArticle(position);
        // A holder is built only for a fresh view; a recycled view brings its holder along in its
        // tag.
        if (view == null) {
            view = newView(position, parent);
            ViewHolder viewHolder = new ViewHolder();
            if (view != null) {
                viewHolder.subtitle = view.findViewById(R.id.subtitle);
                viewHolder.title = view.findViewById(R.id.title);
                viewHolder.category = view.findViewById(R.id.category);
                // The typeface is set once, when the view is created. findViewById gives null when
                // the layout lacks the id, which is why subtitle is checked first.
                Typeface faceRaw = ETApplication.getTypeFace();
                if (faceRaw != null) {
                    if (viewHolder.subtitle != null) {
                        viewHolder.subtitle.setTypeface(faceRaw, Typeface.NORMAL);
                    }
                    viewHolder.title.setTypeface(faceRaw, Typeface.NORMAL);
                }
                viewHolder.mainImage = view
                        .findViewById(R.id.mainimage);
                view.setTag(viewHolder);
            }
        }
        if (view != null) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (null != viewHolder.title) {
                // Header rows show the localized label, and article rows show their title
                // unchanged.
                if (isCategory(article)) {
                    viewHolder.title.setText(localizeTitle(article.getTitle()));
                } else {
                    viewHolder.title.setText(article.getTitle());
                }
            }
            if (null != viewHolder.subtitle) {
                viewHolder.subtitle
                        .setText(article.getSubtitle());
            }
            if (null != viewHolder.category ){
                viewHolder.category.setText(article.toTypeStr());
            }
            // With no image URL, Glide clears the view so that a recycled row does not keep the
            // previous article's picture.
            if (null != viewHolder.mainImage
                    && !TextUtils.isEmpty(article.getImgUrl()))
                ImageManager.bindCircleImage(viewHolder.mainImage,
                        article.getImgUrl(), 20);
            else if (null != viewHolder.mainImage)
                Glide.with(viewHolder.mainImage).clear(viewHolder.mainImage);
        }
        return view;
    }
}
