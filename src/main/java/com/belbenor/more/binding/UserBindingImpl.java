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

/**
 * Binds the user page: avatar images, an info label, visibility driven by logged-in state, and the
 * included toolbar.
 */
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
        // There are 17 slots, 0 to 16. The toolbar include sits inside slot 1 (contentLayout) and
        // lands in slot 9. Slots 10 to 16 come from viewIds.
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
        // The slot count 17 must exceed the highest index read below, which is 16.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includes, viewIds));
    }

    private UserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There are six local fields: 0 is the toolbar binding and 1 to 5 are view-model
        // observables. Arguments follow the base parameter order; for example, avatarImage is slot
        // 3 and avatarOverlay is slot 2.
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
        // These fields were assigned by super, so their mapping tags can be cleared here.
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
        // This must come after toolbarBinding is set, because invalidateAll calls into it.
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
            // 0x100 is included in every mask tested in executeBindings.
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
                return onChangeUserIcon((ObservableField<Integer>) object, fieldId);
            }
            case 2 : {
                return onChangeUserNickname((ObservableField<String>) object, fieldId);
            }
            case 3 : {
                return onChangeUserCount((ObservableField<Integer>) object, fieldId);
            }
            case 4 : {
                return onChangeUserMembership((ObservableField<String>) object, fieldId);
            }
            case 5 : {
                return onChangeUserLoggedIn((ObservableField<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeToolbarBinding(AbstractToolbarBinding toolbarbinding, int fieldId) {
        // Only ALL marks this dirty. Other ids return false.
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserIcon(ObservableField<Integer> UserIcon, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserNickname(ObservableField<String> UserNickname, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserCount(ObservableField<Integer> UserCount, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserMembership(ObservableField<String> UserMembership, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserLoggedIn(ObservableField<Boolean> UserLoggedIn, int fieldId) {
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
        // This binding keys the toolbar on toolBarViewModelId, unlike the about and feedback
        // bindings, which use toolBarViewModelKey.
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
        this.toolBar = toolBarViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.toolBarViewModelId);
        super.requestRebind();
    }
    public void setUserViewModel(@Nullable UserViewModel userViewModel) {
        this.userViewModel = userViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.viewModelId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a change arriving mid-pass sets a bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolBarViewModel toolBarVar = this.toolBar;
        UserViewModel userVMVar = this.userViewModel;

        String userViewModelUserNicknameGet = null;
        int userViewModelUserIconIconRes = 0;
        int userViewModelUserCountIconRes = 0;
        Boolean userViewModelUserLoggedInGet = null;
        Integer userViewModelUserIconGet = null;
        ObservableField<String> userViewModelUserNickname = null;
        ObservableField<Integer> userViewModelUserIcon = null;
        String userViewModelUserMembershipGet = null;
        ObservableField<Integer> userViewModelUserCount = null;
        ObservableField<String> userViewModelUserMembership = null;
        ObservableField<Boolean> userViewModelUserLoggedIn = null;
        Integer userViewModelUserCountGet = null;
        boolean userViewModelUserLoggedInGet_0 = false;

        // Each mask is one field bit plus userViewModel 0x80 and everything 0x100; for example,
        // 0x182 = 0x2|0x80|0x100. 0x1be adds all five field bits, 0x2 to 0x20, to those two.
        long dirtyFlags_2 = dirtyFlags & 0x182L;
        long dirtyFlags_3 = dirtyFlags & 0x184L;
        long dirtyFlags_6 = dirtyFlags & 0x1a0L;
        if ((dirtyFlags & 0x1beL) != 0) {
            if (dirtyFlags_2 != 0) {
                if (userVMVar != null) {
                    userViewModelUserIcon = userVMVar.getDefaultAvatarResource();
                }
                // A null view model or field leaves nothing registered in slot 1.
                updateRegistration(1, userViewModelUserIcon);

                if (userViewModelUserIcon != null) {
                    userViewModelUserIconGet = userViewModelUserIcon.get();
                }
                // safeUnbox turns a missing Integer into 0, so a null icon passes resource id 0.
                userViewModelUserIconIconRes = safeUnbox(userViewModelUserIconGet);
            }
            if (dirtyFlags_3 != 0) {
                if (userVMVar != null) {
                    // getUserName feeds slot 2 and the avatarImage call guarded by 0x184.
                    userViewModelUserNickname = userVMVar.getUserName();
                }
                updateRegistration(2, userViewModelUserNickname);

                if (userViewModelUserNickname != null) {
                    userViewModelUserNicknameGet = userViewModelUserNickname.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (userVMVar != null) {
                    userViewModelUserCount = userVMVar.getAvatarResource();
                }
                updateRegistration(3, userViewModelUserCount);

                if (userViewModelUserCount != null) {
                    userViewModelUserCountGet = userViewModelUserCount.get();
                }
                // As above, a null overlay value becomes 0.
                userViewModelUserCountIconRes = safeUnbox(userViewModelUserCountGet);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (userVMVar != null) {
                    userViewModelUserMembership = userVMVar.getMembershipText();
                }
                updateRegistration(4, userViewModelUserMembership);

                if (userViewModelUserMembership != null) {
                    userViewModelUserMembershipGet = userViewModelUserMembership.get();
                }
            }
            if (dirtyFlags_6 != 0) {
                if (userVMVar != null) {
                    userViewModelUserLoggedIn = userVMVar.getLoggedIn();
                }
                updateRegistration(5, userViewModelUserLoggedIn);

                if (userViewModelUserLoggedIn != null) {
                    userViewModelUserLoggedInGet = userViewModelUserLoggedIn.get();
                }
                // A null or missing LoggedIn reads as false, which gives the logged-out
                // visibilities below.
                userViewModelUserLoggedInGet_0 = safeUnbox(userViewModelUserLoggedInGet);
                if (dirtyFlags_6 != 0) {
                    if (userViewModelUserLoggedInGet_0) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                    if (userViewModelUserLoggedInGet_0) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                    if (userViewModelUserLoggedInGet_0) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // Each view update repeats the mask of its lookup, so it runs exactly when that value was
        // read.
        if ((dirtyFlags & 0x182L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageResource(
                this.avatarImage, userViewModelUserIconIconRes
            );
        }
        if ((dirtyFlags & 0x184L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(
                this.avatarImage, userViewModelUserNicknameGet
                , 0
            );
        }
        if ((dirtyFlags & 0x188L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageResource(
                this.avatarOverlay, userViewModelUserCountIconRes
            );
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // 0 is VISIBLE, 4 INVISIBLE and 8 GONE. label1 shows only when logged out; the other
            // four only when logged in. The labels keep their space when hidden, while dividerView
            // and rowLayout4 give it up.
            this.dividerView.setVisibility((userViewModelUserLoggedInGet_0) ? 0 : 8);
            this.rowLayout4.setVisibility((userViewModelUserLoggedInGet_0) ? 0 : 8);
            this.label1.setVisibility((userViewModelUserLoggedInGet_0) ? 4 : 0);
            this.label2.setVisibility((userViewModelUserLoggedInGet_0) ? 0 : 4);
            this.label4.setVisibility((userViewModelUserLoggedInGet_0) ? 0 : 4);
        }
        // 0x140 = toolBar 0x40 | everything 0x100.
        if ((dirtyFlags & 0x140L) != 0) {
            this.toolbarBinding.setToolBarViewModel(toolBarVar);
        }
        // label4 shows getMembershipText, under the same 0x190 mask as its lookup.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(
                    this.label4, userViewModelUserMembershipGet
            );
        }
        // Runs the toolbar's own pending bindings after its variable was passed on.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

}
