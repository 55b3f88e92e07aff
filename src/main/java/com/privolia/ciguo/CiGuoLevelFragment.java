/*
 * Shows the word groups of one level as a two-column grid with pull-to-refresh. On the first
 * resume it shows any cached groups from CiGuoDataMan at once, then asks the network for fresh
 * ones. A pull gesture repeats only the network request. Both paths end in showItems, which
 * flattens the groups into one item list for CiGuoIndexLevelAdapter. The adapter and views are
 * created in onCreateView, so the loads assume that the view already exists.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.expose.EngType;
import com.privolia.ciguo.expose.EngTypeItem;

import java.util.ArrayList;
import java.util.List;

public class CiGuoLevelFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public View rootView;
    public View noListView;

    public Handler mHandler = new Handler();
    public String levelId;

    public RecyclerView recyclerView;
    public CiGuoIndexLevelAdapter adapter;

    public Long categoryId;
    public String title;
    public String subtitle;
    public boolean autoRefresh = true;

    public List<EngTypeItem> topicKeyses = new ArrayList<>();
    public SwipeRefreshLayout swipeContainer;

    public boolean pendingLoad = true;
    public long lastLoadTime = 0l;

    public CiGuoLevelFragment(){
    }

    public CiGuoLevelFragment(String levelId) {
        this.levelId = levelId;
        // Kept in the arguments too, so a fragment recreated through the no-argument constructor
        // loads the same level.
        Bundle args = new Bundle();
        args.putString("levelId", levelId);
        setArguments(args);
    }

    public static View getEmptyView(CiGuoLevelFragment fragment) {
        return fragment.noListView;
    }

    public static SwipeRefreshLayout getRefreshLayout(CiGuoLevelFragment fragment) {
        return fragment.swipeContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (levelId == null && getArguments() != null) {
            levelId = getArguments().getString("levelId");
        }
        View rootView = inflater.inflate(R.layout.ciguo_level_index, container, false);
        noListView = rootView.findViewById(R.id.noListViewBtn);
        recyclerView = rootView.findViewById(R.id.topicList);
        adapter = new CiGuoIndexLevelAdapter(getActivity(), topicKeyses);
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(), 2);
        // Every position takes one of the two spans, so each item fills exactly one column and
        // each row holds two items.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        swipeContainer = rootView.findViewById(R.id.swipe_container);

        // Pulling down calls onRefresh, which reloads from the network only and does not read the
        // cache.
        swipeContainer.setOnRefreshListener(this);

        swipeContainer.setColorSchemeResources(R.color.main_color, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_dark);

        return rootView;
    }

    public void onEvent(Object event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadFromNetwork();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingLoad is cleared before loading, so later resumes of this instance do not reload,
        // and new data then comes only from a pull. The cache is shown first so the list is filled
        // while the request runs.
        if (pendingLoad){
            pendingLoad = false;
            loadCache();
            loadFromNetwork();
        }
    }

    public final void loadCache() {
        List<EngType> engTypes = CiGuoDataMan.getInstance().loadNewDailyCache(levelId);
        // A null cache leaves the list and the spinner untouched until the network result arrives.
        if (engTypes != null) {
            showItems(engTypes);
            swipeContainer.setRefreshing(false);
        }
    }

    public final void loadFromNetwork() {
        CiGuoDataMan.getInstance().loadTopNewByCode(levelId, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object data) {
                // The data is cast to a list of EngType. A null or empty list changes nothing in
                // showItems, but the spinner still stops and the empty view is still hidden.
                List<EngType> engTypes = (List<EngType>)data;
                showItems(engTypes);
                getRefreshLayout(CiGuoLevelFragment.this).setRefreshing(false);
                getEmptyView(CiGuoLevelFragment.this).setVisibility(View.GONE);
            }

            @Override
            public void onFail(Object tag, String message) {
                // On failure only the spinner stops, and whatever the cache or an earlier load put
                // on screen stays.
                getRefreshLayout(CiGuoLevelFragment.this).setRefreshing(false);
            }
        });
    }

    public void showItems(List<EngType> depths) {
        // Null or empty input returns early, so the previous items and the empty view stay as they
        // were.
        if (depths == null || depths.size() < 1) return;
        noListView.setVisibility(View.GONE);
        // Groups are concatenated in their order: groups of 3 and 4 items give a 7-item list with
        // the first group's items first.
        List<EngTypeItem> pieceList = new ArrayList<EngTypeItem>();
        for (int i = 0; i < depths.size(); i++) {
            EngType piece = depths.get(i);
            pieceList.addAll(piece.getDatas());
        }
        adapter.replaceItems(pieceList);
        adapter.notifyDataSetChanged();
    }


}
