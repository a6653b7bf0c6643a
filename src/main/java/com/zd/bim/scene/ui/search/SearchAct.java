/*
 * Runs a global search screen where the user picks a category tab, or keeps the default "public",
 * types a query and submits it with Enter or the search icon, which calls the presenter's
 * allSearch at page 0. The presenter replies through showSearchResult, which parses the "info"
 * object into five lists (cameras, cars, friends, created projects, shared projects). For each
 * non-empty list it shows that section with a fresh adapter whose item clicks open the matching
 * detail screen. When every list is empty, or the text box is emptied, all sections are hidden and
 * the tag bar with a tip returns. The "more" links query a single category again at page 1.
 */
package com.zd.bim.scene.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.bean.QuanJuResult;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerHttpComponent;
import com.zd.bim.scene.listener.TextInputWatcher;
import com.zd.bim.scene.ui.activity.ContactInfoActivity;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.camera.CameraListActivity;
import com.zd.bim.scene.ui.car.CarDetailActivity;
import com.zd.bim.scene.ui.project.ProjectDetailActivity;
import com.zd.bim.scene.ui.search.adapter.SearchCameraAdapter;
import com.zd.bim.scene.ui.search.adapter.SearchCarAdapter;
import com.zd.bim.scene.ui.search.adapter.SearchFriendsAdapter;
import com.zd.bim.scene.ui.search.adapter.SearchPrjAdapter;
import com.zd.bim.scene.ui.search.adapter.SearchPrjPartAdapter;
import com.zd.bim.scene.view.FontIconView;

import java.util.ArrayList;
import java.util.List;

