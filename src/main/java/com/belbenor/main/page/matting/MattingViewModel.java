/*
 * Runs cloud matting on a local photo and exposes the outcome through three observable fields for
 * binding. startMatting drives a chain on a background scheduler with these steps: a network and
 * file check, an anonymous login that yields a token, an image upload, a task request, and then a
 * mask download that is combined with the photo. The result lands in resultBitmap and
 * displayBitmap and is saved as a history record. Observers of processing are notified on both
 * success and failure. applyBackground and applyEffect later rework a foreground bitmap and
 * replace only displayBitmap, so resultBitmap keeps the plain cut-out.
 */
package com.belbenor.main.page.matting;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.pelnemex.apilib.matting.MattingModel;
import com.pelnemex.apilib.matting.MattingUtils;
import com.pelnemex.common.ConnectivityUtils;
import com.pelnemex.common.DeviceUtils;
import com.pelnemex.common.bitmap.BitmapUtils;
import com.pelnemex.common.logger.AppLogger;
import com.belbenor.baselib.api.MattingApi;
import com.belbenor.baselib.bean.AliyunConfigBean;
import com.belbenor.baselib.bean.NewAiCutResult;
import com.belbenor.baselib.data.history.HistoryManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cutout.lib.core.model.AiCutResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * 抠图 ViewModel：负责上传、抠图、背景合成与效果预览。
 */
public class MattingViewModel extends BaseViewModel {
    private String tag = MattingViewModel.class.getSimpleName();
    /**
     * Cut-out bitmap from the last successful matting; only onMattingSuccess sets it.
     */
    private ObservableField<Bitmap> resultBitmap = new ObservableField<>();
    /**
     * Bitmap currently shown; matting success sets it, and each background or effect preview
     * replaces it.
     */
    private ObservableField<Bitmap> displayBitmap = new ObservableField<>();
    /**
     * Starts true; success leaves it true and failure leaves it false, and both handlers make sure
     * observers hear about it even when the value stays the same.
     */
    private ObservableField<Boolean> processing = new ObservableField<>(true);

    public MattingViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadImage(String photoPath, ImageView imageView) {
        Glide.with(getApplication())
            .load(photoPath)
            .apply(RequestOptions.fitCenterTransform())
            .into(imageView);
    }

    /**
     * The whole network chain runs in emitMatting on an io thread, and the outcome is delivered on
     * the main thread, where the fields are set.
     */
    public void startMatting(String photoPath) {
        addSubscribe(Observable.<AiCutResult>create(emitter -> emitMatting(photoPath, emitter))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                result -> onMattingSuccess(result),
                throwable -> onMattingError(throwable)
            ));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public ObservableField<Bitmap> getResultBitmap() {
        return resultBitmap;
    }

    public ObservableField<Boolean> getProcessing() {
        return processing;
    }

    public ObservableField<Bitmap> getDisplayBitmap() {
        return displayBitmap;
    }

    /**
     * Composes fgBitmap onto bgBitmap and shows the result in displayBitmap; a failure is
     * swallowed, so the previous preview stays on screen.
     */
    public void applyBackground(Bitmap fgBitmap, Bitmap bgBitmap) {
        Observable.just(fgBitmap)
            .map(new Function<Bitmap, Bitmap>() {
                @Override
                public Bitmap apply(Bitmap bitmap) throws Exception {
                    return MattingUtils.composeBackground(bitmap, bgBitmap);
                }
            })
            .compose(getLifecycleProvider().bindToLifecycle())
            .compose(RxUtils.schedulersTransformer())
            .subscribe(bitmap -> setBackgroundPreview(bitmap), throwable -> {
                //合成失败
            });
    }

    /**
     * Same pipeline as applyBackground but with the given effect code; errors are dropped and
     * displayBitmap keeps its last value.
     */
    public void applyEffect(Bitmap fgBitmap, int effect) {
        Observable.just(fgBitmap)
            .map(bitmap -> MattingUtils.applyEffect(bitmap, effect))
            .compose(getLifecycleProvider().bindToLifecycle())
            .compose(RxUtils.schedulersTransformer())
            .subscribe(bitmap -> setEffectPreview(bitmap), throwable -> {
            });
    }

    /**
     * Carries a readable message for the matting step that failed; it reaches onMattingError
     * through the emitter.
     */
    private static class BatchMattingException extends Exception {
        public BatchMattingException(String message) {
            super(message);
        }
    }

    /**
     * Logs in anonymously with the device id, fetches upload config with the returned token, and
     * stores the token on the bean; later steps read the resource id, task id and token from that
     * bean. Any Throwable, including a null field in the login response, is rethrown as a
     * BatchMattingException.
     */
    private @NonNull AliyunConfigBean.DataBean fetchAuthBean() throws Exception {
        try {
            String deviceId = DeviceUtils.getDeviceId(getApplication());
            String osstoken = MattingApi.loginAnonymous(deviceId).data.user.api_token;
            AliyunConfigBean.DataBean authBean = MattingApi.getAliyunConfig(osstoken);
            Log.e("jdoe", "token: ***");
            authBean.setOsstoken(osstoken);
            return authBean;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throw new BatchMattingException("Anonymous user get authentications fail: " + throwable.getMessage());
        }
    }

