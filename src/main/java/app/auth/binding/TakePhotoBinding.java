/*
 * Holds the views of the photo capture screen: a camera preview with its viewfinder, a zoomable
 * gallery preview, a photo view, the camera, gallery and save buttons, and a throbber that is an
 * included layout with its own binding. inflate builds the layout and passes its root to bind.
 * bind finds each child by id and either returns a binding holding all of them or throws, naming
 * the first one absent. Callers then reach the views through these final fields or getRoot.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.ortiz.touchview.TouchImageView;

import ent.feature.account.views.ViewFinder;

import app.account.LayoutIds;
import app.account.ViewIds;
import androidx.viewbinding.ViewBindings;
import app.binding.include.ImageBinding;

public final class TakePhotoBinding {
  @NonNull
  public final CircularRevealRelativeLayout rootView;

  @NonNull
  public final MaterialButton cameraButton;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MaterialButton galleryButton;

  @NonNull
  public final TouchImageView galleryPreview;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageBinding throbber;

  @NonNull
  public final ViewFinder viewFinder;

  public TakePhotoBinding(@NonNull CircularRevealRelativeLayout rootView,
      @NonNull MaterialButton cameraButton, @NonNull PreviewView cameraPreview,
      @NonNull CoordinatorLayout container, @NonNull MaterialButton galleryButton,
      @NonNull TouchImageView galleryPreview, @NonNull ImageView photo, @NonNull Button saveButton,
      @NonNull ImageBinding throbber, @NonNull ViewFinder viewFinder) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.cameraPreview = cameraPreview;
    this.container = container;
    this.galleryButton = galleryButton;
    this.galleryPreview = galleryPreview;
    this.photo = photo;
    this.saveButton = saveButton;
    this.throbber = throbber;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public CircularRevealRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here. parent only supplies layout params, and the root is
    // added by hand below when asked. Passing true for attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutIds.take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first view not
    // found. The lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = ViewIds.camera_button;
      MaterialButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = ViewIds.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = ViewIds.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.gallery_button;
      MaterialButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = ViewIds.gallery_preview;
      TouchImageView galleryPreview = ViewBindings.findChildViewById(rootView, id);
      if (galleryPreview == null) {
        break missingId;
      }

      id = ViewIds.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ViewIds.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber is an included layout. Its root view is found like any other child and then
      // wrapped in its own binding, which gives access to the views inside it.
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

      id = ViewIds.view_finder;
      ViewFinder viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // rootView must be the CircularRevealRelativeLayout root of this layout. Any other view type
      // fails this cast with ClassCastException.
      return new TakePhotoBinding((CircularRevealRelativeLayout) rootView, cameraButton,
          cameraPreview, container, galleryButton, galleryPreview, photo, saveButton,
          binding_throbber, viewFinder);
    }
    // The resource name is looked up only on this failure path, so the message shows the readable
    // name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
