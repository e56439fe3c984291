package com.cyvirel.apmb.app.ui.activity.profile;

import app.ui.base.BaseActivity;
import app.ui.binding.ActivityProfileBinding;
import app.ui.binding.ProfileBinding;

/**
 * The customer's profile (default account and e-mail) in the layouts ActivityProfileBinding and
 * ProfileBinding bind; confirming closes it.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    public void initContent() {
        ActivityProfileBinding binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        setupToolbar(binding.toolbar.rootView.getId(), false, true);
        ProfileBinding profile = ProfileBinding.inflate(getLayoutInflater(), binding.fragmentContainer, true);
        profile.confirmButton.setOnClickListener(v -> finish());
    }
}
