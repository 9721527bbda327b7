/*
 * Gathers the views of the main screen into one object: a DrawerLayout root with a toolbar,
 * navigation views, fragment containers, a search button and a popup area. inflate creates the
 * view tree from the main layout and hands it to bind. bind looks up thirteen children in a fixed
 * order, turns the app bar child into its own nested binding, and builds the instance only when
 * every lookup succeeds. Callers that already have the tree can call bind directly, and getRoot
 * returns the DrawerLayout to use as content.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import app.binding.include.ToolbarBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import me.zhanghai.android.foregroundcompat.ForegroundImageButton;

public final class MainBinding {
  public final DrawerLayout rootView;

  /**
   * This is a nested binding for the included toolbar, not a raw view, and its own children are
   * reached through it.
   */
  public final ToolbarBinding appBar;

  /**
   * Filled from the view with id burger, whose name differs from this field's name.
   */
  public final NavigationView navigation;

  public final ImageView closePopupButton;

  public final FragmentContainerView container;

  public final ForegroundImageButton featuredButton;

  public final RelativeLayout fulleps_header;

  public final BottomNavigationView navBar;

  public final ToggleButton popupCheckbox;

  public final TextView popupCheckboxText;

  public final ImageView popupImage;

  public final RelativeLayout popupLayout;

  public final ImageView searchButton;

  public final FragmentContainerView searchResultContainer;

  public MainBinding(DrawerLayout rootView, ToolbarBinding appBar, NavigationView navigation,
      ImageView closePopupButton, FragmentContainerView container,
      ForegroundImageButton featuredButton, RelativeLayout fulleps_header,
      BottomNavigationView navBar, ToggleButton popupCheckbox, TextView popupCheckboxText,
      ImageView popupImage, RelativeLayout popupLayout, ImageView searchButton,
      FragmentContainerView searchResultContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.navigation = navigation;
    this.closePopupButton = closePopupButton;
    this.container = container;
    this.featuredButton = featuredButton;
    this.fulleps_header = fulleps_header;
    this.navBar = navBar;
    this.popupCheckbox = popupCheckbox;
    this.popupCheckboxText = popupCheckboxText;
    this.popupImage = popupImage;
    this.popupLayout = popupLayout;
    this.searchButton = searchButton;
    this.searchResultContainer = searchResultContainer;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no layout params from a parent;
   * the caller must add getRoot() to a hierarchy.
   */
  public static MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The inflater then uses parent only
    // to build layout params and returns the layout's own root rather than the parent, and the
    // root is added by hand below.
    View root = inflater.inflate(LayoutIds.main, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException. The one-argument inflate never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. After all lookups succeed, the
   * DrawerLayout cast at the end throws ClassCastException if the root is of another type.
   */
  public static MainBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so the exit path below reports exactly the view that
      // was not found.
      id = ViewIds.app_bar;
      // Fetched as a plain View because only its children matter here. findChildViewById searches
      // beneath rootView and does not match rootView itself.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included toolbar is bound right away, before the remaining twelve lookups in this
      // block run.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = ViewIds.burger;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = ViewIds.close_popup_btn;
      ImageView closePopupButton = ViewBindings.findChildViewById(rootView, id);
      if (closePopupButton == null) {
        break missingId;
      }

      id = ViewIds.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.featured_button;
      ForegroundImageButton featuredButton = ViewBindings.findChildViewById(rootView, id);
      if (featuredButton == null) {
        break missingId;
      }

      id = ViewIds.fulleps_header;
      RelativeLayout fulleps_header = ViewBindings.findChildViewById(rootView, id);
      if (fulleps_header == null) {
        break missingId;
      }

      id = ViewIds.nav_bar;
      BottomNavigationView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = ViewIds.popup_checkbox;
      ToggleButton popupCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (popupCheckbox == null) {
        break missingId;
      }

      id = ViewIds.popup_checkbox_text;
      TextView popupCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (popupCheckboxText == null) {
        break missingId;
      }

      id = ViewIds.popup_image;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = ViewIds.popup_layout;
      RelativeLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = ViewIds.search_btn;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds.search_result_container;
      FragmentContainerView searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views. Several arguments share a
      // type, so they must stay in the constructor's parameter order.
      return new MainBinding((DrawerLayout) rootView, binding_appBar, navigation,
          closePopupButton, container, featuredButton, fulleps_header, navBar, popupCheckbox,
          popupCheckboxText, popupImage, popupLayout, searchButton, searchResultContainer);
    }
    // Converts the failing numeric id to its full resource name so the message reads as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
