/*
 * Binds the user screen from a UserViewModel by observing five ObservableFields returned by the
 * model's getters. avatarImage gets a default resource and then the user-name string as an image
 * URI, and avatarOverlay gets the avatar resource. label4 gets the membership text, and several
 * views switch between visible, invisible and gone on the logged-in flag. The toolbar view model
 * goes to the included toolbar binding. Setters and field callbacks only set bits in dirtyFlags
 * and request a rebind; executeBindings takes and clears them under the lock and recomputes only
 * the values whose masks match.
 */
package com.belbenor.more.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbenor.baselib.widget.CircleImageView;
import com.belbenor.more.BindingVariables;
import com.belbenor.more.IncludeLayoutIds;
import com.belbenor.more.ViewIds;
import com.belbenor.more.page.user.UserViewModel;
import com.belbenor.more.widget.ToolBarViewModel;

public class UserBindingImpl extends AbstractUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final View dividerView;

    static {
        // Seventeen slots in all. The include of more_view_toolbar sits in contentLayout, slot 1,
        // and fills slot 9; views found only by id fill slots 10 to 16.
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(1, new String[]{"more_view_toolbar"}, new int[]{9}, new int[]{IncludeLayoutIds.toolbarView});
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.leadingImage, 10);
        viewIds.put(ViewIds.trailingImage, 11);
        viewIds.put(ViewIds.rowLayout5, 12);
        viewIds.put(ViewIds.rowLayout2, 13);
        viewIds.put(ViewIds.rowLayout3, 14);
        viewIds.put(ViewIds.rowLayout1, 15);
        viewIds.put(ViewIds.label3, 16);
    }

    // 0x1: toolbar binding, 0x2..0x20: view model fields, 0x40: toolBar, 0x80: userViewModel, 0x100: everything
    private long dirtyFlags = -1L;

    public UserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills the 17 slots from the inflated tree, using the includes and viewIds
        // tables.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includes, viewIds));
    }

    /**
     * Takes the array filled by mapBindings and casts each slot to the view type the layout puts
     * there.
     */
    private UserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Six observable slots, 0 to 5, as handled by onFieldChange. The arguments follow the base
        // constructor's parameter order: slot 3 becomes avatarImage, slot 2 avatarOverlay, slot 6
        // rowLayout4 and slot 5 label4.
        super(bindingComponent, root, 6
            , ((ImageView) bindings[10])
            , ((ImageView) bindings[11])
            , ((CircleImageView) bindings[3])
            , ((CircleImageView) bindings[2])
            , ((RelativeLayout) bindings[15])
            , ((RelativeLayout) bindings[13])
            , ((RelativeLayout) bindings[14])
            , ((RelativeLayout) bindings[6])
            , ((RelativeLayout) bindings[12])
            , ((AbstractToolbarBinding) bindings[9])
            , ((TextView) bindings[4])
            , ((TextView) bindings[8])
            , ((TextView) bindings[16])
            , ((TextView) bindings[5])
        );
        // These views are reached through base-class fields, which exist only after the super call
        // has stored them.
        this.avatarImage.setTag(null);
        this.avatarOverlay.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.contentLayout = ((RelativeLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.dividerView = ((View) bindings[7]);
        this.dividerView.setTag(null);
        this.rowLayout4.setTag(null);
        this.setContainedBinding(toolbarBinding);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label4.setTag(null);
        this.setRootTag(root);
        // Field initializers have run, so this replaces -1 with just 0x100 and also invalidates
        // the toolbar.
        this.invalidateAll();
    }

    /**
     * Also reports pending work when only the included toolbar has some.
     */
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
            // 0x100 is in every mask of executeBindings, so a full rebind recomputes every value.
            this.dirtyFlags = 0x100L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                // Ids 1 to 5 match the updateRegistration slots: getDefaultAvatarResource,
                // getUserName, getAvatarResource, getMembershipText, getLoggedIn.
                return onChangeToolbarBinding((AbstractToolbarBinding) object, fieldId);
            }
            case 1 : {
                return onChangeDefaultAvatarResource((ObservableField<Integer>) object, fieldId);
            }
            case 2 : {
                return onChangeUserName((ObservableField<String>) object, fieldId);
            }
            case 3 : {
                return onChangeAvatarResource((ObservableField<Integer>) object, fieldId);
            }
            case 4 : {
                return onChangeMembershipText((ObservableField<String>) object, fieldId);
            }
            case 5 : {
                return onChangeUserLoggedIn((ObservableField<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeToolbarBinding(AbstractToolbarBinding toolbarbinding, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefaultAvatarResource(ObservableField<Integer> defaultAvatarResource, int fieldId) {
        // Each field callback here keeps the same rule: only an ALL notification sets its bit, 0x2
        // to 0x20 for slots 1 to 5, and other ids return false.
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserName(ObservableField<String> userName, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatarResource(ObservableField<Integer> avatarResource, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMembershipText(ObservableField<String> membershipText, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserLoggedIn(ObservableField<Boolean> loggedIn, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object data) {
        boolean variableSet = true;
        // This binding answers to toolBarViewModelId, whereas the about and feedback bindings use
        // toolBarViewModelKey.
        if (BindingVariables.toolBarViewModelId == variableId) {
            setToolBarViewModel((ToolBarViewModel) data);
        }
        else if (BindingVariables.viewModelId == variableId) {
            setUserViewModel((UserViewModel) data);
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
            // 0x40 appears only in the 0x140 mask, so a new toolbar model touches nothing but the
            // toolbar.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.toolBarViewModelId);
        super.requestRebind();
    }
    public void setUserViewModel(@Nullable UserViewModel userViewModel) {
        this.userViewModel = userViewModel;
        synchronized (this) {
            // 0x80 is in every view-model mask, so a new user model rereads all five fields.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.viewModelId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and zero the flags while holding the lock, so notifications during this pass
        // mark the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both view models are read once into locals, so the whole pass works from one pair.
        ToolBarViewModel toolBarVar = this.toolBarViewModel;
        UserViewModel userVMVar = this.userViewModel;

        String userViewModelUserNameGet = null;
        int userViewModelDefaultAvatarResourceIconRes = 0;
        int userViewModelAvatarResourceIconRes = 0;
        Boolean userViewModelUserLoggedInGet = null;
        Integer userViewModelDefaultAvatarResourceGet = null;
        ObservableField<String> userViewModelUserName = null;
        ObservableField<Integer> userViewModelDefaultAvatarResource = null;
        String userViewModelMembershipTextGet = null;
        ObservableField<Integer> userViewModelAvatarResource = null;
        ObservableField<String> userViewModelMembershipText = null;
        ObservableField<Boolean> userViewModelUserLoggedIn = null;
        Integer userViewModelAvatarResourceGet = null;
        boolean loggedIn = false;

        // Each mask is one field bit plus userViewModel 0x80 and full rebind 0x100: 0x182 default
        // avatar, 0x184 user name, 0x188 avatar, 0x190 membership and 0x1a0 logged in, with 0x1be
        // meaning any of them. For example, a loggedIn notification sets 0x20: 0x20 & 0x1a0 is
        // non-zero, while 0x20 & 0x182 = 0, so only visibility is redone.
        long defaultAvatarDirtyFlags = dirtyFlags & 0x182L;
        long userNameDirtyFlags = dirtyFlags & 0x184L;
        long loggedInDirtyFlags = dirtyFlags & 0x1a0L;
        if ((dirtyFlags & 0x1beL) != 0) {
            if (defaultAvatarDirtyFlags != 0) {
                if (userVMVar != null) {
                    userViewModelDefaultAvatarResource = userVMVar.getDefaultAvatarResource();
                }
                // Moves slot 1's listener to the current field; with no view model it is cleared.
                updateRegistration(1, userViewModelDefaultAvatarResource);

                if (userViewModelDefaultAvatarResource != null) {
                    userViewModelDefaultAvatarResourceGet = userViewModelDefaultAvatarResource.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing model or value passes
                // resource id 0 to the image setter.
                userViewModelDefaultAvatarResourceIconRes = safeUnbox(userViewModelDefaultAvatarResourceGet);
            }
            if (userNameDirtyFlags != 0) {
                if (userVMVar != null) {
                    // getUserName feeds slot 2 and the avatarImage call guarded by 0x184.
                    userViewModelUserName = userVMVar.getUserName();
                }
                updateRegistration(2, userViewModelUserName);

                if (userViewModelUserName != null) {
                    userViewModelUserNameGet = userViewModelUserName.get();
                }
            }
            // 0x188 is the avatarResource bit 0x8 plus the model and full-rebind bits.
            if ((dirtyFlags & 0x188L) != 0) {
                if (userVMVar != null) {
                    userViewModelAvatarResource = userVMVar.getAvatarResource();
                }
                updateRegistration(3, userViewModelAvatarResource);

                if (userViewModelAvatarResource != null) {
                    userViewModelAvatarResourceGet = userViewModelAvatarResource.get();
                }
                userViewModelAvatarResourceIconRes = safeUnbox(userViewModelAvatarResourceGet);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (userVMVar != null) {
                    userViewModelMembershipText = userVMVar.getMembershipText();
                }
                updateRegistration(4, userViewModelMembershipText);

                if (userViewModelMembershipText != null) {
                    userViewModelMembershipTextGet = userViewModelMembershipText.get();
                }
            }
            // The same 0x1a0 mask gates the visibility block, so loggedIn is only used there when
            // this branch has run.
            if (loggedInDirtyFlags != 0) {
                if (userVMVar != null) {
                    userViewModelUserLoggedIn = userVMVar.getLoggedIn();
                }
                updateRegistration(5, userViewModelUserLoggedIn);

                if (userViewModelUserLoggedIn != null) {
                    userViewModelUserLoggedInGet = userViewModelUserLoggedIn.get();
                }
                // A null Boolean unboxes to false, so with no model the views take their
                // logged-out state, for example label1 visible and rowLayout4 gone.
                loggedIn = safeUnbox(userViewModelUserLoggedInGet);
                if (loggedInDirtyFlags != 0) {
                    if (loggedIn) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                    if (loggedIn) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                    if (loggedIn) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // Applies the default avatar resource. When 0x184 also matches, as on a full rebind, the
        // URI call that follows runs after this one on the same avatarImage.
        if ((dirtyFlags & 0x182L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageResource(
                this.avatarImage, userViewModelDefaultAvatarResourceIconRes
            );
        }
        // userViewModelUserNameGet stays null when there is no model or no field.
        if ((dirtyFlags & 0x184L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(
                this.avatarImage, userViewModelUserNameGet
                , 0
            );
        }
        // avatarOverlay takes the avatar resource, which is 0 when missing.
        if ((dirtyFlags & 0x188L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageResource(
                this.avatarOverlay, userViewModelAvatarResourceIconRes
            );
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // label1 shows only when logged out; the other four only when logged in. The labels
            // keep their space when hidden, while dividerView and rowLayout4 give it up.
            this.dividerView.setVisibility((loggedIn) ? View.VISIBLE : View.GONE);
            this.rowLayout4.setVisibility((loggedIn) ? View.VISIBLE : View.GONE);
            this.label1.setVisibility((loggedIn) ? View.INVISIBLE : View.VISIBLE);
            this.label2.setVisibility((loggedIn) ? View.VISIBLE : View.INVISIBLE);
            this.label4.setVisibility((loggedIn) ? View.VISIBLE : View.INVISIBLE);
        }
        // Only the toolbar bit or a full rebind forwards the toolbar model.
        if ((dirtyFlags & 0x140L) != 0) {
            this.toolbarBinding.setToolBarViewModel(toolBarVar);
        }
        // label4 shows getMembershipText, under the same 0x190 mask as its lookup.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(
                    this.label4, userViewModelMembershipTextGet
            );
        }
        // Runs the included toolbar's pending bindings after the toolbar model has been forwarded.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

}
