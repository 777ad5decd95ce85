/*
 * Binds each album to one list row by setting the folder name, loading the album's top image with
 * Glide as a center-cropped thumbnail, and filling a count label from a format string resource.
 * BaseQuickAdapter calls convert for each row it binds.
 */
package com.belbenor.main.page.photo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.belbenor.main.StringIds;
import com.belbenor.main.ViewIds;
import com.belbenor.main.beans.PhotoAlbumBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AlbumAdapter extends BaseQuickAdapter<PhotoAlbumBean, BaseViewHolder> {
    public AlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoAlbumBean item) {
        helper.setText(ViewIds.folderName,item.getFolderName());
        Glide.with(mContext).load(item.getTopImagePath()).apply(RequestOptions.centerCropTransform()).into((ImageView) helper.getView(ViewIds.topImage));
        // The count is turned into a String by concatenating it with "", so the format resource
        // needs a string placeholder. A %d placeholder would make String.format throw.
        helper.setText(ViewIds.imageCount,String.format(mContext.getResources().getString(StringIds.photoCount),""+item.getImageCounts()));
    }
}
