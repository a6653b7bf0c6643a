/*
 * Shows one project's people screens as three tabs in a bottom bar that share one container: an
 * overview, sign-in/sign-out, and on-site staff. The project id from the launching intent goes
 * into the shared ZCache under "projectid", where PandectFragment and AttendanceFragment read it.
 * Activity results are passed on to every attached fragment, and AttendanceFragment gets its
 * camera and crop results that way.
 */
package com.zd.bim.scene.ui.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.face.fragment.AttendanceFragment;
import com.zd.bim.scene.ui.face.fragment.PandectFragment;
import com.zd.bim.scene.ui.face.fragment.SceneFragment;
import com.zd.bim.scene.view.BottomBar;

import java.util.List;

public class ProjectPeopleActivity extends BaseActivity {
    @BindView(R.id.bottom_bar)BottomBar bottomBar;
    @Override
    public int getLayoutId() {
        return R.layout.activity_project_people;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Cached before the bottom bar is built, so any fragment that reads "projectid" from
        // ZCache finds it.
        String projectid = getIntent().getStringExtra("projectid");
        ZCache.getInstance().put("projectid",projectid);
        // Each addItem takes a fragment class, a tab title and two icon resources, and the tabs
        // appear in the order added.
        bottomBar.setContainer(R.id.fl_container)
                .setTitleBeforeAndAfterColor("#999999", "#4F8FFD")
                .addItem(PandectFragment.class,
                        "总览",
                        R.mipmap.item1_before, R.mipmap.item1_after)
                .addItem(AttendanceFragment.class,
                        "签到/签退",
                        R.mipmap.item2_before, R.mipmap.item2_after)
                .addItem(SceneFragment.class,
                        "现场人员",
                        R.mipmap.item3_before, R.mipmap.item3_after)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment gets the same request code, so each one must check the code or the result
        // itself. AttendanceFragment, for example, acts only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        //将 ActivityResult 分发给各个 Fragment 处理
        if(getSupportFragmentManager().getFragments()!=null&&getSupportFragmentManager().getFragments().size()>0){
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for(Fragment mFragment:fragments)
                mFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

}
