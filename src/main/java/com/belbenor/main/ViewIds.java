/*
 * Copies of view ids from the main module's layouts under the names other code uses; a field holds
 * only the id, and a view is found by passing it to findViewById on an inflated hierarchy that
 * contains it.
 */
package com.belbenor.main;

/**
 * View ids of the main module.
 */
public final class ViewIds {
    /**
     * Upper-case names keep their id's words in upper case: CANCEL_VIEW is cancel_view, TITLE_TEXT
     * is title_text; they are listed first, then the rest alphabetically.
     */
    public static final int CANCEL_VIEW = R.id.cancel_view;
    public static final int CLOSE_BUTTON = R.id.close_button;
    public static final int CONFIRM_BUTTON = R.id.confirm_button;
    public static final int CONFIRM_VIEW = R.id.confirm_view;
    public static final int EXIT_BUTTON = R.id.exit_button;
    public static final int HINT_VIEW = R.id.hint_view;
    public static final int MAIN_BUTTON = R.id.main_button;
    public static final int MESSAGE_VIEW = R.id.message_view;
    public static final int SHARE_LAYOUT = R.id.share_layout;
    public static final int TITLE_TEXT = R.id.title_text;
    public static final int TITLE_VIEW = R.id.title_view;
    /**
     * From here on, each field carries its id's exact name as spelled in the layouts, so
     * album_title_layout and homeTitleImage both match their ids.
     */
    public static final int album_title_layout = R.id.album_title_layout;
    public static final int back_button = R.id.back_button;
    public static final int container = R.id.container;
    public static final int editBarLayout = R.id.editBarLayout;
    public static final int folderName = R.id.folderName;
    public static final int frameLayout = R.id.frameLayout;
    public static final int homeTitleImage = R.id.homeTitleImage;
    public static final int homeTitleLayout = R.id.homeTitleLayout;
    public static final int imageCount = R.id.imageCount;
    public static final int image_left = R.id.image_left;
    public static final int ivCover = R.id.ivCover;
    public static final int ivHome1 = R.id.ivHome1;
    public static final int ivHome2 = R.id.ivHome2;
    public static final int ivHome3 = R.id.ivHome3;
    public static final int ivImage = R.id.ivImage;
    public static final int ivThumbnail = R.id.ivThumbnail;
    /**
     * listRecyclerView, menuRecyclerView, recyclerView and recyclerViewList are four distinct ids,
     * so each lookup must use the one its layout declares.
     */
    public static final int listRecyclerView = R.id.listRecyclerView;
    public static final int menuRecyclerView = R.id.menuRecyclerView;
    public static final int menu_mask = R.id.menu_mask;
    public static final int menu_panel = R.id.menu_panel;
    public static final int rbSelect = R.id.rbSelect;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recyclerViewList = R.id.recyclerViewList;
    public static final int splashImage = R.id.splashImage;
    /**
     * statusBarHeight is a view id like the others, not a dimension value.
     */
    public static final int statusBarHeight = R.id.statusBarHeight;
    public static final int statusBarView = R.id.statusBarView;
    public static final int toolBarLayout = R.id.toolBarLayout;
    public static final int topImage = R.id.topImage;
    public static final int tvFolderName = R.id.tvFolderName;
    public static final int tvImageCount = R.id.tvImageCount;
    public static final int tvTitle = R.id.tvTitle;
    public static final int viewMask = R.id.viewMask;
}
