/*
 * Shows a project's vehicles in a paged, pull-to-refresh list that can be filtered by two
 * dropdowns (status and type), with row actions for detail, edit, delete, calling the driver and
 * binding a driver. Requests go through the presenter, whose replies arrive in showCarList, delete
 * and update; each of these changes the shared ZDataValue.carList, which the adapter also
 * displays, and then calls ZDataValue.sendBroadCast. A receiver for the "car_init_end" action
 * redraws the list and may start a LocationThread on a background thread. That thread
 * reverse-geocodes each car's coordinates, and updateData writes each returned address back onto
 * the cars at that point. The isDestory and isRefreshing flags and the locationThread identity are
 * shared between the UI thread and that thread, and they stop stale passes.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.Car;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.car.BindDriverActivity;
import com.zd.bim.scene.ui.car.CarAddActivity;
import com.zd.bim.scene.ui.car.CarBoardActivity;
import com.zd.bim.scene.ui.car.CarDetailActivity;
import com.zd.bim.scene.ui.car.CarEditActivity;
import com.zd.bim.scene.ui.car.adapter.CarListAdapter;
import com.zd.bim.scene.ui.car.adapter.StatusListAdapter;
import com.zd.bim.scene.ui.car.adapter.TypesListAdapter;
import com.zd.bim.scene.ui.car.bean.CarStatuHolder;
import com.zd.bim.scene.ui.car.bean.CarTypeHolder;
import com.zd.bim.scene.ui.car.contract.CarListContract;
import com.zd.bim.scene.ui.car.map.ZDataValue;
import com.zd.bim.scene.ui.car.presenter.CarListPresenter;
import com.zd.bim.scene.ui.car.search.SearchFragmentDialog;
import com.zd.bim.scene.ui.search.SearchAct;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.CustomLoadMoreView;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.SwipeItemLayout;
import com.zd.bim.scene.view.popwindow.PopDownWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view through CarListContract.View and receives pull-to-refresh events
 * from the main SwipeRefreshLayout.
 */
