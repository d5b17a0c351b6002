/*
 * Binding of a root ConstraintLayout and one title text view, with getRoot returning the root; the
 * constructor takes the text view first, so arguments go in that order.
 */
package app.subscribe.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  public TitleBinding(@NonNull AppCompatTextView titleText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
