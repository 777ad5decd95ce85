/*
 * Holds the user page's display state as observable fields for data binding: login flag, current
 * avatar, a fixed default avatar, user name and membership text. The activity writes the login
 * flag and avatar through the two setters. Other values are reached through their getters, and
 * this class never assigns userName or membershipText.
 */
package com.belbenor.more.page.user;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.belbenor.more.LayoutIds;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class UserViewModel extends BaseViewModel {

    /**
     * Starts false, matching the logged-out state that UserActivity.refreshUserInfo writes.
     */
    private ObservableField<Boolean> loggedIn = new ObservableField<>(false);
    private ObservableField<Integer> avatarResource = new ObservableField<>();
    private ObservableField<String> userName = new ObservableField<>();
    /**
     * Set once to the default avatar and never changed here, because there is no setter.
     */
    private ObservableField<Integer> defaultAvatarResource = new ObservableField<>(LayoutIds.defaultAvatar);
    private ObservableField<String> membershipText = new ObservableField<>();
    public UserViewModel(Application application) {
        super(application);
        // Starts on the logged-out avatar, the same resource refreshUserInfo writes on each
        // refresh.
        avatarResource.set(LayoutIds.loggedOutAvatar);
    }

    public ObservableField<Integer> getAvatarResource() {
        return avatarResource;
    }

    public ObservableField<String> getUserName() {
        return userName;
    }

    public ObservableField<String> getMembershipText() {
        return membershipText;
    }
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn.set(loggedIn);
    }

    public void setAvatarResource(int resource) {
        this.avatarResource.set(resource);
    }

    public ObservableField<Boolean> getLoggedIn() {
        return loggedIn;
    }

    public ObservableField<Integer> getDefaultAvatarResource() {
        return defaultAvatarResource;
    }
}
