package com.zd.bim.scene.ui.car.search;

import android.support.v4.app.DialogFragment;

/**
 * Search dialog; only declared as a field type by its users (never shown).
 */
public class SearchFragmentDialog extends DialogFragment {
}
