/*
 * Shows a six-page introduction in a ViewPager, with a row of dots and a button that steps through
 * the pages. onCreate fills three parallel lists of titles, descriptions and drawables, which the
 * inner adapter reads by page position. On the last page the button applies the stored "lang"
 * preference, or "en" when none is stored, to the app resources, then opens MainActivity and
 * finishes. A fresh launch that finds the "already" preference takes that same exit at once;
 * otherwise it writes the key, so the pages are shown only once. Two page-change listeners keep
 * the dots and the button label in step with the selected page.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WalkThroughActivity extends AppBaseActitivty {
    /**
     * The three lists are indexed by page position and must keep the same length, equal to
     * MAX_STEP. The adapter counts pages from the title list, while the dots and the button use
     * MAX_STEP.
     */
    private final List<String> about_title_array = new ArrayList<>();
    private final List<String> about_description_array = new ArrayList<>();
    private final List<Integer> about_images_array = new ArrayList<>();
    /**
     * Redraws the dots whenever a page becomes selected; the other two callbacks are left empty.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            bottomProgressDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private ViewPager viewPager;
    private Button btnNext;
    private StaticUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        StaticUtils.SendLogResponse("LOG_ACTIVITY_START"
                               , getClass().getSimpleName());
        viewPager = findViewById(R.id.view_pager);
        btnNext = findViewById(R.id.btn_next);

        about_title_array.add(getString(R.string.popular_books));
        about_title_array.add(getString(R.string.daily_ebook));
        about_title_array.add(getString(R.string.library_v2));
        about_title_array.add(getString(R.string.new_library));
        about_title_array.add(getString(R.string.downloads));
        about_title_array.add(getString(R.string.own_documents));

        about_description_array.add(getString(R.string.browse_daily_new_ebook));
        about_description_array.add(getString(R.string.grab_daily_new_ebook));
        about_description_array.add(getString(R.string.mllion_of_book_in));
        about_description_array.add(getString(R.string.new_library_contains_more_than));
        about_description_array.add(getString(R.string.here_you_get));
        about_description_array.add(getString(R.string.don_know));

        about_images_array.add(R.drawable.vector1);
        about_images_array.add(R.drawable.vector2);
        about_images_array.add(R.drawable.vector3);
        about_images_array.add(R.drawable.vector4);
        about_images_array.add(R.drawable.vector5);
        about_images_array.add(R.drawable.vector6);

        // Draws the first dot row with page 0 highlighted before any page-change event has fired.
        bottomProgressDots(0);

        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        prefs = new StaticUtils(this);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_margin_overlap));
        // A limit of 5 keeps the current page plus up to five on each side, so all six pages stay
        // instantiated and destroyItem is not reached during normal paging.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With six titles the last index is 5, so only page 5 shows "Get Started" and
                // pages 0 to 4 show "Next".
                if (viewPager.getCurrentItem() == about_title_array.size() - 1) {
                    btnNext.setText("Get Started");
                } else
                    btnNext.setText("Next");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page 4, current becomes 5, which is below MAX_STEP, so the pager moves to
                // page 5. From page 5, current becomes 6, which takes the exit branch.
                int current = viewPager.getCurrentItem() + 1;
                if (current < MAX_STEP) {

                    viewPager.setCurrentItem(current);
                } else {
                    // The locale is written into the resources before MainActivity starts, so the
                    // next screen reads its strings in that language.
                    if (prefs.Contains("lang")) {
                        setlocale(prefs.GetValue("lang"));
                    } else {
                        setlocale("en");
                    }

                    StaticUtils.ChangeActivity(WalkThroughActivity.this, MainActivity.class, null);
                    finish();
                }

            }
        });
        // prefs is always assigned above, so this check never fails. A stored "already" key
        // marks that the walkthrough was seen; the first run writes it, so every later launch
        // skips to MainActivity. A recreated walkthrough (e.g. after a rotation) carries on.
        if(prefs!=null)
        {
            if(savedInstanceState == null && prefs.Contains("already"))
            {
                if (prefs.Contains("lang")) {
                    setlocale(prefs.GetValue("lang"));
                } else {
                    setlocale("en");
                }
                StaticUtils.ChangeActivity(WalkThroughActivity.this, MainActivity.class, null);
                finish();
            }
            else
            {
                prefs.SetValue("already","already");
            }
        }

    }

    /**
     * Rebuilds the whole dot row on every call: it clears the layout, adds MAX_STEP grey circles
     * of 15x15 pixels with 10-pixel margins, then recolours the dot at current_index green.
     * current_index must be within 0 to MAX_STEP - 1, or the array access throws.
     */
    private void bottomProgressDots(int current_index) {
        LinearLayout dotsLayout = findViewById(R.id.layoutDots);
        ImageView[] dots = new ImageView[MAX_STEP];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(WalkThroughActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));

            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(getResources().getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN);
            dotsLayout.addView(dots[i]);
        }
        dots[current_index].setImageResource(R.drawable.shape_circle);
        dots[current_index].setColorFilter(getResources().getColor(R.color.light_green_600), PorterDuff.Mode.SRC_IN);

    }


    /**
     * Each page view is inflated from one card layout and filled from the three lists at the same
     * position. instantiateItem returns the view itself as the page key, which is why
     * isViewFromObject compares the two by identity and destroyItem casts the key back to a View.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.item_card_wizard, container, false);
            ((TextView) view.findViewById(R.id.title)).setText(about_title_array.get(position));
            ((TextView) view.findViewById(R.id.description)).setText(about_description_array.get(position));
            ((ImageView) view.findViewById(R.id.image)).setImageResource(about_images_array.get(position));

            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return about_title_array.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }
    }

    /**
     * Must match the sizes of the three lists, because the dot count and the button's exit test
     * both rely on it.
     */
    private static final int MAX_STEP = 6;

    /**
     * Builds a Locale from a language code and writes it into the activity's Resources
     * configuration through updateConfiguration; nothing is returned or saved.
     */
    private void setlocale(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }


}
