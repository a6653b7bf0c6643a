/*
 * Sends JSON and multipart requests through one shared OkHttp client with a 10-second connect
 * timeout, 30-second read and write timeouts and the shared cookie interceptor. JSON posts, puts
 * and deletes, and addPerson, go through send, which splits the outcome into onFailure, onSuccess
 * with the body text, or onError with the raw response. The other multipart helpers build their
 * body with form, which adds an image part for each usable path, then append text fields and pass
 * the caller's raw Callback through upload.
 */
package com.zd.bim.scene.http;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain OkHttp calls. Callbacks run on the OkHttp thread; the token goes in the "token" header.
 */
public class ZHttp {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");
    /**
     * Built once when the class loads and reused by every call, so all requests share its
     * connection pool and the cookie interceptor.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpClient.COOKIES)
            .build();

    public static void AsyncGet(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    public static void AsyncGet(String url, String token, Callback callback) {
        // The header is set here without a null check, unlike request below, which leaves it out
        // when the token is null.
        client.newCall(new Request.Builder().url(url).header("token", token).build()).enqueue(callback);
    }

    public static void AsyncPost(String url, String json, OnPostResultCallBack callBack) {
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callBack);
    }

    public static void AsyncPut(String url, String json, OnPostResultCallBack callBack) {
        send(new Request.Builder().url(url).put(RequestBody.create(JSON, json)).build(), callBack);
    }

    public static void AsyDelete(String url, String json, OnPostResultCallBack callBack) {
        send(new Request.Builder().url(url).delete(RequestBody.create(JSON, json)).build(), callBack);
    }

    public static void signIn(String url, String imgPath, String projectid, String token, Callback callback) {
        // form puts the image part first, so projectid follows it in the body; an empty imgPath
        // sends projectid alone.
        MultipartBody.Builder body = form(imgPath).addFormDataPart("projectid", projectid);
        upload(url, "POST", body, token, callback);
    }

    public static void imageUpLoad(String url, String path, String token, Callback callback) {
        upload(url, "POST", form(path), token, callback);
    }

    public static void addLog(String url, String[] img_path, int type, String content, String projectid, String token, Callback callback) {
        // Each non-empty path in img_path adds its own part named file, so three paths give three
        // file parts ahead of type, content and projectid.
        MultipartBody.Builder body = form(img_path)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("content", content)
                .addFormDataPart("projectid", projectid);
        upload(url, "POST", body, token, callback);
    }

    public static void editLog(String url, String[] img_path, int type, String content, int id, String img, Callback callback) {
        MultipartBody.Builder body = form(img_path)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("content", content)
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("img", img);
        // Passing null makes request leave out the token header, so editLog goes out without one.
        upload(url, "PUT", body, null, callback);
    }

    public static void addProject(String url, String imgpath, String name, String des, String pos, String token, Callback callback) {
        MultipartBody.Builder body = form(imgpath)
                .addFormDataPart("name", name)
                .addFormDataPart("des", des)
                .addFormDataPart("pos", pos);
        upload(url, "POST", body, token, callback);
    }

    public static void updateProject(String url, String imgpath, String id, String name, String des, String pos, String token, Callback callback) {
        MultipartBody.Builder body = form(imgpath)
                .addFormDataPart("id", id)
                .addFormDataPart("name", name)
                .addFormDataPart("des", des)
                .addFormDataPart("pos", pos);
        // Same multipart layout as addProject with id added first; sent with POST, not PUT.
        upload(url, "POST", body, token, callback);
    }

    public static void addPerson(String url, String[] imgpath, String name, String projectid, String tele, String position, String token, final OnPostResultCallBack callBack) {
        MultipartBody.Builder body = form(imgpath)
                .addFormDataPart("name", name)
                .addFormDataPart("projectid", projectid)
                .addFormDataPart("tele", tele)
                .addFormDataPart("position", position);
        // Unlike the other multipart calls, this goes through send, so the caller gets the body
        // text or the failed response instead of a raw Callback.
        send(request(url, "POST", body, token), callBack);
    }

    /**
     * One "file" part per non-empty path.
     */
    private static MultipartBody.Builder form(String... paths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            // Null and empty paths are skipped; every part is named file and takes the path's last
            // segment as its filename.
            if (path != null && path.length() > 0) {
                File file = new File(path);
                // Each file is labelled image/jpeg whatever its real type.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(IMAGE, file));
            }
        }
        return builder;
    }

    private static Request request(String url, String method, MultipartBody.Builder body, String token) {
        // method and body are joined through Request.Builder.method, so the same helper serves
        // both POST and PUT.
        Request.Builder builder = new Request.Builder().url(url).method(method, body.build());
        if (token != null) {
            builder.header("token", token);
        }
        return builder.build();
    }

    private static void upload(String url, String method, MultipartBody.Builder body, String token, Callback callback) {
        client.newCall(request(url, method, body, token)).enqueue(callback);
    }

    private static void send(Request request, final OnPostResultCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx status reaches onSuccess; any other status goes to onError with the
                // response body still unread.
                if (response.isSuccessful()) {
                    // string reads the whole body and closes it, so the text can be handed over
                    // only once.
                    callBack.onSuccess(response.body().string());
                } else {
                    callBack.onError(response);
                }
            }
        });
    }

    /**
     * Callback triple used by send: a transport error, the text of a successful body, or a non-2xx
     * response.
     */
    public interface OnPostResultCallBack {
        void onFailure(Call call, IOException e);

        void onSuccess(String body);

        void onError(Response response);
    }
}
