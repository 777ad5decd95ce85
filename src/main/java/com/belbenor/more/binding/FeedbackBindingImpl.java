/*
 * Binds the feedback screen both ways. The view model's feedbackContent and contactEmail fields
 * show in two EditTexts, and text watchers copy each edit back into the same fields. The toolbar
 * view model is passed on to the included toolbar binding. Setters and field callbacks only set
 * bits in dirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock, updates only the parts whose masks match, and attaches the watchers only on a full rebind.
 */
package com.belbenor.more.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbenor.more.BindingVariables;
import com.belbenor.more.IncludeLayoutIds;
import com.belbenor.more.ViewIds;
import com.belbenor.more.page.feedback.FeedbackViewModel;
import com.belbenor.more.widget.ToolBarViewModel;

public class FeedbackBindingImpl extends AbstractFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText feedbackContentInput;
    @NonNull
    private final EditText contactEmailInput;
    @SuppressWarnings("FieldCanBeLocal")
    @NonNull
    private final AbstractToolbarBinding toolbarBinding;

    static {
        // Five slots: 0 root, 1 feedbackContentInput, 2 contactEmailInput, 3 included toolbar,
        // 4 title view.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"more_view_toolbar"}, new int[]{3}, new int[]{IncludeLayoutIds.toolbarView});
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.titleView, 4);
    }

    // 0x1: contactEmail, 0x2: feedbackContent, 0x4: toolBar, 0x8: feedbackViewModel, 0x10: everything
    private long dirtyFlags = -1L;

    public FeedbackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIds));
    }

    private FeedbackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two observable slots, 0 for contactEmail and 1 for feedbackContent, as used by
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 2
            , ((TextView) bindings[4])
        );
        this.toolbarBinding = ((AbstractToolbarBinding) bindings[3]);
        this.setContainedBinding(toolbarBinding);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.feedbackContentInput = ((EditText) bindings[1]);
        this.feedbackContentInput.setTag(null);
        this.contactEmailInput = ((EditText) bindings[2]);
        this.contactEmailInput.setTag(null);
        this.setRootTag(root);
        // This runs after the field initializers, so the starting -1 becomes just 0x10 and both
        // inverse listeners already exist.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask of executeBindings and is the only bit that attaches the text
            // watchers.
            this.dirtyFlags = 0x10L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot ids follow the updateRegistration calls: 0 is contactEmail and 1 is
        // feedbackContent.
        switch (localFieldId) {
            case 0 : {
                return onChangeContactEmail((ObservableField<String>) object, fieldId);
            }
            case 1 : {
                return onChangeFeedbackContent((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeContactEmail(ObservableField<String> contactEmail, int fieldId) {
        // Only an ALL notification marks contactEmail dirty; other property ids return false.
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackContent(ObservableField<String> feedbackContent, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object data) {
        boolean variableSet = true;
        // Unknown ids return false. The toolbar uses toolBarViewModelKey and the screen model uses
        // viewModelId.
        if (BindingVariables.toolBarViewModelKey == variableId) {
            setToolBarViewModel((ToolBarViewModel) data);
        }
        else if (BindingVariables.viewModelId == variableId) {
            setFeedbackViewModel((FeedbackViewModel) data);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolBarViewModel(@Nullable ToolBarViewModel toolBarViewModel) {
        this.toolBarViewModel = toolBarViewModel;
        synchronized (this) {
            // 0x4 is only in the 0x14 toolbar mask, so a new toolbar model leaves both inputs as
            // they are.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.toolBarViewModelKey);
        super.requestRebind();
    }
    public void setFeedbackViewModel(@Nullable FeedbackViewModel feedbackViewModel) {
        this.feedbackViewModel = feedbackViewModel;
        synchronized (this) {
            // 0x8 is in the 0x1b, 0x1a and 0x19 masks, so a new feedback model rereads both fields
            // and re-registers their listeners.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModelId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and reset the flags atomically, so edits made during this pass are kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolBarViewModel toolBarVar = this.toolBarViewModel;
        FeedbackViewModel feedbackVMVar = this.feedbackViewModel;

        String feedbackViewModelFeedbackContactGet = null;
        String feedbackViewModelFeedbackContentGet = null;

        // 0x1b is both fields plus model 0x8 and full 0x10; 0x1a is content 0x2 with 0x8 and 0x10;
        // 0x19 is contact 0x1 with 0x8 and 0x10; 0x14 is toolbar 0x4 and 0x10. For example, an
        // edit to contactEmail sets 0x1: 0x1 & 0x19 = 1 reapplies the contact text, and 0x1 & 0x1a
        // = 0 leaves feedbackContentInput untouched.
        long viewModelDirtyFlags = dirtyFlags & 0x1bL;
        long feedbackContentDirtyFlags = dirtyFlags & 0x1aL;
        long contactEmailDirtyFlags = dirtyFlags & 0x19L;
        long toolBarDirtyFlags = dirtyFlags & 0x14L;
        if (viewModelDirtyFlags != 0) {
            if (contactEmailDirtyFlags != 0) {
                ObservableField<String> contactEmailField = null;
                if (feedbackVMVar != null) {
                    contactEmailField = feedbackVMVar.contactEmail;
                }
                // Listens to the current contactEmail field, or to nothing when there is no view
                // model.
                updateRegistration(0, contactEmailField);

                if (contactEmailField != null) {
                    feedbackViewModelFeedbackContactGet = contactEmailField.get();
                }
            }
            if (feedbackContentDirtyFlags != 0) {
                ObservableField<String> feedbackContentField = null;
                if (feedbackVMVar != null) {
                    feedbackContentField = feedbackVMVar.feedbackContent;
                }
                updateRegistration(1, feedbackContentField);

                if (feedbackContentField != null) {
                    feedbackViewModelFeedbackContentGet = feedbackContentField.get();
                }
            }
        }
        // Only the toolbar bit or a full rebind hands the model to the included toolbar.
        if (toolBarDirtyFlags != 0) {
            this.toolbarBinding.setToolBarViewModel(toolBarVar);
        }
        // A missing view model or field sets the text to null.
        if (feedbackContentDirtyFlags != 0) {
            TextViewBindingAdapter.setText(
                    this.feedbackContentInput, feedbackViewModelFeedbackContentGet
            );
        }
        // Only a full rebind attaches the watchers, so they are added once per invalidateAll and
        // not on every field change. Each watcher's inverse listener writes the edit back to the
        // view model.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(
                    this.feedbackContentInput, null, null
                    , null, feedbackContentInputListener
            );
            TextViewBindingAdapter.setTextWatcher(
                    this.contactEmailInput, null, null
                    , null, contactEmailInputListener
            );
        }
        if (contactEmailDirtyFlags != 0) {
            TextViewBindingAdapter.setText(
                    this.contactEmailInput, feedbackViewModelFeedbackContactGet
            );
        }
        // Runs the included toolbar's pending bindings last.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    // two-way binding: copies the edited text back into the view model
    private InverseBindingListener feedbackContentInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputContent = TextViewBindingAdapter.getTextString(feedbackContentInput);
            // The view model is read when the edit arrives, so text goes to whichever model is
            // bound then; with none, or a null field, the edit is dropped.
            FeedbackViewModel vm = feedbackViewModel;

            if ((vm != null)) {
                ObservableField<String> fd = vm.feedbackContent;
                if (fd != null) {
                    fd.set(inputContent);
                }
            }
        }
    };
    /**
     * Copies contactEmailInput's text into contactEmail. With no view model, or a null field, the
     * edit is dropped.
     */
    private InverseBindingListener contactEmailInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputContent = TextViewBindingAdapter.getTextString(contactEmailInput);
            // feedbackViewModel is read at edit time, not when the listener was created.
            FeedbackViewModel vm = feedbackViewModel;

            if ((vm != null)) {
                ObservableField<String> fd = vm.contactEmail;
                if (fd != null) {
                    fd.set(inputContent);
                }
            }
        }
    };

}
