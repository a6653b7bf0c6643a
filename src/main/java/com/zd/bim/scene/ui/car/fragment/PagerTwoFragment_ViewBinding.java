// Generated code from Butter Knife. Do not modify!
package com.zd.bim.scene.ui.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zd.bim.scene.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PagerTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and throws if it is called again.
   */
  private PagerTwoFragment target;

  @UiThread
  public PagerTwoFragment_ViewBinding(PagerTwoFragment target, View source) {
    this.target = target;

    // Throws if the view tree under source has no webView id, or if that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the field can be cleared first while the fragment's mWebView is still
    // reset below.
    PagerTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
