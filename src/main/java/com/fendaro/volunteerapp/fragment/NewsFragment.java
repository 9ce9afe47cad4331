/*
 * Shows a paged news feed titled "新鲜事", loading ten items a page. Swipe refresh loads the first
 * page and pull-up loads more. initData resets to page 1 and loads through the cached request
 * keyed "News", and loadNextPage appends later pages into the same adapter. A tap opens the item
 * in HorContentActivity with type GDNEWS. newInstance hands out one shared instance, so paging
 * state stays with that instance.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.NewsBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.HorContentActivity;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Hashtable;
import java.util.Map;

/**
 * 新鲜事
 */
public class NewsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        loadNextPage();
    }

    @ViewInject(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(2131624461)
    PullToRefreshListView refreshListView;
    /**
     * Static, so every newInstance call after the first returns this same fragment together with
     * its paging state.
     */
    private static NewsFragment instance;
    /**
     * Passed as the "type" extra when an item is opened.
     */
    public static final int GDNEWS = 0;
    @ViewInject(2131624462)
    TextView tvNum;

    private ListView listView;

    private GenericListAdapter<NewsBean> newsAdapter;

    /**
     * fastjson type token so the response parses into a ResponBean of NewsBean.
     */
    final TypeReference<ResponBean<NewsBean>> responseType = new TypeReference<ResponBean<NewsBean>>() {
    };
    final int pageSize = 10;
    int pageIndex = 1;

    public NewsFragment() {
        super();
    }

    /**
     * Injection comes first, then the inner list view is taken from the pull-to-refresh wrapper.
     * The adapter and scroll listener are attached only after that.
     */
    private void initView(View v) {
        ViewUtils.inject(this, v);
        setCenter("新鲜事");

        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        newsAdapter = new NewsAdapter(this,getActivity());
        refreshListView.setAdapter(newsAdapter);
        refreshLayout.post(new NewsShowRefreshRunnable(this));
        refreshLayout.setOnRefreshListener(new NewsRefreshListener(this));
        listView.setOnScrollListener(new NewsScrollListener(this));
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary);
    }

    private void loadNextPage() {
        // The index only advances once the current page has added rows, so a page whose request
        // failed is requested again on the next pull-up.
        if (newsAdapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        // The same paging rule as the projects list, with ten rows: page 1 returning 10 rows makes
        // 10 > 0 true, so the next pull-up asks for page 2.
        HttpRequestManager.getInstance().postPullList(getActivity(), UrlContents.NEW_PATH2, getParmas(pageIndex, pageSize), refreshListView, newsAdapter, responseType, true, false, tvNum);
    }

    public static NewsFragment newInstance() {
        if (instance == null) {
            instance = new NewsFragment();
        }
        return instance;
    }

    public Map<String, String> getParmas(int pageIndex, int pageSize) {
        // Hashtable rejects null keys and values; both values here are non-null strings built from
        // ints.
        Map<String, String> hashMap = new Hashtable<String, String>();
        hashMap.put("pageIndex", String.valueOf(pageIndex));
        hashMap.put("pageSize", String.valueOf(pageSize));
        return hashMap;
    }

    @Override
    public void initData() {
        // Resetting the index makes a refresh start again from page 1 even after several pull-ups.
        pageIndex = 1;
        HttpRequestManager.getInstance().postSwipeListWithCache(getActivity(), UrlContents.NEW_PATH2, getParmas(pageIndex, pageSize), refreshLayout, newsAdapter, responseType, true, false, tvNum, "News");
        MyLog.e("afafa", "afafafa");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = addTitle(R.layout.fragment_news);
        initView(view);

        return view;
    }

    @OnItemClick(2131624461)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        int index = position - listView.getHeaderViewsCount();
        // Guards against clicks on header rows or while the list is empty.
        if (parent == listView && index >= 0 && index < newsAdapter.getCount()) {
            Intent intent = new Intent(getActivity(), HorContentActivity.class);
            // As in MyProjectsFragment, the position is shifted past the header rows to index the adapter.
            NewsBean bean = newsAdapter.getItem(index);
            args.putString("id", bean.getPageNo());
            args.putString("title", bean.getPageTile());
            args.putInt("type", GDNEWS);
            intent.putExtras(args);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any spinner left running from the fragment's last display.
        refreshLayout.setRefreshing(false);
    }
}
