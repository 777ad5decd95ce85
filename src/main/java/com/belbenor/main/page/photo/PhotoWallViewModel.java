/*
 * Reads the images in external MediaStore, groups them by parent folder name, and builds album
 * entries for the picker. loadImages runs queryImages through an Rx chain, then appends the
 * results to images and publishes albumList through albums. imagesByFolder is kept so that
 * selectFolder can later swap the contents of images, which the screen's grid adapter shares. The
 * full list is also stored under the localized all-photos name and shown as the first album.
 */
package com.belbenor.main.page.photo;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.pelnemex.common.logger.AppLogger;
import com.belbenor.baselib.ext.TObservableArrayList;
import com.belbenor.main.StringIds;
import com.belbenor.main.beans.ImageBean;
import com.belbenor.main.beans.PhotoAlbumBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * 相册选择页 ViewModel：负责从 MediaStore 读取图片与相册信息。
 */
public class PhotoWallViewModel extends BaseViewModel {
    private String tag = PhotoWallViewModel.class.getSimpleName();

    /**
     * Observed list behind the grid; loadImages appends to it and selectFolder replaces its
     * contents.
     */
    public TObservableArrayList<ImageBean> images = new TObservableArrayList<>();
    public MutableLiveData<List<PhotoAlbumBean>> albums = new MutableLiveData<>();
    /**
     * Maps each folder name to its images, plus the all-photos entry; queryImages fills it.
     */
    public HashMap<String, List<ImageBean>> imagesByFolder = new HashMap<>();
    private String allPhotosName;
    /**
     * Album entries in menu order, with all-photos first.
     */
    private List<PhotoAlbumBean> albumList = new ArrayList<>();


    public PhotoWallViewModel(@NonNull Application application) {
        super(application);
        allPhotosName = application.getString(StringIds.all_photos);
    }

    /**
     * Rows are sorted by date_modified ascending, and only the combined list is reversed at the
     * end, so it runs from the largest date_modified down while each folder list keeps the query
     * order. Rows without a path or a parent folder are skipped. A null cursor yields an empty
     * list and leaves the map empty.
     */
    private List<ImageBean> queryImages() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getApplication().getContentResolver().query(uri,
            null,
            null,
            null, "date_modified");
        imagesByFolder.clear();
        if (cursor == null) {
            return new ArrayList<>();
        }
        List<ImageBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (path == null) {
                AppLogger.info(tag, "path is null.");
                continue;
            }
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent == null) {
                AppLogger.info(tag, "parent file is null:" + path);
                continue;
            }
            // Albums are keyed by the last folder name only, so two directories with the same name
            // share one album.
            String folderName = parent.getName();
            ImageBean imageBean = new ImageBean(path);
            list.add(imageBean);
            List<ImageBean> folderList = imagesByFolder.get(folderName);
            if (folderList == null) {
                folderList = new ArrayList<>();
                folderList.add(imageBean);
                imagesByFolder.put(folderName, folderList);
            } else {
                folderList.add(imageBean);
            }
        }
        try {
            cursor.close();
        } catch (Exception e) {
            AppLogger.error(e, tag + " queryPhotos cursor close exception:");
        }
        Collections.reverse(list);
        //把所有图片作为一个相册添加
        imagesByFolder.put(allPhotosName, list);
        //创建相册
        albumList.addAll(buildAlbums(imagesByFolder));
        return list;
    }

    public List<PhotoAlbumBean> getAlbumList(){
        return albumList;
    }

    /**
     * The all-photos entry goes to index 0, and other albums follow HashMap iteration order, which
     * is unsorted. Each cover is the first image of its list.
     */
    private List<PhotoAlbumBean> buildAlbums(HashMap<String, List<ImageBean>> map) {
        if (map.size() == 0) {
            return new ArrayList<>();
        }
        List<PhotoAlbumBean> list = new ArrayList<>();
        for (Map.Entry<String, List<ImageBean>> entry : map.entrySet()) {
            PhotoAlbumBean bean = new PhotoAlbumBean();
            String key = entry.getKey();
            List<ImageBean> album = entry.getValue();
            bean.setFolderName(key);
            bean.setImageCounts(album.size());
            bean.setTopImagePath(album.isEmpty() ? null : album.get(0).getImgPath());
            if (bean.getFolderName().equals(allPhotosName)) {
                list.add(0, bean);
            } else {
                list.add(bean);
            }

        }
        return list;
    }

    /**
     * An unknown name leaves the grid empty, because images is cleared before the lookup result is
     * checked.
     */
    public void selectFolder(String folderName) {
        if (imagesByFolder != null) {
            List<ImageBean> list = imagesByFolder.get(folderName);
            images.clear(true);
            if (list != null) {
                images.addAll(list);
            }
        }
    }

    public void loadImages() {
        // The string only seeds the chain; map runs queryImages once it is subscribed.
        Observable.just("getImg").map(new Function<String, List<ImageBean>>() {
            @Override
            public List<ImageBean> apply(String s) throws Exception {
                return queryImages();
            }
        }).compose(getLifecycleProvider().bindToLifecycle())
            .compose(RxUtils.schedulersTransformer())
            .subscribe(new Consumer<List<ImageBean>>() {
                @Override
                public void accept(List<ImageBean> imageBeans) throws Exception {
                    // The query returns the same list that is stored as the all-photos album, so
                    // the grid starts with every image.
                    images.addAll(imageBeans);
                    albums.setValue(albumList);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    AppLogger.error(throwable, tag + " getImg exception:");
                }
            });
    }
}
