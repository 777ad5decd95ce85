/*
 * Binds each image bean to a row by loading its path with Glide into the row's image view. It uses
 * fit-center scaling, so the whole picture shows without cropping.
 */
package com.belbenor.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.belbenor.main.ViewIds;
import com.belbenor.main.beans.ImageBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public ImageAdapter(int layoutResId, List<ImageBean> images) {
        super(layoutResId, images);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        Glide.with(mContext).load(item.getImgPath()).apply(RequestOptions.fitCenterTransform())
                .into((ImageView) helper.getView(ViewIds.ivImage));
    }
}
