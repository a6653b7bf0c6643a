/*
 * Loads a local chart page into a JavaScript-enabled WebView and, if a project id is set, fetches
 * chart data for it and hands that data to the page. Control runs newInstance (stores the id),
 * then bindView (reads it and sets up the WebView), then onPageFinished, requestData, and finally
 * onSuccess. onSuccess calls the page's setData function. The page can call back into the app
 * through the "Android" bridge to show a toast.
 */
package com.zd.bim.scene.ui.car.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.base.BaseObserver;
import com.zd.bim.scene.bean.BaseResponse;
import com.zd.bim.scene.http.HttpClient;
import com.zd.bim.scene.http.RxSchedulers;
import com.zd.bim.scene.ui.base.BaseFragment;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PagerTwoFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView mWebView;

    private String projectId;

    public static PagerTwoFragment newInstance(String prjId) {
        PagerTwoFragment fragment = new PagerTwoFragment();
        Bundle data = new Bundle();
        // bindView reads the id back under the same "prjId" key.
        data.putString("prjId", prjId);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pager_two;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        projectId = getArguments().getString("prjId");
        setWebView();
    }

    private void setWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);

        // Exposed to page scripts as the global Android object. Only methods marked
        // @JavascriptInterface can be called from the page.
        mWebView.addJavascriptInterface(new WebAppInterface(_mActivity), "Android");
        mWebView.loadUrl("file:///android_asset/jsWeb/echart.html");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Waiting for page load means setData exists in the page before it is called. A
                // null or empty id skips the request, leaving the chart without data.
                if (!StringUtils.isEmpty(projectId)) {
                    requestData();
                }

            }
        });
    }

    class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context context) {
            mContext = context;
        }

        /**
         * Show a toast from the web page
         */
        @JavascriptInterface
        public void showToast(String msg) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds {"query":{"projectid":id,"type":0},"page":{"rows":30,"page":1}} and posts it as a
     * JSON body.
     */
    private void requestData() {
        JSONObject object = new JSONObject();
        JSONObject query = new JSONObject();
        query.put("projectid", projectId);
        query.put("type", 0);
        JSONObject page = new JSONObject();
        page.put("rows", 30);
        page.put("page", 1);
        object.put("query", query);
        object.put("page", page);
        String param = object.toJSONString();

        HttpClient.getInstance().getEchartData(createRequestBody(param))
                .compose(RxSchedulers.<BaseResponse<JSONObject>>applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> response) {
                        JSONObject info = response.getData();
                        // The data is serialized twice, so the page receives a string. For
                        // example, {"a":1} is sent as setData("{\"a\":1}").
                        String infoStr = info.toJSONString();
                        try {
                            // pass the data as an escaped JS string literal
                            mWebView.loadUrl("javascript:setData(" + JSONObject.toJSONString(infoStr) + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures are only logged, and the chart keeps whatever it showed before.
                        LogUtils.e("error");
                    }
                });
    }

    public RequestBody createRequestBody(String params) {
        // Marks the body as UTF-8 JSON for the getEchartData request.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, params);
        return body;
    }
}
