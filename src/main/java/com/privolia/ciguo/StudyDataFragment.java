package com.privolia.ciguo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.db.StudyItem;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Second page of StudyContainerFragment: the study progress of each drama the user studies
 * (episode reached, progress, word/reading/quiz scores), read from the local study database.
 */
public class StudyDataFragment extends Fragment {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RecyclerView recyclerView;
    public TextView emptyText;
    public DramaProgressAdapter adapter;

    public static StudyDataFragment newInstance() {
        return new StudyDataFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rvStudyData);
        emptyText = view.findViewById(R.id.tvStudyDataEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new DramaProgressAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        ((ExecutorService) executor).shutdown();
    }

    /** Reloads the list from the local study database; without a signed-in user it is empty. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            showItems(new ArrayList<>());
            return;
        }
        final long userId = user.getUserId();
        executor.execute(() -> {
            if (getContext() == null) {
                return;
            }
            List<StudyItem> all = StudyDataMan.getInstance(getContext()).getAll(userId);
            mainHandler.post(() -> showItems(all));
        });
    }

    public final void showItems(List<StudyItem> all) {
        if (!isAdded()) {
            return;
        }
        adapter.setItems(all);
        emptyText.setVisibility(all.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
