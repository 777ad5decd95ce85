/*
 * Shows the images from the intent as a horizontal pager that starts at a given index, and
 * confirming sends the image currently shown on to "/main/matting". position starts from the
 * "position" extra and is updated by the snap scroll listener as the user swipes, so goMatting
 * uses whichever page is settled. Confirmation is blocked while no network is available.
 */
package com.belbenor.main.page.photo.preview;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.common.NetworkUtil;
import com.belbenor.baselib.arouter.RouterInstance;
import com.belbenor.main.ColorIds;
import com.belbenor.main.DrawableIds;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.StringIds;
import com.belbenor.main.adapter.ImageAdapter;
import com.belbenor.main.beans.ImageBean;
import com.belbenor.main.databinding.ToolBarListBinding;
import com.belbenor.main.snap.SnapScrollListener;
import com.belbenor.main.widget.ToolBarViewModel;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

@Route(path = "/main/photoPreview")
public class PhotoPreviewActivity extends BaseActivity<ToolBarListBinding, PhotoPreviewViewModel> {

    /**
     * Index into imageList of the page on screen. It starts from the extra (0 if absent) and is
     * replaced on every snapped swipe.
     */
    private int position;
    private List<ImageBean> imageList;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.photoPreview;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageList = (List<ImageBean>) bundle.getSerializable("photoList");
            // getInt returns 0 when the key is missing, so the pager then opens on the first
            // image.
            position = bundle.getInt("position");
        }
    }

    @Override
    public PhotoPreviewViewModel initViewModel() {
        ToolBarViewModel toolBarViewModel = ViewModelProviders.of(this).get(ToolBarViewModel.class);
        toolBarViewModel.setBackVisible(true);
        toolBarViewModel.setBackListener(() -> goBack());
        toolBarViewModel.setRightText(getResources().getString(StringIds.confirm), () -> onConfirm());

        // These styles go straight onto the included toolbar's right text view and are not set
        // through the toolbar model.
        binding.toolBar.rightText.setBackgroundResource(DrawableIds.rightTextBackground);
        binding.toolBar.rightText.setTextColor(getResources().getColor(ColorIds.rightTextColor));
        binding.setToolBarModel(toolBarViewModel);

        return super.initViewModel();
    }

    private void goBack() {
        finish();
    }

    private void onConfirm() {
        goMatting();
    }

    private void goMatting() {
        // Without a network a dialog is shown and the screen stays open, with position unchanged,
        // so the user can retry.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            showDialog(getString(StringIds.networkError));
            return;
        }

        Bundle bundle = new Bundle();
        // Despite the key name, the whole ImageBean at the current index is passed, not a path
        // string.
        bundle.putSerializable("photoPath", imageList.get(position));
        RouterInstance.go("/main/matting", bundle);
        finish();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling settle on a single item, so the horizontal list behaves
        // like one page per image.
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerView);
        ImageAdapter imageAdapter = new ImageAdapter(LayoutIds.imagePreviewItem, imageList);
        binding.recyclerView.setAdapter(imageAdapter);
        // Jumps straight to the starting image before the scroll listener is added.
        binding.recyclerView.scrollToPosition(position);
        binding.recyclerView.addOnScrollListener(new SnapScrollListener() {
            @Override
            public void onPositionSelected(int pos) {
                position = pos;
            }
        });
    }
}
