/*
 * Search list view role with one result callback; the presenter role is empty.
 */
package com.zd.bim.scene.ui.car.search;

public interface SearchListContract {

    interface View {

        void showResult();
    }

    interface Presenter {
    }
}
