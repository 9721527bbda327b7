package com.google.android.material.search;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Material Components' SearchView (material 1.8+), which this build can't link: aapt
 * v1 with the API 29 framework takes material 1.4 at most (shared/android-build.md). Same class
 * name and the members the search screen calls: a full-screen overlay with a toolbar, a text field
 * and a clear button above the content given in XML, hidden until show(), telling its transition
 * listeners each state change.
 */
public class SearchView extends FrameLayout {

    public enum TransitionState { HIDING, HIDDEN, SHOWING, SHOWN }

    public interface TransitionListener {
        void onStateChanged(SearchView searchView, TransitionState previousState, TransitionState newState);
    }

    private final Toolbar toolbar;
    private final EditText editText;
    private final LinearLayout content;
    private final Set<TransitionListener> listeners = new LinkedHashSet<>();
    private TransitionState state = TransitionState.HIDDEN;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(context);
        final LinearLayout bar = new LinearLayout(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // the real view's field: its id, and the keyboard's search key
        editText.setId(context.getResources().getIdentifier("open_search_view_edit_text", "id", context.getPackageName()));
        editText.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        final ImageButton clear = new ImageButton(context);
        clear.setId(context.getResources().getIdentifier("open_search_view_clear_button", "id", context.getPackageName()));
        clear.setOnClickListener(v -> clearText());
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(clear);
        toolbar.addView(bar, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(content, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /** Children given in XML go below the toolbar, as the real view's content container holds them. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        content.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void clearText() {
        editText.setText("");
    }

    public void addTransitionListener(TransitionListener listener) {
        listeners.add(listener);
    }

    public boolean isShowing() {
        return state == TransitionState.SHOWN || state == TransitionState.SHOWING;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        setVisibility(VISIBLE);
        setState(TransitionState.SHOWING);
        setState(TransitionState.SHOWN);
        requestFocusAndShowKeyboard();
    }

    public void hide() {
        if (!isShowing()) {
            return;
        }
        clearFocusAndHideKeyboard();
        setState(TransitionState.HIDING);
        setVisibility(GONE);
        setState(TransitionState.HIDDEN);
    }

    public void requestFocusAndShowKeyboard() {
        editText.requestFocus();
    }

    public void clearFocusAndHideKeyboard() {
        editText.clearFocus();
    }

    private void setState(TransitionState newState) {
        final TransitionState previous = state;
        state = newState;
        for (TransitionListener listener : listeners) {
            listener.onStateChanged(this, previous, newState);
        }
    }
}
