/*
 * Dagger factory that builds a MessagePresenter on each get call. It takes an HttpApi from the
 * provider, passes it to the constructor, and then runs the members injector on the new instance
 * before returning it.
 */
package com.zd.bim.scene.ui.message.presenter;

import com.zd.bim.scene.http.HttpApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
    private final MembersInjector<MessagePresenter> messagePresenterMembersInjector;
    private final Provider<HttpApi> httpApiProvider;

    public MessagePresenter_Factory(
            MembersInjector<MessagePresenter> messagePresenterMembersInjector,
            Provider<HttpApi> httpApiProvider) {
        // These asserts reject null dependencies only when Java assertions are enabled; otherwise
        // nulls are stored as given.
        assert messagePresenterMembersInjector != null;
        this.messagePresenterMembersInjector = messagePresenterMembersInjector;
        assert httpApiProvider != null;
        this.httpApiProvider = httpApiProvider;
    }

    @Override
    public MessagePresenter get() {
        return MembersInjectors.injectMembers(
                messagePresenterMembersInjector, new MessagePresenter(httpApiProvider.get()));
    }

    /**
     * Static creator that does the same as calling the constructor with both dependencies.
     */
    public static Factory<MessagePresenter> create(
            MembersInjector<MessagePresenter> messagePresenterMembersInjector,
            Provider<HttpApi> httpApiProvider) {
        return new MessagePresenter_Factory(messagePresenterMembersInjector, httpApiProvider);
    }
}
