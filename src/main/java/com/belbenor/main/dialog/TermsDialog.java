/*
 * Terms consent dialog whose text contains two tappable link regions. The constructor inflates the
 * layout and builds the linked text. onCreateView sets the width scale, makes the dialog
 * non-cancelable and wires two buttons: one clears the stored preference flag and dismisses, the
 * other dismisses and exits the app. TermsFlags decides whether the dialog should appear and
 * clears the flag, so after a confirm shouldShowTerms returns false on later checks.
 */
package com.belbenor.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnemex.common.ConnectivityUtils;
import com.pelnemex.common.ManifestUtil;
import com.belbenor.baselib.init.GlobalApplication;
import com.belbenor.main.ColorIds;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.StringIds;
import com.belbenor.main.ViewIds;
import com.flyco.dialog.widget.base.BaseDialog;
import me.goldze.mvvmhabit.utils.SPUtils;

public class TermsDialog extends BaseDialog<TermsDialog> {


    private View rootView;

    private TextView messageView;

    private TextView confirmButton;
    private TextView exitButton;

    public TermsDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        rootView = View.inflate(mContext, LayoutIds.TERMS_DIALOG_LAYOUT, null);

        messageView = rootView.findViewById(ViewIds.MESSAGE_VIEW);
        confirmButton = rootView.findViewById(ViewIds.CONFIRM_BUTTON);
        exitButton = rootView.findViewById(ViewIds.EXIT_BUTTON);

        // Casting mContext here requires the dialog to be built with an Activity context.
        setLinkText((Activity) mContext, messageView);
    }

    /**
     * 设置条款文字中以 # 分隔的两处超链接
     */
    public static void setLinkText(Activity activity, final TextView textView) {

        String content = activity.getResources().getString(StringIds.TERMS_CONTENT);
        // The string resource marks both link texts with #, so splitting yields plain, link,
        // plain, link pieces. With fewer than four pieces the method returns early and the
        // TextView keeps its layout text.
        final String[] links = content.split("#");
        if (links.length < 4) {
            return;
        }
        String newContent = content.replace("#", "");

        //获取两个区域的起止位置
        final int clickStart1 = links[0].length();
        // Offsets come from piece lengths because removing every # shifts later characters left.
        // For example, "Read #A# and #B#." becomes "Read A and B.", giving spans 5 to 6 and 11 to
        // 12.
        final int clickEnd1 = clickStart1 + links[1].length();
        final int clickStart2 = clickEnd1 + links[2].length();
        final int clickEnd2 = clickStart2 + links[3].length();

        final int linkColor = activity.getResources().getColor(ColorIds.LINK_COLOR);

        SpannableStringBuilder builder = new SpannableStringBuilder(newContent);

        //第一处链接
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                links[1].replace("《", "").replace("》", "");
                ConnectivityUtils.isNetworkAvailable();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(linkColor);    //给链接添加颜色
                ds.setUnderlineText(true); //给链接添加下划线
                textView.postInvalidate();
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the link
        // span.
        builder.setSpan(clickableSpan1, clickStart1, clickEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //第二处链接
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                links[3].replace("《", "").replace("》", "");
                ConnectivityUtils.isNetworkAvailable();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(linkColor);    //给链接添加颜色
                ds.setUnderlineText(true); //给链接添加下划线
                textView.postInvalidate();
            }
        };

        builder.setSpan(clickableSpan2, clickStart2, clickEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // spans are drawn but taps do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView() {

        widthScale(0.85f);
        // Back presses and outside touches cannot close the dialog, so only the two buttons
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing false before dismissing makes shouldShowTerms return false on later
                // checks.
                TermsFlags.clearTermsFlag();
                dismiss();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is left as it is here, so the terms are asked again the next time
                // shouldShowTerms returns true.
                dismiss();
                GlobalApplication.getInstance().exitApp();
            }
        });

        return rootView;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public void show() {
        super.show();

        WindowSizeUtil.adjustWidth((Activity) mContext, getWindow());
    }

    public static class TermsFlags {

        /**
         * 是否需要显示条款对话框
         */
        public static boolean shouldShowTerms(Context context) {
            // True only for the "ali" or "yyb" channel read under "category". For any other
            // channel, ConnectivityUtils.isNetworkAvailable() and the flag lookup are skipped by short-circuit. The flag lookup
            // defaults to true when no value is stored.
            String channel = ManifestUtil.getMetaData(context, "category");
            if (("ali".equals(channel) || "yyb".equals(channel))
                    && ConnectivityUtils.isNetworkAvailable()
                    && SPUtils.getInstance().getBoolean("FLAG_SHOW_TERMS_DIALOG", true)) {
                return true;
            }
            return false;
        }

        /**
         * Writes false under the same key that shouldShowTerms reads with a default of true.
         */
        public static void clearTermsFlag() {
            SPUtils.getInstance().put("FLAG_SHOW_TERMS_DIALOG", false);
        }
    }
}
