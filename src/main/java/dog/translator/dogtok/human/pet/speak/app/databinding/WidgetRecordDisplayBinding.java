/*
 * Binds the widget_record_display layout, whose only view is an ImageView root. That same view is
 * exposed both through getRoot and as recordDisplayBtn. bind does no child lookups, so it cannot
 * fail on a missing ID.
 */
package dog.translator.dogtok.human.pet.speak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dog.translator.dogtok.human.pet.speak.app.R;

public final class WidgetRecordDisplayBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same ImageView as rootView.
   */
  @NonNull
  public final ImageView recordDisplayBtn;

  private WidgetRecordDisplayBinding(@NonNull ImageView rootView,
      @NonNull ImageView recordDisplayBtn) {
    this.rootView = rootView;
    this.recordDisplayBtn = recordDisplayBtn;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRecordDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRecordDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_record_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRecordDisplayBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null rootView would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView recordDisplayBtn = (ImageView) rootView;

    return new WidgetRecordDisplayBinding((ImageView) rootView, recordDisplayBtn);
  }
}
