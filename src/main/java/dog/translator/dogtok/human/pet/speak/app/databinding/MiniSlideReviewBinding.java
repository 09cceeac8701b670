/*
 * Wraps the mini_slide_review layout. inflate builds the view tree, and bind then looks up four
 * required children under the LinearLayout root: a card, an image, an inner linear layout and a
 * description text. It stores them in final public fields. The lookups run in a fixed order and
 * stop at the first missing view, which is reported by resource name through a
 * NullPointerException.
 */
package dog.translator.dogtok.human.pet.speak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dog.translator.dogtok.human.pet.speak.app.R;

public final class MiniSlideReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewDog;

  @NonNull
  public final ImageView imageDog;

  @NonNull
  public final LinearLayout linearLayoutImage;

  @NonNull
  public final TextView textDescriptionBreed;

  private MiniSlideReviewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewDog,
      @NonNull ImageView imageDog, @NonNull LinearLayout linearLayoutImage,
      @NonNull TextView textDescriptionBreed) {
    this.rootView = rootView;
    this.cardViewDog = cardViewDog;
    this.imageDog = imageDog;
    this.linearLayoutImage = linearLayoutImage;
    this.textDescriptionBreed = textDescriptionBreed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniSlideReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniSlideReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_slide_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniSlideReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before searching, so breaking out of this block leaves id
    // set to the view that was not found. For example, if cardViewDog exists but imageDog does
    // not, the exception names imageDog, and the last two views are never searched.
    missingId: {
      id = R.id.cardViewDog;
      CardView cardViewDog = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDog == null) {
        break missingId;
      }

      id = R.id.imageDog;
      ImageView imageDog = ViewBindings.findChildViewById(rootView, id);
      if (imageDog == null) {
        break missingId;
      }

      id = R.id.linearLayoutImage;
      LinearLayout linearLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutImage == null) {
        break missingId;
      }

      id = R.id.textDescriptionBreed;
      TextView textDescriptionBreed = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionBreed == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout with any other root type would throw
      // ClassCastException at this cast.
      return new MiniSlideReviewBinding((LinearLayout) rootView, cardViewDog, imageDog,
          linearLayoutImage, textDescriptionBreed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
