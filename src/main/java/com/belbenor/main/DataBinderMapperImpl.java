/*
 * Data binding looks up a layout id here: the static table gives a case number, and getDataBinder
 * checks the root view's tag before building the matching binding class. Layouts outside this
 * module are left to the mappers that collectDependencies lists. A root whose tag does not match
 * its layout throws, an untagged root throws, and a layout id not in the table gets null.
 */
package com.belbenor.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbenor.main.databinding.HomeBindingImpl;
import com.belbenor.main.databinding.HomeTitleBindingImpl;
import com.belbenor.main.databinding.MattingBindingImpl;
import com.belbenor.main.databinding.BottomEditBindingImpl;
import com.belbenor.main.databinding.EditBarBindingImpl;
import com.belbenor.main.databinding.ExpandableMenuBindingImpl;
import com.belbenor.main.databinding.SplashBindingImpl;
import com.belbenor.main.databinding.ToolBarBindingImpl;
import com.belbenor.main.databinding.ToolBarListBindingImpl;
import com.belbenor.main.databinding.ToolBarRecyclerBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout ids to their binding classes. A layout it does not know gets null
 * here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // layout id -> index of the binding class created for it
    private static final SparseIntArray sLayoutIndexById = new SparseIntArray();

    static {
        // Indexes start at 1: SparseIntArray.get returns 0 for a missing key.
        sLayoutIndexById.put(LayoutIds.splash, 1);
        // Each key must be a LayoutIds alias of a layout whose root tag is checked in the matching
        // case; adding a layout means adding both a put here and a case below with the same
        // number, which only needs to be positive and unique.
        sLayoutIndexById.put(LayoutIds.activity_main, 2);
        sLayoutIndexById.put(LayoutIds.mainViewTitleHome, 3);
        sLayoutIndexById.put(LayoutIds.main_view_toolbar, 41);
        sLayoutIndexById.put(LayoutIds.activity_photo_wall, 42);
        // photoAlbum and photoPreview are the activity_photo_album and activity_photo_preview
        // layouts, which is why their tags below use those file names.
        sLayoutIndexById.put(LayoutIds.photoAlbum, 43);
        sLayoutIndexById.put(LayoutIds.photoPreview, 44);
        sLayoutIndexById.put(LayoutIds.activity_matting, 61);
        sLayoutIndexById.put(LayoutIds.main_view_editbar, 62);
        sLayoutIndexById.put(LayoutIds.main_view_bottomedit, 63);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each listed mapper handles its own library's layouts, so this class only maps the main
        // module's.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.belbenor.baselib.DataBinderMapperImpl());
        result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout gets 0 here and falls through to the null return.
        int id = sLayoutIndexById.get(layoutId);
        if (id > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // Checked before the switch, so an untagged root fails for every known layout with
                // the same message.
                throw new RuntimeException("view must have a tag");
            }
            // Case numbers must equal the values put in the table; a put without a case falls out
            // of the switch to null.
            switch (id) {
                case 1: {
                    // The tag names the layout file, not its LayoutIds alias: LayoutIds.splash is
                    // activity_splash, so its root must carry "layout/activity_splash_0".
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBindingImpl(bindingComponent, view);
                    }
                    // A known layout whose root carries any other tag throws
                    // IllegalArgumentException rather than returning null, naming the layout file
                    // and the tag it got.
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new HomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/main_view_title_home_0".equals(tag)) {
                        return new HomeTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_view_title_home is invalid. Received: " + tag);
                }
                case 41: {
                    if ("layout/main_view_toolbar_0".equals(tag)) {
                        return new ToolBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_view_toolbar is invalid. Received: " + tag);
                }
                case 42: {
                    if ("layout/activity_photo_wall_0".equals(tag)) {
                        // Binding classes are not named after their layouts: activity_photo_wall
                        // is bound by ExpandableMenuBindingImpl and, below, activity_photo_album
                        // by ToolBarRecyclerBindingImpl.
                        return new ExpandableMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_photo_wall is invalid. Received: " + tag);
                }
                case 43: {
                    if ("layout/activity_photo_album_0".equals(tag)) {
                        return new ToolBarRecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_photo_album is invalid. Received: " + tag);
                }
                case 44: {
                    if ("layout/activity_photo_preview_0".equals(tag)) {
                        return new ToolBarListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_photo_preview is invalid. Received: " + tag);
                }
                case 61: {
                    if ("layout/activity_matting_0".equals(tag)) {
                        return new MattingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_matting is invalid. Received: " + tag);
                }
                case 62: {
                    if ("layout/main_view_editbar_0".equals(tag)) {
                        return new EditBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_view_editbar is invalid. Received: " + tag);
                }
                case 63: {
                    if ("layout/main_view_bottomedit_0".equals(tag)) {
                        return new BottomEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_view_bottomedit is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layout id not in the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of this module's layouts has a merge root.
        if (views == null || views.length == 0) {
            return null;
        }
        int id = sLayoutIndexById.get(layoutId);
        // For a known layout only the first view's tag is checked: an untagged first view throws,
        // and otherwise the result is still null.
        if (id > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
