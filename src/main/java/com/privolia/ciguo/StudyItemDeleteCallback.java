/*
 * Handles the result of the cloud delete started from the study list's confirm button. On success
 * it deletes the same record ids from the local database on the fragment's shared executor. It
 * then closes the dialog, leaves edit mode and reloads the list on the main thread, skipping these
 * steps if the fragment is detached. On failure it re-enables the confirm button and shows a
 * toast, leaving the dialog and selection in place for a retry.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.privolia.ciguo.sync.CloudStore;

import java.util.List;

/**
 * 云端删除 study_item 的回调：成功后删除本地记录并刷新列表。
 */
class StudyItemDeleteCallback implements CloudStore.Callback {

    public final StudyFragment fragment;
    /**
     * Record ids, not video ids, copied from the selection when confirm was tapped.
     */
    public final List selectedIds;
    public final Dialog dialog;
    public final View view;

    public StudyItemDeleteCallback(final StudyFragment fragment, final List selectedIds, final Dialog dialog, final View view) {
        this.fragment = fragment;
        this.selectedIds = selectedIds;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onOk() {
        StudyFragment.getExecutor(fragment).execute(new Runnable() {
                @Override
                public void run() {
                    StudyFragment.getDataMan(fragment).deleteByIds(selectedIds);
                    StudyFragment.getMainHandler(fragment).post(new Runnable() {
                            @Override
                            public void run() {
                                if (!fragment.isAdded()) {
                                    return;
                                }
                                dialog.dismiss();
                                StudyFragment.exitEditMode(fragment);
                                StudyFragment.reloadItems(fragment);
                            }
                        });
                }
            });
    }

    @Override
    public void onFail(String message) {
        if (!fragment.isAdded()) {
            return;
        }
        view.setEnabled(true);
        // 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(fragment.requireContext(), "删除失败，请检查网络后重试", 0).show();
    }
}
