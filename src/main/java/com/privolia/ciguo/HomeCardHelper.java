/*
 * Static helpers for home cards: they split a video's label string, turn a generic type item into
 * an EngVideoMenu, shorten large counts to 万 units, load rounded cover images and wire a card
 * click that opens the video. setCardClick relies on toVideoMenu and skips navigation when the
 * conversion gives null.
 */
package com.privolia.ciguo;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tormevex.base.util.GsonUtil;
import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.Locale;

class HomeCardHelper {
    public HomeCardHelper() {}

    public static String[] splitLabels(EngVideoMenu item, int max) {
        if (item == null || TextUtils.isEmpty(item.getLabels())) {
            return new String[0];
        }
        // Splits on an ASCII comma, a full-width comma or an enumeration comma. Empty pieces
        // between adjacent separators are kept, but String.split drops trailing empty ones.
        String[] split = item.getLabels().split("[,，、]");
        int count = Math.min(max, split.length);
        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            result[i] = split[i].trim();
        }
        return result;
    }

    public static EngVideoMenu toVideoMenu(EngTypeItem item) {
        try {
            // Round-trips the untyped data through JSON to map it onto EngVideoMenu. Any
            // exception, including one from a null item, returns null.
            return GsonUtil.fromJson(GsonUtil.toJson(item.getData()), EngVideoMenu.class);
        } catch (Exception ignore) {
            return null;
        }
    }

    public static String formatCount(long count) {
        if (count >= 10000L) {
            float value = count / 10000f;
            // For example, 12345 gives 1.2万 (one decimal below ten), and 123456 gives 12万 (no
            // decimals at ten or above). The decimal separator follows the default locale.
            String template = value >= 10f ? "%.0f万" : "%.1f万";
            return String.format(Locale.getDefault(), template, value);
        }
        return String.valueOf(count);
    }

    public static void loadRoundedImage(ImageView view, String url, int radiusDp) {
        if (view == null) {
            return;
        }
        // The dp radius is converted to pixels and truncated, then used both for the outline clip
        // and for Glide's rounded-corner transform.
        int radiusPx = (int) (radiusDp * view.getResources().getDisplayMetrics().density);
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
            }
        });
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .placeholder(R.drawable.ebook_book_no_image3);
        Glide.with(view).load(url).apply(options).into(view);
    }

    public static void setCardClick(View view, EngTypeItem item, ImageView cover, HomeIndexAdapter.OnVideoClick onVideoClick) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngVideoMenu menu = toVideoMenu(item);
                if (menu != null) {
                    ForwardHelper.openVideoWithCoverTransition(Tabhome.getHomeIndexActivity(), menu, item.getImgUrl(), cover);
                }
            }
        });
    }
}
