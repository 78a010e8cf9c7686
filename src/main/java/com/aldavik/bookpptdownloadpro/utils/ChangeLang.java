/*
 * Returns a context wrapper whose resources use the given language code. When lang is non-empty
 * and differs from the current primary locale's language, it sets the JVM default locale and
 * builds a configuration context with that locale, reading the first locale list entry on API 24
 * and later; otherwise the given context is wrapped unchanged.
 */
package com.aldavik.bookpptdownloadpro.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class ChangeLang {
    public static  ContextWrapper changeLang(Context context, String lang) {

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale =  configuration.getLocales().get(0);
        }else{
            locale = configuration.locale;
        }

        if (!lang.equals("") && !locale.getLanguage().equals(lang)) {
            locale = new Locale(lang);
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                configuration.setLocale(locale);
            }else{
                configuration.locale=locale;
            }

            context = context.createConfigurationContext(configuration);

        }
        return new ContextWrapper(context);
    }
}
