/*
 * Fetches one page of image records for the device id cached in ZCache and hands them to the view,
 * grouped under the keys of the response's list object. refresh and loadMore set the shared
 * curentPage and isRefresh fields and then call getImageList, which sends the page number with a
 * fixed size of 40 rows. Each key's array is parsed with Gson into a list of Image, and the view
 * receives the resulting map together with isRefresh. On failure, a load-more page step is rolled
 * back and the view is unlocked and shown a tip.
 */
package com.zd.bim.scene.ui.camera.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.Image;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.HttpApi;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.mvp.BasePresenter;
import com.zd.bim.scene.ui.camera.comparator.MyComparator;
import com.zd.bim.scene.ui.camera.contract.KuaiZhaoContract;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

public class KuaiZhaoPresenter extends BasePresenter<KuaiZhaoContract.View> implements KuaiZhaoContract.Presenter {
    HttpApi httpApi;

    /**
     * The callbacks read this when the response arrives, so it reflects the latest refresh or
     * loadMore call, not necessarily the call that sent the request.
     */
    private boolean isRefresh = false;
    private int curentPage = 1;

    @Inject
    public KuaiZhaoPresenter(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    @Override
    public void loadMore() {
        // The page moves forward before the request is sent; from page 1 this asks for page 2, and
        // onFail takes it back to 1.
        curentPage++;
        isRefresh = false;
        getImageList();
    }

    @Override
    public void refresh() {
        // Restarts at page 1 and marks the result as a refresh for showImageList.
        curentPage = 1;
        isRefresh = true;
        getImageList();
    }

    public void getImageList() {
        // A missing device id is sent as an empty string.
        String devid = (String) ZCache.getInstance().get("devid", "");
        JSONObject data = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("devid", devid);
        JSONObject pageObj = new JSONObject();
        pageObj.put("page", curentPage);
        pageObj.put("rows", 40);

        data.put("query", query);
        data.put("page", pageObj);
        String params = data.toJSONString();
        httpApi.getImageList(createRequestBody(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject jsonInfo = jsonObject.getJSONObject("info");
                        JSONObject list = jsonInfo.getJSONObject("list");
                        // Keys go through a TreeSet ordered by MyComparator, so keys that the
                        // comparator treats as equal collapse to one before parsing.
                        Set<String> dateSets = new TreeSet<>(new MyComparator());
                        dateSets.addAll(list.keySet());
                        HashMap<String, List<Image>> dataSource = new HashMap<>();
                        Iterator<String> iterator = dateSets.iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            JSONArray dayList = list.getJSONArray(key);
                            Gson gson = new Gson();
                            List<Image> value = gson.fromJson(dayList.toJSONString(), new
                                    TypeToken<List<Image>>() {
                                    }.getType());
                            dataSource.put(key, value);
                        }
                        // On success the view is unlocked only when at least one key came back.
                        // An empty result still reaches showImageList.
                        if (dataSource.size() > 0) {
                            mView.lock(false);
                        }
                        mView.showImageList(dataSource, isRefresh);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed load-more is undone, so the next one asks for the same page.
                        if (!isRefresh) {
                            curentPage--;
                        }
                        mView.lock(false);
                        mView.showTips((String) ZCache.getInstance().get("msgTips", "网络延迟,请稍后重试!"));
                    }
                });
    }
}