    /**
     * fetchAuthBean is called outside the try, so its own message passes through unchanged;
     * failures inside the try, including a null decode, are reported as an upload error.
     */
    private @NonNull AliyunConfigBean.DataBean uploadImage(File file, String path) throws Exception {
        AliyunConfigBean.DataBean authBean = fetchAuthBean();
        try {
            // The uploaded copy is decoded with 800 as the second argument, against 2000 in
            // buildCutResult, and is re-encoded in memory as JPEG at quality 100.
            Bitmap bitmap = BitmapUtils.decodeFile(path, 800, false, true);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            byte[] buffer = os.toByteArray();
            os.close();
            // The returned id is kept on authBean because requestTaskId sends it to create the
            // task.
            authBean.setResource_id(MattingApi.uploadImage(authBean, file, true, buffer));
            return authBean;
        } catch (Exception e) {
            throw new BatchMattingException("OSS image upload error: " + e.getMessage());
        }
    }

    /**
     * createMattingTask returns either a NewAiCutResult or an error object; any other response is
     * cast to Throwable to get its message.
     */
    private String requestTaskId(@NonNull AliyunConfigBean.DataBean authBean) throws BatchMattingException {
        Object response = MattingApi.createMattingTask(authBean.getResource_id(), authBean.getOsstoken());
        if (!(response instanceof NewAiCutResult)) {
            throw new BatchMattingException("Get task id error: " + ((Throwable) response).getMessage());
        }
        NewAiCutResult result = (NewAiCutResult) response;
        return result.data.task_id;
    }

    /**
     * Needs task_id and osstoken already set on authBean; fetches the result, then decodes the
     * local photo and downloads the mask from the returned url before combining them.
     */
    private @NonNull AiCutResult buildCutResult(AliyunConfigBean.DataBean authBean, String path) throws Exception {
        Object response = MattingApi.getMattingResult(authBean.task_id, authBean.osstoken);
        if (!(response instanceof MattingModel)) {
            throw new BatchMattingException("Get matting model error: " + ((Throwable) response).getMessage());
        }
        MattingModel mattingModel = (MattingModel) response;
        if (TextUtils.isEmpty(mattingModel.data.mask_file_url)) {
            throw new BatchMattingException("Matting model mask_file_url is error: " + mattingModel.data.mask_file_url
                + ", task_id: " + authBean.task_id);
        }

        Bitmap photoBitmap = BitmapUtils.decodeFile(path, 2000, true, true);
        if (photoBitmap == null) {
            throw new BatchMattingException("Create bitmap error.");
        }
        // The mask download is tried twice; only a second null ends the run.
        Bitmap maskBitmap = BitmapUtils.downloadBitmap(mattingModel.data.mask_file_url);
        if (maskBitmap == null) {
            maskBitmap = BitmapUtils.downloadBitmap(mattingModel.data.mask_file_url);
        }
        if (maskBitmap == null) {
            throw new BatchMattingException("Get black white bitmap error. url: " + mattingModel.data.mask_file_url);
        }
        AiCutResult aiCutResult = MattingUtils.buildAiCutResult(photoBitmap, maskBitmap);
        if (aiCutResult == null) {
            throw new BatchMattingException("Get aiCutResult error.");
        }
        aiCutResult.setOsstoken(authBean.getOsstoken());
        return aiCutResult;
    }

    private void setBackgroundPreview(Bitmap bitmap) throws Exception {
        displayBitmap.set(bitmap);
    }

    private void setEffectPreview(Bitmap bitmap) throws Exception {
        displayBitmap.set(bitmap);
    }

    /**
     * onNext carries the single result; an exception from doMatting goes to onError instead and is
     * logged.
     */
    private void emitMatting(String photoPath, ObservableEmitter<AiCutResult> emitter) throws Exception {
        try {
            emitter.onNext(doMatting(photoPath));
        } catch (Exception e) {
            emitter.onError(e);
            AppLogger.debug(tag, "抠图失败");
        }
        emitter.onComplete();
    }

    /**
     * No network or a missing file fails before any login. After that come the upload, the task id
     * (stored back on authBean) and the result, in that order, since each step reads what the one
     * before wrote.
     */
    private AiCutResult doMatting(String path) throws Exception {
        File photoFile = new File(path);
        if (!ConnectivityUtils.isNetworkAvailable(getApplication())) {
            throw new BatchMattingException("Network not available.");
        }
        if (!photoFile.exists()) {
            throw new BatchMattingException("Image file no exist.");
        }
        AliyunConfigBean.DataBean authBean = uploadImage(photoFile, path);
        String taskId = requestTaskId(authBean);
        authBean.setTask_id(taskId);
        return buildCutResult(authBean, path);
    }

    /**
     * ObservableField.set notifies only when the value changes, so when processing is already
     * true, notifyChange is called to make observers react to the new result.
     */
    private void onMattingSuccess(AiCutResult result) throws Exception {
        resultBitmap.set(result.getBitmap());
        displayBitmap.set(result.getBitmap());
        HistoryManager.addRecord(result.getRecord());
        if (processing.get()) {
            processing.notifyChange();
        } else {
            processing.set(true);
        }
    }

    /**
     * Mirrors onMattingSuccess: the field ends false, and observers are notified whether or not it
     * was already false.
     */
    private void onMattingError(Throwable throwable) throws Exception {
        AppLogger.debug(tag, "startMatting fail: " + throwable.getMessage());
        if (processing.get()) {
            processing.set(false);
        } else {
            processing.notifyChange();
        }
    }
}
