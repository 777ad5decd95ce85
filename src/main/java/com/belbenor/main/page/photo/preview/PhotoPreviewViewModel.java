/*
 * Empty view model for the photo preview screen; it only passes the application to BaseViewModel.
 */
package com.belbenor.main.page.photo.preview;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class PhotoPreviewViewModel extends BaseViewModel {

    public PhotoPreviewViewModel(Application application) {
        super(application);
    }
}
