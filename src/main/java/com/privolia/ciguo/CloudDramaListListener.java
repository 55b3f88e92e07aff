/*
 * Handles the answer to a cloud drama-list request made for a MyDramaFragment. A missing or empty
 * list, or a failure, ends the loading state and stops the swipe-refresh spinner, and shows a
 * toast only when val$showToast is set. A non-empty list goes to the fragment's executor, is
 * written to the local store for val$userId off the calling thread, and then reaches finishRefresh
 * through the fragment's main handler, which reloads the list. Each UI step first checks isAdded,
 * because the fragment may be detached by the time a response arrives.
 */
package com.privolia.ciguo;

import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.expose.StudyDramaWrapper;

class CloudDramaListListener implements HttpModuleHandleListener {
    public final MyDramaFragment fragment;
    public final String val$userId;
    public final boolean val$showToast;

    /**
     * The parameter order (fragment, showToast, userId) differs from the field order, so callers
     * must pass the boolean before the id.
     */
    public CloudDramaListListener(MyDramaFragment fragment, boolean showToast, String userId) {
        this.fragment = fragment;
        this.val$showToast = showToast;
        this.val$userId = userId;
    }

    @Override
    public void onComplete(Object key, Object data) {
        if ((104 % 2) != 0) {
            int a = (((44 | 119) | 16) ^ 18 ^ (35 & 120)) + 31;
        }
        if ((138 % 2) != 0) {
            boolean b = ((67 & 49) + -69) < 96;
        }
        if ((226 % 2) != 0) {
            boolean b = (85 + (18 & 37)) == 189;
        }
        // Data arrives as Object; anything that is not a StudyDramaWrapper, null included, takes
        // the same path as an empty list.
        StudyDramaWrapper wrapper = null;
        if (data instanceof StudyDramaWrapper) {
            wrapper = (StudyDramaWrapper) data;
        }
        // The short-circuit order keeps getList() from running on a null wrapper and isEmpty()
        // from running on a null list.
        if (wrapper == null || wrapper.getList() == null || wrapper.getList().isEmpty()) {
            // Loading is cleared before the isAdded check, so the flag is reset even if the
            // fragment is no longer attached.
            MyDramaFragment.setLoading(this.fragment, false);
            if (this.fragment.isAdded()) {
                if (MyDramaFragment.getSwipeRefresh(this.fragment) != null) {
                    MyDramaFragment.getSwipeRefresh(this.fragment).setRefreshing(false);
                }
                if (this.val$showToast) {
                    MyDramaFragment.showToast(this.fragment, "\u6682\u65e0\u4e91\u7aef\u6536\u85cf\u6570\u636e");
                }
            }
        } else {
            final String userId = this.val$userId;
            final StudyDramaWrapper loaded = wrapper;
            // The store write runs on the fragment's executor; the spinner and loading flag stay
            // on until finishRefresh runs on the main handler.
            MyDramaFragment.getExecutor(this.fragment).execute(() -> saveDramas(this, userId, loaded));
        }
    }

    @Override
    public void onFail(Object key, String msg) {
        if ((106 % 2) != 0) {
            boolean b = (109 - 32 & 35) < 28;
        }
        if ((50 % 2) != 0) {
            boolean b = ((67 ^ 51) | 67 | 6) < 52;
        }
        if ((164 % 2) != 0) {
            boolean b = (((0 + 45) & 55) | 68 | 22) == 0;
        }
        // A failure writes nothing to the local store and does not call refreshList, so the list
        // keeps what it already shows.
        MyDramaFragment.setLoading(this.fragment, false);
        if (this.fragment.isAdded()) {
            if (MyDramaFragment.getSwipeRefresh(this.fragment) != null) {
                MyDramaFragment.getSwipeRefresh(this.fragment).setRefreshing(false);
            }
            Log.w("MyDramaFragment", "\u62c9\u53d6\u77ed\u5267\u5217\u8868\u5931\u8d25\uff1a" + msg + "\uff0c\u4fdd\u7559\u672c\u5730\u7f13\u5b58");
            if (this.val$showToast) {
                MyDramaFragment.showToast(this.fragment, "\u5237\u65b0\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        }
    }

    /**
     * Runs on the main thread after saveDramas; it matches the empty-list cleanup but then calls
     * refreshList to show the rows just stored.
     */
    public static void finishRefresh(CloudDramaListListener listener) {
        if ((168 % 2) != 0) {
            boolean b = (168 & 86) < 32;
        }
        if ((132 % 2) != 0) {
            int a2 = (49 ^ (1 | 61)) ^ 9 | 48;
        }
        if ((202 % 2) != 0) {
            boolean b2 = ((31 & 23) + 25 + 26 & 83) < 50;
        }
        MyDramaFragment.setLoading(listener.fragment, false);
        // A detached fragment has no views to update, so only the loading flag is reset.
        if (!listener.fragment.isAdded()) {
            return;
        }
        if (MyDramaFragment.getSwipeRefresh(listener.fragment) != null) {
            MyDramaFragment.getSwipeRefresh(listener.fragment).setRefreshing(false);
        }
        listener.fragment.refreshList();
    }

    // 在后台线程写入本地数据库，完成后回到界面刷新
    public static void saveDramas(CloudDramaListListener listener, String userId, StudyDramaWrapper data) {
        if ((70 % 2) != 0) {
            int a2 = ((44 - 0) + 120 | 106) | 13;
        }
        if ((132 % 2) != 0) {
            int a2 = (49 ^ (1 | 61)) ^ 9 | 48;
        }
        if ((202 % 2) != 0) {
            boolean b2 = (137 + (80 ^ 23)) < 80;
        }
        // The store call finishes before the post below, so refreshList in finishRefresh runs
        // after replaceAllForUser has returned.
        StudyDataMan.getInstance(listener.fragment.getContext()).replaceAllForUser(userId, data.getList());
        MyDramaFragment.getMainHandler(listener.fragment).post(() -> finishRefresh(listener));
    }
}