public class SearchAct extends BaseActivity<SearchPresenter> implements SearchContract.View {
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.iv_search)
    FontIconView iv_search;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_num0)
    TextView tv_num0;
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_num3)
    TextView tv_num3;
    @BindView(R.id.tv_num4)
    TextView tv_num4;
    @BindView(R.id.ll_camera)
    LinearLayout ll_camera;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.ll_friends)
    LinearLayout ll_friends;
    @BindView(R.id.ll_prj_create)
    LinearLayout ll_prj_create;
    @BindView(R.id.ll_prj_part)
    LinearLayout ll_prj_part;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.tv_more_camera)
    TextView tv_more_camera;
    @BindView(R.id.tv_more_car)
    TextView tv_more_car;
    @BindView(R.id.tv_more_friends)
    TextView tv_more_friends;
    @BindView(R.id.tv_more_project_create)
    TextView tv_more_project_create;
    @BindView(R.id.tv_more_project_part)
    TextView tv_more_project_part;
    @BindView(R.id.rc_camera)
    RecyclerView rc_camera;
    @BindView(R.id.rc_car)
    RecyclerView rc_car;
    @BindView(R.id.rc_project_create)
    RecyclerView rc_project_create;
    @BindView(R.id.rc_project_part)
    RecyclerView rc_project_part;
    @BindView(R.id.rc_friends)
    RecyclerView rc_friends;
    private SearchCameraAdapter cameraAdapter;
    private SearchPrjAdapter prjAdapter;
    private SearchCarAdapter carAdapter;
    private SearchPrjPartAdapter prjPartAdapter;
    private SearchFriendsAdapter friendsAdapter;
    /**
     * These lists start empty, but showSearchResult replaces each one with whatever the parsed
     * result holds, which can be null, so any code reading them must check for null as well as
     * size.
     */
    private List<QuanJuResult.Project> projectCreateList = new ArrayList<>();
    private List<QuanJuResult.Project_share> projectPartList = new ArrayList<>();
    private List<Car> carList = new ArrayList<>();
    private List<QuanJuResult.Camera> cameraList = new ArrayList<>();
    private List<QuanJuResult.Friends> friendsList = new ArrayList<>();
    /**
     * Holds the trimmed input as it was at the most recent onclick call. The "more" links send
     * this value, not the current text of the box.
     */
    private String strContent;
    /**
     * Sets the category for the main search, from Enter or the search icon. Only the tabs tv_num0
     * to tv_num4 change it, and the default "public" is the same value the tv_num4 tab sets.
     */
    private String type = "public";

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and injects this activity,
        // which is what fills mPresenter. Every allSearch call in this class depends on that
        // field.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Only listeners are wired here. The result sections keep whatever visibility the layout
        // gives them until the first result or the first edit.
        setViewListener();
    }


    private void setViewListener() {
        et_content.addTextChangedListener(new TextInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including the setText("") from the clear button, so
                // clearing the box also takes the screen back to its tag-bar state.
                boolean isContentNull = TextUtils.isEmpty(et_content.getText());
                iv_clear.setVisibility(isContentNull ? View.GONE : View.VISIBLE);
                iv_clear.setEnabled(!isContentNull);
                // Only the empty case changes the sections. Typing does not start a search; one
                // only starts through Enter or the search icon.
                if (isContentNull) {
                    ll_tag.setVisibility(View.VISIBLE);
                    tv_tip.setText("搜索指定内容");
                    ll_camera.setVisibility(View.GONE);
                    ll_car.setVisibility(View.GONE);
                    ll_friends.setVisibility(View.GONE);
                    ll_prj_create.setVisibility(View.GONE);
                    ll_prj_part.setVisibility(View.GONE);
                }
            }
        });
        et_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Submits with the current type at page 0. Unlike the search icon in onclick, this
                // passes the box text without trimming it.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mPresenter.allSearch(type, 0, et_content.getText().toString());
                    InputMethodManager inputMethodManager = (InputMethodManager) SearchAct.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(SearchAct.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the key unconsumed, so the EditText still gets its normal
                // handling of the event.
                return false;
            }
        });
    }

    @Override
    public void showTips(String message) {

    }

    @Override
    public void showSearchResult(JSONObject jsonObject) {
        // The response must carry an "info" object. Its fields are mapped onto QuanJuResult by
        // fastjson's name matching, and any category missing from it comes back as a null list.
        JSONObject object = jsonObject.getJSONObject("info");
        QuanJuResult quanJuResult = JSON.parseObject(object.toJSONString(), QuanJuResult.class);
        // These assignments replace the fields themselves. The click listeners below read the
        // fields at click time, so they always index into the lists from the newest result.
        cameraList = quanJuResult.getCamera();
        carList = quanJuResult.getCar();
        friendsList = quanJuResult.getFriends();
        projectCreateList = quanJuResult.getProject();
        projectPartList = quanJuResult.getProject_share();
        // A null list counts as empty. For example, a result holding one car and nothing else
        // fails this test and goes on to show only the car section.
        if ((cameraList == null || cameraList.size() == 0) && (carList == null || carList.size() == 0) && (friendsList == null || friendsList.size() == 0) && (projectCreateList == null || projectCreateList.size() == 0) && (projectPartList == null || projectPartList.size() == 0)) {
            ll_tag.setVisibility(View.VISIBLE);
            tv_tip.setText("没有搜索到任何结果");
            ll_camera.setVisibility(View.GONE);
            ll_car.setVisibility(View.GONE);
            ll_friends.setVisibility(View.GONE);
            ll_prj_create.setVisibility(View.GONE);
            ll_prj_part.setVisibility(View.GONE);
            // Returning here leaves any adapters from an earlier search attached, but their
            // sections are hidden, so nothing from them is visible.
            return;
        }else {
            ll_tag.setVisibility(View.GONE);
        }

        // The "more" link depends on the result count, whatever an earlier search left. With exactly
        // 4 results it is shown as "查看更多". With more than 4 it is shown disabled, with its text set
        // to "没有更多了". With fewer than 4 it is hidden.
        if (cameraList != null && cameraList.size() != 0) {
            if(cameraList.size() == 4){
                tv_more_camera.setVisibility(View.VISIBLE);
                tv_more_camera.setText("查看更多");
                tv_more_camera.setEnabled(true);
            }else if(cameraList.size() > 4){
                tv_more_camera.setVisibility(View.VISIBLE);
                tv_more_camera.setText("没有更多了");
                tv_more_camera.setEnabled(false);
            }else{
                tv_more_camera.setVisibility(View.GONE);
            }
            ll_camera.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are built on every result instead of reusing the
            // old ones, which discards any scroll position from the previous search.
            cameraAdapter = new SearchCameraAdapter(this, cameraList);
            rc_camera.setLayoutManager(new LinearLayoutManager(this));
            rc_camera.setHasFixedSize(true);
            rc_camera.setAdapter(cameraAdapter);
            cameraAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchAct.this, CameraListActivity.class);
                    // The position is used directly on cameraList. This only lines up with the row
                    // clicked because the adapter was built from this same list.
                    intent.putExtra("projectid", cameraList.get(position).getProjectid());
                    intent.putExtra("projectname",cameraList.get(position).getProname());
                    startActivity(intent);
                }
            });
        } else {
            ll_camera.setVisibility(View.GONE);
        }

        if (carList != null && carList.size() != 0) {
            if(carList.size() == 4){
                tv_more_car.setVisibility(View.VISIBLE);
                tv_more_car.setText("查看更多");
                tv_more_car.setEnabled(true);
            }else if(carList.size() > 4){
                tv_more_car.setVisibility(View.VISIBLE);
                tv_more_car.setText("没有更多了");
                tv_more_car.setEnabled(false);
            }else{
                tv_more_car.setVisibility(View.GONE);
            }
            ll_car.setVisibility(View.VISIBLE);
            carAdapter = new SearchCarAdapter(this, carList);
            rc_car.setLayoutManager(new LinearLayoutManager(this));
            rc_car.setHasFixedSize(true);
            rc_car.setAdapter(carAdapter);
            carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchAct.this, CarDetailActivity.class);
                    Bundle bundle = new Bundle();
                    Car car = carList.get(position);
                    bundle.putSerializable("car", car);
                    // The project id is turned into a String by adding "", and the whole bundle
                    // goes under the "data" extra, so CarDetailActivity must read it from there
                    // and not from top-level extras.
                    bundle.putString("projectId", car.getProjectid() + "");
                    bundle.putInt("position", position);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                }
            });
        } else {
            ll_car.setVisibility(View.GONE);
        }

        if (friendsList != null && friendsList.size() != 0) {
            if(friendsList.size() == 4){
                tv_more_friends.setVisibility(View.VISIBLE);
                tv_more_friends.setText("查看更多");
                tv_more_friends.setEnabled(true);
            }else if(friendsList.size() > 4){
                tv_more_friends.setVisibility(View.VISIBLE);
                tv_more_friends.setText("没有更多了");
                tv_more_friends.setEnabled(false);
            }else{
                tv_more_friends.setVisibility(View.GONE);
            }
            ll_friends.setVisibility(View.VISIBLE);
            friendsAdapter = new SearchFriendsAdapter(this, friendsList);
            rc_friends.setLayoutManager(new LinearLayoutManager(this));
            rc_friends.setHasFixedSize(true);
            rc_friends.setAdapter(friendsAdapter);
            friendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchAct.this, ContactInfoActivity.class);
                    intent.putExtra("my_account", friendsList.get(position).getMy_account());
                    intent.putExtra("my_friend", friendsList.get(position).getMy_friend());
                    // The fixed flag "2" is passed through unchanged; ContactInfoActivity decides
                    // what it selects.
                    intent.putExtra("flag", "2");
                    startActivity(intent);
                }
            });
        } else {
            ll_friends.setVisibility(View.GONE);
        }

        if (projectCreateList != null && projectCreateList.size() != 0) {
            if(projectCreateList.size() == 4){
                tv_more_project_create.setVisibility(View.VISIBLE);
                tv_more_project_create.setText("查看更多");
                tv_more_project_create.setEnabled(true);
            }else if(projectCreateList.size() > 4){
                tv_more_project_create.setVisibility(View.VISIBLE);
                tv_more_project_create.setText("没有更多了");
                tv_more_project_create.setEnabled(false);
            }else{
                tv_more_project_create.setVisibility(View.GONE);
            }
            ll_prj_create.setVisibility(View.VISIBLE);
            prjAdapter = new SearchPrjAdapter(this, projectCreateList);
            rc_project_create.setLayoutManager(new LinearLayoutManager(this));
            rc_project_create.setHasFixedSize(true);
            rc_project_create.setAdapter(prjAdapter);
            prjAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchAct.this, ProjectDetailActivity.class);
                    // For created projects the item's getId is sent as "projectid". The
                    // shared-project section below does the same with its own list.
                    intent.putExtra("projectid", projectCreateList.get(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            ll_prj_create.setVisibility(View.GONE);
        }

        if (projectPartList != null && projectPartList.size() != 0) {
            if(projectPartList.size() == 4){
                tv_more_project_part.setVisibility(View.VISIBLE);
                tv_more_project_part.setText("查看更多");
                tv_more_project_part.setEnabled(true);
            }else if(projectPartList.size() > 4){
                tv_more_project_part.setVisibility(View.VISIBLE);
                tv_more_project_part.setText("没有更多了");
                tv_more_project_part.setEnabled(false);
            }else{
                tv_more_project_part.setVisibility(View.GONE);
            }
            ll_prj_part.setVisibility(View.VISIBLE);
            prjPartAdapter = new SearchPrjPartAdapter(this, projectPartList);
            rc_project_part.setLayoutManager(new LinearLayoutManager(this));
            rc_project_part.setHasFixedSize(true);
            rc_project_part.setAdapter(prjPartAdapter);
            prjPartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchAct.this, ProjectDetailActivity.class);
                    intent.putExtra("projectid", projectPartList.get(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            ll_prj_part.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.iv_search, R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4,
            R.id.tv_more_car, R.id.tv_more_camera, R.id.tv_more_friends, R.id.tv_more_project_create, R.id.tv_more_project_part})
    public void onclick(View view) {
        // This is read and trimmed on every click, including back and tab clicks, so strContent
        // always matches the text at the last click. That is the text the "more" links search for.
        strContent = et_content.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_clear:
                // setText("") triggers afterTextChanged, which hides the clear icon and every
                // section and restores the tip. The setVisibility call on the next line repeats
                // part of that.
                et_content.setText("");
                iv_clear.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                mPresenter.allSearch(type, 0, strContent);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // Tab clicks only set the category and the hint; no search runs until the user
            // submits.
            case R.id.tv_num0:
                type = "project";
                et_content.setHint("请输入项目名称");
                break;
            case R.id.tv_num1:
                et_content.setHint("请输入摄像头名称");
                type = "camera";
                break;
            case R.id.tv_num2:
                et_content.setHint("请输入车辆名称");
                type = "car";
                break;
            case R.id.tv_num3:
                et_content.setHint("请输入手机号码");
                type = "friends";
                break;
            case R.id.tv_num4:
                et_content.setHint("请输入搜索内容");
                type = "public";
                break;
            case R.id.tv_more_camera:
                // The "more" links send a fixed category at page 1, whatever the current type is,
                // with the text captured at the start of this click.
                mPresenter.allSearch("camera", 1, strContent);
                break;
            case R.id.tv_more_car:
                mPresenter.allSearch("car", 1, strContent);
                break;
            case R.id.tv_more_friends:
                mPresenter.allSearch("friends", 1, strContent);
                break;
            case R.id.tv_more_project_create:
                mPresenter.allSearch("project", 1, strContent);
                break;
            case R.id.tv_more_project_part:
                // Both project sections request "project", so the shared-project link sends the
                // same query as the created-project link.
                mPresenter.allSearch("project", 1, strContent);
                break;
            default:
                break;
        }
    }
}
