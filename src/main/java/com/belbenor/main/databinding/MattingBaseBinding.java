/*
 * Describes the matting screen as an abstract data-binding class. It holds three included bindings
 * (bottomEdit, editBar, toolBar), four plain views and four model slots. MattingBindingImpl builds
 * it from its mapped bindings array and implements the setters. During its bind pass it forwards
 * each widget model to the matching included binding, and the MattingViewModel drives the
 * visibility of imageRight and layoutLeft.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MattingBaseBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final MainViewBottomeditBinding bottomEdit;
  @NonNull
  public final EditBarBinding editBar;
  @NonNull
  public final ImageView imageLeft;
  @NonNull
  public final ImageView imageRight;
    @NonNull
    public final LinearLayout layoutLeft;
  @NonNull
  public final RelativeLayout footerLayout;
  @NonNull
  public final MainViewToolbarBinding toolBar;


  // variables
  protected com.belbenor.main.widget.BottomEditViewModel bottomEditModel;
  protected com.belbenor.main.widget.EditBarViewModel editBarModel;
  /**
   * MattingBindingImpl reads this slot when it computes the visibility of imageRight and
   * layoutLeft.
   */
  protected com.belbenor.main.page.matting.MattingViewModel mMattingModel;
  protected com.belbenor.main.widget.ToolBarViewModel toolBarModel;

  /**
   * Constructor for binding objects
   */
  protected MattingBaseBinding(Object bindingComponent, View root,
      int localFieldCount, MainViewBottomeditBinding bottomEdit,
      EditBarBinding editBar, ImageView imageLeft, ImageView imageRight, LinearLayout layoutLeft,
      RelativeLayout footerLayout, MainViewToolbarBinding toolBar) {
    super(bindingComponent, root, localFieldCount);

    this.bottomEdit = bottomEdit;
    this.editBar = editBar;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutLeft = layoutLeft;
    this.footerLayout = footerLayout;
    this.toolBar = toolBar;
  }

  /**
   * Variable setters
   */

  public abstract void setBottomEditModel(@Nullable com.belbenor.main.widget.BottomEditViewModel bottomEditModel);

  /**
   * The MattingViewModel has no abstract setter here; only the implementation's setMattingModel
   * sets it.
   */
  public abstract void setEditBarModel(@Nullable com.belbenor.main.widget.EditBarViewModel editBarModel);

  /**
   * The implementation stores the model, then passes it to the toolBar binding on the next pass.
   */
  public abstract void setToolBarModel(@Nullable com.belbenor.main.widget.ToolBarViewModel toolBarModel);

}