public class CarListFragment extends BaseFragment<CarListPresenter> implements CarListContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rc)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_status)
    TextView tvCarStatus;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.ll_car_status)
    LinearLayout carStatus;
    @BindView(R.id.ll_car_class)
    LinearLayout carClass;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_class)
    ImageView ivClass;

    @BindView(R.id.fiv_back)
    FontIconView fiv_back;

    @BindView(R.id.iv_add_car)
    FontIconView addCar;

    @BindView(R.id.iv_search)
    FontIconView search;

    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;

    @BindView(R.id.tv_toast)
    TextView mTvToast;

    View carCllassMenu;
    View carStatusMenu;

    private String projectId;
    private CarListAdapter mAdapter;
    /**
     * Created once by registReceiver and unregistered in onDestroy.
     */
    private CarInitEndBroadcaseReceiver receiver;
    /**
     * Marks the current geocoding pass. It is null when no pass has started since the last list
     * arrived, and a running pass stops once this field no longer points to it.
     */
    private LocationThread locationThread;



    /**
     * Selectors passed to setSelectItem to choose the status list or the type list.
     */
    private int TYPE_STATUS = 0;
    private int TYPE_TYPES = 1;
    /**
     * The status dropdown is held here and the type dropdown in popDownWindow2; each is created on
     * first open and reused after that.
     */
    PopDownWindow popDownWindow;
    PopDownWindow popDownWindow2;
    /**
     * Set only in onDestroy; delayed runnables and the geocoding thread check it before touching
     * views or data.
     */
    boolean isDestory = false;

    /**
     * Rebuilt by initAnim each time the top toast is shown.
     */
    private Animation mPopOpenAnimation;
    private Animation mPopCloseAnimation;
    private Animation mAlphaCloseAnimation;
    private Animation mAlphaOpenAnimation;

    /**
     * Created lazily on the geocoding thread and destroyed in onDestroy.
     */
    private GeoCoder mSearch;

    /**
     * Filter options; each holder's id equals its index in the list, which setSelectItem relies
     * on.
     */
    private List<CarStatuHolder> status = new ArrayList<>();
    private List<CarTypeHolder> types = new ArrayList<>();

    /**
     * Index of the chosen option in each list; 0 is the "全部" (all) entry and means no filter.
     */
    private int selectStatusPos = 0;
    private int selectTypePos = 0;

    private SearchFragmentDialog searchDialogFragment;

    /**
     * True from a pull refresh until the next showCarList, so geocoding work started for the old
     * list stops.
     */
    private boolean isRefreshing = false;
    /**
     * Read once when the fragment is constructed and used only for the add button's visibility;
     * the click handlers read the cache again.
     */
    boolean isManager = (Boolean) ZCache.getInstance().get("isManager", false);

    /**
     * Becomes true when a geocoding pass reaches the last car and is reset whenever a new list is
     * requested or arrives; while true the receiver starts no new pass.
     */
    private boolean locationFlag = false;


    /**
     * Stores projectId in the arguments so bindView can read it back, including after the fragment
     * is recreated.
     */
    public static CarListFragment newInstance(String projectId) {
        CarListFragment fragment = new CarListFragment();
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_list;
    }

    @Override
    public int getEmptyViewLayout() {
        return R.layout.car_list_empty_view;
    }

    /**
     * Wires the empty-state layout: reload re-runs initData, add opens CarAddActivity for managers
     * only, and its own swipe refresh reloads after a 100 ms delay unless the fragment is
     * destroyed.
     */
    @Override
    public void setEmptyViewListener(View view) {
        TextView tvAdd = (TextView) view.findViewById(R.id.tv_add);
        TextView tvReload = (TextView) view.findViewById(R.id.empty_reload_tv);
        SwipeRefreshLayout sf = (SwipeRefreshLayout) view.findViewById(R.id.sf);
        sf.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        tvReload.setOnClickListener((v) -> {
            initData();
        });
        // This local copy is captured when the listener is set up, so the add check uses the value
        // cached at that moment.
        boolean isManager = (Boolean) ZCache.getInstance().get("isManager", false);
        tvAdd.setOnClickListener((v) -> {
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
                return;
            }
            Intent intent = new Intent(_mActivity, CarAddActivity.class);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
        });
        sf.setOnRefreshListener(() -> {
            sf.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestory) {
                        // The posted runnable already runs on the main thread, so runOnUiThread
                        // calls initData at once, before the spinner is stopped.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        });
                        sf.setRefreshing(false);
                    }
                }
            }, 100);

        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        super.initInjector(appComponent);
        // Dependencies are injected through the httpComponent that the base initInjector prepares,
        // so the super call must come first.
        httpComponent.inject(this);
    }

    /**
     * The order matters: projectId and the adapter must exist before initData, because the
     * presenter's reply goes to showCarList, which uses mAdapter.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (!isManager)
            addCar.setVisibility(View.GONE);
        else {
            addCar.setVisibility(View.VISIBLE);
        }
        projectId = getArguments().getString("projectId");
        registReceiver();
        initFilterData();
        initRecycleView(view);
        initData();
    }

    /**
     * The null check keeps the receiver from being registered twice; onDestroy unregisters it.
     */
    private void registReceiver() {
        if (receiver == null) {
            receiver = new CarInitEndBroadcaseReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("car_init_end");
            _mActivity.registerReceiver(receiver, filter);
        }
    }

    /**
     * Each holder takes its list index, a label and the value sent to the server. For status,
     * index 1 sends 1, index 2 sends 0 and index 3 sends 3; for type, indexes 1 to 4 send 1 to 4;
     * index 0 on both sends -1.
     */
    private void initFilterData() {
        //添加状态
        CarStatuHolder sta0 = new CarStatuHolder(0, "全部", -1);
        CarStatuHolder sta1 = new CarStatuHolder(1, "运行中", 1);
        CarStatuHolder sta2 = new CarStatuHolder(2, "停运中", 0);
        CarStatuHolder sta3 = new CarStatuHolder(3, "不在线", 3);
        sta0.setSelected(true);
        status.add(sta0);
        status.add(sta1);
        status.add(sta2);
        status.add(sta3);

        //1=重型机械设备 2=运输车 3=小轿车 4=其它

        CarTypeHolder type0 = new CarTypeHolder(0, "全部", -1);
        CarTypeHolder type1 = new CarTypeHolder(1, "重型机械设备", 1);
        CarTypeHolder type2 = new CarTypeHolder(2, "运输车", 2);
        CarTypeHolder type3 = new CarTypeHolder(3, "小轿车", 3);
        CarTypeHolder type4 = new CarTypeHolder(4, "其他", 4);
        type0.setSelected(true);
        types.add(type0);
        types.add(type1);
        types.add(type2);
        types.add(type3);
        types.add(type4);
    }

    /**
     * Row child clicks go to childCilckEvent. Load-more asks the presenter for further pages with
     * the same filter values that query() builds.
     */
    private void initRecycleView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        mAdapter = new CarListAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            childCilckEvent(view1, position);
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnLoadMoreListener(() -> {
            // A list with fewer than 10 items is treated as a single page, so paging ends.
            // Otherwise the next page is asked for with the current filters, built as in query().
            if (mAdapter.getData().size() < 10) {
                mAdapter.loadMoreEnd(true);
            } else {
                int is_query = (selectStatusPos != 0 || selectTypePos != 0) ? 2 : 1;
                int sub_type = selectTypePos == 0 ? -1 : types.get(selectTypePos).getSub_type();
                int car_state = selectStatusPos == 0 ? -1 : status.get(selectStatusPos).getCar_state();
                mPresenter.loadMore(projectId, is_query, sub_type, car_state);
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
        // Lets rows be swiped open to reveal their edit and delete actions; closeAllItems later
        // shuts them.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        refreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        refreshLayout.setOnRefreshListener(this);
    }


    /**
     * Dispatches on the clicked child's id. The position indexes ZDataValue.carList, the same list
     * the adapter shows, so row and car match. Edit, delete and bind require the manager flag read
     * from the cache at click time.
     */
    private void childCilckEvent(View view, int position) {
        boolean isManager = (Boolean) ZCache.getInstance().get("isManager", false);
        //删除
        if (view.getId() == R.id.tv_delete) {
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
            } else {
                // After the user confirms, a loading dialog is shown and the car's id goes to the
                // presenter; delete(id) later removes the car and hides the dialog.
                DialogHelper.getInstance().showAlertDialog(_mActivity, "确认要删除该车辆吗？", () -> {
                    showLoadingDialog();
                    SwipeItemLayout layout1 = (SwipeItemLayout) recyclerView.getLayoutManager().findViewByPosition(position);
                    SwipeItemLayout.closeAllItems(recyclerView);
                    mPresenter.deleteCar(ZDataValue.carList.get(position).getId());
                }, null);
            }
            //编辑
        } else if (view.getId() == R.id.tv_edit) {
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
            } else {
                SwipeItemLayout layout = (SwipeItemLayout) recyclerView.getLayoutManager().findViewByPosition(position);
                SwipeItemLayout.closeAllItems(recyclerView);
                // The editor gets projectId and the serialized car inside a bundle stored under
                // the "data" extra.
                Intent intent = new Intent(_mActivity, CarEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                bundle.putSerializable("car", ZDataValue.carList.get(position));
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.cardview) {//跳转到详情页
            toCarMapActivity(position);
        } else if (view.getId() == R.id.tv_phone) {
            DialogHelper.getInstance().showAlertDialog(_mActivity, "立即拨打:" + ZDataValue.carList.get(position).getDriver_phone(), () -> {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ZDataValue.carList.get(position).getDriver_phone()));
                startActivity(dialIntent);
            }, null);
        } else if (view.getId() == R.id.cardview_bang) {
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
            } else {
                Intent intent = new Intent(_mActivity, BindDriverActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                bundle.putSerializable("car", ZDataValue.carList.get(position));
                bundle.putInt("position", position);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        }
    }


    /**
     * Opens CarDetailActivity with the serialized car, projectId and the list position, all
     * bundled under "data".
     */
    private void toCarMapActivity(int position) {
        Intent intent = new Intent(_mActivity, CarDetailActivity.class);
        Bundle bundle = new Bundle();
        Car clickCar = ZDataValue.carList.get(position);
        bundle.putSerializable("car", clickCar);
        bundle.putString("projectId", projectId);
        bundle.putInt("position", position);
        intent.putExtra("data", bundle);
        _mActivity.startActivity(intent);
    }

    /**
     * The status, type, back and add branches compare the clicked view with the bound fields by
     * identity; search compares by id.
     */
    @OnClick({R.id.ll_car_status, R.id.ll_car_class, R.id.fiv_back, R.id.iv_add_car, R.id.iv_search})
    public void onClickView(View view) {
        if (view == carStatus) {
            // The menu content is rebuilt on each open, but the adapter wraps the shared status
            // list, so the selected flags carry over between openings.
            View customView = View.inflate(_mActivity, R.layout.pop_menu_list, null);
            RecyclerView recyclerView = (RecyclerView) customView.findViewById(R.id.rc);
            recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            recyclerView.setHasFixedSize(true);
            StatusListAdapter adapter = new StatusListAdapter(status);
            recyclerView.setAdapter(adapter);
            // A pick updates the selection flags, redraws the menu, closes it, shows the chosen
            // label in the primary color (or resets the header text for "all") and reloads through
            // query().
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                setSelectItem(position, TYPE_STATUS);
                adapter.replaceData(status);
                popDownWindow.dismiss();
                if (position != 0) {
                    tvCarStatus.setText(status.get(position).getName());
                    tvCarStatus.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                } else {
                    tvCarStatus.setText("车辆状态");
                    tvCarStatus.setTextColor(UIUtils.getColor(R.color.ligth_black));
                }
                query();
            });
            // Tapping the header while its menu is open only closes the menu, so the header
            // toggles it.
            if (popDownWindow != null) {
                if (popDownWindow.isShowing()) {
                    popDownWindow.dismiss();
                    return;
                }
            } else {
                popDownWindow = new PopDownWindow(_mActivity);
            }
            popDownWindow.setView(customView);
            // The header stays highlighted while the menu is open and is cleared when the menu is
            // dismissed for any reason.
            popDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setSelected(0, false);
                }
            });
            popDownWindow.show(carStatus);
            setSelected(0, true);
        } else if (view == carClass) {
            View customView = View.inflate(_mActivity, R.layout.pop_menu_list, null);
            RecyclerView recyclerView = (RecyclerView) customView.findViewById(R.id.rc);
            recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            recyclerView.setHasFixedSize(true);
            // Same flow as the status menu, but on the types list and popDownWindow2.
            TypesListAdapter adapter = new TypesListAdapter(types);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                setSelectItem(position, TYPE_TYPES);
                adapter.replaceData(types);
                popDownWindow2.dismiss();
                if (position != 0) {
                    tvClass.setText(types.get(position).getName());
                    tvClass.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                } else {
                    tvClass.setText("车辆类型");
                    tvClass.setTextColor(UIUtils.getColor(R.color.ligth_black));
                }
                query();
            });
            if (popDownWindow2 != null) {
                if (popDownWindow2.isShowing()) {
                    popDownWindow2.dismiss();
                    return;
                }
            } else {
                popDownWindow2 = new PopDownWindow(_mActivity);
            }
            popDownWindow2.setView(customView);
            popDownWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setSelected(1, false);
                }
            });
            popDownWindow2.show(carClass);
            setSelected(1, true);
        } else if (view == fiv_back) {
            // The cast assumes the host activity is a CarBoardActivity.
            CarBoardActivity activity = (CarBoardActivity) getActivity();
            activity.onBackPressed();
        } else if (view == addCar) {
            boolean isManager = (Boolean) ZCache.getInstance().get("isManager", false);
            if (!isManager) {
                UIUtils.showToast("需要管理员权限");
            } else {
                Intent intent = new Intent(_mActivity, CarAddActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.iv_search) {//搜索
            _mActivity.startActivity(new Intent(_mActivity, SearchAct.class));
        }
    }

    /**
     * Builds the filter request: is_query is 2 when any filter is set, otherwise 1, and an unset
     * filter sends -1. For example, choosing "运行中" (index 1) with type "all" gives is_query 2,
     * sub_type -1 and car_state 1.
     */
    private void query() {
        int is_query = (selectStatusPos != 0 || selectTypePos != 0) ? 2 : 1;
        int sub_type = selectTypePos == 0 ? -1 : types.get(selectTypePos).getSub_type();
        int car_state = selectStatusPos == 0 ? -1 : status.get(selectStatusPos).getCar_state();
        mPresenter.autoRefresh(projectId, is_query, sub_type, car_state);
    }


    /**
     * Records the position and marks the one holder whose id equals it as selected, which works
     * because ids match list indexes.
     */
    private void setSelectItem(int position, int type) {
        if (type == TYPE_STATUS) {
            selectStatusPos = position;
            for (CarStatuHolder holder : status) {
                if (holder.getId() == position) {
                    holder.setSelected(true);
                } else {
                    holder.setSelected(false);
                }
            }
        } else if (type == TYPE_TYPES) {
            selectTypePos = position;
            for (CarTypeHolder holder : types) {
                if (holder.getId() == position) {
                    holder.setSelected(true);
                } else {
                    holder.setSelected(false);
                }
            }
        }
    }

    /**
     * 0 addresses the status header and 1 the type header; the text and arrow icon switch
     * together.
     */
    private void setSelected(int i, boolean selected) {
        if (i == 0) {
            tvCarStatus.setSelected(selected);
            ivStatus.setSelected(selected);
        } else if (i == 1) {
            tvClass.setSelected(selected);
            ivClass.setSelected(selected);
        }
    }


    /**
     * Resets both filter positions and header texts to "all", clears locationFlag so a new
     * geocoding pass can start, and asks for the first unfiltered page with is_query 1 and -1 for
     * both filters.
     */
    private void initData() {
        showLoading();
        selectStatusPos = 0;
        selectTypePos = 0;
        tvCarStatus.setText("车辆状态");
        tvClass.setText("车辆类型");
        locationFlag = false;
        mPresenter.autoRefresh(projectId, 1, -1, -1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * After 100 ms, unless the fragment is destroyed, isRefreshing is set so any running geocoding
     * pass stops; then the list is reloaded and the spinner is stopped.
     */
    @Override
    public void onRefresh() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestory) {
                    isRefreshing = true;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    });

                    refreshLayout.setRefreshing(false);
                }
            }
        }, 100);

    }

    @Override
    public void showCarList(List<Car> list, boolean isRefresh) {
        // Clearing these flags and the thread reference lets the receiver start a fresh geocoding
        // pass for the new data.
        isRefreshing = false;
        locationFlag = false;
        locationThread = null;
        // A refresh replaces the shared list and pages again; a load-more appends to it. Listeners
        // are notified after every change, and each new list is geocoded.
        if (isRefresh) {
            ZDataValue.carList.clear();
            ZDataValue.carList.addAll(list);
            // The adapter is given the shared list itself, so later changes to ZDataValue.carList
            // show up after the next notifyDataSetChanged.
            mAdapter.setNewData(ZDataValue.carList);
            ZDataValue.sendBroadCast(_mActivity);
            if (ZDataValue.carList != null && ZDataValue.carList.size() > 0) {
                // The toast reports only the size of the page just received.
                showTopToast(list.size(), true);
            } else {
                showEmpty();
                return;
            }
        } else {
            ZDataValue.carList.addAll(list);
            ZDataValue.sendBroadCast(_mActivity);
            // A short page is the last one.
            if (list.size() < 10) mAdapter.loadMoreEnd(false); else mAdapter.loadMoreComplete();
        }
        showNormal();
    }

    /**
     * Removes the first car with the given id, calls sendBroadCast and hides the loading dialog.
     * If no car has the id, nothing changes and the dialog stays shown.
     */
    @Override
    public void delete(int id) {
        int size = ZDataValue.carList.size();
        for (int i = 0; i < ZDataValue.carList.size(); i++) {
            Car car = ZDataValue.carList.get(i);
            if (car.getId() == id) {
                ZDataValue.carList.remove(i);
                i--;
                ZDataValue.sendBroadCast(_mActivity);
                hideLoadingDialog();
                break;
            }
        }
    }

    /**
     * Replaces the car at the index given by the caller and then calls sendBroadCast.
     */
    @Override
    public void update(int index, Car car) {
        ZDataValue.carList.set(index, car);
        ZDataValue.sendBroadCast(_mActivity);
    }

    /**
     * Redraws the list and shows the empty or normal state when the "car_init_end" action arrives,
     * then starts a geocoding pass if none is pending for the current list.
     */
    private class CarInitEndBroadcaseReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("car_init_end")) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    // An empty list returns here, so no geocoding pass starts.
                    if (ZDataValue.carList.size() <= 0) {
                        showEmpty();
                        return;
                    }
                    showNormal();
                }
                // Starts a geocoding pass only if none has started since the last list arrived.
                if (locationThread == null && !locationFlag) {
                    showLoadingDialog();
                    new Thread(locationThread = new LocationThread()).start();
                }

            }
        }
    }

    /**
     * Puts the count into the topTost string, slides the banner in, and after 2000 ms slides it
     * out and hides it unless the fragment is destroyed. The text is updated only when isRefresh
     * is true.
     */
    private void showTopToast(int num, boolean isRefresh) {
        if(isRefresh) {
            mTvToast.setText(String.format(getResources().getString(R.string.topTost), "" + num));
        }
        mRlTopToast.setVisibility(View.VISIBLE);
        initAnim();
        mRlTopToast.startAnimation(mPopOpenAnimation);
        mRlTopToast.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestory) {
                    mRlTopToast.startAnimation(mPopCloseAnimation);
                    mRlTopToast.setVisibility(View.GONE);
                }

            }
        }, 2000);
    }


    /**
     * Reverse-geocode results do not say which car they belong to, so cars are matched by
     * coordinates. A car matches when both latitude and longitude differ from the result by less
     * than 0.00001 degrees; for example 30.123456 against 30.123460 differs by 0.000004 and
     * matches. Every matching car gets the address and the located flag, and sendBroadCast is
     * called once per match.
     */
    private void updateData(String address, LatLng src) {
        for (int i = 0; i < ZDataValue.carList.size(); i++) {
            if (isDestory || isRefreshing) {
                break;
            }
            Car car = ZDataValue.carList.get(i);
            if (car.getBd_latitude() == null || car.getBd_longitude() == null) {
                continue;
            }
            // Double.parseDouble throws NumberFormatException if a stored coordinate is not
            // numeric.
            LatLng ptCenter = new LatLng(Double.parseDouble(car.getBd_latitude()), Double.parseDouble(car.getBd_longitude()));
            if (ptCenter == null) {
                continue;
            }
            double laDis = Math.abs(ptCenter.latitude - src.latitude);
            double loDis = Math.abs(ptCenter.longitude - src.longitude);
            if (laDis < 0.00001 && loDis < 0.00001) {
                car.setAddress(address);
                car.setLocated(true);
                ZDataValue.sendBroadCast(_mActivity);
            }
        }
    }

    /**
     * Walks the shared list on a background thread and sends one asynchronous reverse-geocode
     * request per car with coordinates, 150 ms apart; results arrive at the listener, which passes
     * them to updateData.
     */
    class LocationThread implements Runnable {

        @Override
        public void run() {
            if (mSearch == null) {
                mSearch = GeoCoder.newInstance();
            }
            mSearch.setOnGetGeoCodeResultListener(listener);
            for (int i = 0; i < ZDataValue.carList.size(); i++) {

                // Reaching the last index sets locationFlag, which hides the loading dialog and
                // keeps the receiver from starting another pass for this list.
                if (i == ZDataValue.carList.size() - 1) {
                    locationFlag = true;
                }
                if (locationFlag) {
                    hideLoadingDialog();
                }
                // Checked on every car, so a refresh, destroy or newer list ends the pass before
                // the next request.
                if (isDestory || isRefreshing || locationThread != this) {
                    break;
                }
                Car car = ZDataValue.carList.get(i);
                if (car.getBd_latitude() == null || car.getBd_longitude() == null) {
                    continue;
                }
                LatLng ptCenter = new LatLng(Double.parseDouble(car.getBd_latitude()), Double.parseDouble(car.getBd_longitude()));
                // The request only queues a lookup; its answer comes later through
                // onGetReverseGeoCodeResult.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().
                        location(ptCenter));
                try {
                    // Spaces the requests out, so a list of 20 cars with coordinates takes about 3
                    // seconds to send.
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                LogUtils.e("addr");
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed lookup is logged, but processing goes on, so the dialog check below
                // still runs.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    LogUtils.e("为找到");
                }
                // Hides the loading dialog once the pass has reached the last car, even if earlier
                // results are still arriving.
                if (locationFlag) {
                    hideLoadingDialog();
                }
                // Results that arrive after a destroy or during a refresh are dropped so they are
                // not applied to a replaced list.
                if (result == null || isDestory || isRefreshing) {
                    return;
                }
                LatLng src = result.getLocation();
                String address = result.getAddress();
                if (address == null || src == null) {
                    return;
                }
                updateData(address, src);
            }
        };


    }

    /**
     * The open animation slides the banner down from one full height above its place; the close
     * animation slides it up by one height and, with fillAfter, holds that end position. Both take
     * their duration from the toast_animation_duration resource.
     */
    private void initAnim() {
        mPopOpenAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                -1,
                Animation.RELATIVE_TO_SELF,
                0
        );
        mPopOpenAnimation.setDuration(_mActivity.getResources().getInteger(R.integer.toast_animation_duration));

        mPopCloseAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                -1
        );
        mPopCloseAnimation.setDuration(_mActivity.getResources().getInteger(R.integer.toast_animation_duration));
        mPopCloseAnimation.setFillAfter(true);

        mAlphaOpenAnimation = AnimationUtils.loadAnimation(_mActivity, R.anim.pop_alpha_enter);
        mAlphaCloseAnimation = AnimationUtils.loadAnimation(_mActivity, R.anim.pop_alpha_exit);
    }


    /**
     * Sets isDestory so pending runnables and the geocoding pass stop, releases the geocoder,
     * empties the shared list and unregisters the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
        if (mSearch != null) {
            mSearch.destroy();
        }
        ZDataValue.carList.clear();
        if (receiver != null) {
            _mActivity.unregisterReceiver(receiver);
        }

    }

}
