/*
 * Opens one WebSocket to the URL given at construction and forwards its events to two listeners.
 * onListener must be called before connect, because the open, text, close and failure callbacks
 * call the ConnectListener without a null check, while byte messages go to the optional bytes
 * listener only when one is set. sendMsg needs a prior connect, since it uses the socket that
 * connect stores.
 */
package com.zd.bim.scene.http.ws;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * OkHttp WebSocket; listeners are called on the OkHttp thread.
 */
public class WebSocketClient {
    /**
     * Shared by all instances and built with OkHttp defaults.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private String mUrl;
    private WebSocket mWebSocket;
    private ConnectListener mListener;
    private onBytesMsgListener mBytesListener;

    public WebSocketClient(String url) {
        mUrl = url;
    }

    public void onListener(ConnectListener listener) {
        mListener = listener;
    }

    public void setOnBytesMsgListener(onBytesMsgListener listener) {
        mBytesListener = listener;
    }

    public void connect() {
        mWebSocket = client.newWebSocket(new Request.Builder().url(mUrl).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                mListener.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                mListener.onMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                if (mBytesListener != null) {
                    mBytesListener.onMessage(webSocket, bytes);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the peer's close with the same code and reason so the close handshake
                // can complete and onClosed can follow.
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                mListener.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // A failure is reported as a close with 1006, the WebSocket code for abnormal
                // closure, and the throwable's text as reason, so callers handle both through
                // onClosed.
                mListener.onClosed(webSocket, 1006, String.valueOf(t));
            }
        });
    }

    public void sendMsg(String msg) {
        mWebSocket.send(msg);
    }

    public void disconnect() {
        if (mWebSocket != null) {
            // 1000 is the normal-closure code; a client that never connected does nothing here.
            mWebSocket.close(1000, "disconnect");
        }
    }

    public interface ConnectListener {
        void onOpen(WebSocket webSocket, Response response);

        void onClosed(WebSocket webSocket, int code, String reason);

        void onMessage(String msg);
    }

    public interface onBytesMsgListener {
        void onMessage(WebSocket webSocket, ByteString bytes);
    }
}
