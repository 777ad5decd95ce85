/*
 * Describes a layout with an included toolbar and a RecyclerView as an abstract data-binding
 * class, with a protected ToolBarViewModel slot; ToolBarListBindingImpl supplies the views and
 * implements setToolBarModel to pass the model to the toolbar binding.
 */
package com.belbenor.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolBarListBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * Typed as a binding, so the model is set on it rather than on a view.
   */
  @NonNull
  public final MainViewToolbarBinding toolBar;
  // variables
  protected com.belbenor.main.widget.ToolBarViewModel toolBarModel;

  /**
   * Constructor for binding objects
   */
  protected ToolBarListBinding(Object bindingComponent, View root,
      int localFieldCount, RecyclerView recyclerView,
      MainViewToolbarBinding toolBar) {
    super(bindingComponent, root, localFieldCount);

    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  /**
   * Variable setter
   */

  public abstract void setToolBarModel(@Nullable com.belbenor.main.widget.ToolBarViewModel toolBarModel);

}
