package com.zd.bim.scene.view.menu;

import android.widget.PopupWindow;

/**
 * Popup menu dropping from the top-right corner of a screen.
 */
public class TopRightMenu extends PopupWindow {
}
