/*
 * Dagger members injector for MessageDetailActivity. injectMembers rejects a null activity with a
 * NullPointerException. Otherwise it delegates to BaseActivity_MembersInjector to set the
 * presenter from the provider.
 */
package com.zd.bim.scene.ui.message;

import com.zd.bim.scene.ui.base.BaseActivity_MembersInjector;
import com.zd.bim.scene.ui.message.presenter.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailActivity_MembersInjector
    implements MembersInjector<MessageDetailActivity> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageDetailActivity_MembersInjector(
      Provider<MessagePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageDetailActivity> create(
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessageDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter field declared on BaseActivity is injected; the activity itself declares
    // no @Inject fields.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
