/*
 * Runs background removal on a photo passed in the launch intent, then lets the user swap the
 * background for a color, transparency, a preset picture or a picked photo, and save the result.
 * initParam reads the ImageBean and initData shows the original photo. initViewObservable
 * registers callbacks on the view model's processing, result and display fields and then starts
 * matting. Each background choice turns the result bitmap into a new display bitmap, and saving
 * writes that display bitmap to the DCIM folder on a worker thread. imageVersion, appliedVersion,
 * savedPath and transparentOutput let an unchanged image reuse the file already written instead of
 * writing it again.
 */
package com.belbenor.main.page.matting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnemex.common.MainHandler;
import com.pelnemex.common.NetworkUtils;
import com.pelnemex.common.bitmap.BitmapUtils;
import com.pelnemex.common.storage.FileUtils;
import com.pelnemex.common.storage.MediaStoreUtils;
import com.pelnemex.common.thread.ThreadManager;
import com.belbenor.baselib.arouter.RouterInstance;
import com.belbenor.baselib.report.LogReporter;
import com.belbenor.baselib.util.StorageUtils;
import com.belbenor.main.AnimIds;
import com.belbenor.main.DrawableIds;
import com.belbenor.main.BR;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.StringIds;
import com.belbenor.main.adapter.BackgroundAdapter;
import com.belbenor.main.beans.ImageBean;
import com.belbenor.main.databinding.MattingBaseBinding;
import com.belbenor.main.dialog.BottomSavedPopup;
import com.belbenor.main.dialog.CancelRemoveDialog;
import com.belbenor.main.dialog.ContentDialog;
import com.belbenor.main.widget.BottomEditViewModel;
import com.belbenor.main.widget.EditBarViewModel;
import com.belbenor.main.widget.ToolBarViewModel;
import com.bumptech.glide.Glide;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.ZoomExit.ZoomInExit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

@Route(path = "/main/matting")
public class MattingActivity extends BaseActivity<MattingBaseBinding, MattingViewModel> {
    /**
     * Static, so pictures picked in one visit stay in the list for the rest of the process; it
     * starts with the adapter's default names and picked paths are added at the front.
     */
    private static final List<String> recentPaths = new ArrayList<>(BackgroundAdapter.DEFAULT_NAMES);

    private final String logTag = "MattingActivity";
    private ContentDialog loadingDialog;
    private ToolBarViewModel toolBarViewModel;
    private EditBarViewModel editBarViewModel;
    private BottomEditViewModel bottomEditViewModel;
    private ImageBean imageBean;
    private BackgroundAdapter backgroundAdapter;
    /**
     * The last background applied, kept only for trackApplyEvent: a nonzero color means a color
     * was chosen, and a non-null path means a picture was chosen ("default" for a preset).
     */
    private int selectedColor = 0;
    private String selectedPicturePath = null;
    /**
     * Sent with the picker route from the album listener and matched in onActivityResult.
     */
    private final int requestCodePicker = 8899;
    private BottomSavedPopup popupDialog;
    /**
     * Incremented each time a new display bitmap is shown; appliedVersion holds the version last
     * written to savedPath, so equal values mean savedPath already holds the current image.
     */
    private int imageVersion = 0;
    private int appliedVersion = 0;
    private String savedPath = null;
    private boolean transparentOutput = false;

