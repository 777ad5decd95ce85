/*
 * Binds each album entry to a row. The row shows the folder name, a center-cropped cover loaded
 * from the album's top image path, and the image count formatted through a string resource.
 */
package com.belbenor.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.belbenor.main.StringIds;
import com.belbenor.main.ViewIds;
import com.belbenor.main.beans.PhotoAlbumBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PhotoAlbumAdapter extends BaseQuickAdapter<PhotoAlbumBean, BaseViewHolder> {
    public PhotoAlbumAdapter(int layoutResId, List<PhotoAlbumBean> photoAlbumList) {
        super(layoutResId, photoAlbumList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoAlbumBean item) {
        helper.setText(ViewIds.tvFolderName, item.getFolderName());
        Glide.with(mContext).load(item.getTopImagePath()).apply(RequestOptions.centerCropTransform())
                .into((ImageView) helper.getView(ViewIds.ivCover));
        // The count is turned into a String before formatting, so the resource's placeholder must
        // accept a string such as %s. A %d placeholder would throw.
        helper.setText(ViewIds.tvImageCount,
                String.format(mContext.getResources().getString(StringIds.imageCountFormat), item.getImageCounts() + ""));
    }
}
