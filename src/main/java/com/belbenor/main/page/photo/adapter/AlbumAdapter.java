package com.belbenor.main.page.photo.adapter;

import android.widget.ImageView;

import b.c.a.c.a.a_2;
import b.c.a.c.a.b_2;

import com.belbenor.main.StringIds;
import com.belbenor.main.ViewIds;
import com.belbenor.main.beans.PhotoAlbumBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AlbumAdapter extends a_2<PhotoAlbumBean,b_2> {
    public AlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Binds one album row: the folder name, a center-cropped cover loaded from the album's top
     * image path, and the image count formatted into the photoCount string.
     */
    @Override
    protected void i(b_2 helper, PhotoAlbumBean item) {
        helper.d(ViewIds.folderName,item.getFolderName());
        Glide.with(v).load(item.getTopImagePath()).apply(RequestOptions.centerCropTransform()).into((ImageView) helper.a(ViewIds.topImage));
        String count=""+item.getImageCounts();
        String titleText=String.format(v.getResources().getString(StringIds.photoCount),count);
        helper.d(ViewIds.imageCount,titleText);
    }
}