    @Override
    public MattingViewModel initViewModel() {
        toolBarViewModel = ViewModelProviders.of(this).get(ToolBarViewModel.class);
        toolBarViewModel.injectLifecycleProvider(this);
        toolBarViewModel.setRightButton(true, DrawableIds.toolbar_right);
        toolBarViewModel.setOnBackListener(new ToolBarViewModel.OnBackListener() {
            @Override
            public void onBack() {
                confirmExit();
            }
        });
        editBarViewModel = ViewModelProviders.of(this).get(EditBarViewModel.class);
        editBarViewModel.injectLifecycleProvider(this);
        editBarViewModel.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        editBarViewModel.setOnSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackApplyEvent();
                LogReporter.getInstance().reportEvent("click_saveTransparentPicture_button");
                saveResult();
            }
        });
        editBarViewModel.setOnChangeBackgroundClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackApplyEvent();
                LogReporter.getInstance().reportEvent("click_changeBackground_button");
                // The change-background button toggles the bottom panel between shown and hidden.
                boolean panelShown = bottomEditViewModel.getShowPanel().get();
                bottomEditViewModel.setShowPanel(!panelShown);
            }
        });
        editBarViewModel.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMatting();
            }
        });
        //for bottomview model
        bottomEditViewModel = ViewModelProviders.of(this).get(BottomEditViewModel.class);
        bottomEditViewModel.injectLifecycleProvider(this);
        bottomEditViewModel.setOnFirstTabClickListener(new BottomEditViewModel.OnFirstTabClickListener() {
            @Override
            public void onFirstTabClick() {
                binding.bottomEdit.firstTab.setSelected(true);
                binding.bottomEdit.secondTab.setSelected(false);

                bottomEditViewModel.setFirstTabSelected(true);
            }
        });
        bottomEditViewModel.setOnSecondTabClickListener(new BottomEditViewModel.OnSecondTabClickListener() {
            @Override
            public void onSecondTabClick() {
                binding.bottomEdit.firstTab.setSelected(false);
                binding.bottomEdit.secondTab.setSelected(true);

                bottomEditViewModel.setFirstTabSelected(false);
            }
        });
        bottomEditViewModel.setOnColorSelectedListener(new BottomEditViewModel.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int colorId) {
                // Colors apply only once matting has produced a result bitmap; before that the
                // click is ignored and the selection fields are left unchanged.
                Bitmap resultBitmap = viewModel.getResultBitmap().get();
                if (resultBitmap != null) {
                    viewModel.applyEffect(resultBitmap, colorId);
                    selectedColor = colorId;
                    selectedPicturePath = null;
                }
            }
        });
        bottomEditViewModel.setOnTransparentClickListener(new BottomEditViewModel.OnTransparentClickListener() {
            @Override
            public void onTransparentClick() {
                Bitmap resultBitmap = viewModel.getResultBitmap().get();
                if (resultBitmap != null) {
                    // Choosing transparency shows the bare result as the display bitmap, which
                    // fires the display callback in initViewObservable just as a color or picture
                    // does.
                    viewModel.getDisplayBitmap().set(resultBitmap);
                    selectedColor = 0;
                    selectedPicturePath = null;
                }
            }
        });
        bottomEditViewModel.setOnHistoryClickListener(new BottomEditViewModel.OnHistoryClickListener() {
            @Override
            public void onHistoryClick() {
            }
        });
        bottomEditViewModel.setOnAlbumClickListener(new BottomEditViewModel.OnAlbumClickListener() {
            @Override
            public void onAlbumClick() {
                Bundle bundle = new Bundle();
                // The flag puts the photo page into background-picking mode; the chosen path comes
                // back to onActivityResult under requestCodePicker.
                bundle.putBoolean("pickerBackground", true);
                RouterInstance.goWithResult(MattingActivity.this, "/main/photo", bundle, requestCodePicker);
            }
        });

        binding.setToolBarModel(toolBarViewModel);
        binding.setEditBarModel(editBarViewModel);
        binding.setBottomEditModel(bottomEditViewModel);
        return super.initViewModel();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.activity_matting;
    }

    /**
     * 初始化界面传参
     */
    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // initData() and startMatting dereference imageBean, so the launch intent must carry it under
            // "photoPath".
            imageBean = (ImageBean) bundle.getSerializable("photoPath");
        }
    }

    @Override
    public void initData() {
        // The original photo fills imageRight until a display bitmap replaces it.
        viewModel.loadImage(imageBean.getImgPath(), binding.imageRight);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked path comes back in the "path" extra and is applied at once; a path already in
        // recentPaths is not added again, so the list holds no duplicates.
        if (requestCode == requestCodePicker && data != null) {
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                applyPicturePath(path);
                if (!recentPaths.contains(path)) {
                    recentPaths.add(0, path);
                    // recentPaths is also the list the adapter was built with in
                    // initBackgroundList, so this call refreshes the adapter with that same list.
                    backgroundAdapter.setNewData(recentPaths);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        ObservableField<Boolean> showPanel = bottomEditViewModel.getShowPanel();
        // Back first closes the bottom panel, and only goes on to the exit check when the panel is
        // already hidden.
        if (showPanel.get()) {
            showPanel.set(false);
        } else {
            confirmExit();
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        viewModel.getProcessing().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change to the processing flag closes the loading dialog and updates the edit
                // bar with the new state.
                dismissLoading();
                editBarViewModel.refresh();
                editBarViewModel.setProcessing(viewModel.getProcessing().get());
            }
        });
        viewModel.getResultBitmap().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Bitmap resultBitmap = viewModel.getResultBitmap().get();
                if (resultBitmap != null) {
                    // Each new result resizes imageLeft to match the result's aspect ratio inside
                    // the preview area.
                    fitPreviewSize(resultBitmap);
                }
            }
        });
        viewModel.getDisplayBitmap().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Bitmap processedBitmap = viewModel.getDisplayBitmap().get();
                if (processedBitmap != null) {
                    // A photo load still under way would otherwise replace the result when it lands.
                    Glide.with(MattingActivity.this).clear(binding.imageRight);
                    binding.imageRight.setImageBitmap(processedBitmap);
                    // Bumping the version marks any saved file as out of date for
                    // saveBitmapAndShow.
                    imageVersion++;
                }
            }
        });
        binding.bottomEdit.firstTab.setSelected(true);
        // imageLeft stays hidden until fitPreviewSize has sized it for a result.
        binding.imageLeft.setVisibility(View.INVISIBLE);
        // Matting starts only after the callbacks above are registered, so the first processing
        // and result changes are observed; the list is built after it.
        startMatting();
        initBackgroundList();
    }

    private void confirmExit() {
        // When nothing is processing, the screen simply closes; otherwise the user is asked to
        // confirm abandoning the job.
        boolean processing = viewModel.getProcessing().get();
        if (!processing) {
            finish();
            return;
        }
        CancelRemoveDialog dialog = new CancelRemoveDialog(this);
        dialog.setTitle(StringIds.exit_processing_title);
        dialog.setMessage(StringIds.exit_processing_message);
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming relaunches the main page with NEW_TASK and CLEAR_TASK, which clears
                // the task's back stack, this screen included.
                ARouter.getInstance().build("/main/mainPage")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .withTransition(AnimIds.page_enter, AnimIds.page_exit)
                        .navigation();
            }
        });
        dialog.showAnim(new BounceEnter())
                .dismissAnim(new ZoomInExit())
                .widthScale(0.8f)
                .show();
    }

    private void initBackgroundList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.bottomEdit.recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the static recentPaths list, so picked photos from earlier visits
        // appear here too.
        backgroundAdapter = new BackgroundAdapter(LayoutIds.item_background, recentPaths);
        binding.bottomEdit.recyclerView.setAdapter(backgroundAdapter);
        backgroundAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The adapter decodes the tapped item into a bitmap, which is applied as a preset
                // background.
                applyAdapterPicture(backgroundAdapter.decodeBitmap(position));
            }
        });

    }

    private void applyAdapterPicture(Bitmap pictureBitmap) {
        Bitmap resultBitmap = viewModel.getResultBitmap().get();
        if (resultBitmap != null) {
            viewModel.applyBackground(resultBitmap, pictureBitmap);
            selectedColor = 0;
            // The "default" marker only needs to be non-null so that trackApplyEvent reports a
            // picture.
            selectedPicturePath = "default";
        }
    }

    private void applyPicturePath(String path) {
        Bitmap resultBitmap = viewModel.getResultBitmap().get();
        if (resultBitmap != null) {
            // The picked file is decoded here on the main thread before being merged with the
            // result.
            Bitmap pictureBitmap = BitmapUtils.loadBitmap(path, true);
            viewModel.applyBackground(resultBitmap, pictureBitmap);
            selectedColor = 0;
            selectedPicturePath = path;
        }
    }

    private void saveResult() {
        Bitmap processedBitmap = viewModel.getDisplayBitmap().get();
        if (processedBitmap != null) {
            // The on-screen image is saved with transparentOutput false.
            saveBitmapAndShow(processedBitmap, false);
        }
    }

    private void showSavedPopup(Activity activity, String bitmapPath) {
        // The popup is built once and reused, so later saves only replace its file list before
        // showing it.
        if (popupDialog == null) {
            popupDialog = new BottomSavedPopup(activity);
            popupDialog.anchorView(binding.toolBar.linearLayout)
                    .offset(0, 0)
                    .dimEnabled(false)
                    .gravity(Gravity.BOTTOM)
                    .showAnim(null)
                    .dismissAnim(null);
            popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });
        }
        popupDialog.setFileList(Arrays.asList(bitmapPath));
        popupDialog.show();
        bottomEditViewModel.setShowPanel(false);
    }

    /**
     * Sizes imageLeft to fit the result inside imageRight while keeping the aspect ratio. For
     * example, with a container 800 wide and 1000 high (ratio 1.25) and an image 600 wide and 900
     * high (ratio 1.5), the image is taller, so the height becomes 1000 and the width 1000 / 1.5 =
     * 666. An image 800 wide and 400 high (ratio 0.5) instead gets width 800 and height 400.
     */
    private void fitPreviewSize(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int containerHeight = binding.imageRight.getHeight();
        int containerWidth = binding.imageRight.getWidth();
        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();
        // A zero width before layout, or an empty bitmap, would divide by zero in the ratios
        // below.
        if (containerWidth < 1 || imageWidth < 1) {
            return;
        }
        float containerRatio = containerHeight * 1.0f / containerWidth;
        float imageRatio = imageHeight * 1.0f / imageWidth;
        ViewGroup.LayoutParams layoutParams = binding.imageLeft.getLayoutParams();
        if (imageRatio > containerRatio) {
            layoutParams.height = containerHeight;
            layoutParams.width = (int) (containerHeight / imageRatio);
        } else {
            layoutParams.width = containerWidth;
            layoutParams.height = (int) (containerWidth * imageRatio);
        }
        binding.imageLeft.setLayoutParams(layoutParams);
        binding.imageLeft.setVisibility(View.VISIBLE);
    }

    private void saveBitmapAndShow(Bitmap resultBitmap, boolean outputTransparent) {
        String bitmapPath;
        // The last saved path is reused when the display bitmap has not changed since that write
        // and the transparency mode is the same; otherwise a fresh name is built.
        if (imageVersion == appliedVersion && outputTransparent == transparentOutput) {
            bitmapPath = savedPath;
        } else {
            String extName = FileUtils.getExtension(imageBean.getImgPath());
            long timestamp = System.currentTimeMillis() / 1000;
            // The name is "belbenor_" plus the current time in seconds, with the source photo's
            // extension, e.g. belbenor_<seconds>.jpg under StorageUtils.dcimDir.
            String fileName = "belbenor" + "_" + timestamp;
            String destPath = StorageUtils.dcimDir + File.separator + fileName + "." + extName;
            bitmapPath = FileUtils.getAvailablePath(new File(destPath));
        }
        // The mode is recorded before writing so the next call compares against this request.
        transparentOutput = outputTransparent;
        // An existing file for this image is shown again without writing it a second time.
        if (bitmapPath != null && new File(bitmapPath).exists()) {
            showSavedPopup(this, bitmapPath);
            return;
        }

        final String destPath = bitmapPath;
        // The version is captured now, so if the display changes during the write, appliedVersion
        // stays behind and the next save writes a new file.
        final int writtenVersion = imageVersion;
        ThreadManager.getInstance().execute(new Runnable() {
            // Runs on the main thread through MainHandler, so the cache fields and the popup are
            // updated there and not on the worker.
            private void showSaved(String path) {
                savedPath = path;
                appliedVersion = writtenVersion;
                showSavedPopup(MattingActivity.this, path);
            }

            @Override
            public void run() {
                boolean success = BitmapUtils.saveBitmap(resultBitmap, destPath);
                Log.d(logTag, "saveFileToStorage destPath: " + destPath);
                if (success) {
                    // The new file is scanned so it shows up in the media store.
                    MediaStoreUtils.scanFiles(MattingActivity.this, new String[]{destPath}, false);
                    MainHandler.get().post(() -> showSaved(destPath));
                } else {
                    // After a failure savedPath and appliedVersion are left as they were, so the
                    // next save tries to write again.
                    ToastUtils.showShort(StringIds.save_failed);
                }
            }
        });
    }


    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoading() {
        // The dialog is created once and later calls only show it again.
        if (loadingDialog == null) {
            loadingDialog = new ContentDialog(MattingActivity.this);
            // Not cancelable, so only the processing callback in initViewObservable() dismisses it.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog
                    .showAnim(new BounceEnter())
                    .dismissAnim(new ZoomInExit())
                    .widthScale(1.0f)
                    .show();
        }
        loadingDialog.show();
    }


    private void startMatting() {
        // 如果没网络，抛出提示取消
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            showDialog(getString(StringIds.network_unavailable));
            finish();
        } else {
            //给一个显示进度条的提示
            showLoading();
            viewModel.startMatting(imageBean.getImgPath());
        }
    }


    private void trackApplyEvent() {
        if (selectedColor != 0) {
            // Formats the color as uppercase hex, e.g. 0xFFFF0000 becomes "#FFFF0000"; a color
            // value of 0 counts as no color, so the picture branch or no event follows.
            String selectedHexColorStr = "#" + Integer.toHexString(selectedColor).toUpperCase();
            LogReporter.getInstance().sendEvent("click_apply_color", selectedHexColorStr);
        } else if (selectedPicturePath != null) {
            LogReporter.getInstance().reportEvent("click_apply_picture");
        }
    }

}
