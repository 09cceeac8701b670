/*
 * Wraps the inflated fragment_sounds layout with typed access to its FrameLayout root and the
 * recyclerViewSound list. Both inflate overloads pass the new root to bind, which finds the list
 * and builds the binding, or throws an exception that names the list when it is missing.
 */
package dog.translator.dogtok.human.pet.speak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dog.translator.dogtok.human.pet.speak.app.R;

/**
 * Holds the single recyclerViewSound child of fragment_sounds under a FrameLayout root.
 */
public final class FragmentSoundsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSound;

  private FragmentSoundsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerViewSound) {
    this.rootView = rootView;
    this.recyclerViewSound = recyclerViewSound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters while inflating; attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewSound;
      RecyclerView recyclerViewSound = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSound == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails in this cast with a ClassCastException.
      return new FragmentSoundsBinding((FrameLayout) rootView, recyclerViewSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
