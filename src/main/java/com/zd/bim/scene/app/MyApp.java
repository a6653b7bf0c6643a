/*
 * Application class that sets up UIUtils and then builds the Dagger application component from the
 * application and HTTP modules when the process starts.
 */
package com.zd.bim.scene.app;

import android.app.Application;

import com.zd.bim.scene.di.component.ApplicationComponent;
import com.zd.bim.scene.di.component.DaggerApplicationComponent;
import com.zd.bim.scene.di.module.ApplicationModule;
import com.zd.bim.scene.di.module.HttpModule;
import com.zd.bim.scene.utils.UIUtils;

public class MyApp extends Application {

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        UIUtils.init(this);
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .httpModule(new HttpModule())
                .build();
    }

    /**
     * Returns null if called before onCreate has run, and the component built there afterwards.
     */
    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
