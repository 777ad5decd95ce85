/*
 * Opens the system share chooser for a file on disk and reports the outcome as a StartResult;
 * start checks the path and builds the send intent, and startChooser launches it.
 */
package com.belbenor.baselib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pelnemex.common.FileProviderUtil;
import com.belbenor.baselib.BaselibResourceIds;

import java.io.File;

/**
 * 系统分享文件
 */

public class ShareFileUtil {

    public enum StartResult {
        NonExist, Illegal, Fail, Success, Unknown
    }

    static public StartResult start(Context c, String path) {
        if (TextUtils.isEmpty(path)) {
            return StartResult.Illegal;
        }
        File file = new File(path);
        if (!file.exists())
            return StartResult.NonExist;
        Uri uri = Uri.fromFile(file);
        //创建意图对象
        Intent intent = new Intent(Intent.ACTION_SEND);
        String prompt = c.getString(BaselibResourceIds.shareSubject);
        //往意图对象添加uri地址
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, prompt);
        intent.putExtra(Intent.EXTRA_TEXT, "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(c, FileProviderUtil.getAuthority(c), file);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setDataAndType(contentUri, "image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setDataAndType(uri, "image/*");
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String text = c.getString(BaselibResourceIds.shareChooserTitle);
        return startChooser(c, intent, text);
    }

    public static StartResult startChooser(Context c, Intent intent, String text) {
        try {
            // Any exception thrown while starting the chooser becomes Fail rather than
            // propagating.
            c.startActivity(Intent.createChooser(intent, text));
            return StartResult.Success;
        } catch (Exception e) {
            return StartResult.Fail;
        }
    }
}
