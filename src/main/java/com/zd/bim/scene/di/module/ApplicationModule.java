/*
 * Supplies the MyApp instance given to its constructor, and that instance's application context,
 * as injectable bindings.
 */
package com.zd.bim.scene.di.module;

import android.content.Context;

import com.zd.bim.scene.app.MyApp;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private MyApp mContext;

    public ApplicationModule(MyApp context) {
        mContext = context;
    }

    @Provides
    MyApp provideApplication() {
        return mContext;
    }

    @Provides
    Context provideContext() {
        // Returns getApplicationContext of the stored app, not the app object itself.
        return mContext.getApplicationContext();
    }
}
