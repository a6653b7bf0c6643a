/*
 * Shows the members of the project whose id is cached under "projectid". It loads them with one
 * POST request, then lets the user filter them by phone or name, delete them through a DELETE
 * request, edit or dial them, and start face training for the project. `myFriendsList` holds the
 * last loaded members and is the base for every search; `mAdapter.mDatas` holds the rows on
 * screen, which are the filtered ones while a search is active. EventBus messages flagged
 * "personnel" or "addpersonnel" trigger a reload while the view exists. Network callbacks hide the
 * loading dialog and post UI changes to the main thread.
 */
package com.zd.bim.scene.ui.face.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.bean.ErrorInfo;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.MyFriends;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.ui.face.adapter.SceneAdapter;
import com.zd.bim.scene.ui.project.AddPersonnelActivity;
import com.zd.bim.scene.ui.project.EditPersonnelAct;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.BottomMenuDialog;
import com.zd.bim.scene.view.CustomSwipeToRefresh;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.MyListView;
import com.zd.bim.scene.view.pinyin.SortModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the members of the cached project. Supports pull-to-refresh, search by phone, name or
 * spelling, and face training. Add, edit and delete are blocked when the cached "isManager" flag
 * is false.
 */
public class SceneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, SceneAdapter.onItemListener {

