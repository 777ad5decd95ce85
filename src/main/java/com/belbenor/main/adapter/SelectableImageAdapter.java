/*
 * Lays out image beans as a three-column thumbnail grid, sizing each cell from the screen width
 * and choosing its margins from its row. When selectable is true, a radio button reflects each
 * bean's checked flag and a mask covers checked beans. Taps on a cell go to the listener given at
 * construction, with the bean and its index.
 */
package com.belbenor.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.belbenor.baselib.util.ScreenUtils;
import com.belbenor.main.ViewIds;
import com.belbenor.main.beans.ImageBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import me.goldze.mvvmhabit.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectableImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    private final OnImageClickListener listener;
    private boolean selectable = false;
    private final List<ImageBean> selectedBeans = new ArrayList<>();

    public SelectableImageAdapter(int layoutResId, List<ImageBean> images, OnImageClickListener listener) {
        super(layoutResId, images);
        this.listener = listener;
    }

    private void notifyItemClicked(ImageBean item, int index, View view) {
        listener.onImageClick(item, index);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView img = (ImageView) helper.getView(ViewIds.ivThumbnail);
        RadioButton rb = (RadioButton) helper.getView(ViewIds.rbSelect);
        View mask = helper.getView(ViewIds.viewMask);
        View container = helper.getView(ViewIds.container);
        rb.setChecked(item.isChecked());
        rb.setVisibility(selectable ? View.VISIBLE : View.GONE);
        mask.setVisibility(selectable && item.isChecked() ? View.VISIBLE : View.GONE);

        // indexOf uses equals, which ImageBean does not override, so the bean is found by
        // identity. For the height: on a 1080px screen at 3px per dp, 16dp is 48px and 12dp is
        // 36px, so each cell is (1080 - 96 - 72) / 3 = 304px tall.
        final int currentIndex = getData().indexOf(item);
        // Three thumbnails per row between the side and inner spacings
        img.getLayoutParams().height =
                (ScreenUtils.getScreenWidth(mContext)
                - ConvertUtils.dp2px(16f) * 2 - ConvertUtils.dp2px(12f) * 2) / 3;
        Glide.with(mContext).load(item.getImgPath()).apply(RequestOptions.centerCropTransform())
                .into(img);
        ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin =
                currentIndex / 3 <= 0 ? ConvertUtils.dp2px(16f) : ConvertUtils.dp2px(6f);
        // A cell's row is index / 3. With 7 items, (7 - 1) / 3 = 2, so only index 6 is on the last
        // row and gets the 76dp bottom margin in selection mode. Indices 0 to 2 get the 16dp top
        // margin.
        boolean lastLine = currentIndex / 3 == (getItemCount() - 1) / 3;
        ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).bottomMargin =
                lastLine && selectable ? ConvertUtils.dp2px(76f) : ConvertUtils.dp2px(6f);
        // listener is final, so either every cell gets a click handler or none does.
        if (listener == null) {
            return;
        }
        // The index is captured when the row is bound, so it is the bean's position at that bind.
        container.setOnClickListener(clickedView -> notifyItemClicked(item, currentIndex, clickedView));
    }

    public interface OnImageClickListener {

        void onImageClick(ImageBean item, int index);
    }

    /**
     * A page's view of the same tap: a listener of this kind is an OnImageClickListener.
     */
    public interface OnItemClickListener extends OnImageClickListener {
        void onItemClick(ImageBean bean, int position);

        /**
         * Lets a page implement only onItemClick while the adapter keeps calling onImageClick.
         */
        @Override
        default void onImageClick(ImageBean item, int index) {
            onItemClick(item, index);
        }
    }
}
