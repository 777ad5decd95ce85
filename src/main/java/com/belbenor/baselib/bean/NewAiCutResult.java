/*
 * Gson target for createMattingTask's answer; data.task_id is the id getMattingResult takes.
 */
package com.belbenor.baselib.bean;

/**
 * Answer of a matting task's creation: the id under which its result is fetched.
 */
public class NewAiCutResult {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String task_id;
    }
}
