/*
 * Binds the item_clicker layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which finds the required children and returns an instance holding them. The layout's
 * root is itself the LinearLayout exposed as linearItemClick, so only textName is searched for.
 */
package dog.translator.dogtok.human.pet.speak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dog.translator.dogtok.human.pet.speak.app.R;

public final class ItemClickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearItemClick;

  @NonNull
  public final TextView textName;

  private ItemClickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearItemClick, @NonNull TextView textName) {
    this.rootView = rootView;
    this.linearItemClick = linearItemClick;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so parent only supplies
    // layout parameters during inflation.
    View root = inflater.inflate(R.layout.item_clicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout linearItemClick = (LinearLayout) rootView;

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ItemClickerBinding((LinearLayout) rootView, linearItemClick, textName);
    }
    // Reached only when a lookup returned null. id still holds the last ID tried, so the message
    // names the missing view, for example the name ending in id/textName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
