/*
 * Forwards each overridden lifecycle callback of an AndroidX fragment to one delegate object, a,
 * which is built with this fragment and four helper objects. Most callbacks only pass a stage code
 * to a.g.d, and the codes rise from 2 at onCreate to 14 at onDetach. onCreateView also needs the
 * delegate's n flag, which onDetach clears, and it returns the view held in delegate.i. j() hands
 * out a result object and reuses the delegate's pending one unless that is still the e_2.r
 * sentinel.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import g7.i0_2;

import ne.h_2;
import ne.i_2;

import pe.e_2;
import pe.m0_2;
import pe.o0_2;
import pe.p0_2;
import pe.q0_2;

public class YouTubeEmbedSupportFragment extends Fragment {

  public h_2 e = h_2.g1;
  public final e_2 a =
      new e_2(
          this,
          new ne.k_2(this),
          new b_2(this),
          new ne.l_2(this),
          new i0_2(this));

  public final o0_2 b = new o0_2(this);
  public final q0_2 c = new q0_2(this);
  public final p0_2 d = new p0_2(this);

  /**
   * If delegate.m is set, returns a new result that is already filled with SUCCESS under its own
   * lock. Otherwise it returns delegate.b, and only when b is still the e_2.r sentinel does it
   * create a new result, store it in b and set j, so later calls return that same object.
   */
  public final m0_2 j() {
    e_2 delegate = this.a;
    m0_2 result;
    if (delegate.m != null) {
      i_2 success = i_2.SUCCESS;
      result = new m0_2<>(i_2.class);
      synchronized (result) {
        result.g4(success);
      }
    } else {
      result = delegate.b;
      if (result == e_2.r) {
        result = new m0_2<>(i_2.class);
        delegate.b = result;
        delegate.j = "YOUR_YOUTUBE_API_KEY";
        // e is called at once only while n is set; otherwise the value just stays in j.
        if (delegate.n) {
          delegate.e("YOUR_YOUTUBE_API_KEY");
        }
      }
    }
    return result;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    a.g.d(5);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    a.d();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    a.g.d(2);
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup viewGroup,
      Bundle savedInstanceState) {
    // The stage code is sent before the attach check, so a detached fragment still reports stage 3
    // and then throws.
    super.onCreateView(inflater, viewGroup, savedInstanceState);
    e_2 delegate = this.a;
    delegate.g.d(3);
    if (!delegate.n) {
      throw new IllegalStateException("Fragment has not been properly attached.");
    }
    // g() runs before i is read, and i is the view this method returns.
    delegate.g();
    return delegate.i;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    e_2 delegate = this.a;
    delegate.g.d(13);
    delegate.l.d();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    e_2 delegate = this.a;
    delegate.g.d(12);
    // Drops both view references after stage 12, so i stays null until onCreateView runs again.
    delegate.i = null;
    delegate.h = null;
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    e_2 delegate = this.a;
    delegate.g.d(14);
    delegate.l.d();
    // With n cleared, a later onCreateView throws until the flag is set again.
    delegate.n = false;
  }

  @Override
  public final void onPause() {
    super.onPause();
    a.g.d(9);
  }

  @Override
  public final void onResume() {
    super.onResume();
    a.g.d(8);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    a.a(outState);
  }

  @Override
  public final void onStart() {
    super.onStart();
    a.g.d(7);
  }

  @Override
  public final void onStop() {
    super.onStop();
    a.g.d(11);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    a.g.d(4);
  }

  @Override
  public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    e_2 delegate = this.a;
    delegate.g.d(6);
    // The bundle is null when there is no saved state, and it is passed on after stage 6.
    delegate.i(savedInstanceState);
  }

  @Override
  public final void onAttach(Context context) {
    // In AndroidX the super call also invokes the Activity overload when the host has an activity,
    // so a.d() can run twice for one attach.
    super.onAttach(context);
    a.d();
  }
}
