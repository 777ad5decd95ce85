/*
 * Describes an expandable menu layout as an abstract data-binding class: nine views in final
 * public fields and a protected click-listener slot. The constructor receives views the subclass
 * has already found. ExpandableMenuBindingImpl supplies them from its mapped bindings array. It
 * also implements setClickListener, which stores the listener and schedules it to be applied to
 * the clickable views.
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

import com.belbenor.main.view.MaxHeightRecyclerView;
import com.belbenor.main.view.expandable.ExpandableLayout;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public abstract class ExpandableMenuBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final ExpandableLayout expandableLayout;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listRecyclerView;
  @NonNull
  public final MaxHeightRecyclerView menuRecyclerView;
  @NonNull
  public final AppCompatCheckedTextView selectedMenu;
  @NonNull
  public final StatusBarHeightView statusBarHeight;
  @NonNull
  public final TextView textView;
  /**
   * menuMask, like textView, gets the same click listener as the other clickable views in
   * ExpandableMenuBindingImpl.
   */
  @NonNull
  public final TextView menuMask;
  // variables
  protected View.OnClickListener clickListener;

  /**
   * Constructor for binding objects
   */
  protected ExpandableMenuBinding(Object bindingComponent, View root,
      int localFieldCount, ExpandableLayout expandableLayout,
      FrameLayout frameLayout, ImageView backButton,
      MaxHeightRecyclerView menuRecyclerView, RecyclerView listRecyclerView,
      StatusBarHeightView statusBarHeight, TextView textView, TextView menuMask,
      AppCompatCheckedTextView selectedMenu) {
    // localFieldCount tells the base class how many observable fields the subclass may register;
    // ExpandableMenuBindingImpl passes 0.
    super(bindingComponent, root, localFieldCount);

    // Fields are assigned by name, so the parameter order, which puts menuRecyclerView before
    // listRecyclerView, only matters to callers.
    this.expandableLayout = expandableLayout;
    this.frameLayout = frameLayout;
    this.backButton = backButton;
    this.menuRecyclerView = menuRecyclerView;
    this.listRecyclerView = listRecyclerView;
    this.statusBarHeight = statusBarHeight;
    this.textView = textView;
    this.menuMask = menuMask;
    this.selectedMenu = selectedMenu;
  }

  /**
   * Variable setter
   */

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
