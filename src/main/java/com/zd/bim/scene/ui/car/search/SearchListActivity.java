/*
 * Lists car search results in a two-column grid for the text passed in the launching intent.
 * bindView sets up title, list and receiver, shows a loading state when online and asks the
 * presenter to search. The list itself is ZDataValue.searchList, and a car_init_end broadcast
 * refreshes the grid and switches to the empty or normal state by that list's size. onDestroy
 * unregisters the receiver.
 */
package com.zd.bim.scene.ui.car.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.zd.bim.scene.R;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import com.zd.bim.scene.ui.search.adapter.SearchCarAdapter;
import com.zd.bim.scene.utils.ZUtil;
import com.zd.bim.scene.view.NormalTopBar;

public class SearchListActivity extends BaseActivity implements SearchListContract.View, View.OnClickListener {


    private static final int NORMAL_STATE = 0;
    private static final int LOADING_STATE = 1;
    public static final int ERROR_STATE = 2;
    public static final int EMPTY_STATE = 3;

    private int currentState = NORMAL_STATE;

    @BindView(R.id.rc)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_bar)
    NormalTopBar mTopbar;

    private LottieAnimationView mLoadingAnimation;

    private SearchCarAdapter cameraAdapter;

    SearchListPresenter searchListPresenter;

    SearchFragmentDialog searchDialogFragment;
    @BindView(R.id.bar_action)
    ImageView ivAction;

    private CameraBroadcastReceiver receiver;

    private String searchText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_location;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is set up: no title, no adapter, no receiver and no search.
        if (bundle != null) {
            // The data extra serves both as the search text and as the top-bar title.
            searchText = (String) bundle.get("data");
            searchListPresenter = new SearchListPresenter(this,this);

            initTitleBar();
            initRecyclerView();

            // Show the loading state only when the network is available
            if (ZUtil.isNetConnected(this)) {
                showLoading();
            }

            initReveiver();
            searchListPresenter.search(searchText);
        }

    }

    private void initRecyclerView() {
        // Two columns scrolling vertically; fixed size tells RecyclerView that item changes won't
        // resize the list itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // The adapter lists ZDataValue.searchList, which onReceive refreshes it from.
        cameraAdapter = new SearchCarAdapter(this, ZDataValue.searchList);
        mRecyclerView.setAdapter(cameraAdapter);
    }

    @Override
    public void showResult() {

    }

    private void initTitleBar() {

        mTopbar.setBackVisibility(true);
        mTopbar.setOnBackListener(this);
        mTopbar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchListActivity.this.onBackPressed();
            }
        });

        mTopbar.setTitle(searchText);

        ivAction.setVisibility(View.GONE);
    }

    private void initReveiver() {
        // The null check keeps the receiver from being registered twice.
        if (receiver == null) {
            receiver = new CameraBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ZDataValue.ACTION_CAR_INIT_END);
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private class CameraBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the car_init_end action is handled; any other action that passes the filter is
            // ignored.
            if (intent.getAction().equals("car_init_end")) {
                if (null != cameraAdapter) {
                    cameraAdapter.notifyDataSetChanged();

                }

                // Example: an empty searchList after the refresh shows the empty state, while one
                // or more entries show the normal grid.
                if (ZDataValue.searchList.size() == 0) {
                    showEmpty();

                } else {
                    showNormal();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // When bindView had no extras no receiver was registered, so this call can fail; the
            // catch only prints the exception and destruction goes on.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
