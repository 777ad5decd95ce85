/*
 * Copies of layout resource ids under the names other code uses; DataBinderMapperImpl keys its
 * table by these fields.
 */
package com.belbenor.main;

/**
 * Layouts of the main module.
 */
public final class LayoutIds {
    /**
     * The upper-case fields map to the dialog_ layouts: BOTTOM_SAVED_POPUP_LAYOUT is
     * dialog_bottom_saved, CONTENT_DIALOG_LAYOUT is dialog_content.
     */
    public static final int BOTTOM_SAVED_POPUP_LAYOUT = R.layout.dialog_bottom_saved;
    public static final int CANCEL_REMOVE_DIALOG_LAYOUT = R.layout.dialog_cancel_remove;
    public static final int CONTENT_DIALOG_LAYOUT = R.layout.dialog_content;
    public static final int TERMS_DIALOG_LAYOUT = R.layout.dialog_terms;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_matting = R.layout.activity_matting;
    public static final int activity_photo_wall = R.layout.activity_photo_wall;
    /**
     * imagePreviewItem is image_preview_item and mainViewTitleHome is main_view_title_home; the
     * lower-case fields share their file's name.
     */
    public static final int imagePreviewItem = R.layout.image_preview_item;
    public static final int item_album = R.layout.item_album;
    public static final int item_background = R.layout.item_background;
    public static final int item_photo = R.layout.item_photo;
    public static final int mainViewTitleHome = R.layout.main_view_title_home;
    public static final int main_view_bottomedit = R.layout.main_view_bottomedit;
    public static final int main_view_editbar = R.layout.main_view_editbar;
    public static final int main_view_toolbar = R.layout.main_view_toolbar;
    /**
     * Renamed aliases: photoAlbum is activity_photo_album, photoAlbumItem item_photo_album,
     * photoPreview activity_photo_preview and, below, splash activity_splash.
     */
    public static final int photoAlbum = R.layout.activity_photo_album;
    public static final int photoAlbumItem = R.layout.item_photo_album;
    public static final int photoPreview = R.layout.activity_photo_preview;
    public static final int splash = R.layout.activity_splash;
}
