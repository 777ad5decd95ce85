/*
 * Binds the matting screen: it pushes three widget models into the included toolbar, edit bar and
 * bottom edit bindings, and shows either imageRight or layoutLeft depending on the
 * MattingViewModel's processing flag. Each setter stores its model, sets one bit in mDirtyFlags
 * and requests a rebind. onFieldChange sets bits 0x1 to 0x8 when an included binding or the
 * observed processing field reports a change. executeBindings takes and clears the bits,
 * recomputes only the parts whose mask matches, then runs the three child bindings.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbenor.main.BR;

public class MattingBindingImpl extends MattingBaseBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Nine slots: slot 1 includes the toolbar and edit bar layouts at slots 5 and 6, and slot 4
    // (footerLayout) includes the bottom edit layout at slot 7.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[] {"main_view_toolbar", "main_view_editbar"}, new int[] {5, 6}, new int[] {com.belbenor.main.LayoutIds.main_view_toolbar, com.belbenor.main.LayoutIds.main_view_editbar});
    sIncludes.setIncludes(4, new String[] {"main_view_bottomedit"}, new int[] {7}, new int[] {com.belbenor.main.LayoutIds.main_view_bottomedit});
  }

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // image_left has an id but no expression, so it sits at slot 8.
    sViewsWithIds.put(com.belbenor.main.ViewIds.image_left, 8);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @NonNull
  private final android.widget.RelativeLayout mboundView2;

  // dirtyFlag
  private  long mDirtyFlags = -1L;

  /**
   * Constructor
   */
  public MattingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent,root, 9, sIncludes, sViewsWithIds));
  }

  /**
   * Constructor taking the mapped views
   */
  private MattingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Four local fields: 0 editBar, 1 toolBar, 2 bottomEdit and 3 the processing field, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 4
      , (MainViewBottomeditBinding) bindings[7]
      , (EditBarBinding) bindings[6]
      , (ImageView) bindings[8]
      , (ImageView) bindings[3]
      , (LinearLayout) bindings[2]
      , (RelativeLayout) bindings[4]
      , (MainViewToolbarBinding) bindings[5]
      );
    // Initialize

    setContainedBinding(bottomEdit);
    setContainedBinding(editBar);
    this.imageRight.setTag(null);
    this.layoutLeft.setTag(null);
    // mboundView1 takes slot 0, a FrameLayout, and mboundView2 takes slot 1, the RelativeLayout
    // that includes the toolbar and edit bar.
    this.mboundView1 = (android.widget.FrameLayout) bindings[0];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView2.setTag(null);
    this.footerLayout.setTag(null);
    setContainedBinding(toolBar);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x100 is part of every mask in executeBindings, so all four branches run on the next
      // pass.
      mDirtyFlags = 0x100L;
    }
    // Children are invalidated too, so their own views are rebound when executeBindingsOn runs
    // them.
    toolBar.invalidateAll();
    editBar.invalidateAll();
    bottomEdit.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    // Children are checked after this binding's own bits, so pending work anywhere in the tree
    // reports true.
    if (toolBar.hasPendingBindings()) return true;
    if (editBar.hasPendingBindings()) return true;
    if (bottomEdit.hasPendingBindings()) return true;
    return false;
  }

  /**
   * Returns false for an unknown id, so the caller can tell the variable is not part of this
   * layout. BR.viewModel goes to setMattingModel, and BR.bottomEditModel goes to setBottomEditModel.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.editBarModel == variableId) {
      setEditBarModel((com.belbenor.main.widget.EditBarViewModel) variable);
    }
    else if (BR.toolBarModel == variableId) {
      setToolBarModel((com.belbenor.main.widget.ToolBarViewModel) variable);
    }
    else if (BR.bottomEditModel == variableId) {
      setBottomEditModel((com.belbenor.main.widget.BottomEditViewModel) variable);
    }
    else if (BR.viewModel == variableId) {
      setMattingModel((com.belbenor.main.page.matting.MattingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Every setter follows one order: store the field, set its bit (0x40 here, 0x10 edit bar, 0x80
   * matting, 0x20 toolbar), notify the property, then request a rebind, so setters called together
   * share one pass.
   */
  @Override
  public void setBottomEditModel(@Nullable com.belbenor.main.widget.BottomEditViewModel bottomEditModel) {
    this.bottomEditModel = bottomEditModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.bottomEditModel);
    super.requestRebind();
  }
  @Override
  public void setEditBarModel(@Nullable com.belbenor.main.widget.EditBarViewModel editBarModel) {
    this.editBarModel = editBarModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.editBarModel);
    super.requestRebind();
  }
  public void setMattingModel(@Nullable com.belbenor.main.page.matting.MattingViewModel mattingModel) {
    this.mMattingModel = mattingModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    // Notifies BR.viewModel, the same id that setVariable routes to this setter.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  public void setToolBarModel(@Nullable com.belbenor.main.widget.ToolBarViewModel toolBarModel) {
    this.toolBarModel = toolBarModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.toolBarModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEditBar((EditBarBinding) object, fieldId);
      case 1 :
        return onChangeToolBar((MainViewToolbarBinding) object, fieldId);
      case 2 :
        return onChangeBottomEdit((MainViewBottomeditBinding) object, fieldId);
      case 3 :
        return onChangeMattingModelProcessing((androidx.databinding.ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEditBar(EditBarBinding editBar, int fieldId) {
    // Only a whole-binding change (BR._all) of the edit bar sets bit 0x1; any other field id
    // returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolBar(MainViewToolbarBinding toolBar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBottomEdit(MainViewBottomeditBinding bottomEdit, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMattingModelProcessing(androidx.databinding.ObservableField<Boolean> mattingModelProcessing, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x8 is part of mask 0x188, so a new processing value recomputes both visibilities.
          mDirtyFlags |= 0x8L;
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
    // editBarModel
    com.belbenor.main.widget.EditBarViewModel editBarModel = this.editBarModel;
    // toolBarModel
    com.belbenor.main.widget.ToolBarViewModel toolBarModel = this.toolBarModel;
    // bottomEditModel
    com.belbenor.main.widget.BottomEditViewModel bottomEditModel = this.bottomEditModel;
    // viewModel
    com.belbenor.main.page.matting.MattingViewModel mattingModel = mMattingModel;
    // viewModel.processing
    androidx.databinding.ObservableField<Boolean> mattingModelProcessing = null;
    // viewModel.processing.get() ? View.INVISIBLE : View.VISIBLE
    int mattingModelProcessingMboundView2Int0 = 0;
    // !viewModel.processing.get()
    boolean mattingModelProcessingJavaLangBooleanFalse = false;
    // viewModel.processing.get()
    Boolean mattingModelProcessingGet = null;
    // viewModel.processing.get() ? View.VISIBLE : View.INVISIBLE
    int mattingModelProcessingImageRight = 0;

    // Mask 0x188 means full invalidation, a new matting model, or a changed processing field.
    if ((dirtyFlags & 0x188L) != 0) {



        if (mattingModel != null) {
          // read viewModel.processing
          mattingModelProcessing = mattingModel.getProcessing();
        }
        // Registering local field 3 on the current field makes later changes call onFieldChange;
        // when the model is null, null is registered and any earlier field stops being watched.
        updateRegistration(3, mattingModelProcessing);


        // safeUnbox turns a null Boolean into false, so a missing model or value shows layoutLeft
        // and hides imageRight; with processing true, imageRight becomes VISIBLE and layoutLeft
        // INVISIBLE.
        if (mattingModelProcessing != null) {
          // read viewModel.processing.get()
          mattingModelProcessingGet = mattingModelProcessing.get();
        }
        // read viewModel.processing.get() ? View.INVISIBLE : View.VISIBLE
        mattingModelProcessingMboundView2Int0 = androidx.databinding.ViewDataBinding.safeUnbox(mattingModelProcessingGet) ? View.INVISIBLE : View.VISIBLE;
        // read !viewModel.processing.get()
        mattingModelProcessingJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(mattingModelProcessingGet) == false;
        if((dirtyFlags & 0x188L) != 0) {
            if(mattingModelProcessingJavaLangBooleanFalse) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
        }
        // read viewModel.processing.get() ? View.VISIBLE : View.INVISIBLE
        mattingModelProcessingImageRight = androidx.databinding.ViewDataBinding.safeUnbox(mattingModelProcessingGet) ? View.VISIBLE : View.INVISIBLE;
    }
    // Bits 0x1, 0x2 and 0x4 match none of these masks; a change inside a child only marks this
    // binding dirty, and the child's own pass below does the work.
    if ((dirtyFlags & 0x140L) != 0) {

      this.bottomEdit.setViewModel(bottomEditModel);
    }
    if ((dirtyFlags & 0x110L) != 0) {

      this.editBar.setEditBarModel(editBarModel);
    }
    // INVISIBLE keeps each view's space in the layout, so switching between the two does not shift
    // the other views.
    if ((dirtyFlags & 0x188L) != 0) {

      this.imageRight.setVisibility(mattingModelProcessingImageRight);
      this.layoutLeft.setVisibility(mattingModelProcessingMboundView2Int0);
    }
    if ((dirtyFlags & 0x120L) != 0) {

      this.toolBar.setViewModel(toolBarModel);
    }
    // Children run after their models are set above, so they bind the new models in this same
    // pass.
    executeBindingsOn(toolBar);
    executeBindingsOn(editBar);
    executeBindingsOn(bottomEdit);
  }
}
