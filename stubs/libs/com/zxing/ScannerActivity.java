// Stand-in for the QR scanner screen: the scanned text is typed into a field (or given in the extra EXTRA_SCAN_TEXT, "scan_text") and returned as RESULT_OK with the String extra "result_content".
package com.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ScannerActivity extends Activity {

    public static final String EXTRA_SCAN_TEXT = "scan_text";
    public static final String RESULT_CONTENT = "result_content";

    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, getIntent().getIntExtra("scan_frame_top_padding", 0), 0, 0);
        etContent = new EditText(this);
        etContent.setHint("二维码内容");
        etContent.setText(getIntent().getStringExtra(EXTRA_SCAN_TEXT));
        Button btnOk = new Button(this);
        btnOk.setText("确定");
        btnOk.setOnClickListener(v -> returnResult());
        root.addView(etContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(btnOk, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    private void returnResult() {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_CONTENT, etContent.getText().toString()));
        finish();
    }
}
