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
    private LanguageAdapterR languageAdapter1;

    /**
     * Holds the code from the last language tap; null means none was picked, and the continue
     * button then falls back to "en".
     */
    String lang =null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        StaticUtils staticUtils=new StaticUtils(this);
        // A language saved from an earlier run is applied at once, which leaves this screen for
        // the walkthrough before the list is shown.
        if (staticUtils.Contains("lang"))
        {
            // This local variable hides the lang field, so the saved value is not kept as the
            // current choice.
            String lang=staticUtils.GetValue("lang");
            setLocale(lang);
        }
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START",getClass().getSimpleName());

        final RecyclerView languages=findViewById(R.id.select_lang);
        Button click=findViewById(R.id.continue_btn);
        List<LanguageModel> languageClickListener=LanguageHelper.getLanguages();
        languageAdapter1 =new LanguageAdapterR(languages,languageClickListener,this);
        languages.setLayoutManager(new LinearLayoutManager(this));
        languages.setAdapter(languageAdapter1);

        click.setOnClickListener(new View.OnClickListener() {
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
     * @param s -> set language which show to user.
     */
    private void setLocale(String s)
    {
        StaticUtils staticUtils=new StaticUtils(this);
        // The choice is saved before the locale is applied, so later starts skip the picker
        // through the check in onCreate.
        staticUtils.SetValue("lang",s);

        Locale locale = new Locale(s);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Changes the app resources in place; the following screen then loads its strings in this
        // locale.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);
        StaticUtils.ChangeActivity(this,WalkThroughActivity.class,null);
        finish();

    }

    @Override
    public void onLanguageClick(int position,String lang_code)
    {
        try {
            // Only records the choice; it takes effect when continue is tapped.
            lang=lang_code;
                languageAdapter1.notifyDataSetChanged();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
