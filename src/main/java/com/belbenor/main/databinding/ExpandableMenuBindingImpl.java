/*
 * Binds an expandable menu layout whose only variable is a click listener. The public constructor
 * has mapBindings collect ten views from the root into an array by index. The private constructor
 * hands them to ExpandableMenuBinding and clears their tags, and invalidateAll schedules the first
 * pass. setClickListener, or setVariable with BR.click, stores the listener and marks it dirty.
 * executeBindings then copies and clears the dirty bits and, if any were set, puts that one
 * listener on five views.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.main.BR;
import com.belbenor.main.view.MaxHeightRecyclerView;
import com.belbenor.main.view.expandable.ExpandableLayout;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public class ExpandableMenuBindingImpl extends ExpandableMenuBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = null;
  }

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // Views with an id but no binding expression take slots 6 to 9; slots 0 to 5 hold the root and
    // the bound views.
    sViewsWithIds.put(com.belbenor.main.ViewIds.statusBarHeight, 6);
    sViewsWithIds.put(com.belbenor.main.ViewIds.listRecyclerView, 7);
    sViewsWithIds.put(com.belbenor.main.ViewIds.menuRecyclerView, 8);
    sViewsWithIds.put(com.belbenor.main.ViewIds.frameLayout, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirtyFlag
  private  long mDirtyFlags = -1L;

  /**
   * Constructor
   */
  public ExpandableMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the size of the bindings array, one more than the highest slot used (9).
    this(bindingComponent, root, mapBindings(bindingComponent,root, 10, sIncludes, sViewsWithIds));
  }

  /**
   * Constructor taking the mapped views
   */
  private ExpandableMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
      , (ExpandableLayout) bindings[4]
      , (FrameLayout) bindings[9]
      , (ImageView) bindings[1]
      , (MaxHeightRecyclerView) bindings[8]
      , (RecyclerView) bindings[7]
      , (StatusBarHeightView) bindings[6]
      , (TextView) bindings[3]
      , (TextView) bindings[5]
      , (AppCompatCheckedTextView) bindings[2]
      );
    // Initialize

    this.expandableLayout.setTag(null);
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.backButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
    this.selectedMenu.setTag(null);
    this.menuMask.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means everything is invalid and 0x1 means a new click listener; this assignment
      // replaces the initial -1 rather than adding to it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.click == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so there is nothing observed to handle and this always returns false.
    switch (localFieldId) {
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
    // clickListener
    android.view.View.OnClickListener clickListener = this.clickListener;
    // Mask 0x3 covers both bits, so the listener is applied after a full invalidation or a new
    // listener; a null listener is applied too, removing the click handler from all five views.
    if ((dirtyFlags & 0x3L) != 0) {

      this.expandableLayout.setOnClickListener(clickListener);
      this.backButton.setOnClickListener(clickListener);
      this.textView.setOnClickListener(clickListener);
      this.selectedMenu.setOnClickListener(clickListener);
      this.menuMask.setOnClickListener(clickListener);
    }
  }
}
