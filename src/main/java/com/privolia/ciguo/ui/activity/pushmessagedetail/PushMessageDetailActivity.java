package com.privolia.ciguo.ui.activity.pushmessagedetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privolia.ciguo.databinding.ActivityPushMessageDetailBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shows the title and content of a pushed simple message; the back button closes it.
 */
@AndroidEntryPoint
public class PushMessageDetailActivity extends Hilt_PushMessageDetailActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    private ActivityPushMessageDetailBinding binding;

    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, PushMessageDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        // A non-activity context has no task to start the screen in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPushMessageDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
        binding.contentView.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