    /**
     * Pull-to-refresh container. It is hidden when the server returns no rows and shown again by
     * an EventBus reload; onScroll enables it only while the list sits at its very top.
     */
    @BindView(R.id.normal_view)
    CustomSwipeToRefresh mRefreshLayout;
    @BindView(R.id.mylist_view)
    MyListView mylist_view;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.face)
    LinearLayout layout;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private SceneAdapter mAdapter;
    /**
     * Full member list from the last successful load. Each load replaces it with a new list rather
     * than changing it in place; search always filters this list, not the rows on screen.
     */
    private List<MyFriends> myFriendsList = new ArrayList<>();

    @BindView(R.id.ivClearText)
    ImageView ivClearText;
    /**
     * Each successful load appends one SortModel per member, and this class never clears it, so
     * entries build up across reloads.
     */
    private List<SortModel> mAllContactsList = new ArrayList<>();
    /**
     * Rebuilt as a new list on every search call and returned as the filtered result.
     */
    private List<MyFriends> filterList;

    /**
     * "1" for a manager and "0" otherwise, set once in bindView; onDeleteClick and onUpdateClick
     * check it before acting.
     */
    private String isTure;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene;
    }

    /**
     * Runs on the main thread. For either flag it undoes the empty state set by getPropel, so a
     * reload after the first member is added shows the list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handThre(EventMsg msg){
        if(msg.getFlag().equals("personnel") ||msg.getFlag().equals("addpersonnel")){
            tv_empty.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            getPropel();
        }
    }
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Every screen that opens this one caches "isManager" first; a non-manager gets "0", which
        // hides the add button and blocks edit and delete.
        isTure= (boolean) ZCache.getInstance().get("isManager",false) ? "1" : "0";
        if("0".equals(isTure)){
            tv_add.setVisibility(View.GONE);
        }
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        mylist_view.setOnScrollListener(this);
        // The adapter starts over the empty list; getPropel later hands it the loaded list through
        // updateList.
        mAdapter=new SceneAdapter(myFriendsList,_mActivity);
        mylist_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        getPropel();
        // Paired with the unregister in onDestroyView, so reload events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The face area starts training on the server rather than opening a screen; back delegates to
     * the hosting activity.
     */
    @OnClick({R.id.tv_add,R.id.face,R.id.iv_back})
    public  void onClick(View view){
        switch (view.getId()){
            case R.id.tv_add:
                startActivity(new Intent(getContext(), AddPersonnelActivity.class));
                break;
            case R.id.face:
                faceSpot();
                break;
            case R.id.iv_back:
                _mActivity.onBackPressed();
                break;
        }
    }

    private void loData() {
    }



    /**
     * Requests page 1 with up to 1000 rows, so a project with more members than that shows only
     * the first 1000. For projectid "p7" the body is
     * {"query":{"projectid":"=p7"},"page":{"page":1,"rows":1000}}.
     */
    private void getPropel() {
        String projectid= (String) ZCache.getInstance().get("projectid","");
        JSONObject json=new JSONObject();
        JSONObject query=new JSONObject();
        JSONObject page=new JSONObject();
        query.put("projectid","="+projectid);
        page.put("page",1);
        page.put("rows",1000);
        json.put("query",query);
        json.put("page",page);
        // Each of the three callbacks hides this dialog first, so it closes whether the request
        // fails, errors or succeeds.
        showLoadingDialog("加载中...");
        ZHttp.AsyncPost(BimURL.URL_HTTP_GAINPERSON, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String string) {
                hideLoadingDialog();
                // The "info" field is read as a string and parsed as JSON a second time; "rows" is
                // then kept as raw JSON text.
                JSONObject object = JSONObject.parseObject(string);
                String info = object.getString("info");
                JSONObject obje = JSONObject.parseObject(info);
                String rows = obje.getString("rows");
                // The test compares raw text, so only the exact string "[]" counts as empty. In
                // that case neither myFriendsList nor the adapter changes, so earlier rows remain
                // in the hidden list.
                if("[]".equals(rows)){
                    UIUtils.RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_empty.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                    });
                }else{
                    // The new list goes to the adapter on the main thread, while the loop below
                    // keeps reading it on the callback's thread.
                    myFriendsList = JSONArray.parseArray(rows,MyFriends.class);
                    UIUtils.RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.updateList(myFriendsList);
                        }
                    });
                    // Null, empty and "#" names all end up as "#" before the sort key is built.
                    // The SortModel itself is built from the original name, which may be null.
                    for(int i=0;i<myFriendsList.size();i++){
                        String contactName =myFriendsList.get(i).name;
                        SortModel sortModel = new SortModel(contactName);
                        if (contactName != null) {
                            if (contactName.equals("#")) {
                                contactName = "#";
                            } else if(contactName.equals("")){
                                contactName = "#";
                            }
                        } else {
                            contactName = "#";
                        }
                        // For example, the name "Tom李" gives a key whose simpleSpell gains "T" and
                        // whose wholeSpell gains "Tom".
                        sortModel.Token=parseSortKey(contactName);//a-z
                        mAllContactsList.add(sortModel);
                    }
                }
            }
            @Override
            public void onError(Response response) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Posts {"projectid": id} to the training endpoint. A "ret" of "1" shows a success toast; any
     * other value shows the server's errinfo.errmsg.
     */
    private void faceSpot(){
        String projectid = (String) ZCache.getInstance().get("projectid","");
        JSONObject object = new JSONObject();
        object.put("projectid",projectid);
        showLoadingDialog("正在训练...");
        ZHttp.AsyncPost(BimURL.URL_HTTP_PROPLE_TRAIN, object.toString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String string) {
                hideLoadingDialog();
                JSONObject object = JSONObject.parseObject(string);
                String ret = object.getString("ret");
                if("1".equals(ret)){
                    UIUtils.RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("训练成功");
                        }
                    });
                }else{
                    // A failed reply is read again as a typed BaseResponse only to take its error
                    // message.
                    BaseResponse base = JSON.parseObject(string, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    String msg = base.getErrinfo().getErrmsg();
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });
                }
            }
            @Override
            public void onError(Response response) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms before reloading, unless the user has left the screen by then. The spinner
        // stops as soon as the reload is queued, and the loading dialog from getPropel covers the
        // request itself.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getPropel();
                    }
                });
                mRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getChildAt takes an index among visible children, so it finds the top row only when
        // firstVisibleItem is 0. For example, first item 0 with top 0, or with no rows at all,
        // enables refresh; top -8 after a partial scroll disables it, so dragging down scrolls the
        // list instead of starting a refresh.
        View firstView=absListView.getChildAt(firstVisibleItem);
        if (firstVisibleItem==0 && (firstView==null || firstView.getTop()==0)){
            mRefreshLayout.setEnabled(true);
            LogUtils.d("滑动");
        }else {
            mRefreshLayout.setEnabled(false);
            LogUtils.d("滑动");

        }
    }

    /**
     * Non-managers get a toast; managers get a confirmation sheet before anything is sent.
     */
    @Override
    public void onDeleteClick(int position) {
        if("0".equals(isTure)){
            UIUtils.showToast("您没有删除权限！");
        }else{
            showPop(position);
        }
    }

    @Override
    public void onUpdateClick(int position) {
        if("0".equals(isTure)){
            UIUtils.showToast("您没有修改权限！");
        }else{
            // The position indexes the rows on screen, so during a search it picks from the
            // filtered list rather than myFriendsList. The chosen member travels to the edit
            // screen as a Parcelable under the key "MyFriends".
            MyFriends myFriends=mAdapter.mDatas.get(position);
            Bundle bundle=new Bundle();
            Intent intent=new Intent(getContext(),EditPersonnelAct.class);
            bundle.putParcelable("MyFriends",myFriends);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onCallClick(int position) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent=new Intent(Intent.ACTION_DIAL);
        Uri date=Uri.parse("tel:"+mAdapter.mDatas.get(position).getTele());
        intent.setData(date);
        startActivity(intent);
    }

    /**
     * Opens a bottom sheet built from R.layout.del_friend. Its delete button runs deletePro and
     * closes the sheet; its cancel button only closes it.
     */
    private void showPop(final int posiotion){
        final BottomMenuDialog dialog = new BottomMenuDialog(_mActivity, R.layout.del_friend);
        dialog.setOnDialogEvent(new BottomMenuDialog.OnDialogEvent() {
            @Override
            public void initDialogViews(View layout) {
                Button del = (Button) layout.findViewById(R.id.btn_del);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deletePro(posiotion);
                        dialog.dismiss();
                    }
                });
                Button cancel = (Button) layout.findViewById(R.id.btn_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();

    }

    //删除成员
    private void deletePro(final int posiotion) {
        // The member is captured by reference before the request, so the success handler can also
        // remove that same object from myFriendsList even though the position refers to the rows
        // on screen.
        String projectid= (String) ZCache.getInstance().get("projectid","");
        final MyFriends member=mAdapter.mDatas.get(posiotion);
        JSONObject json=new JSONObject();
        json.put("id",member.getId());
        json.put("projectid",projectid);
        // The member id and project id are sent both in the query string and in the JSON body.
        String url=BimURL.URL_HTTP_PROPLE_EDTELE+"?id="+member.getId()+"&projectid="+projectid;
        showLoadingDialog("删除中...");
        // Sends a DELETE request that carries the JSON body; the reply is read the same way as in
        // faceSpot, where "ret" equal to "1" means success.
        ZHttp.AsyDelete(url, json.toJSONString(), new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String string) {
                hideLoadingDialog();
                JSONObject object = JSONObject.parseObject(string);
                String ret = object.getString("ret");
                if("1".equals(ret)){
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the row is dropped from the shown rows and from the full
                            // member list, without a reload from the server.
                            mAdapter.mDatas.remove(posiotion);
                            // Removal here uses the member object rather than an index, because
                            // during a search the same member sits at a different index in
                            // myFriendsList.
                            myFriendsList.remove(member);
                            mAdapter.notifyDataSetChanged();
                            UIUtils.showToast("删除成功");
                        }
                    });
                }else{
                    BaseResponse base = JSON.parseObject(string, new TypeReference<BaseResponse<ErrorInfo>>() {
                    });
                    String msg = base.getErrinfo().getErrmsg();
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(msg);
                        }
                    });
                }
            }
            @Override
            public void onError(Response response) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Does nothing when the view is null or not attached to a window, since there is then no token
     * to hide the keyboard for; it also skips the hide when the input method is not active.
     */
    protected void hideSoftInput(View v){
        if (null == v || null == v.getWindowToken()) {
            return;
        }
        InputMethodManager manager= (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen=manager.isActive();
        if(isOpen){
            manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Clearing the field fires afterTextChanged with empty text, which restores the full list and
     * hides the clear icon.
     */
    private void initListener(){

        // 点击清除按钮,清空搜索框的内容
        ivClearText.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                etSearch.setText("");
                hideSoftInput(etSearch);
            }
        });

        // 设置监听器,监听搜索框文本的改变事件
        etSearch.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text.
                String content = etSearch.getText().toString();
                if ("".equals(content)) {
                    ivClearText.setVisibility(View.INVISIBLE);
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                }

                try {
                    if (content.length() > 0) {
                        // The cast holds because search always builds an ArrayList. If anything in
                        // the filtering throws, the exception is printed and the rows on screen
                        // stay as they were.
                        ArrayList<MyFriends> list=(ArrayList<MyFriends>)search(content);
                        mAdapter.updateListView(list); // 根据输入框输入值的改变来过滤搜索

                    } else { // 内容为空
                        mAdapter.updateListView(myFriendsList);

                    }
                    // 列表回到顶部
                    mylist_view.setSelection(0);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
    /**
     * 根据输入框中的值来过滤数据
     */
    private List search(String filterStr) {

        // Chooses a mode from the first character. A digit, '/' or '+' starts phone mode: spaces
        // and hyphens are stripped, so "138-12" becomes "13812", and members match on phone or on
        // the raw text in their name. Any other text matches, without regard to case, on the name,
        // the name without spaces, simpleSpell or wholeSpell. Both modes skip members whose phone
        // or name is null, and the contains check stops a member from being added twice.
        filterList=new ArrayList<>();
        if (filterStr.matches("^([0-9]|[/+]).*")) { // 如果首位为数字和手机号码的标识'+'
            // 去除可能存在空格和-符号
            String simpleStr = filterStr.replaceAll("\\-|\\s", "");
            for (MyFriends contact : myFriendsList) {
                if (null != contact.getTele()&&null!=contact.name) {
                    if (((contact.getTele().contains(simpleStr))||(contact.name.contains(filterStr))) && !filterList.contains(contact)) {
                        filterList.add(contact);
                    }
                }
            }
        } else { // 文本信息：匹配姓名和拼音
            for (MyFriends contact : myFriendsList) {
                if ((null!=contact.getTele())&&(null!=contact.name)) {
                    // 匹配姓名
                    if ((contact.name.toLowerCase(Locale.CHINESE).contains(
                            filterStr.toLowerCase(Locale.CHINESE))
                            || contact.name
                            .toLowerCase(Locale.CHINESE)
                            .replace(" ", "")
                            .contains(
                                    filterStr
                                            .toLowerCase(Locale.CHINESE))
                            // 拼音
                            || contact.simpleSpell
                            .toLowerCase(Locale.CHINESE).contains(
                                    filterStr
                                            .toLowerCase(Locale.CHINESE))
                            || contact.wholeSpell
                            .toLowerCase(Locale.CHINESE).contains(
                                    filterStr
                                            .toLowerCase(Locale.CHINESE)))
                            && !filterList.contains(contact)) {
                        filterList.add(contact);
                    }
                }
            }

        }
        return filterList;
    }
    /**
     * Matches runs of CJK ideographs from U+4E00 to U+9FA5. It is used as the split delimiter, so
     * only the non-Chinese parts of a name remain.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";
    /**
     * Removes spaces, then splits on Chinese runs. Each non-empty piece adds its first character
     * to simpleSpell and the whole piece to wholeSpell, appended to whatever the new MyFriends
     * starts with. For example, "Li张Ming" gives the pieces "Li" and "Ming", adding "LM" and
     * "LiMing"; a name made only of Chinese characters adds nothing, and a null or empty key
     * leaves the token as constructed.
     */
    public MyFriends parseSortKey(String sortKey) {
        MyFriends token = new MyFriends();

        if (sortKey != null && sortKey.length() > 0) {
            String[] enStrs = sortKey.replace(" ", "").split(chReg);

            for (String enStr : enStrs) {
                if (enStr != null && enStr.length() > 0) {
                    token.simpleSpell += enStr.charAt(0);
                    token.wholeSpell += enStr;
                }
            }
        }

        return token;
    }

}
