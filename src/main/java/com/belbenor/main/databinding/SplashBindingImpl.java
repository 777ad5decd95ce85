/*
 * Binds the splash layout, whose only variable is a SplashViewModel that no view expression reads.
 * mapBindings finds two views, the root RelativeLayout and the splash image, and the constructor
 * clears the root's tag. After that, every bind pass only clears the dirty bits.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbenor.main.BR;

public class SplashBindingImpl extends SplashBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = null;
  }

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.belbenor.main.ViewIds.splashImage, 1);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  // dirtyFlag
  private  long mDirtyFlags = -1L;

  /**
   * Constructor
   */
  public SplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent,root, 2, sIncludes, sViewsWithIds));
  }

  /**
   * Constructor taking the mapped views
   */
  private SplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[1]
      );
    // Initialize

    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit; hasPendingBindings reports true until the next pass
      // clears it.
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
    // Any other id returns false, telling the caller this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.belbenor.main.page.splash.SplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model: it sets no dirty bit, sends no property notification and requests no
   * rebind.
   */
  public void setViewModel(@Nullable com.belbenor.main.page.splash.SplashViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so nothing is registered and this returns false.
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    // No view depends on a variable, so nothing is applied; clearing the bits only ends the
    // pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
