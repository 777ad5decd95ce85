/*
 * Holds the views of an edit bar layout and a slot for its EditBarViewModel. A subclass finds the
 * views and passes them to the protected constructor, which stores each one in a final public
 * field. The subclass also implements setEditBarModel to store the model and bind it.
 * MattingBindingImpl uses this type for its included edit bar and passes its own model down
 * through setEditBarModel.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public abstract class EditBarBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final RelativeLayout editBarLayout;
  @NonNull
  public final StatusBarHeightView statusBarHeight;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView upload;
  // variables
  protected com.belbenor.main.widget.EditBarViewModel editBarModel;

  /**
   * Constructor for binding objects
   */
  protected EditBarBinding(Object bindingComponent, View root,
      int localFieldCount, ImageView icon, LinearLayout container,
      RelativeLayout editBarLayout, StatusBarHeightView statusBarHeight,
      TextView subtitle, TextView title, TextView upload) {
    // The parameter order (icon before container) differs from the field order.
    super(bindingComponent, root, localFieldCount);

    // Each view is set once here and never replaced, so other code may keep these references for
    // the life of the binding.
    this.container = container;
    this.icon = icon;
    this.editBarLayout = editBarLayout;
    this.statusBarHeight = statusBarHeight;
    this.subtitle = subtitle;
    this.title = title;
    this.upload = upload;
  }

  /**
   * Variable setter
   */

  public abstract void setEditBarModel(@Nullable com.belbenor.main.widget.EditBarViewModel editBarModel);

}
