/*
 * Loads the home screen's animated GIF into a given image view through Glide, using the
 * application context and a center-crop transform; the constructor and onCreate only defer to the
 * base class.
 */
package com.belbenor.main.page.main;

import android.app.Application;
import android.widget.ImageView;

import com.belbenor.main.DrawableIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class MainViewModel extends BaseViewModel{
    public MainViewModel(Application application) {
        super(application);

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void showGif(ImageView imageView){
        Glide.with(getApplication()).asGif()
                .load(DrawableIds.home_gif)
                .apply(RequestOptions.centerCropTransform())
                .into(imageView);
    }
}
