package com.music.hero;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

/**
 * The privacy policy screen: the policy text and a back control that closes it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
