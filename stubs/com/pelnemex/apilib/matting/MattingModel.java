// Stand-in for the maker's matting API library (com.pelnemex.apilib): a matting task's result as
// the service answers it.
package com.pelnemex.apilib.matting;

public class MattingModel {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String task_id;
        public String state;
        /** Where the black-and-white mask (white = foreground) is fetched; empty when none. */
        public String mask_file_url;
    }
}
