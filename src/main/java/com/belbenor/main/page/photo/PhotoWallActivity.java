/*
 * Lets the user pick a photo from a grid of device images, which can be filtered by album through
 * a drop-down menu. The view model supplies the image and album lists. The grid adapter shares
 * viewModel.images, so refilling that list through selectFolder redraws the grid, and the albums
 * LiveData feeds the menu adapter. A tap either returns the image path as the activity result,
 * when the pickerBackground extra is true, or opens the preview route with a window of at most 300
 * images around the tapped one. Both paths close this screen, and both need a network connection
 * first.
 */
package com.belbenor.main.page.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.common.base.IntegerWrapper;
import com.pelnemex.common.logger.AppLogger;
import com.pelnemex.common.network.NetworkUtils;
import com.belbenor.baselib.arouter.RouterInstance;
import com.belbenor.baselib.binding.ObservableListCallback;
import com.belbenor.baselib.ext.TObservableArrayList;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.StringIds;
import com.belbenor.main.ViewIds;
import com.belbenor.main.adapter.SelectableImageAdapter;
import com.belbenor.main.beans.ImageBean;
import com.belbenor.main.beans.PhotoAlbumBean;
import com.belbenor.main.databinding.ExpandableMenuBinding;
import com.belbenor.main.page.photo.adapter.AlbumAdapter;
import com.belbenor.main.view.expandable.ExpandableLayout;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 相册选择页：展示图片网格，可按相册筛选，选中图片后返回路径或进入预览。
 */
@Route(path = "/main/photo")
public class PhotoWallActivity extends
    BaseActivity<ExpandableMenuBinding, PhotoWallViewModel> implements View.OnClickListener,
    SelectableImageAdapter.OnItemClickListener {

    private String tag = PhotoWallActivity.class.getSimpleName();
    private boolean loaded = false;
    private boolean fromPicker;

    private boolean hasRequested = false;
    private SelectableImageAdapter imageAdapter;
    private AlbumAdapter albumAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.activity_photo_wall;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        // Menu data comes from viewModel.albums, which is the same list as getAlbumList, so menu
        // positions index that list.
        albumAdapter = new AlbumAdapter(LayoutIds.item_album);
        binding.menuRecyclerView.setAdapter(albumAdapter);

        albumAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                List<PhotoAlbumBean> albums = viewModel.getAlbumList();
                // The bounds check skips clicks that do not match a loaded album.
                if (albums != null && position < albums.size()) {
                    String albumName = albums.get(position).getFolderName();
                    binding.selectedMenu.setText(albumName);
                    // Refills the grid with that album's images and then closes the menu.
                    viewModel.selectFolder(albumName);
                    binding.expandableLayout.collapse();
                }
            }
        });
        binding.setClickListener(this);
        binding.expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // Only EXPANDED and COLLAPSED change the check mark; any other state leaves it as
                // it is.
                if (state == ExpandableLayout.EXPANDED) {
                    binding.selectedMenu.setChecked(true);
                } else if (state == ExpandableLayout.COLLAPSED) {
                    binding.selectedMenu.setChecked(false);
                }
            }
        });
        binding.textView.setVisibility(View.GONE);
    }

    @Override
    public void initParam() {
        super.initParam();
        readPickerExtra();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The adapter is given viewModel.images itself, so changes made by selectFolder reach the grid
        // through the list callback below.
        imageAdapter = new SelectableImageAdapter(LayoutIds.item_photo, viewModel.images, this);
        // Grid of three columns.
        binding.listRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.listRecyclerView.setAdapter(imageAdapter);
        viewModel.loadImages();
        viewModel.images.addOnListChangedCallback(new ObservableListCallback() {
            @Override
            public void onDataChanged() {
                imageAdapter.notifyDataSetChanged();
            }
        });
        viewModel.albums.observe(this, new Observer<List<PhotoAlbumBean>>() {
            @Override
            public void onChanged(List<PhotoAlbumBean> value) {
                albumAdapter.setNewData(value);
            }
        });
    }

    /**
     * Returns a window of at most maxVisibleCount images around the clicked one and rewrites
     * position to its index inside that window. With 1000 images and a click at 500, offset is
     * 350, the window holds items 350 to 649, and position becomes 150. A click at 100 gives
     * offset 0 and keeps 100. A click at 990 gives offset 840, only 160 items remain, and position
     * becomes 150. Lists of 300 or fewer are returned as they are.
     */
    private TObservableArrayList<ImageBean> getImageSubList(IntegerWrapper position) {
        TObservableArrayList<ImageBean> resultList;
        int totalCount = viewModel.images.size();
        if (totalCount > maxVisibleCount) {
            int currentPosition = position.getValue();
            int offset;
            if (currentPosition >= maxVisibleCount / 2) {
                offset = currentPosition - maxVisibleCount / 2;
            } else {
                offset = 0;
            }
            int newPosition = currentPosition - offset;
            resultList = new TObservableArrayList<>();
            int end = offset + maxVisibleCount;
            for (int i = offset; i < totalCount && i < end; i++) {
                resultList.add(viewModel.images.get(i));
            }
            position.setValue(newPosition);
            return resultList;
        } else {
            return viewModel.images;
        }
    }

    private void readPickerExtra() {
        // Defaults to false, which sends taps to the preview.
        fromPicker = getIntent().getBooleanExtra("pickerBackground", false);
    }

    @Override
    public void onItemClick(ImageBean bean, int position) {
        // With no network the page shows a toast and closes without setting a result or opening
        // the preview.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort(getString(StringIds.network_unavailable));
            finish();
            return;
        }
        if (fromPicker) {
            // Picker mode: the tapped image's path goes back under "path" with RESULT_OK.
            String path = viewModel.images.get(position).getImgPath();
            AppLogger.info(tag, "List onItemClick path=" + path);
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // position is an index into viewModel.images, which holds the currently selected album, so the
        // preview list is cut from that album.
        IntegerWrapper positionWrapper = new IntegerWrapper(position);
        TObservableArrayList<ImageBean> currentList = getImageSubList(positionWrapper);
        Bundle b = new Bundle();
        // The window and the adjusted index go to the preview together; the original position
        // would point at the wrong image whenever the window does not start at 0.
        b.putSerializable("photoList", currentList);
        b.putSerializable("position", positionWrapper.getValue());
        RouterInstance.go("/main/photoPreview", b);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title toggles the menu, the mask collapses it, taps on the panel itself do nothing,
        // and the back button closes the page.
        if (id == ViewIds.album_title_layout) {
            binding.expandableLayout.setExpanded(!binding.expandableLayout.isExpanded());
        } else if (id == ViewIds.menu_panel) {
            // 不做处理
        } else if (id == ViewIds.menu_mask) {
            binding.expandableLayout.collapse();
        } else if (id == ViewIds.back_button) {
            finish();
        }
    }

    /**
     * Window size for getImageSubList, which puts half of it before the tapped image when enough
     * images precede it.
     */
    private final int maxVisibleCount = 300;
}
