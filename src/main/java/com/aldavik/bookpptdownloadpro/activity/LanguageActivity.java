/*
 * Lets the user pick an interface language from LanguageHelper's list and apply it. A tap on a row
 * only records its code. The continue button calls setLocale, which saves the code under "lang",
 * switches the app resources' locale and moves on to WalkThroughActivity. If a code was saved
 * earlier, onCreate applies it at once, so a returning user goes straight to the walkthrough.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.LanguageAdapterR;
import com.aldavik.bookpptdownloadpro.listener.LanguageClickListener;
import com.aldavik.bookpptdownloadpro.models.LanguageModel;
import com.aldavik.bookpptdownloadpro.utils.LanguageHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.util.List;
import java.util.Locale;

public class LanguageActivity extends AppBaseActitivty implements LanguageClickListener
{
    private LanguageAdapterR languageAdapter;

    /**
     * Holds the code of the most recent tap. If it is still null when continue is pressed, "en" is
     * used.
     */
    String lang =null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        StaticUtils staticUtils=new StaticUtils(this);
        if (staticUtils.Contains("lang"))
        {
            // This local variable shadows the field. Reapplying the saved code also starts the
            // walkthrough and finishes this activity.
            String lang=staticUtils.GetValue("lang");
            setLocale(lang);
        }
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START",getClass().getSimpleName());

        final RecyclerView languages=findViewById(R.id.select_lang);
        Button continueButton=findViewById(R.id.continue_btn);
        List<LanguageModel> languageModels=LanguageHelper.getLanguages();
        languageAdapter =new LanguageAdapterR(languages,languageModels,this);
        languages.setLayoutManager(new LinearLayoutManager(this));
        languages.setAdapter(languageAdapter);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lang==null)
                {
                    setLocale("en");

                }else {
                    setLocale(lang);

                }
            }
        });



    }

    /**
     * @param langCode -> set language which show to user.
     */
    private void setLocale(String langCode)
    {
        StaticUtils staticUtils=new StaticUtils(this);
        // The code is saved before the Locale is applied, so the next onCreate finds it under
        // "lang" and skips the picker.
        staticUtils.SetValue("lang",langCode);

        Locale locale = new Locale(langCode);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // A Locale built from a bare code such as "fr" is set on the shared Configuration, and
        // updateConfiguration pushes it, with the current display metrics, into these Resources.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);
        StaticUtils.ChangeActivity(this,WalkThroughActivity.class,null);
        finish();

    }

    @Override
    public void onLanguageClick(int position,String lang_code)
    {
        try {
            lang=lang_code;
                // Only the chosen code is stored here. The adapter is redrawn so the rows can
                // reflect the new selection, and nothing is applied until continue is pressed.
                languageAdapter.notifyDataSetChanged();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
