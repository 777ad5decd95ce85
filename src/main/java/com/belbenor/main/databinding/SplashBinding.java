/*
 * Describes the splash screen as an abstract data-binding class, holding the splash image view and
 * a protected SplashViewModel slot; SplashBindingImpl passes the image from slot 1 of its bindings
 * array.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belbenor.main.page.splash.SplashViewModel;

public abstract class SplashBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final ImageView splashImage;
  // variables
  protected SplashViewModel viewModel;

  /**
   * Constructor for binding objects
   */
  protected SplashBinding(Object bindingComponent, View root,
      int localFieldCount, ImageView splashImage) {
    super(bindingComponent, root, localFieldCount);

    this.splashImage = splashImage;
  }

}
