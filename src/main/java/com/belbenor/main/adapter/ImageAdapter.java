package com.belbenor.main.adapter;

import android.widget.ImageView;

import b.c.a.c.a.a_2;
import b.c.a.c.a.b_2;

import com.belbenor.main.ViewIds;
import com.belbenor.main.beans.ImageBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImageAdapter extends a_2<ImageBean, b_2> {
    public ImageAdapter(int layoutResId, List<ImageBean> images) {
        super(layoutResId, images);
    }

    @Override
    protected void i(b_2 helper, ImageBean item) {
        // Fit-center keeps the whole image visible, unlike the center-cropped thumbnails in the
        // other adapters.
        Glide.with(v).load(item.getImgPath()).apply(RequestOptions.fitCenterTransform())
                .into((ImageView) helper.a(ViewIds.ivImage));
    }
}
