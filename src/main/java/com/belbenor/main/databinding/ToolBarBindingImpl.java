/*
 * Binds a toolbar layout to a ToolBarViewModel. Six observable fields are registered under local
 * ids 0 to 5: layout visibility, action text, subtitle text, image resource, title text and second
 * image resource, and a change to any of them sets its own dirtyFlags bit. A new model sets 0x40
 * and full invalidation sets 0x80. executeBindings takes and clears the flags, recomputes only the
 * groups whose mask overlaps them, then pushes texts, image resources, visibilities and four click
 * commands to the views.
 */
package com.belbenor.main.databinding;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.belbenor.main.widget.ToolBarViewModel;

public class ToolBarBindingImpl extends MainViewToolbarBinding {

    /**
     * No layouts are included, so mapBindings creates no nested bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The status bar and toolbar layout are placed by id into slots 7 and 8 of the 9-slot
        // binding array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belbenor.main.ViewIds.statusBarView, 7);
        sViewsWithIds.put(com.belbenor.main.ViewIds.toolBarLayout, 8);
    }
    private final android.widget.LinearLayout mboundView1;

    public ToolBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 9-element array, indexes 0 to 8, which the private constructor
        // reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match ids 0 to 5 used by updateRegistration and onFieldChange; the cast
        // entries go to the superclass constructor in its parameter order.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (me.goldze.mvvmhabit.widget.StatusBarHeightView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.secondImageView.setTag(null);
        this.linearLayout.setTag(null);
        // Slot 1 is an inner LinearLayout kept only in this class; it receives the layout click
        // command and the layout visibility.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Runs a first full bind so the views reflect the model rather than layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is included in every group mask from 0xc1 to 0xe0, so it refreshes all
                // views.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelImageRes(ObservableField<Integer> modelImageRes, int fieldId) {
        // Each handler marks its bit only for the whole-object id BR._all and returns true so the
        // base class schedules a rebind; the image resource uses bit 0x8, read by mask 0xc8.
        if (fieldId == com.belbenor.main.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1, read only by mask 0xc1.
     */
    private boolean onChangeModelLayoutVisible(ObservableField<Boolean> modelLayoutVisible, int fieldId) {
        if (fieldId == com.belbenor.main.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, read only by mask 0xe0.
     */
    private boolean onChangeModelSecondImageRes(ObservableField<Integer> modelSecondImageRes, int fieldId) {
        if (fieldId == com.belbenor.main.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, read only by mask 0xc4.
     */
    private boolean onChangeModelSubtitleText(ObservableField<String> modelSubtitleText, int fieldId) {
        if (fieldId == com.belbenor.main.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, read only by mask 0xd0.
     */
    private boolean onChangeModelTitleText(ObservableField<String> modelTitleText, int fieldId) {
        if (fieldId == com.belbenor.main.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, read only by mask 0xc2.
     */
    private boolean onChangeModelActionText(ObservableField<String> modelActionText, int fieldId) {
        if (fieldId == com.belbenor.main.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These cases must mirror the updateRegistration ids in executeBindings; if a pair were
        // swapped, a title change would set the subtitle bit and redraw the wrong view.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLayoutVisible((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelActionText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelSubtitleText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelImageRes((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeModelTitleText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelSecondImageRes((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(ToolBarViewModel viewModel) {
        // 0x40 is part of every mask, so a new model re-registers all six fields and rebinds every
        // command.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.belbenor.main.BR.toolBarModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than toolBarModel; a value of another type fails the
        // cast.
        boolean variableSet = true;
        if (com.belbenor.main.BR.toolBarModel == variableId) {
            setViewModel((ToolBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock keeps bits set during this pass for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolBarViewModel viewModel = mViewModel;
        String viewModelActionTextGet = null;
        int viewModelLayoutVisibleViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTitleClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelImageClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelActionClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLayoutClickCommand = null;
        String viewModelSubtitleTextGet = null;
        int viewModelImageResGet = 0;
        int viewModelImageResViewGONEViewVISIBLE = 0;
        String viewModelTitleTextGet = null;
        int viewModelSecondImageResGet = 0;

        // 0xff covers the six field bits, the model bit and the full-invalidation bit.
        if ((dirtyFlags & 0xffL) != 0) {


                // Example: model.getLayoutVisible().set(false) sets 0x1, which overlaps only 0xc1,
                // so this pass hides the inner layout and touches nothing else; a null model or
                // value also gives GONE.
                if ((dirtyFlags & 0xc1L) != 0) {
                        ObservableField<Boolean> viewModelLayoutVisible = null;

                        if (viewModel != null) {
                            // read viewModel.getLayoutVisible()
                            viewModelLayoutVisible = viewModel.getLayoutVisible();
                        }
                        // Ties local id 0 to the current field; null removes the listener from a
                        // previous model's field.
                        updateRegistration(0, viewModelLayoutVisible);


                        // read viewModel.getLayoutVisible().get()
                        boolean viewModelLayoutVisibleGet = ViewDataBinding.safeUnbox(viewModelLayoutVisible != null ? viewModelLayoutVisible.get() : null);
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelLayoutVisibleGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read viewModel.getLayoutVisible().get() ? View.VISIBLE : View.GONE
                        viewModelLayoutVisibleViewVISIBLEViewGONE = viewModelLayoutVisibleGet ? View.VISIBLE : View.GONE;
                }
                // With no model or field, the action text stays null and a null string reaches the
                // text view.
                if ((dirtyFlags & 0xc2L) != 0) {
                        ObservableField<String> viewModelActionText = null;

                        if (viewModel != null) {
                            // read viewModel.getActionText()
                            viewModelActionText = viewModel.getActionText();
                        }
                        updateRegistration(1, viewModelActionText);

                        if (viewModelActionText != null) {
                            // read viewModel.getActionText().get()
                            viewModelActionTextGet = viewModelActionText.get();
                        }
                }
                // Commands are plain fields, reread only for a new model (0x40) or full
                // invalidation (0x80).
                if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleClickCommand
                            viewModelTitleClickCommand = viewModel.titleClickCommand;
                            // read viewModel.imageClickCommand
                            viewModelImageClickCommand = viewModel.imageClickCommand;
                            // read viewModel.actionClickCommand
                            viewModelActionClickCommand = viewModel.actionClickCommand;
                            // read viewModel.layoutClickCommand
                            viewModelLayoutClickCommand = viewModel.layoutClickCommand;
                        }
                }
                // subtitleText is read as a field rather than through a getter, but is observed
                // the same way under id 2.
                if ((dirtyFlags & 0xc4L) != 0) {
                        ObservableField<String> viewModelSubtitleText = null;

                        if (viewModel != null) {
                            // read viewModel.subtitleText
                            viewModelSubtitleText = viewModel.subtitleText;
                        }
                        updateRegistration(2, viewModelSubtitleText);

                        if (viewModelSubtitleText != null) {
                            // read viewModel.subtitleText.get()
                            viewModelSubtitleTextGet = viewModelSubtitleText.get();
                        }
                }
                // A missing model, field or value unboxes to 0, and 0 hides the image view; any
                // nonzero resource id shows it.
                if ((dirtyFlags & 0xc8L) != 0) {
                        ObservableField<Integer> viewModelImageRes = null;

                        if (viewModel != null) {
                            // read viewModel.getImageRes()
                            viewModelImageRes = viewModel.getImageRes();
                        }
                        updateRegistration(3, viewModelImageRes);


                        // read viewModel.getImageRes().get()
                        viewModelImageResGet = ViewDataBinding.safeUnbox(viewModelImageRes != null ? viewModelImageRes.get() : null);
                        // read viewModel.getImageRes().get() == 0
                        boolean viewModelImageResGetInt0 = viewModelImageResGet == 0;
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelImageResGetInt0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.getImageRes().get() == 0 ? View.GONE : View.VISIBLE
                        viewModelImageResViewGONEViewVISIBLE = viewModelImageResGetInt0 ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        ObservableField<String> viewModelTitleText = null;

                        if (viewModel != null) {
                            // read viewModel.titleText
                            viewModelTitleText = viewModel.titleText;
                        }
                        updateRegistration(4, viewModelTitleText);

                        if (viewModelTitleText != null) {
                            // read viewModel.titleText.get()
                            viewModelTitleTextGet = viewModelTitleText.get();
                        }
                }
                // The second image has no visibility rule, so a missing value passes 0 to
                // setImageResource while the view stays visible.
                if ((dirtyFlags & 0xe0L) != 0) {
                        ObservableField<Integer> viewModelSecondImageRes = null;

                        if (viewModel != null) {
                            // read viewModel.secondImageRes
                            viewModelSecondImageRes = viewModel.secondImageRes;
                        }
                        updateRegistration(5, viewModelSecondImageRes);


                        // read viewModel.secondImageRes.get()
                        viewModelSecondImageResGet = ViewDataBinding.safeUnbox(viewModelSecondImageRes != null ? viewModelSecondImageRes.get() : null);
                }
        }
        // Visibility is set before the resource, and both depend on the same 0xc8 bits.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.imageView.setVisibility(viewModelImageResViewGONEViewVISIBLE);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageResource(this.imageView, viewModelImageResGet);
        }
        // imageClickCommand goes to the image view, layoutClickCommand to the inner layout, and
        // the title and action commands to their text views.
        if ((dirtyFlags & 0xc0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageView, viewModelImageClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelLayoutClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.titleView, viewModelTitleClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.actionView, viewModelActionClickCommand, false);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageResource(this.secondImageView, viewModelSecondImageResGet);
        }
        // Only the inner layout's visibility changes; the outer linearLayout is never hidden here.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView1.setVisibility(viewModelLayoutVisibleViewVISIBLEViewGONE);
        }
        // Title, subtitle and action texts each refresh on their own mask, so changing one text
        // leaves the other two views untouched.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, viewModelActionTextGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLayoutVisible()
        flag 1 (0x2L): viewModel.getActionText()
        flag 2 (0x4L): viewModel.subtitleText
        flag 3 (0x8L): viewModel.getImageRes()
        flag 4 (0x10L): viewModel.titleText
        flag 5 (0x20L): viewModel.secondImageRes
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.getImageRes().get() == 0 ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.getImageRes().get() == 0 ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.getLayoutVisible().get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.getLayoutVisible().get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
