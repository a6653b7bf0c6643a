/*
 * Marked deprecated; declares a layout id getter, an injector hook taking the
 * ApplicationComponent, and a view-binding hook given the saved Bundle.
 */
package com.zd.bim.scene.base;

import android.os.Bundle;
import android.view.View;

import com.zd.bim.scene.di.component.ApplicationComponent;

@Deprecated
public interface IBase {
    public int getLayoutId();

    public void initInjector(ApplicationComponent appComponent);

    public void bindView(View view, Bundle savedInstanceState);
}
