/*
 * Shows the user's message list, which is fetched over a WebSocket rather than HTTP, and lets the
 * user open messages, mark them read and delete them. bindView builds the adapter over the shared
 * msgList and opens the socket. onOpen then sends a type-21 request for page 1 of up to 100 rows,
 * and onMessage parses the reply on the UI thread and hands the rows to the adapter. Read marks
 * and deletions go through ZHttp and then patch the same in-memory list before refreshing the
 * adapter on the UI thread. Leaving through the back icon or the back key first calls updateMsg,
 * and onDestroy disconnects the socket if it is still open.
 */
package com.zd.bim.scene.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.bean.Message;
import com.zd.bim.scene.bean.User;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.http.ws.WebSocketClient;
import com.zd.bim.scene.ui.base.BaseActivity;
import com.zd.bim.scene.ui.project.ShareByPeopleActivity;
import com.zd.bim.scene.utils.DialogHelper;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;
import com.zd.bim.scene.view.FontIconView;
import com.zd.bim.scene.view.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own socket listener, scroll listener, pull-to-refresh listener and adapter delete
 * listener, so every callback below reads and writes the fields of this one instance.
 */
public class MessageListActivity extends BaseActivity implements WebSocketClient.ConnectListener, AbsListView.OnScrollListener,
        SwipeRefreshLayout.OnRefreshListener, MessageListAdapater.onItemListener {

    @BindView(R.id.iv_back)
    FontIconView iv_back;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.iv_del)
    FontIconView iv_del;
    @BindView(R.id.iv_read)
    FontIconView iv_read;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.normal_view)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Created in bindView; after each successful load it holds the very same list object as
     * msgList, so edits through either reference show in both.
     */
    private MessageListAdapater mAdapter;
    private boolean isEdit = false;


    /**
     * Set to null by onClosed, so null means the socket is closed; initRefresh reconnects in that
     * case and onDestroy skips the disconnect.
     */
    private WebSocketClient client;
    @BindView(R.id.tv_del)
    TextView tvDel;
    private boolean isHasSelect = false;
    private boolean isAllSelect = false;
    /**
     * Rebuilt on every type-6 click with exactly one entry, the sender's id, and passed to the
     * share screen as an extra.
     */
    private List<String> fenpeiOrderList;
    /**
     * Parallel to fenpeiOrderList: one entry holding the sender's display name at the same index.
     */
    private List<String> orderPro;


    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        // msgList is still the empty list from its field initializer here, so the adapter starts
        // empty until onMessage supplies rows.
        mAdapter = new MessageListAdapater(MessageListActivity.this, msgList);
        mAdapter.setOnItemClickListener(this);
        client = new WebSocketClient(BimURL.URL_MSG_WEB_SOCKET);
        lv.setOnScrollListener(this);
        client.onListener(MessageListActivity.this);
        client.connect();
        // The dialog stays up until onMessage hides it, whatever the reply says.
        showLoadingDialog("正在加载...");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type "6" messages open the share screen with their sender preselected; every
                // other type opens the detail screen with the message fields copied into extras.
                // Both branches then call initStatus to mark the row read on the server and
                // locally.
                if (msgList.get(position).getType().equals("6")) {
                    fenpeiOrderList = new ArrayList<>();
                    orderPro = new ArrayList<>();
                    fenpeiOrderList.add(msgList.get(position).getSender());
                    orderPro.add(msgList.get(position).getSender_name());
                    Intent intent = new Intent();
                    intent.putExtra("projectid",msgList.get(position).getProjectid());
                    intent.putExtra("projectName",msgList.get(position).getProject_name());
                    // These casts hold because both lists were created as ArrayList just above.
                    intent.putStringArrayListExtra("fenpeiOrderList", (ArrayList<String>) fenpeiOrderList);
                    intent.putStringArrayListExtra("orderPro", (ArrayList<String>) orderPro);
                    intent.setClass(MessageListActivity.this, ShareByPeopleActivity.class);
                    startActivity(intent);
                    initStatus(msgList.get(position).getId(), position);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("other",msgList.get(position).getOther());
                    intent.putExtra("type", msgList.get(position).getType());
                    intent.putExtra("time", msgList.get(position).getTime());
                    intent.putExtra("senderName", msgList.get(position).getSender_name());
                    intent.putExtra("prjName", msgList.get(position).getProject_name());
                    intent.putExtra("senderImg", msgList.get(position).getSender_img());
                    intent.putExtra("content", msgList.get(position).getContent());
                    intent.setClass(MessageListActivity.this, MessageDetailActivity.class);
                    startActivity(intent);
                    initStatus(msgList.get(position).getId(), position);
                }

            }
        });


    }

    /**
     * Reloads the list with the same type-21 request that onOpen sends. If the socket has closed,
     * it only reconnects and returns, because onOpen will send the request once the new connection
     * opens.
     */
    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        showLoadingDialog("加载中...");
        JSONObject page = new JSONObject();
        // Page and rows are sent as strings, and the page object goes into the request as its JSON
        // text rather than as a nested object.
        page.put("page", "1");
        page.put("rows", "100");
        JSONObject request = new JSONObject();
        request.put("page", page.toJSONString());
        request.put("type", "21");//21【消息列表，传一个page字段】
        request.put("token", ZCache.getInstance().get("token", ""));
        String param = request.toJSONString();
        if (client == null) {//连接已关闭:重新连接,onOpen 发送同样的请求
            client = new WebSocketClient(BimURL.URL_MSG_WEB_SOCKET);
            client.onListener(MessageListActivity.this);
            client.connect();
            return;
        }
        client.sendMsg(param);
    }

    /**
     * Marks one message read by sending a GET with its id as a query parameter. Any HTTP response
     * counts as success, since ret is not checked, and the row's sign is set to "1" so the adapter
     * hides its unread dot. The position is the one captured at click time.
     */
    private void initStatus(String id, final int position) {
        String token = (String) ZCache.getInstance().get("token", "");
        ZHttp.AsyncGet(BimURL.URL_HTTP_SM_UPDATE + "?id=" + id, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtils.e(result);
                // This runs on the HTTP callback thread; only the adapter refresh is posted to the
                // UI thread.
                msgList.get(position).setSign("1");
                MessageListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Same endpoint as initStatus but with no id. After any response it sets sign "1" on every
     * loaded row. The "all read" toast at the click site is shown before this reply arrives.
     */
    private void initStatusAll() {
        String token = (String) ZCache.getInstance().get("token", "");
        ZHttp.AsyncGet(BimURL.URL_HTTP_SM_UPDATE, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtils.e(result);
                for (int i = 0; i < msgList.size(); i++) {
                    msgList.get(i).setSign("1");
                }
                MessageListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        JSONObject page = new JSONObject();
        page.put("page", "1");
        page.put("rows", "100");
        JSONObject request = new JSONObject();
        request.put("page", page.toJSONString());
        request.put("type", "21");//21【消息列表，传一个page字段】
        request.put("token", ZCache.getInstance().get("token", ""));
        String param = request.toJSONString();
        client.sendMsg(param);

    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        // Clearing the reference is what tells initRefresh to reconnect instead of sending on a
        // closed socket.
        client = null;
    }

    @Override
    public void onMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try {
                    json = JSONObject.parseObject(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoadingDialog();
                if (json != null) {
                    if ("1".equals(json.getString("ret"))) {
                        String info = json.getString("info");

                        // This local msg is the parsed Message and shadows the raw string
                        // parameter of the same name.
                        Message msg = JSON.parseObject(info, Message.class);
                        msgList = msg.getRows();
                        if (msgList.size() == 0) {
                            iv_read.setVisibility(View.GONE);
                            iv_del.setVisibility(View.GONE);
                            lv.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        } else {
                            lv.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                            mAdapter.updateList(msgList);
                            lv.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any ret other than "1" shows a "network delay, please retry later" toast
                        // and leaves the current list as it is.
                        UIUtils.showToast("网络延迟,请稍后重试!");
                    }
                }
            }
        });

    }


    /**
     * The back icon and the back key follow the same path, calling updateMsg before onBackPressed
     * so the unread event is requested on every exit.
     */
    @OnClick({R.id.iv_back, R.id.iv_del, R.id.iv_read, R.id.tv_del,
            R.id.tv_edit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                updateMsg();
                onBackPressed();
                break;
            case R.id.iv_del:
                DialogHelper.getInstance().showAlertDialog(this, "确定要清空消息列表吗?", new DialogHelper.OnConfirmClickedListener() {
                    @Override
                    public void doNext() {
                        // The clear-all request carries an empty id array, serialized as
                        // {"id":[]}; only a ret of "1" in the reply makes deleteAll clear the
                        // local list.
                        List<String> deleteOrderNoList = new ArrayList<>();
                        deleteAll(deleteOrderNoList);
                    }
                }, null);

                break;
            case R.id.iv_read:
                DialogHelper.getInstance().showAlertDialog(this, "确定全部标记为已读吗?", new DialogHelper.OnConfirmClickedListener() {
                    @Override
                    public void doNext() {
                        UIUtils.showToast("已全部标记已读");
                        initStatusAll();
                    }
                }, null);
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super does not handle it a second time after
        // the explicit onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            updateMsg();
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the cached account and password to the login endpoint. On ret "1" it reads the User
     * from info and posts an EventMsg tagged "ifmsg" with the user's sign value to EventBus
     * subscribers. The call is asynchronous, so the reply can arrive after this screen has
     * finished.
     */
    private void updateMsg() {
        JSONObject obj = new JSONObject();
        String account = (String) ZCache.getInstance().get("username", "");
        String password = (String) ZCache.getInstance().get("password", "");
        obj.put("account", account);
        obj.put("pass", password);
        String params = obj.toJSONString();
        ZHttp.AsyncPost(BimURL.URL_HTTP_LOGIN_IN, params, new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("error");
            }


            @Override
            public void onSuccess(String result) {
                JSONObject json = null;
                try {
                    json = JSONObject.parseObject(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    if (json.getString("ret").equals("1")) {
                        String info = json.getString("info");
                        User user = JSON.parseObject(info, User.class);
                        EventBus.getDefault().post(new EventMsg("ifmsg", user.getSign()));
                    }
                }
            }

            @Override
            public void onError(Response response) {
                LogUtils.e("error");
            }
        });
    }

    private List<String> deleteOrderNoList = new ArrayList<>();
    private List<Message.Rows> deleteDatas = new ArrayList<>();
    /**
     * Starts empty for the adapter constructor; onMessage replaces the reference with each loaded
     * page of rows.
     */
    private List<Message.Rows> msgList = new ArrayList<>();

    /**
     * Removes every element of deleteDatas from msgList by equality and refreshes the adapter; the
     * id list passed in is not read.
     */
    private void deleteData(List<String> deleteOrderNoList) {
        if (msgList != null) {


            msgList.removeAll(deleteDatas);
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetInvalidated();
        }
    }


    /**
     * Deletes the given ids with a PUT and, on ret "1", removes the row at posiotion from the
     * adapter's list. That is the same list as msgList once a page has loaded. If the list is now
     * empty, the empty text replaces the list view.
     */
    public void delete(List<String> id, final int posiotion) {
        JSONObject obj = new JSONObject();
        // Sends the ids as a JSON array, for example a single id "a1" becomes {"id":["a1"]}.
        obj.put("id", id.toArray(new String[id.size()]));
        String params = obj.toJSONString();
        ZHttp.AsyncPut(BimURL.URL_HTTP_DELETE_MSG, params, new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("error");
            }

            @Override
            public void onSuccess(String result) {
                // The reply is parsed without a guard, unlike onMessage, so a body that is not
                // JSON throws here inside the callback.
                JSONObject json = JSONObject.parseObject(result);

                if (json.getString("ret").equals("1")) {
                    MessageListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("删除成功!");
                            mAdapter.mData.remove(posiotion);
                            mAdapter.notifyDataSetChanged();
                            UIUtils.RunOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The empty check reads mData after the removal above, so
                                    // deleting the last remaining row switches to the empty view.
                                    if (mAdapter.mData.size() == 0) {
                                        lv.setVisibility(View.GONE);
                                        tv_empty.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    });

                } else {
                    MessageListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("删除失败!");
                        }
                    });
                }
            }

            @Override
            public void onError(Response response) {
                LogUtils.e("error");
            }
        });
    }


    /**
     * Same request shape and endpoint as delete, but a ret of "1" clears the whole local list and
     * shows the empty text.
     */
    public void deleteAll(List<String> id) {
        JSONObject obj = new JSONObject();
        obj.put("id", id.toArray(new String[id.size()]));
        String params = obj.toJSONString();
        ZHttp.AsyncPut(BimURL.URL_HTTP_DELETE_MSG, params, new ZHttp.OnPostResultCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("error");
            }

            @Override
            public void onSuccess(String result) {
                JSONObject json = JSONObject.parseObject(result);
                if (json.getString("ret").equals("1")) {
                    MessageListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.RunOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    lv.setVisibility(View.GONE);
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            });
                            // Clearing mData also empties msgList, because the two share one list
                            // object after a load.
                            mAdapter.mData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                } else {
                    MessageListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("删除失败!");
                        }
                    });
                }
            }

            @Override
            public void onError(Response response) {
                LogUtils.e("error");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client may already be null if the server closed the socket.
        if (client != null) {
            client.disconnect();
        }
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initRefresh();
                    }
                });
                mRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onDeleteClick(int position) {
        List<String> deleteData = new ArrayList<>();
        deleteData.add(msgList.get(position).getId());
        delete(deleteData, position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 获得第一个位置的View
        View firstView = view.getChildAt(firstVisibleItem);

        if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
            //滑动到了最上面
            mRefreshLayout.setEnabled(true);
            LogUtils.d("滑动");
        } else {
            //不是最上面
            mRefreshLayout.setEnabled(false);
            LogUtils.d("滑动");
        }
    }
}
