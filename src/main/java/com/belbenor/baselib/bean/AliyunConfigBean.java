/*
 * Gson fills code, message and the upload fields from the config answer by field name; the
 * remaining DataBean fields stay null until the matting steps set them.
 */
package com.belbenor.baselib.bean;

/**
 * Upload settings handed out for an api token. DataBean also carries what the matting steps add
 * to it: the token itself, the uploaded resource's id and the task's id.
 */
public class AliyunConfigBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /** Where the storage takes uploads, with the key that allows them and the object prefix. */
        public String upload_url;
        /**
         * upload_key goes out as the X-Upload-Key header, and object_prefix starts every uploaded
         * object's key.
         */
        public String upload_key;
        public String object_prefix;
        public String osstoken;
        public String resource_id;
        /**
         * task_id has a setter but no getter; read the public field.
         */
        public String task_id;

        public String getOsstoken() {
            return osstoken;
        }

        public void setOsstoken(String osstoken) {
            this.osstoken = osstoken;
        }

        public String getResource_id() {
            return resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }
    }
}
