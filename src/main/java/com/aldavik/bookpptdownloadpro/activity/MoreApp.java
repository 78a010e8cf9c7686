/*
 * Shows a screen of cards and frames that each open another app's Play Store page when tapped.
 * onCreate sets the layout and title, runs the shared StaticUtils start-up call and logs the
 * activity start. It then looks up the views by id and attaches click listeners. Each listener
 * passes a fixed label and a store link to openWeb, which logs the tap, sends the analytics event
 * and fires an ACTION_VIEW intent. The listeners share no state; the one order the code needs is
 * that the layout is set before any view is looked up.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

public class MoreApp extends AppBaseActitivty {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below; without an inflated layout they
        // return null and the first setOnClickListener throws NullPointerException.
        setContentView(R.layout.activity_more_app);
        setTitle(getString(R.string.more_app));

        StaticUtils.AppIntitalize(this);
        // getSimpleName gives the runtime class name, so this activity logs "MoreApp" as its start
        // tag.
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());


        // Every id here must exist in activity_more_app; a missing one comes back null, and its
        // setOnClickListener call makes onCreate fail with NullPointerException.
        CardView chat = findViewById(R.id.chatone);
        CardView pdf = findViewById(R.id.pdfreader);
        CardView epub = findViewById(R.id.epubs);
        CardView eng = findViewById(R.id.englishstatements);
        CardView vcf = findViewById(R.id.txttovcf);
        CardView trd = findViewById(R.id.tradings);
        CardView web = findViewById(R.id.webdevmob);
        CardView intra = findViewById(R.id.intra);
        CardView kid = findViewById(R.id.kids);
        CardView wall = findViewById(R.id.wall_card);
       CardView warClick = findViewById(R.id.warofcards1);
        CardView thClick = findViewById(R.id.thor_card);
        CardView ironClick = findViewById(R.id.iron_card);
       CardView infiClick = findViewById(R.id.inifity_battle);
        FrameLayout sm = findViewById(R.id.smart_banner);
        // These are FrameLayouts rather than cards, but any View takes an OnClickListener, so they
        // are wired the same way as the cards.
        FrameLayout trade = findViewById(R.id.virtualtradex);
        FrameLayout pdftool = findViewById(R.id.pdf_tool);



        // The label passed to openWeb is the name sent with the log and analytics event, not what
        // the user sees.
        infiClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is a full https store URL, so ACTION_VIEW can resolve to the store app
                // or to a browser, whichever the device offers for it.
                openWeb("Infinity Game", "https://play.google.com/store/apps/details?id=com.fg.avengers");
            }
        });
        trade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Virtual TradeX", "https://play.google.com/store/apps/details?id=com.daytradingtips.virtualtraderx");
            }
        });



        pdftool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label differs from the other PDF entry ("PDF Reader"), so analytics keeps
                // taps on the two apart.
                openWeb("PDF Tool", "https://play.google.com/store/apps/details?id=com.creativeapp.pdftool");
            }
        });


        ironClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Iron Game", "https://play.google.com/store/apps/details?id=com.fg.ironwarrior");
            }
        });




        thClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Thor Game", "https://play.google.com/store/apps/details?id=com.fg.thor");
            }
        });

  warClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("War of Card", "https://play.google.com/store/apps/details?id=com.furthergrow.warofcards");
            }
        });

        wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Wall App", "https://play.google.com/store/apps/details?id=com.creativeapp.wallpaper4k");
            }
        });


        intra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Intraday", "https://play.google.com/store/apps/details?id=com.silverlinesoftwares.intratips");

            }
        });

        kid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Kids App", "https://play.google.com/store/apps/details?id=kids.furthergrow.com");
            }
        });

        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Chatone", "https://play.google.com/store/apps/details?id=com.sj.chatone");
            }
        });

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("PDF Reader", "https://play.google.com/store/apps/details?id=pdfreader.supercoders.in");
            }
        });

        epub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Ebook Reader", "https://play.google.com/store/apps/details?id=com.supercoders.epubreader");
            }
        });
        eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("English App", "https://play.google.com/store/apps/details?id=englishstatement.supercoders.in.englishstatementchecker");
            }
        });
        vcf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Text to VCF", "https://play.google.com/store/apps/details?id=exportphone.silverlinesoftwares.com.exportphone");
            }
        });
        trd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Technical App", "https://play.google.com/store/apps/details?id=furthergrow.com.tradingtipstechnicalanalysis");
            }
        });
        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("Web App", "https://play.google.com/store/apps/details?id=com.sswebtricks.jdoe.webdevelopmentdesign");
            }
        });

    }

    /**
     * Logs the tap and records an "app_download" analytics event with app_name set to appName
     * before the link opens, so the event is counted even if no app can handle it. startActivity
     * throws ActivityNotFoundException when nothing on the device can view the URI, and nothing
     * here catches it.
     */
    private void openWeb(String appName, String link) {
        // The log text is the fixed prefix plus the label; tapping the pdftool frame, for example,
        // logs "OPEN APP PDF Tool".
        StaticUtils.SendLogResponse("LOG_MORE_APP", "OPEN APP " + appName);
        StaticUtils.SendFirebaseEventEvent(MoreApp.this, "app_download", "app_name", appName);
        // No component is set, so the system picks which installed app views the URI. Starting
        // from an Activity context needs no NEW_TASK flag.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not check the string, so a malformed link would only surface when
        // startActivity finds no handler.
        intent.setData(Uri.parse(link));
        // The store or browser opens on top, and this activity stays on the back stack for the
        // user to return to.
        startActivity(intent);

    }


}
