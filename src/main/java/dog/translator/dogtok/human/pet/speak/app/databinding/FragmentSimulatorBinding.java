/*
 * Wraps the inflated fragment_simulator layout with typed access to its FrameLayout root and the
 * textPress view. The inflate overloads inflate the layout and hand the root to bind, which checks
 * for textPress and throws an exception naming it when it is absent.
 */
package dog.translator.dogtok.human.pet.speak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dog.translator.dogtok.human.pet.speak.app.R;

/**
 * Holds the single textPress child of fragment_simulator under a FrameLayout root.
 */
public final class FragmentSimulatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textPress;

  private FragmentSimulatorBinding(@NonNull FrameLayout rootView, @NonNull TextView textPress) {
    this.rootView = rootView;
    this.textPress = textPress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimulatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater; true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.fragment_simulator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimulatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textPress;
      TextView textPress = ViewBindings.findChildViewById(rootView, id);
      if (textPress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw a ClassCastException.
      return new FragmentSimulatorBinding((FrameLayout) rootView, textPress);
    }
    // Reached only through the break, with id naming textPress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
