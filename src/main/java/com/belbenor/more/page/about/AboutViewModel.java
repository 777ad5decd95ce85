/*
 * Builds the about page's text, a formatted string of the app name and its installed version name,
 * once in the constructor.
 */
package com.belbenor.more.page.about;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.databinding.ObservableField;

import com.belbenor.more.MoreStrings;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * AboutViewModel: the app's name with its version name.
 */
public class AboutViewModel extends BaseViewModel {
    /**
     * Set once in the constructor; nothing here changes it later.
     */
    public ObservableField<String> aboutName = new ObservableField<>();

    public AboutViewModel(Application application) {
        super(application);
        String version;
        try {
            // Flag 0 asks for the basic package info, enough to read versionName.
            version = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives an empty version rather than an error, so the text still
            // shows the name.
            version = "";
        }
        // The arguments go in order: the app name first, then the version.
        aboutName.set(application.getString(MoreStrings.aboutName, application.getString(MoreStrings.appName), version));
    }
}
