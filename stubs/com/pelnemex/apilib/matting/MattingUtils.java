// Stand-in for the maker's matting API library (com.pelnemex.apilib): builds a cut-out from a
// photo and its mask, and puts a picture or a colour behind a cut-out.
package com.pelnemex.apilib.matting;

import android.graphics.Bitmap;

import cutout.lib.core.model.AiCutRecord;
import cutout.lib.core.model.AiCutResult;

public class MattingUtils {

    /**
     * The mask, scaled to the photo's size, becomes the photo's transparency: its brightness is
     * the alpha (white keeps the pixel, black clears it). Null when either bitmap is missing.
     */
    public static AiCutResult buildAiCutResult(Bitmap photo, Bitmap mask) {
        if (photo == null || mask == null || photo.getWidth() == 0 || photo.getHeight() == 0) {
            return null;
        }
        int w = photo.getWidth();
        int h = photo.getHeight();
        if (mask.getWidth() != w || mask.getHeight() != h) {
            mask = Bitmap.createScaledBitmap(mask, w, h, true);
        }
        int[] pixels = new int[w * h];
        int[] maskPixels = new int[w * h];
        photo.getPixels(pixels, 0, w, 0, 0, w, h);
        mask.getPixels(maskPixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int m = maskPixels[i];
            int alpha = (((m >> 16) & 0xff) + ((m >> 8) & 0xff) + (m & 0xff)) / 3;
            pixels[i] = (alpha << 24) | (pixels[i] & 0xffffff);
        }
        Bitmap cut = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cut.setPixels(pixels, 0, w, 0, 0, w, h);
        return new AiCutResult(cut, new AiCutRecord(System.currentTimeMillis(), w, h));
    }

    /**
     * The background is scaled to cover the cut-out's size, centred and cropped, and the cut-out
     * is drawn over it.
     */
    public static Bitmap composeBackground(Bitmap fg, Bitmap bg) {
        int w = fg.getWidth();
        int h = fg.getHeight();
        float scale = Math.max((float) w / bg.getWidth(), (float) h / bg.getHeight());
        int sw = Math.max(w, Math.round(bg.getWidth() * scale));
        int sh = Math.max(h, Math.round(bg.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bg, sw, sh, true);
        int[] under = new int[w * h];
        scaled.getPixels(under, 0, w, (sw - w) / 2, (sh - h) / 2, w, h);
        return over(fg, under);
    }

    /** The cut-out over a plain ARGB colour. */
    public static Bitmap applyEffect(Bitmap fg, int color) {
        int[] under = new int[fg.getWidth() * fg.getHeight()];
        java.util.Arrays.fill(under, color);
        return over(fg, under);
    }

    /** Source-over of fg's pixels onto the pixels under it, into a new bitmap of fg's size. */
    private static Bitmap over(Bitmap fg, int[] under) {
        int w = fg.getWidth();
        int h = fg.getHeight();
        int[] top = new int[w * h];
        fg.getPixels(top, 0, w, 0, 0, w, h);
        for (int i = 0; i < top.length; i++) {
            int s = top[i];
            int d = under[i];
            int sa = s >>> 24;
            int da = (d >>> 24) * (255 - sa) / 255;
            int a = sa + da;
            if (a == 0) {
                under[i] = 0;
                continue;
            }
            int r = (((s >> 16) & 0xff) * sa + ((d >> 16) & 0xff) * da) / a;
            int g = (((s >> 8) & 0xff) * sa + ((d >> 8) & 0xff) * da) / a;
            int b = ((s & 0xff) * sa + (d & 0xff) * da) / a;
            under[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(under, 0, w, 0, 0, w, h);
        return out;
    }
}
