/*
 * Wraps each new base context with a locale taken from the saved "lang" preference, or "en" when
 * none is stored, so every subclass starts in that language.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavik.bookpptdownloadpro.utils.ChangeLang;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

public class AppBaseActitivty extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        StaticUtils sharePrefs = new StaticUtils(newBase);
        super.attachBaseContext(sharePrefs.Contains("lang") ? ChangeLang.changeLang(newBase, sharePrefs.GetValue("lang")) : ChangeLang.changeLang(newBase, "en"));
    }
}
