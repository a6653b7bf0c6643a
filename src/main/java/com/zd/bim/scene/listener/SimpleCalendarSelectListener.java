/*
 * Both calendar selection callbacks, out-of-range and select, do nothing, so a subclass overrides
 * only the one it needs.
 */
package com.zd.bim.scene.listener;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class SimpleCalendarSelectListener implements CalendarView.OnCalendarSelectListener {
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

    }
}
