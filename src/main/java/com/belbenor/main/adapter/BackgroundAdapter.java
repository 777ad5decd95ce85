/*
 * Shows a grid of background thumbnails and turns a chosen item into a Bitmap. Each item is either
 * one of eight bundled names or an image path. Bundled names are resolved through two static
 * tables: the list decides whether an item is bundled, and the map supplies its drawable resource.
 * Thumbnail binding and bitmap decoding use the same check, so an item is treated the same on
 * screen and when decoded.
 */
package com.belbenor.main.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.pelnemex.common.bitmap.BitmapUtils;
import com.belbenor.main.DrawableIds;
import com.belbenor.main.ViewIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackgroundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RequestOptions options;
    public static final List<String> DEFAULT_NAMES = new ArrayList<>();
    /**
     * Every name in DEFAULT_NAMES needs an entry here. Lookups unbox the result to int, so a
     * listed name without a mapping would throw a NullPointerException.
     */
    public static final Map<String, Integer> DEFAULT_RES_IDS = new HashMap<>();

    static {
        DEFAULT_NAMES.add("default_bg_1");
        DEFAULT_NAMES.add("default_bg_2");
        DEFAULT_NAMES.add("default_bg_3");
        DEFAULT_NAMES.add("default_bg_4");
        DEFAULT_NAMES.add("default_bg_5");
        DEFAULT_NAMES.add("default_bg_6");
        DEFAULT_NAMES.add("default_bg_7");
        DEFAULT_NAMES.add("default_bg_8");
        DEFAULT_RES_IDS.put("default_bg_1", DrawableIds.defaultBg1);
        DEFAULT_RES_IDS.put("default_bg_2", DrawableIds.defaultBg2);
        DEFAULT_RES_IDS.put("default_bg_3", DrawableIds.defaultBg3);
        DEFAULT_RES_IDS.put("default_bg_4", DrawableIds.defaultBg4);
        DEFAULT_RES_IDS.put("default_bg_5", DrawableIds.defaultBg5);
        DEFAULT_RES_IDS.put("default_bg_6", DrawableIds.defaultBg6);
        DEFAULT_RES_IDS.put("default_bg_7", DrawableIds.defaultBg7);
        DEFAULT_RES_IDS.put("default_bg_8", DrawableIds.defaultBg8);
    }

    public BackgroundAdapter(int layoutResId, List<String> images) {
        super(layoutResId, images);
        // CenterCrop runs before RoundedCorners, so the 20-pixel corners are cut from the already
        // cropped image. The options object is built once and shared by every row.
        options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A bundled name is loaded from its drawable resource id. Any other string is passed to
        // Glide as the image source itself.
        if (DEFAULT_NAMES.contains(item)) {
            int id = DEFAULT_RES_IDS.get(item);
            Glide.with(mContext).load(id).apply(options)
                    .into((ImageView) helper.getView(ViewIds.ivImage));
        } else {
            Glide.with(mContext).load(item).apply(options)
                    .into((ImageView) helper.getView(ViewIds.ivImage));
        }

    }

    /**
     * Returns a Bitmap directly, without Glide, for the item at position. Bundled names are
     * rendered from their drawable, and other items are loaded from the item string through
     * BitmapUtils.
     */
    public Bitmap decodeBitmap(int position) {
        String item = getItem(position);
        if (DEFAULT_NAMES.contains(item)) {
            int id = DEFAULT_RES_IDS.get(item);
            return BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(mContext, id));
        } else {
            return BitmapUtils.loadBitmap(item, true);
        }
    }
}
