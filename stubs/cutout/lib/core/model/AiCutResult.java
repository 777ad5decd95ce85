// Stand-in for the maker's cut-out library (cutout.lib): one cut-out, its bitmap (the mask as its
// transparency) and its record.
package cutout.lib.core.model;

import android.graphics.Bitmap;

public class AiCutResult {
    private final Bitmap bitmap;
    private final AiCutRecord record;
    private String osstoken;

    public AiCutResult(Bitmap bitmap, AiCutRecord record) {
        this.bitmap = bitmap;
        this.record = record;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public AiCutRecord getRecord() {
        return record;
    }

    public void setOsstoken(String osstoken) {
        this.osstoken = osstoken;
    }
}
