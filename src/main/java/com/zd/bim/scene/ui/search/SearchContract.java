/*
 * Pairs the search view, which shows a tip or a JSON result, with a presenter that searches by
 * type, more and keyword.
 */
package com.zd.bim.scene.ui.search;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.mvp.BaseContract;

public interface SearchContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void showTips(String tips);

        void showSearchResult(JSONObject result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void allSearch(String type, int more, String keyword);
    }

}
