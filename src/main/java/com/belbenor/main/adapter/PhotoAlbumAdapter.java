package com.belbenor.main.adapter;

import android.widget.ImageView;

import b.c.a.c.a.a_2;
import b.c.a.c.a.b_2;

import com.belbenor.main.StringIds;
import com.belbenor.main.ViewIds;
import com.belbenor.main.beans.PhotoAlbumBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PhotoAlbumAdapter extends a_2<PhotoAlbumBean, b_2> {
    public PhotoAlbumAdapter(int layoutResId, List<PhotoAlbumBean> photoAlbumList) {
        super(layoutResId, photoAlbumList);
    }

    @Override
    protected void i(b_2 helper, PhotoAlbumBean item) {
        helper.d(ViewIds.tvFolderName, item.getFolderName());
        // Center-crop fills the cover tile whatever the top image's aspect ratio.
        Glide.with(v).load(item.getTopImagePath()).apply(RequestOptions.centerCropTransform())
                .into((ImageView) helper.a(ViewIds.ivCover));
        // The count is turned into a String first, so the format resource needs a %s placeholder;
        // %d would throw IllegalFormatConversionException.
        helper.d(ViewIds.tvImageCount,
                String.format(v.getResources().getString(StringIds.imageCountFormat), item.getImageCounts() + ""));
    }
}
