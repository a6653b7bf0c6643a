/*
 * Shows the log lists as swipeable tabs. bindView reads the cached "isManager" flag, builds the
 * fragment list and the matching tab titles, then attaches them to the ViewPager and the
 * TabLayout. Managers get three pages with the pending-review list first, and everyone else gets
 * the public and own-log pages. The add button opens LogAddAct.
 */
package com.zd.bim.scene.ui.journal;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.bim.scene.R;
import com.zd.bim.scene.adapter.TabFragmentPagerAdapter;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.journal.fragment.AuditedFragment;
import com.zd.bim.scene.ui.journal.fragment.MyJournalFragment;
import com.zd.bim.scene.ui.journal.fragment.OpenFragment;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;

import java.util.ArrayList;
import java.util.List;

public class JournalActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.log_add)
    FontIconView log_add;


    /**
     * Filled in the same order as mTabNames, because a page's title is looked up by its index.
     */
    private List<Fragment> list;
    private MyAdapter adapter;
    private int pageCount = 0;
    /**
     * Both branches of bindView replace this initial value.
     */
    private String[] mTabNames = {"待审核日志", "公开日志", "我的日志"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_journal;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        list = new ArrayList<>();
        // Chooses between the three-tab manager layout and the regular two-tab layout.
        boolean ifmanager = (boolean) ZCache.getInstance().get("isManager", false);
        if (ifmanager) {
            mTabNames = new String[]{"待审核日志", "公开日志", "我的日志"};
            list.add(new AuditedFragment());
            list.add(new OpenFragment());
            list.add(new MyJournalFragment());
            pageCount = 3;
        } else {
            mTabNames = new String[]{"公开日志", "我的日志"};
            list.add(new OpenFragment());
            list.add(new MyJournalFragment());
            pageCount = 2;
        }
        adapter = new MyAdapter(getSupportFragmentManager(), list);
        myViewPager.setAdapter(adapter);
        // With the limit at the page count, every tab's fragment stays alive instead of being rebuilt
        // when swiping.
        myViewPager.setOffscreenPageLimit(pageCount);
        myViewPager.setCurrentItem(0);
        UIUtils.showTabTextAdapteIndicator(tab);
        // Runs after the adapter is set, so the tabs take their titles from getPageTitle.
        tab.setupWithViewPager(myViewPager);

    }

    @OnClick({R.id.iv_back, R.id.log_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.log_add:
                startActivity(new Intent(this, LogAddAct.class));
                break;
        }
    }


    //Fragment适配器
    class MyAdapter extends TabFragmentPagerAdapter {
        private List<Fragment> data;

        public MyAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm, data);
            this.data = data;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes mTabNames directly, so the array needs at least as many entries
            // as the fragment list.
            return mTabNames[position];
        }
    }
}
