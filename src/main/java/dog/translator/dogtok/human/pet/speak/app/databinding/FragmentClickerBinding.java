/*
 * Wraps the inflated fragment_clicker layout, exposing its LinearLayout root and four required
 * children as typed fields. Both inflate overloads end in bind, which looks the children up in a
 * fixed order and builds the binding only when all four are found. The first one missing stops the
 * lookup and is named in the thrown exception, so children after it are not checked at all.
 */
package dog.translator.dogtok.human.pet.speak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dog.translator.dogtok.human.pet.speak.app.R;

/**
 * Holds the views of fragment_clicker: the clicker list, the button, the volume bar and the information image.
 */
public final class FragmentClickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClicker;

  @NonNull
  public final ImageView imageInformation;

  @NonNull
  public final RecyclerView recyclerViewClick;

  @NonNull
  public final SeekBar seekBarSound;

  private FragmentClickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClicker, @NonNull ImageView imageInformation, @NonNull RecyclerView recyclerViewClick, @NonNull SeekBar seekBarSound) {
    this.rootView = rootView;
    this.imageClicker = imageClicker;
    this.imageInformation = imageInformation;
    this.recyclerViewClick = recyclerViewClick;
    this.seekBarSound = seekBarSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; adding to it is done
    // in the next step, and attachToParent true with no parent throws there.
    View root = inflater.inflate(R.layout.fragment_clicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break id holds the first child not
    // found, for example seek_bar_sound when the other three exist.
    missingId: {
      id = R.id.imageClicker;
      ImageView imageClicker = ViewBindings.findChildViewById(rootView, id);
      if (imageClicker == null) {
        break missingId;
      }

      id = R.id.imageInformation;
      ImageView imageInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageInformation == null) {
        break missingId;
      }

      id = R.id.recyclerViewClick;
      RecyclerView recyclerViewClick = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClick == null) {
        break missingId;
      }

      id = R.id.seek_bar_sound;
      SeekBar seekBarSound = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSound == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentClickerBinding((LinearLayout) rootView, imageClicker, imageInformation, recyclerViewClick, seekBarSound);
    }
    // getResourceName turns the integer id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
