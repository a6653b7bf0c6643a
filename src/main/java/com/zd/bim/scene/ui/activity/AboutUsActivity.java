/*
 * Shows an about screen with a top bar whose back button acts like the system back, the app's
 * label and the installed version name.
 */
package com.zd.bim.scene.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.view.NormalTopBar;

/**
 * About page: app name and version.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        NormalTopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("关于我们");
        topBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Loads the label declared for the application and shows it as the name.
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.tv_name)).setText(getApplicationInfo().loadLabel(pm));
        // If the package lookup fails, the version view keeps whatever text the layout gave it and
        // the error is only printed.
        try {
            ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
