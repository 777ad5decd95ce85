// Stand-in for MVVMHabit's image binding adapter (library not served): a() sets an image
// resource, b() loads a URL through Glide with a placeholder resource.
package me.goldze.mvvmhabit.h.b.a;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class a_2 {
    public static void a(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void b(ImageView imageView, String url, int placeholderRes) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url)
                    .apply(new RequestOptions().placeholder(placeholderRes))
                    .into(imageView);
        }
    }
}
