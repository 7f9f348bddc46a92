/*
 * Sets the wall and staff presenter fields of a MessageWallFragment. injectMembers gets one
 * instance from each provider and assigns it through the static helpers, which write the
 * package-visible fields directly.
 */
package com.zensato.apps.humandroid.fragment.conversations;

import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.WallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageWallFragment_MembersInjector implements MembersInjector<MessageWallFragment> {
    private final Provider<WallPresenter> mWallPresenterProvider;

    private final Provider<StaffPresenter> mStaffPresenterProvider;

    public MessageWallFragment_MembersInjector(
            Provider<WallPresenter> mWallPresenterProvider, Provider<StaffPresenter> mStaffPresenterProvider) {
        this.mWallPresenterProvider = mWallPresenterProvider;
        this.mStaffPresenterProvider = mStaffPresenterProvider;
    }

    /**
     * Same as the constructor, but typed as the general MembersInjector.
     */
    public static MembersInjector<MessageWallFragment> create(
            Provider<WallPresenter> mWallPresenterProvider, Provider<StaffPresenter> mStaffPresenterProvider) {
        return new MessageWallFragment_MembersInjector(mWallPresenterProvider, mStaffPresenterProvider);
    }

    @Override
    public void injectMembers(MessageWallFragment instance) {
        // Each injectMembers call asks the providers again; whether that gives the same presenter
        // depends on the provider.
        injectMWallPresenter(instance, mWallPresenterProvider.get());
        injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    }

    public static void injectMWallPresenter(MessageWallFragment instance, WallPresenter mWallPresenter) {
        instance.mWallPresenter = mWallPresenter;
    }

    public static void injectMStaffPresenter(MessageWallFragment instance, StaffPresenter mStaffPresenter) {
        instance.mStaffPresenter = mStaffPresenter;
    }
}
