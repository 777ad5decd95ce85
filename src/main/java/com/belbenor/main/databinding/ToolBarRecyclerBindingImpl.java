/*
 * Binds a layout holding a RecyclerView and an included toolbar; its only work is handing a
 * ToolBarViewModel to the toolbar binding. Three dirty bits drive it. 0x1 is set when the toolbar
 * binding reports a whole change, and 0x2 when setToolBarModel (or setVariable with
 * BR.toolBarModel) stores a model. 0x4 comes from invalidateAll, which also invalidates the
 * toolbar. Each pass reads and clears the bits, resends the model on 0x2 or 0x4, then lets the
 * toolbar bind itself.
 */
package com.belbenor.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.main.BR;

public class ToolBarRecyclerBindingImpl extends ToolBarRecyclerBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    // Three slots: the root LinearLayout at 0 includes the toolbar at 1, and the view with id
    // recyclerView takes 2.
    sIncludes.setIncludes(0, new String[] {"main_view_toolbar"}, new int[] {1}, new int[] {com.belbenor.main.LayoutIds.main_view_toolbar});
  }

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.belbenor.main.ViewIds.recyclerView, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirtyFlag
  private  long mDirtyFlags = -1L;

  /**
   * Constructor
   */
  public ToolBarRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent,root, 3, sIncludes, sViewsWithIds));
  }

  /**
   * Constructor taking the mapped views
   */
  private ToolBarRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // localFieldCount 1 reserves local field 0 for the toolbar binding.
    super(bindingComponent, root, 1
      , (RecyclerView) bindings[2]
      , (MainViewToolbarBinding) bindings[1]
      );
    // Initialize

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(toolBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any pending 0x1 or 0x2 bits; 0x4 alone still makes the next pass resend the
      // model.
      mDirtyFlags = 0x4L;
    }
    toolBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    if (toolBar.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id but BR.toolBarModel, telling the caller this layout has no such
    // variable.
    boolean variableSet = true;
    if (BR.toolBarModel == variableId) {
      setToolBarModel((com.belbenor.main.widget.ToolBarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToolBarModel(@Nullable com.belbenor.main.widget.ToolBarViewModel toolBarModel) {
    this.toolBarModel = toolBarModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.toolBarModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolBar((MainViewToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolBar(MainViewToolbarBinding toolBar, int fieldId) {
    // Any field id other than BR._all is ignored and returns false, so it causes no rebind of this
    // binding.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // toolBarModel
    com.belbenor.main.widget.ToolBarViewModel toolBarModel = this.toolBarModel;
    if ((dirtyFlags & 0x6L) != 0) {

      // A null model is passed on to the toolbar as null.
      this.toolBar.setViewModel(toolBarModel);
    }
    executeBindingsOn(toolBar);
  }
}
