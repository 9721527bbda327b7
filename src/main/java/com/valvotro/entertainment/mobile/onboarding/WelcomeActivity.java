/*
 * Shows a welcome screen where start opens OnboardingActivity and skip only closes the screen.
 * Both paths finish this activity, so pressing back from onboarding does not return here.
 */
package com.valvotro.entertainment.mobile.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import databinding.WelcomeBinding;

import app.ui.result.AnalyticsActivity;

public class WelcomeActivity extends AnalyticsActivity {

    public WelcomeBinding binding;

    private void onStartClicked(View view) {
        startActivity(new Intent(this, OnboardingActivity.class));
        finish();
    }

    private void onSkipClicked(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.startButton.setOnClickListener(this::onStartClicked);
        binding.skipButton.setOnClickListener(this::onSkipClicked);
    }

}
