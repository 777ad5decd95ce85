/*
 * Shows the albums passed in through the launching intent and lets the user pick one. initParam
 * copies the serialized "albumList" extra into a field list. initViewModel sets up the toolbar's
 * back action and title. initViewObservable builds the adapter over that same list instance. A tap
 * routes to "/main/photo" with the chosen album and closes this screen. This depends on initParam
 * having filled the list before the adapter is created.
 */
package com.belbenor.main.page.photo.album;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belbenor.baselib.arouter.RouterInstance;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.StringIds;
import com.belbenor.main.adapter.PhotoAlbumAdapter;
import com.belbenor.main.beans.PhotoAlbumBean;
import com.belbenor.main.databinding.ToolBarRecyclerBinding;
import com.belbenor.main.widget.ToolBarViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

@Route(path = "/main/photoAlbum")
public class PhotoAlbumActivity extends BaseActivity<ToolBarRecyclerBinding, BaseViewModel> {
    /**
     * Never null after initParam; the adapter displays this exact instance, so its indexes match
     * the adapter's positions.
     */
    private List<PhotoAlbumBean> albumList;
    private PhotoAlbumAdapter adapter;
    private ToolBarViewModel toolBarViewModel;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.photoAlbum;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
    @Override
    public void initParam() {
        super.initParam();

        albumList=new ArrayList<>();

        Bundle bundle=getIntent().getExtras();
        // This local shadows the field; a missing key leaves the field list empty rather than
        // null.
        List<PhotoAlbumBean> albumList= (List<PhotoAlbumBean>) bundle.getSerializable("albumList");
        if(null!=albumList)
        {
            this.albumList.addAll(albumList);
        }
    }
    @Override
    public BaseViewModel initViewModel() {
        toolBarViewModel= ViewModelProviders.of(this).get(ToolBarViewModel.class);
        toolBarViewModel.setBackVisible(true);
        toolBarViewModel.setTitle(getResources().getString(StringIds.album));
        toolBarViewModel.setBackListener(new ToolBarViewModel.ToolBarClickListener() {
            @Override
            public void onClick() {
                PhotoAlbumActivity.this.finish();
            }
        });
        // The toolbar model is bound here because the binding already exists when initViewModel
        // runs.
        binding.setToolBarModel(toolBarViewModel);

        return super.initViewModel();
    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        adapter=new PhotoAlbumAdapter(LayoutIds.photoAlbumItem,albumList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The position comes from the adapter, which holds this same list, so
                // get(position) returns the tapped album.
                bundle.putSerializable("albumItem",albumList.get(position));
                RouterInstance.go("/main/photo",bundle);
                // Closing after routing keeps this picker off the back stack.
                PhotoAlbumActivity.this.finish();
            }
        });
    }
}
