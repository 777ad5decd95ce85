/*
 * Binds a home screen whose only bound logic is forwarding a HomeTitleViewModel to an included
 * title-bar binding. Dirty bits track a change reported by the included binding (1), a new title
 * view model (2) and a full invalidation (8). executeBindings passes the model down when bit 2 or
 * 8 is set, then always runs the included binding's own pending work. A MainViewModel can also be
 * set, but it is only stored.
 */
package com.belbenor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbenor.main.BR;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.ViewIds;
import com.belbenor.main.page.main.MainViewModel;
import com.belbenor.main.widget.HomeTitleViewModel;

public class HomeBindingImpl extends HomeBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        // The table has 7 slots. The root at slot 0 holds one included layout, which is bound into
        // slot 1 from the title layout resource.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES = includes;
        includes.setIncludes(0, new String[]{"main_view_title_home"}, new int[]{1}, new int[]{LayoutIds.mainViewTitleHome});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 2 to 6 are filled by view id, and the container view becomes layoutRoot.
        VIEWS_WITH_IDS.put(ViewIds.container, 2);
        VIEWS_WITH_IDS.put(ViewIds.ivHome1, 3);
        VIEWS_WITH_IDS.put(ViewIds.ivHome2, 4);
        VIEWS_WITH_IDS.put(ViewIds.ivHome3, 5);
        VIEWS_WITH_IDS.put(ViewIds.tvTitle, 6);
    }

    public HomeBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private boolean onChangeTitleInclude(HomeTitleBinding homeTitleBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts homeTitleViewModel and mainViewModel. Any other id returns false.
        if (BR.homeTitleViewModel == variableId) {
            setHomeTitleViewModel((HomeTitleViewModel) variable);
        } else if (BR.mainViewModel != variableId) {
            return false;
        } else {
            setMainViewModel((MainViewModel) variable);
        }
        return true;
    }

    @Override // com.belbenor.main.databinding.HomeBinding
    public void setHomeTitleViewModel(HomeTitleViewModel viewModel) {
        this.homeTitleViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.homeTitleViewModel);
        super.requestRebind();
    }

    public void setMainViewModel(MainViewModel viewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mainViewModel = viewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or the included title binding does, so a change
        // inside the title alone still counts.
        return this.titleInclude.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Also invalidates the included binding, so both are fully rebound on the next pass.
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included title binding, is watched. A whole-object change from
        // it marks bit 1.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleInclude((HomeTitleBinding) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeTitleViewModel titleViewModel = this.homeTitleViewModel;
        // 10 is 2 | 8, so the model is handed down only after setHomeTitleViewModel or
        // invalidateAll. A mask of 1 gives 1 & 10 = 0 and skips this step.
        if ((dirtyFlags & 10) != 0) {
            this.titleInclude.setViewModel(titleViewModel);
        }
        // Runs whatever the flags are, so pending work inside the title binding is done in the
        // same pass as the parent.
        ViewDataBinding.executeBindingsOn(this.titleInclude);
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 holds the included title binding built from the include table, slot 2 the
        // container used as layoutRoot, and 1 local field is observed.
        super(bindingComponent, view, 1, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (RelativeLayout) bindings[2], (HomeTitleBinding) bindings[1], (TextView) bindings[6]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        // Marks titleInclude as contained, so its rebind requests are routed through this binding.
        setContainedBinding(this.titleInclude);
        setRootTag(view);
        // Schedules the first full bind, after the root tag is set.
        invalidateAll();
    }
}
