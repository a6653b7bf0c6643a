/*
 * Keeps a single socket.io connection for chat messages and feeds outgoing requests through a
 * bounded queue served by worker threads. Callers enqueue ChatRequests through sendMsg, updateMsg,
 * deleteMsg or addRequest. When the socket reports a connection, onConnect sets isConnected and
 * work starts poolSize threads, which take requests and emit each under the event name for its
 * type. Replies arrive on those same event names: page and query results are posted to EventBus,
 * insert replies go to each InsertCallBackListener on the UI thread, and delete replies go to the
 * DelListener. A disconnect clears isConnected and interrupts the workers, while queued requests
 * wait for the next connection.
 */
package com.zd.bim.scene.db.socket;

import com.zd.bim.scene.bean.EventMsg;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.utils.UIUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatConnector {

    /**
     * Number of threads each call to work() starts.
     */
    private int poolSize = 3;//发送请求的工作线程数
    private List<Thread> workers = new LinkedList<>();//当前连接的工作线程
    /**
     * Listeners told of every "sm_insert" reply; add and remove keep at most one copy of each
     * listener.
     */
    private List<InsertCallBackListener> connectListeners = new LinkedList<>();//发送消息回调

    /**
     * Holds at most 128 pending requests; requests added while disconnected stay here until
     * workers start on the next connection.
     */
    private LinkedBlockingQueue<ChatRequest> requestQueue = new LinkedBlockingQueue<>(128);
    /**
     * Request types that RequestWorker reads to choose which event to emit.
     */
    public static final int CHAT_TYPE_INSERT = 1;
    public static final int CHAT_TYPE_UPDATE = 2;
    public static final int CHAT_TYPE_GET_ALL_MSG = 3;
    public static final int CHAT_TYPE_DETELE = 4;
    /**
     * Set to true by onConnect and to false by onDisconnect and disConnect; worker loops read it
     * between requests.
     */
    private boolean isConnected;//是否连接

    private static ChatConnector connector;
    private Socket mSocket;
    private ConnectListener connectListener;
    private DelListener delListener;

    public static ChatConnector getInstance() {
        synchronized (ChatConnector.class) {
            if (connector == null) {
                connector = new ChatConnector();
            }
            return connector;
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void addInsertCallBackListener(InsertCallBackListener listener) {
        if (!connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void removeInsertCallBackListener(InsertCallBackListener listener) {
        if (connectListeners.contains(listener)) {
            connectListeners.remove(listener);
        }
    }

    /**
     * Does nothing while connected. The socket and its handlers are set up only when mSocket is
     * null, so after a server-side disconnect the existing socket is reused as it is.
     */
    public void connect() {
        if (!isConnected()) {
            if (mSocket == null) {//还没有连接
                try {
                    mSocket = IO.socket(BimURL.URL_HTTP_SOCKETIO);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // Each listened event other than the connection ones is also an event this class
                // emits, so server replies arrive under the name the request was sent with; for
                // example, an "sm_insert" emit is answered through onInsert.
                mSocket.on("connect", onConnect);//连接
                mSocket.on("disconnect", onDisconnect);//断开连接监听
                mSocket.on("connect_error", onConnectError);//连接错误监听
                mSocket.on("connect_timeout", onConnectError);//连接超时
                mSocket.on("sm/sm_select_page", onAll);//历史消息
                mSocket.on("sm_insert", onInsert);//插入消息
                mSocket.on("sm_select_n", onReceive);
                mSocket.on("sm_update", onUpdate);
                mSocket.on("sm_delete", onDelete);
            }
            // connect() returns before the connection exists; isConnected and the workers change
            // only when onConnect runs.
            mSocket.connect();
        }
    }

    public void disConnect() {
        try {
            if (mSocket != null) {
                // The flag is cleared and the workers interrupted before the socket is closed, and
                // mSocket is set to null at the end so a later connect() creates a fresh socket
                // with its handlers attached again.
                isConnected = false;
                stopWork();
                mSocket.disconnect();
                mSocket.off("connect", onConnect);
                mSocket.off("disconnect", onDisconnect);
                mSocket.off("connect_error", onConnectError);
                mSocket.off("connect_timeout", onConnectError);
                mSocket.off("sm/sm_select_page", onAll);
                mSocket.off("sm_insert", onInsert);//插入消息
                mSocket.off("sm_select_n", onReceive);
                mSocket.off("sm_update", onUpdate);
                mSocket.off("sm_delete", onDelete);
                mSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addRequest(ChatRequest request) {
        try {
            // put blocks while 128 requests are queued; if the calling thread is interrupted
            // there, the request is dropped after the stack trace is printed.
            requestQueue.put(request);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts poolSize workers for the connection that onConnect reports. onDisconnect and disConnect
     * stop them, so a reconnect does not add to workers left waiting on the queue.
     */
    public synchronized void work() {
        for (int i = 0; i < poolSize; ++i) {
            Thread worker = new Thread(new RequestWorker());
            workers.add(worker);
            worker.start();
        }
    }

    /**
     * Synchronized with work so the workers list is not cleared while threads are being added;
     * emptying it means the next work() tracks only the new threads.
     */
    private synchronized void stopWork() {
        for (Thread worker : workers) {
            worker.interrupt();
        }
        workers.clear();
    }

    public final class RequestWorker implements Runnable {

        @Override
        public void run() {
            // The flag is checked between requests. A worker waiting in take() is interrupted by
            // stopWork and ends.
            while (isConnected) {
                try {
                    ChatRequest request = requestQueue.take();
                    int type = request.getType();
                    String param = request.getParam();
                    LogUtils.e("发送消息的param"+param);
                    // A request of any other type is taken and dropped.
                    if (type == CHAT_TYPE_INSERT) {
                        insertMessage(param);
                    } else if (type == CHAT_TYPE_UPDATE) {
                        updateMessage(param);
                    } else if (type == CHAT_TYPE_GET_ALL_MSG) {
                        sendAllMessage(request.getParam());
                    } else if (type == CHAT_TYPE_DETELE) {
                        deleteMessage(param);
                    }
                    LogUtils.e("send : ......");
                } catch (InterruptedException e) {
                    return;
                }
            }

        }
    }

    private void sendAllMessage(String param) {
        // Each emit helper drops the request without notice when mSocket is null, as after
        // disConnect.
        if (mSocket != null) {
            mSocket.emit("sm/sm_select_page", param);
        }
    }

    private void sendCallMessage(String param, String uuid) {
        if (mSocket != null) {
            // Sends param, 10 and uuid as three arguments; the reply on "sm_select_n" is handled
            // by onReceive.
            mSocket.emit("sm_select_n", param, 10, uuid);
        }
    }

    private void insertMessage(String param) {
        if (mSocket != null) {
            mSocket.emit("sm_insert", param);
            LogUtils.e("插入消息"+param);
        }
    }

    private void updateMessage(String param) {
        if (mSocket != null) {
            mSocket.emit("sm_update", param);
            LogUtils.e("插入消息"+param);
        }
    }


    private void deleteMessage(String param) {
        if (mSocket != null) {
            mSocket.emit("sm_delete", param);
            LogUtils.e("删除消息"+param);
        }
    }


    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.e("ChatConnector连接成功");
            // The listener is notified before isConnected is set and the workers start, so a call
            // to isConnected() from onConnected still returns false.
            if (connectListener != null) {
                connectListener.onConnected();
            }
            isConnected = true;
            work();
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.e("ChatConnect断开连接");
            if (connectListener != null) {
                connectListener.onDisconnected();
            }
            isConnected = false;
            // Only the workers stop; the socket object and the queued requests are kept for a
            // reconnect.
            stopWork();
        }
    };
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.e("chatconect连接出错");
            if (connectListener != null) {
                connectListener.onConnectError();
            }
        }
    };

    private Emitter.Listener onAll = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The first argument is cast to JSONArray, and the array's text is posted as an
            // EventMsg tagged "msgListALL".
            JSONArray data = (JSONArray) args[0];
            LogUtils.e("发送后的返回值" + data);
            EventMsg eventMsg = new EventMsg("msgListALL", data.toString());
            EventBus.getDefault().post(eventMsg);
        }
    };

    private Emitter.Listener onReceive = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The reply object's text is posted as an EventMsg tagged "message_query".
            JSONObject data = (JSONObject) args[0];
            LogUtils.e("发送后的返回值" + data);
            EventMsg eventMsg = new EventMsg("message_query", data.toString());
            LogUtils.e(data.toString());
            EventBus.getDefault().post(eventMsg);
        }
    };
    Emitter.Listener onInsert = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            JSONObject data=(JSONObject) args[0];
            LogUtils.e("insert回执消息"+data.toString());
            // Every registered listener gets onSendSuccess, each posted separately to the UI
            // thread; the reply body is only logged and is not passed on.
            ListIterator<InsertCallBackListener> iter = connectListeners.listIterator();
            while(iter.hasNext()) {
                final InsertCallBackListener listener=iter.next();
                UIUtils.RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSendSuccess();
                    }
                });
            }
        }
    };
    private Emitter.Listener onUpdate = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Update replies are only logged; no listener or event is notified.
            LogUtils.e("更新后的返回值" + args);
        }
    };

    private Emitter.Listener onDelete = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (delListener != null) {
                // The raw reply arguments are passed through unchanged; nothing happens when no
                // DelListener is set.
                delListener.onDelSuccess(args);
            }
        }
    };

    /**
     * Callbacks for connection state, called from the socket's event handlers.
     */
    public interface ConnectListener {
        void onConnectError();

        void onConnected();

        void onDisconnected();
    }

    public interface DelListener {
        void onDelSuccess(Object... args);
    }

    public interface InsertCallBackListener {
        void onSendSuccess();
    }

    //发送消息
    public void sendMsg(String type, String content, String title, String receiver,String sender_name) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        // The sender is the account that ZCache.cacheLoginInfo cached under "username", or the
        // default given here when none is cached.
        jsonObject.put("sender", ZCache.getInstance().get("username", ""));
        jsonObject.put("receiver", receiver);
        jsonObject.put("title", title);
        jsonObject.put("content", content);
        jsonObject.put("type", type);
        jsonObject.put("sender_name", sender_name);
        // The fastjson object is serialized to a string and queued as an insert; a worker emits it
        // as "sm_insert" once the socket is connected.
        ChatRequest chatRequest = new ChatRequest(CHAT_TYPE_INSERT, jsonObject.toJSONString());
        ChatConnector.getInstance().addRequest(chatRequest);
    }

    //更新消息
    public void updateMsg(String param) {
        // The param string is queued unchanged, and a worker emits it on "sm_update".
        ChatRequest chatRequest = new ChatRequest(CHAT_TYPE_UPDATE, param);
        ChatConnector.getInstance().addRequest(chatRequest);
    }

    //删除消息
    public void deleteMsg(String param) {
        // Queued as a delete, which a worker emits on "sm_delete"; the reply reaches delListener.
        ChatRequest chatRequest = new ChatRequest(CHAT_TYPE_DETELE, param);
        ChatConnector.getInstance().addRequest(chatRequest);
    }

}
