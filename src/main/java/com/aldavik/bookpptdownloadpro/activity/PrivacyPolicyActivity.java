/*
 * Shows the privacy policy from a bundled HTML asset. When the accept button is pressed, it calls
 * StaticUtils.setFirstRun, opens LanguageActivity and closes itself.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;


import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

public class PrivacyPolicyActivity extends AppBaseActitivty {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog);

        Button next=findViewById(R.id.accept);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.setFirstRun(PrivacyPolicyActivity.this);
                StaticUtils.ChangeActivity(PrivacyPolicyActivity.this,LanguageActivity.class,null);
                // Finishing removes this screen from the back stack, so Back from LanguageActivity
                // does not return here.
                PrivacyPolicyActivity.this.finish();



            }
        });

        WebView privacy_content=findViewById(R.id.privacy_content);
        privacy_content.loadUrl("file:///android_asset/privacy.html");
    }
}
