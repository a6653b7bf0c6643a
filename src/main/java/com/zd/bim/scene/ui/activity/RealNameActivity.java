/*
 * Collects the user's real name and sends it as a PUT of
 * {"query":{"account":username},"data":{"name":...}}. On ret "1" the name the server returns is
 * cached, MainActivity is started and this screen finishes. A text watcher keeps the clear icon
 * and submit button in step with whether the field is empty. onClick also trims the input before
 * sending it.
 */
package com.zd.bim.scene.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zd.bim.scene.R;
import com.zd.bim.scene.db.ZCache;
import com.zd.bim.scene.http.BimURL;
import com.zd.bim.scene.http.ZHttp;
import com.zd.bim.scene.listener.TextInputWatcher;
import com.zd.bim.scene.ui.MainActivity;
import com.zd.bim.scene.utils.LogUtils;
import com.zd.bim.scene.view.NormalTopBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RealNameActivity extends Activity implements View.OnClickListener {
    ImageView iv_clearName;
    EditText et_realName;
    Button bt_take;
    /**
     * Starts true, matching the empty field before any text is typed.
     */
    private boolean isNameNull = true;
    NormalTopBar top_bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        initView();


    }

    private void initView() {
        top_bar= (NormalTopBar) findViewById(R.id.top_bar);
        iv_clearName= (ImageView) findViewById(R.id.iv_clear_name);
        et_realName= (EditText) findViewById(R.id.et_real_name);
        bt_take= (Button) findViewById(R.id.bt_take);
        top_bar.setTitle("实名认证");
        top_bar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_clearName.setOnClickListener(this);
        bt_take.setOnClickListener(this);

        // isNameNull is true while the name field is empty. The clear icon and submit
        // button follow it, so neither works on an empty field.
        et_realName.addTextChangedListener(new TextInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // Checks the untrimmed text, so a field of only spaces still enables the submit
                // button.
                isNameNull = TextUtils.isEmpty(et_realName.getText());
                iv_clearName.setVisibility(isNameNull ? View.GONE : View.VISIBLE);
                iv_clearName.setEnabled(!isNameNull);
                bt_take.setEnabled(!isNameNull);

            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_take:
                String name = et_realName.getText().toString().trim();
                // Catches what the watcher lets through: "   " enables the button but trims to
                // empty here, so the toast is shown and nothing is sent.
                if (TextUtils.isEmpty(name)) {

                    Toast.makeText(this,"请填写真实姓名！",Toast.LENGTH_SHORT).show();
                } else {
                    setName();

                }
                break;
            case R.id.iv_clear_name:
                // Clearing the text also fires the watcher, which sets isNameNull and disables the
                // submit button.
                et_realName.setText("");
                iv_clearName.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The account comes from the cached "username"; the name is trimmed again here because setName
     * is public and reads the field itself.
     */
    public void setName(){
        JSONObject query=new JSONObject();
        JSONObject data=new JSONObject();
        String accout= (String) ZCache.getInstance().get("username","");
        query.put("account",accout);
        data.put("name",et_realName.getText().toString().trim());
        JSONObject json=new JSONObject();
        json.put("query",query);
        json.put("data",data);

        ZHttp.AsyncPut(BimURL.URL_HTTP_REALNAME, json.toJSONString(), new ZHttp.OnPostResultCallBack() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("error");
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                String ret = jsonObject.getString("ret");
                String info=jsonObject.getString("info");
                // "1".equals(ret) also treats a missing ret as failure instead of throwing.
                if ("1".equals(ret)){
                    // Caches the name echoed back in "info", not the typed text.
                    String name = JSONObject.parseObject(info).getString("name");
                    ZCache.getInstance().put("name",name);
                    startActivity(new Intent(RealNameActivity.this,MainActivity.class));
                    finish();
                }else{
                    // Failures and errors are only logged, so the user stays on this screen with
                    // no message.
                    LogUtils.e("error");
                }

            }

            @Override
            public void onError(Response response) {
                LogUtils.e("error");
            }
        });




    }
}
