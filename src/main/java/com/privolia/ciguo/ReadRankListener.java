/*
 * Receives the leaderboard response for a PronunciationPkSheet and converts each FollowReadRank
 * entry, and the separate "me" entry, into RankItems on the callback's thread. It then posts
 * renderRankings to the sheet's main-thread handler.
 */
package com.privolia.ciguo;

import android.os.Handler;
import android.view.View;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.expose.FollowReadRank;
import com.privolia.ciguo.expose.FollowReadRankWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ReadRankListener implements HttpModuleHandleListener {
    public final PronunciationPkSheet sheet;
    public final View rootView;

    public ReadRankListener(final PronunciationPkSheet sheet, final View view) {
        this.sheet = sheet;
        this.rootView = view;
    }

    @Override
    public void onComplete(Object obj, Object obj2) {
        // Skips everything if the sheet has been detached or the result is null; the cast assumes
        // the result is a FollowReadRankWrapper.
        if (sheet.isAdded() && obj2 != null) {
            FollowReadRankWrapper followReadRankWrapper = (FollowReadRankWrapper) obj2;
            List<PronunciationPkSheet.RankItem> arrayList = new ArrayList<>();
            if (followReadRankWrapper.getDatas() != null) {
                Iterator<FollowReadRank> it = followReadRankWrapper.getDatas().iterator();
                while (it.hasNext()) {
                    arrayList.add(sheet.toRankItem(it.next(), false));
                }
            }
            PronunciationPkSheet.RankItem me = followReadRankWrapper.getMe() != null
                    ? sheet.toRankItem(followReadRankWrapper.getMe(), true) : null;
            Handler handler = sheet.mainHandler;
            View view = rootView;
            // 回到主线程渲染排行榜
            handler.post(() -> {
                // Checked again because the sheet can be dismissed between posting and running,
                // and renderRankings needs an attached fragment.
                if (sheet.isAdded()) {
                    sheet.renderRankings(view, arrayList, me);
                }
            });
        }
    }

    @Override
    public void onFail(Object obj, String str) {
    }
}
