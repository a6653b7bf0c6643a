/*
 * Declares the view and presenter roles of a camera search screen with a stored search history
 * that can be added to, queried and cleared.
 */
package com.zd.bim.scene.ui.car.search;

import java.util.List;

public interface SearchCameraContract {

    interface View {

        void showHistoryData(List<String> list);

        void backEvent();

        void toSearchAct();
    }

    interface Presenter {

        void addHistory(String history);

        void queryHistory();

        void clearHistory();

        void initDB(String history);
    }
}
