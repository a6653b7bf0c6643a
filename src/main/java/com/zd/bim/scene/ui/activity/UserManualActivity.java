/*
 * Shows a static manual layout under a NormalTopBar whose title is set in code and whose back
 * action calls onBackPressed. It extends AppCompatActivity directly, so none of the base-class
 * presenter, injection or view binding applies.
 */
package com.zd.bim.scene.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.NormalTopBar;

/**
 * User manual page.
 */
public class UserManualActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manual);
        NormalTopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("用户手册");
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
