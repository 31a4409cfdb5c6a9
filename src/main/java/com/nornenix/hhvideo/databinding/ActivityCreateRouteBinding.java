/*
 * Binds the activity_create_route layout, rooted in a LinearLayoutCompat, to a TextView from
 * btnCreate and two EditTexts from routeName and routeURL. inflate creates the tree and passes it
 * to bind. bind looks up the three ids in that order and either builds the binding or throws
 * naming the first absent id.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityCreateRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a TextView though filled from id btnCreate, so click handling goes through View
   * methods, not Button-specific ones.
   */
  @NonNull
  public final TextView createButton;

  @NonNull
  public final EditText routeNameEdit;

  /**
   * Filled from id routeURL; the id is case-sensitive, so it must match the layout exactly.
   */
  @NonNull
  public final EditText routeUrlEdit;

  private ActivityCreateRouteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView createButton, @NonNull EditText routeNameEdit,
      @NonNull EditText routeUrlEdit) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.routeNameEdit = routeNameEdit;
    this.routeUrlEdit = routeUrlEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false builds layout params for it without attaching; the next lines
    // attach only on request and then need a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if btnCreate exists but routeName does not, the second check breaks out with id
      // set to R.id.routeName, and routeURL is never looked up.
      id = R.id.btnCreate;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.routeName;
      EditText routeNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (routeNameEdit == null) {
        break missingId;
      }

      id = R.id.routeURL;
      EditText routeUrlEdit = ViewBindings.findChildViewById(rootView, id);
      if (routeUrlEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityCreateRouteBinding((LinearLayoutCompat) rootView, createButton,
          routeNameEdit, routeUrlEdit);
    }
    // The numeric id is turned into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
