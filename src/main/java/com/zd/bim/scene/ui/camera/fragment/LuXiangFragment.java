/*
 * Shows a three-column grid of recording items and opens a video player when one is tapped.
 * bindView builds the item list, hands it to LuXiangListAdapter, attaches a GridLayoutManager and
 * registers a click listener that starts VideoPlayActivity with a "url" extra.
 */
package com.zd.bim.scene.ui.camera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.camera.VideoPlayActivity;
import com.zd.bim.scene.ui.camera.adapter.LuXiangListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 录像模块
 */
public class LuXiangFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private LuXiangListAdapter mAdapter;
    //列表数据
    private List<User> data;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lu_xiang;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The list is filled locally with eight entries. One User is created before the loop and
        // added on every pass, so all eight positions refer to the same object and show the name
        // set on it.
        data = new ArrayList<>();
        User user = new User();
        for (int i = 0; i < 8; i++) {
            user.setName("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2062804462,313781175&fm=200&gp=0.jpg");
            data.add(user);
        }
        mAdapter = new LuXiangListAdapter(_mActivity, data);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // The tapped position is not used: every item launches the player with the same fixed
        // "url" extra.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("url", "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4");
                intent.setClass(_mActivity, VideoPlayActivity.class);
                startActivity(intent);
            }
        });
    }
}
