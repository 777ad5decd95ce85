// Stand-in for the maker's cut-out library (cutout.lib): the record of one cut-out, as the
// history keeps it.
package cutout.lib.core.model;

public class AiCutRecord {
    public long created_at;
    public int width;
    public int height;

    public AiCutRecord(long created_at, int width, int height) {
        this.created_at = created_at;
        this.width = width;
        this.height = height;
    }
}
