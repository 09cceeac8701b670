/*
 * Binds the sounds_list layout, whose ConstraintLayout root holds a RecyclerView,
 * recyclerViewItemSound, and a TextView, textName. inflate builds the tree and passes its root to
 * bind. bind resolves the two children by ID in that order and returns an instance exposing them,
 * or throws if either is missing. getRoot is typed as ConstraintLayout, so callers get the root's
 * real type without casting.
 */
package dog.translator.dogtok.human.pet.speak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dog.translator.dogtok.human.pet.speak.app.R;

public final class SoundsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewItemSound;

  @NonNull
  public final TextView textName;

  private SoundsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewItemSound, @NonNull TextView textName) {
    this.rootView = rootView;
    this.recyclerViewItemSound = recyclerViewItemSound;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sounds_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The RecyclerView is looked up first. If both views are missing, the exception names
      // recyclerViewItemSound, and textName is only checked once the list has been found.
      id = R.id.recyclerViewItemSound;
      RecyclerView recyclerViewItemSound = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItemSound == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout to match the field type; a layout with a different root
      // type would throw ClassCastException here.
      return new SoundsListBinding((ConstraintLayout) rootView, recyclerViewItemSound, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
