/*
 * Collects feedback text and a contact email from two-way bound fields, validates them in submit,
 * then sends them asynchronously. sendFeedback checks connectivity, shows a progress dialog and
 * builds an RxJava Observable whose work zips the logs directory into a cache file when asked and
 * calls FeedbackApi.send. The emission is bound to the lifecycle provider and passed through the
 * shared scheduler transformer. On success the user sees a toast, the dialog is dismissed and the
 * activity finishes with a transition. On failure the user sees a toast and the dialog is
 * dismissed, and the page stays open.
 */
package com.belbenor.more.page.feedback;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.pelnemex.common.network.NetworkUtils;
import com.pelnemex.common.util.StringUtils;
import com.belbenor.baselib.util.StorageUtils;
import com.belbenor.more.MoreStrings;
import com.belbenor.main.AnimIds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.UUID;

import lib.shared.core.feedback.FeedbackApi;
import lib.shared.core.zip.ZipUtils;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * FeedbackViewModel
 *
 */
public class FeedbackViewModel extends BaseViewModel {
    /**
     * Starts as null; TextUtils.isEmpty treats null as empty, so submit rejects untouched content.
     */
    public ObservableField<String> feedbackContent = new ObservableField<>();
    /**
     * Starts as an empty string, which submit rejects because it contains no '@'.
     */
    public ObservableField<String> contactEmail = new ObservableField<>("");
    /**
     * 构造函数
     *
     * @param application 上下文
     */
    public FeedbackViewModel(Application application) {
        super(application);
    }

    /**
     * The subscription's Disposable is not kept, which the CheckResult lint suppression allows;
     * cancellation relies on the lifecycle binding instead.
     */
    @SuppressLint("CheckResult")
    private void sendFeedback(final String contact, final String content, final boolean addLog){
        // Without a network, show the message and return before showDialog() is called.
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            ToastUtils.showShort(getApplication().getString(MoreStrings.networkError));
            return;
        }
        showDialog(getApplication().getString(MoreStrings.sending));
        // The zip and send work runs only when subscribe is called at the end of this chain, after
        // the lifecycle and scheduler transformers are attached.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Stays null when addLog is false or the logs directory does not exist, and
                // FeedbackApi.send then receives null instead of an archive path.
                String logName = null;
                File logsDir = new File(StorageUtils.logsDir);
                if (addLog && logsDir.exists()) {

                    // A fresh UUID per call gives each archive its own name in the cache
                    // directory, so repeated submissions don't overwrite one another.
                    logName = StringUtils.encode(UUID.randomUUID().toString()) + ".zip";
                    logName = StorageUtils.cacheDir + File.separator + logName;
                    ZipUtils.zip(new String[]{StorageUtils.logsDir}, logName);
                }
                //提交反馈及日志压缩包
                boolean response = FeedbackApi.send(contact , content, logName, false);
                // A false result becomes onError with an empty message; the error consumer shows a
                // fixed string, so the message is never displayed.
                if (response) {
                    emitter.onNext("success");
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception(""));
                }
            }
        }).compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        ToastUtils.showShort(getApplication().getString(MoreStrings.sendSuccess));
                        dismissDialog();
                        // Runs only on success, so a failed send leaves the page open and the user
                        // can retry.
                        finishWithTransition();//反馈发送完成后关闭本页面
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showShort(getApplication().getString(MoreStrings.sendFailed));
                        dismissDialog();
                    }
                });
    }

    /**
     * 反馈发送完成后，自动关闭当前窗口并带转场动画
     */
    private void finishWithTransition(){
        // overridePendingTransition takes effect only when called right after finish(), so these
        // two calls must stay in this order.
        getActivity().finish();
        getActivity().overridePendingTransition(AnimIds.page_enter, AnimIds.page_exit);
    }

    /**
     * Checks run in order: content emptiness, then the '@' test, then trimmed emptiness. For
     * example "a@b" passes, and "ab" stops at the '@' test.
     */
    public void submit(){
        if (TextUtils.isEmpty(feedbackContent.get())) {
            ToastUtils.showShort(getApplication().getString(MoreStrings.contentEmpty));
        } else if (!contactEmail.get().contains("@")) {
            ToastUtils.showShort(getApplication().getString(MoreStrings.emailInvalid));
        } else if (TextUtils.isEmpty(contactEmail.get().trim())) {
            ToastUtils.showShort(getApplication().getString(MoreStrings.emailInvalid));
        } else {//发送反馈
            // submit always asks for logs to be attached.
            sendFeedback(contactEmail.get(), feedbackContent.get(), true);
        }
    }
}
