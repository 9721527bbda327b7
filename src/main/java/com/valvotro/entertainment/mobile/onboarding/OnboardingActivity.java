/*
 * Runs an onboarding carousel built from four pagers: the touch pager with dots takes input, and
 * its touches and page changes drive the text, shape and screenshot pagers plus two tinted
 * background layers. onCreate loads parallel per-page resource arrays. When
 * SettingsFragment.isBiometricsAvailable is false, it removes the biometrics page from each array
 * and lowers lastPageIndex. Scrolling blends the background tints. A settled page syncs the other
 * pagers and picks the visible button, and a delayed hint plays only while the last page rests.
 */
package com.valvotro.entertainment.mobile.onboarding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import app.layout.binding.OnboardingBinding;
import res.ArrayIds;
import app.resources.LayoutIds;

import ent.core.settings.SettingsFragment;

import app.ui.result.AnalyticsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.DotsAdapter;
import adapter.DrawablePagerAdapter;
import adapter.TitlePagerAdapter;

import transformer.ScreenPageTransformer;
import transformer.TextPageTransformer;

/**
 * Activity that displays onboarding process
 *
 */

@SuppressLint("ClickableViewAccessibility")
public class OnboardingActivity extends AnalyticsActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    public static final Transition PAGE_TRANSITION = new androidx.transition.Fade();

    public OnboardingBinding binding;
    public List<Integer> layer1Tints;
    public List<Integer> layer2Tints;
    public boolean showsFullOnboarding;
    /**
     * Index of the biometrics page: it is removed from every list when biometrics are unavailable,
     * and otherwise it is the page that shows the biometric button.
     */
    public int skipPageIndex = 8;
    /**
     * Final page index, where the hint is scheduled; onCreate lowers it by one together with the
     * removal.
     */
    public int lastPageIndex = 9;

    public final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onPermissionResult);

    /**
     * Tap detection state for onTouch: the paging slop in pixels, where the finger went down, and
     * whether movement has stayed under the slop on both axes.
     */
    public int touchSlop;
    public float touchDownX;
    public float touchDownY;
    public boolean tapCandidate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showsFullOnboarding = SettingsFragment.isBiometricsAvailable(this);
        binding = OnboardingBinding.inflate(getLayoutInflater());
        touchSlop = ViewConfiguration.get(this).getScaledPagingTouchSlop();

        setContentView(binding.getRoot());

        List<CharSequence> pageTitles = loadTexts(ArrayIds.onboarding_titles);
        List<Integer> pageTitleTints = loadColors(ArrayIds.onboarding_title_colors);
        List<CharSequence> pageDescriptions = loadTexts(ArrayIds.onboarding_descriptions);
        layer1Tints = loadColors(ArrayIds.onboarding_layer_1_tints);
        layer2Tints = loadColors(ArrayIds.onboarding_layer_2_tints);
        List<Drawable> shapes = loadDrawables(ArrayIds.onboarding_shapes);
        List<Drawable> screenshots = loadDrawables(ArrayIds.onboarding_screenshots);

        // Every list drops the biometrics page by index. Every list must still cover each page
        // position, because onPageScrolled and the adapters index them by position.
        if(!showsFullOnboarding) {
            pageTitles.remove(skipPageIndex);
            pageDescriptions.remove(skipPageIndex);
            screenshots.remove(skipPageIndex);
            pageTitleTints.remove(skipPageIndex);
            layer1Tints.remove(skipPageIndex);
            layer2Tints.remove(skipPageIndex);
            shapes.remove(skipPageIndex);
            lastPageIndex = 8;
        }

        binding.textPager.setAdapter(new TitlePagerAdapter(pageTitles, pageTitleTints, pageDescriptions));
        binding.textPager.setPageTransformer(false, new TextPageTransformer());

        binding.shapePager.setAdapter(new DrawablePagerAdapter(LayoutIds.shape_item, shapes));

        binding.screenPager.setAdapter(new DrawablePagerAdapter(LayoutIds.screenshot_item, screenshots));
        binding.screenPager.setPageTransformer(false, new ScreenPageTransformer());

        // The page count comes from the trimmed titles list, so the touch pager has as many pages
        // as every other list and onPageSelected's last-page test matches.
        binding.touchPager.setAdapter(new DotsAdapter(pageTitles.size()));
        // onTouch returns false, so the touch pager still handles the swipe itself while the
        // listener copies each event to the other pagers.
        binding.touchPager.setOnTouchListener(this);
        binding.touchPager.addOnPageChangeListener(this);

        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.proceedButton.setOnClickListener(this::onDoneClicked);
        binding.biometricButton.setOnClickListener(this::onEnableClicked);
        binding.nextButton.setOnClickListener(this::onNextClicked);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        layer2Tints = null;
        layer1Tints = null;
        binding.touchPager.setOnTouchListener(null);
        // Cancelling the queued hint before binding is cleared keeps showHint from running later
        // against a null binding.
        binding.hswAnimation.removeCallbacks(showHintRunnable);
        binding = null;
    }

    @Override
    public void onPageScrolled(int position, float progress, int offset) {

        // The next tint is clamped to the last entry, so on the final page both ends match; e.g.
        // position 2 at progress 0.25 blends a quarter of the way from tint 2 to tint 3.
        int tint1A = layer1Tints.get(position);
        int tint1B = layer1Tints.get(Math.min(position + 1, layer1Tints.size() - 1));
        int blend1 = ColorUtils.blendARGB(tint1A, tint1B, progress);
        binding.bgLayer1.setBackgroundTintList(ColorStateList.valueOf(blend1));

        int tint2A = layer2Tints.get(position);
        int tint2B = layer2Tints.get(Math.min(position + 1, layer2Tints.size() - 1));
        int blend2 = ColorUtils.blendARGB(tint2A, tint2B, progress);
        binding.bgLayer2.setBackgroundTintList(ColorStateList.valueOf(blend2));

        // Only a fully settled last page schedules the hint 3000 ms later; any other scroll frame
        // cancels it and hides the animation view, so swiping away stops the hint.
        if (position == lastPageIndex && progress == 0f) {
            binding.hswAnimation.postDelayed(showHintRunnable, 3000);
        } else {
            binding.hswAnimation.removeCallbacks(showHintRunnable);
            binding.hswAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * One stored instance is needed because removeCallbacks matches the exact Runnable passed to
     * postDelayed; a new method reference would match nothing.
     */
    public final Runnable showHintRunnable = this::showHint;

    @Override
    public void onPageSelected(int position) {
        binding.shapePager.setCurrentItem(position, true);
        binding.textPager.setCurrentItem(position, true);
        binding.screenPager.setCurrentItem(position, true);
        // Called before the visibility changes so that they fade with PAGE_TRANSITION instead of
        // switching instantly.
        TransitionManager.beginDelayedTransition(binding.getRoot(), PAGE_TRANSITION);

        // Checked first, so the last page always shows proceed; the biometric button appears only
        // at skipPageIndex in full mode, because after the removal that index holds a different
        // page.
        if (position == binding.touchPager.getAdapter().getCount() - 1) {
            binding.nextButton.setVisibility(View.INVISIBLE);
            binding.proceedButton.setVisibility(View.VISIBLE);
            binding.biometricButton.setVisibility(View.INVISIBLE);
        } else if (position == skipPageIndex && showsFullOnboarding) {
            binding.nextButton.setVisibility(View.INVISIBLE);
            binding.proceedButton.setVisibility(View.INVISIBLE);
            binding.biometricButton.setVisibility(View.VISIBLE);
        } else {
            binding.nextButton.setVisibility(View.VISIBLE);
            binding.proceedButton.setVisibility(View.INVISIBLE);
            binding.biometricButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tap is a down, movement within touchSlop on both axes, no second pointer, then an up;
        // e.g. with slop 16 a 20-pixel drift clears tapCandidate, and only the next ACTION_DOWN
        // sets it again.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();
            tapCandidate = true;
        } else if (tapCandidate && action == MotionEvent.ACTION_MOVE) {
            tapCandidate = Math.abs(event.getX() - touchDownX) < touchSlop && Math.abs(event.getY() - touchDownY) < touchSlop;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            tapCandidate = false;
        } else if (tapCandidate && action == MotionEvent.ACTION_UP) {
            binding.touchPager.performClick();
        }

        // Every event, tap or swipe, is replayed on the three display pagers so they move in step
        // with the finger.
        forwardTouch(event, binding.shapePager);
        forwardTouch(event, binding.textPager);
        forwardTouch(event, binding.screenPager);

        return false;
    }

    public final void forwardTouch(MotionEvent event, View view) {
        // A copy is edited and dispatched rather than the original, which the touch pager still
        // receives; the copy is then recycled back to the pool.
        MotionEvent newEvent = MotionEvent.obtainNoHistory(event);
        // X scales by the width ratio and Y is pinned to the target's vertical middle; e.g. x 540
        // on a 1080-wide touch pager becomes x 270 on a 540-wide target.
        newEvent.setLocation(event.getX() * view.getWidth() / binding.touchPager.getWidth(), view.getHeight() >> 1);
        view.onTouchEvent(newEvent);
        newEvent.recycle();
    }

    public final List<Integer> loadColors(int id) {
        TypedArray ta = getResources().obtainTypedArray(id);
        try {
            ArrayList<Integer> colors = new ArrayList<>(ta.length());
            for (int i = 0, size = ta.length(); i < size; i++) {
                colors.add(ta.getColor(i, 0));
            }
            return colors;
        } finally {
            ta.recycle();
        }
    }

    public final List<Drawable> loadDrawables(int id) {
        TypedArray ta = getResources().obtainTypedArray(id);
        try {
            ArrayList<Drawable> drawables = new ArrayList<>(ta.length());
            for (int i = 0, size = ta.length(); i < size; i++) {
                drawables.add(AppCompatResources.getDrawable(this, ta.getResourceId(i, 0)));
            }
            return drawables;
        } finally {
            ta.recycle();
        }
    }

    public final List<CharSequence> loadTexts(int id) {
        CharSequence[] texts = getResources().getTextArray(id);
        // Copied into an ArrayList because the Arrays.asList view is fixed-size, and the remove
        // calls in onCreate would throw UnsupportedOperationException on it.
        return new ArrayList<>(Arrays.asList(texts));
    }

    public final void showHint() {
        binding.hswAnimation.setVisibility(View.VISIBLE);
        binding.hswAnimation.playAnimation();
    }

    public final void onCloseClicked(View view) {
        finish();
    }

    public final void onDoneClicked(View view) {
        finish();
    }

    public final void onEnableClicked(View view) {
        // Stores the biometrics onboarding flag as true before closing; close and done finish
        // without storing anything.
        SettingsFragment.setBiometricsOnboarding(this, true);
        finish();
    }

    public final void onNextClicked(View view) {
        int next = binding.touchPager.getCurrentItem() + 1;
        binding.touchPager.setCurrentItem(next, true);
    }

    public void onPermissionResult(ActivityResult result) {
    }

}
