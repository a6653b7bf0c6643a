package com.zd.bim.scene.mvp;

import android.os.Bundle;
import android.view.View;

import com.zd.bim.scene.di.component.ApplicationComponent;

/**
 * mvp 基类
 */
public interface BaseContract {

    /**
     * 生命周期 基类
     */
    interface BaseView {
        /**
         * 获取页面
         */
        int getLayoutId();

        /**
         * 初始化注入
         */
        void initInjector(ApplicationComponent appComponent);

        /**
         * 加载视图
         */
        void bindView(View view, Bundle savedInstanceState);

        /**
         * 展示加载页面
         */
        void showLoading();

        /**
         * 展示成功页面
         */
        void showNormal();

        /**
         * 展示空缺页面
         */
        void showEmpty();

        /**
         * 展示错误页面
         */
        void showError();

    }

    /**
     * 基Presenter
     */
    interface BasePresenter<T extends BaseView> {
        /**
         * 绑定视图
         */
        void attachView(T view);

        /**
         * 解绑视图
         */
        void detachView();
    }
}
