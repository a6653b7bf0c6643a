/*
 * Shows snapshot images in a four-column grid grouped under date headers, with pull-to-refresh and
 * load-more when the list reaches the bottom. The presenter pages the images and calls
 * showImageList with a map of date key to images. The fragment flattens that map into one list of
 * header strings and Image items, merging with the previous page's last day when loading more. An
 * EventBus "jietu" message or a pull-down triggers a refresh, and mLock, set when a load-more
 * starts and open to the presenter through lock(), stops scrolling from firing loadMore again.
 */
package com.zd.bim.scene.ui.camera.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.Image;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.camera.adapter.GalleryAdapter;
import com.zd.bim.scene.ui.camera.comparator.MyComparator;
import com.zd.bim.scene.ui.camera.contract.KuaiZhaoContract;
import com.zd.bim.scene.ui.camera.presenter.KuaiZhaoPresenter;
import com.zd.bim.scene.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KuaiZhaoFragment extends BaseFragment<KuaiZhaoPresenter> implements KuaiZhaoContract.View {

    @BindView(R.id.recy_snapshots)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private GalleryAdapter mSnapshotAdapter;

    /**
     * Scratch list for one page's flattened rows, a date header string followed by that day's
     * Image objects; it is cleared at the start of every showImageList.
     */
    private ArrayList<Object> data = new ArrayList<Object>();

    /**
     * True while a load-more is pending; it is set on reaching the bottom and changed afterwards
     * only through lock().
     */
    private boolean mLock = false;
    /**
     * Set in onDestroy so that the delayed pull-down runnable skips its work once the fragment is
     * gone.
     */
    private boolean isDestory = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in bindView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    /**
     * Events are delivered on the main thread, so the handler may touch views; any flag other than
     * "jietu" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(EventMsg msg){
        if (msg.getFlag().equals("jietu")){
            mPresenter.refresh();
        }
    }

    @Override
    public void initInjector(ApplicationComponent mAppComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(mAppComponent)
                .build()
                .inject(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kuai_zhao;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // GalleryAdapter starts from the still-empty data list; later pages arrive through
        // updateList and loadMoreData.
        mSnapshotAdapter = new GalleryAdapter(data);
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 4);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSnapshotAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout.setColorSchemeResources(
                R.color.color_bule2, R.color.color_bule,
                R.color.color_bule2, R.color.color_bule3);
        // A pull-down waits 100 ms and then, if the fragment has not been destroyed, asks for a
        // refresh and stops the spinner straight away rather than when data arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestory) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.refresh();
                        }
                        });
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 100));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // when the bottom is visible; mLock keeps later scroll-state changes from
                // requesting another page until lock(false) is called.
                if (!mLock) {
                    if (!mRecyclerView.canScrollVertically(1)) {
                        mLock = true;
                        mPresenter.loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // For the initial load the loading state is shown and a refresh is requested;
        // showImageList with data, or showEmpty, replaces that state.
        showLoading();
    mPresenter.refresh();

    }

    @Override
    public void lock(boolean isLocked) {
        mLock = isLocked;
    }

    @Override
    public void reload() {
        mPresenter.refresh();
    }

    @Override
    public void showTips(String message) {
        UIUtils.showToast(message);
    }

    @Override
    public void showImageList(HashMap<String,List<Image>> dataSource, boolean isRefresh) {
        // data is cleared even for an empty result, so each call starts from nothing.
        data.clear();
        if(dataSource != null && dataSource.size() > 0) {
            // The last date key the adapter already shows; it tells whether this page continues
            // that day.
            String lastKeyOld = mSnapshotAdapter.getLastKey();
            //每次加载的数据都是按日期排好序的，因此每次加载新的数据时都需判断是否要将旧数据的最后一天和新数据的第一天合在一起
            Set<String> dateSets = new TreeSet<String>(new MyComparator());
            dateSets.addAll(dataSource.keySet());
            Iterator<String> iterator = dateSets.iterator();
            while(iterator.hasNext()) {
                String key = iterator.next();
                // On load-more, a key equal to the old last key gets no second header, so its
                // images continue under the existing one. For example, if the old list ends with
                // day K and the new page holds K and L, data becomes K's images, L's header, then
                // L's images.
                if(key.equals(lastKeyOld) && !isRefresh) {
                } else {
                    data.add(getSdfDate(key));
                }
                data.addAll(dataSource.get(key));
            }
            // A refresh replaces the adapter's contents, while a load-more appends to them.
            if(isRefresh) {
                mSnapshotAdapter.updateList(data);
            } else {
                mSnapshotAdapter.loadMoreData(data);
            }
            // The greatest key by MyComparator becomes the new last key, which the next load-more
            // uses to decide on merging.
            TreeSet<String> keysets = new TreeSet<String>(new MyComparator());
            keysets.addAll(dataSource.keySet());
            mSnapshotAdapter.setLastKey(keysets.pollLast());
            showNormal();
        } else if(isRefresh){
            showEmpty();
        }
    }

    //字符串必须是yyyy-MM-dd格式
    public String getSdfDate(String strdate)
    {
        // Parses a yyyy-MM-dd key and reformats it with the CHINA locale as year, month, day and
        // short weekday for the header. On a parse failure it prints the trace and returns null,
        // which showImageList then adds to data as the header.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date date = sdf.parse(strdate);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日 E", Locale.CHINA);
            return sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


}
