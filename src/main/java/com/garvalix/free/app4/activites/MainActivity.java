/*
 * Main screen: a navigation drawer, a banner and an interstitial ad, a prayer text that changes
 * with the date, and a startup permission request. onCreate sets up push messaging, the ads, the
 * daily text, the permission helper, the toolbar and the drawer, then shows the home fragment
 * through navigateTo. navigateTo is the single dispatch point for drawer items. It either swaps
 * the fragment in content_main or starts another activity, and three of those activities are gated
 * behind the interstitial. interstitialAd is shared state: loadInterstitialAd fills it
 * asynchronously, and it is cleared after each showing and reloaded.
 */
package com.garvalix.free.app4.activites;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.onesignal.OneSignal;
import com.garvalix.free.app4.R;

import java.util.Calendar;
import java.util.Objects;

import app.intro.BaseActivity;
import app.ui.MainFragment;
import app.ui.SortedFragment;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, OnPermissionCallback {

    /**
     * Name of the SharedPreferences file that holds the theme setting; Misbaha opens the same file
     * through this field to pick its theme.
     */
    public static String themePrefsName = "Theme";

    private TextView toolbarTitle;

    private FrameLayout adContainer;
    private com.google.android.gms.ads.AdView bannerAd;
    private InterstitialAd interstitialAd;


    /**
     * The anchored adaptive banner needs a width in dp, so the pixel width is divided by density.
     * For example, 1080 px at density 2.75 gives 392.7, which is cast down to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private CardView cardView;
    private TextView quoteText;
    /**
     * Ten prayer texts; the quote selection in onCreate cycles through them in blocks of ten days.
     */
    private String[] quotes = {
            "اللهم إني أسألك علمًا نافعًا، ورزقًا طيبًا، وعملًا متقبلًا.",
            "اللهم اغفر لي ولوالديّ وللمؤمنين والمؤمنات، الأحياء منهم والأموات.",
            "اللهم اهدني فيمن هديت، وعافني فيمن عافيت، وتولني فيمن توليت، وبارك لي فيما أعطيت.",
            "اللهم اجعل القرآن الكريم ربيع قلبي ونور صدري وجلاء همي وغمي.",
            "اللهم إني أعوذ بك من الهم والحزن، وأعوذ بك من العجز والكسل، وأعوذ بك من الجبن والبخل، وأعوذ بك من غلبة الدين وقهر الرجال.",
            "اللهم إني أعوذ بك من ظلمة القبر، ومن عذاب القبر، ومن فتنة المسيح الدجال.",
            "اللهم اجعلني مستغفرًا، وجبارًا شكورًا، وذاكرًا لك كثيرًا، وحسن الظن بك، وثابتًا على دينك.",
            "اللهم ارزقني حسن الخاتمة، ولا تحرمني عند الموت رؤية وجهك الكريم.",
            "اللهم اجعلنا من الذين يستمعون القول فيتبعون أحسنه.",
            "اللهم اجعل لي في قلبي نورًا، وفي لساني نورًا، واجعل لي في سمعي نورًا، واجعل لي في بصري نورًا، واجعل لي من خلفي نورًا، ومن أمامي نورًا، واجعل لي من فوقي نورًا، ومن تحتي نورًا."
    };

    /**
     * Computed once in onCreate, so the text only changes when the activity is created again.
     */
    private int dayOfYear;

    private PermissionHelper permissionHelper;
    private boolean isStarted;

    /**
     * Full set requested at startup when hasPhonePermission is false; otherwise only
     * READ_PHONE_STATE is requested.
     */
    private static final String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS
    };

    private boolean hasPhonePermission;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The first argument sets the logcat level to verbose; the second turns off on-screen
        // debug alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // OneSignal Initialization
        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");


        setContentView(R.layout.activity_main);

        // The completion listener is empty, so the banner and interstitial loads below are issued
        // without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adContainer = findViewById(R.id.ad_view_container);
        // The banner is created in code rather than in the layout, so that loadBannerAd can give
        // it a size computed from the current screen width.
        bannerAd = new com.google.android.gms.ads.AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));

        adContainer.addView(bannerAd);


        loadBannerAd();

        // +++ Motivational speech.
        cardView = findViewById(R.id.card_view);
        quoteText = findViewById(R.id.quote_text);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        quoteText.setTypeface(typeface);

        // احصل على أيام السنة
        Calendar calendar = Calendar.getInstance();
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR); // 1 - 365/366

        // حدد الاقتباس بناءً على اليوم
        // Frequency
        int DaysQuote = dayOfYear / 10;

        // dayOfYear / 10 keeps one text for ten days, and % quotes.length wraps the result around.
        // Day 45 gives 4, so index 4. Day 105 gives 10, and 10 % 10 is 0. Day 366 gives 36, so
        // index 6.
        int quoteIndex = DaysQuote % quotes.length; // تأكيد أن الرقم داخل النطاق

        // عرض الاقتباس
        String selectedQuote = quotes[quoteIndex];
        quoteText.setText(selectedQuote);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        loadInterstitialAd();
        // The helper reports results through the OnPermissionCallback methods this activity
        // implements. It relies on onRequestPermissionsResult and onActivityResult forwarding to
        // it.
        permissionHelper = PermissionHelper.getInstance(this);

        permissionHelper.setForceAccepting(false)
                .request(hasPhonePermission ?
                Manifest.permission.READ_PHONE_STATE :
                permissions);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(typeface);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The built-in title is hidden, so the visible title is toolbarTitle, which navigateTo
        // keeps in step with the action bar title.
        Objects.requireNonNull(actionBar).setDisplayShowTitleEnabled(false);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
               R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        // The toggle listens to drawer open and close events. syncState then sets the toolbar's
        // drawer icon to match the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Load the default fragment on startup
        navigateTo(R.id.nav_home);


    }
    /**
     * Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs. A failed load
     * also leaves it null, and navigateTo then opens the target activity with no ad.
     */
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.InterstialAds) , adRequest, new InterstitialAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad ;
            }
        } );
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request code on to permissionHelper after the framework has handled it.
        permissionHelper.onActivityForResult(requestCode);
    }

    /**
     * The AdView needs its size set before loadAd is called, so the size is applied first. It is
     * computed from the window metrics at load time.
     */
    private void loadBannerAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Get Dynamic adSize
        AdSize adSize = getAdSize();
        // Set the adSize for the AdView.
        bannerAd.setAdSize(adSize);

        // Load the ad
        bannerAd.loadAd( adRequest);
    }
    /**
     * Instead of returning to an earlier screen, back closes this activity and sends the user to
     * the home launcher; the new-task flag is there because the intent targets another app's task.
     */
    @Override
    public void onBackPressed() {
        // Pressing the back button will exit the app
        this.finish();
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_HOME);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(main);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no handling of its own here; every item is passed to the superclass.
        return super.onOptionsItemSelected(item);
        }

    // Reusable method to navigate between pages
    public void navigateTo(int itemId) {
        // Title starts as app_name and changes only for the favorite case. Cases that start an
        // activity leave selectedFragment null, so content_main is left unchanged while the title
        // is still set to the default.
        Fragment selectedFragment = null;
        String title = getString(R.string.app_name);
        switch (itemId) {
            case R.id.nav_home:
                selectedFragment = new SortedFragment();
                title = getString(R.string.app_name);
                break;

            case R.id.nav_favorite:
                selectedFragment = new MainFragment();
                title = getString(R.string.favorite);
                break;
            case R.id.nav_sura:
                // The ad is shown first, and the target activity starts from the callback once the
                // ad is dismissed or fails to show. An interstitial object can be shown once, so it is then dropped and a new
                // one loaded.
                if (interstitialAd != null){
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent i4 = new Intent(MainActivity.this, SuraRead.class);
                            startActivity(i4);
                            interstitialAd = null;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Treats a failure to show like a dismissal, so the user still reaches
                            // SuraRead and a fresh interstitial starts loading.
                            onAdDismissedFullScreenContent();
                        }
                    });
                }else {
                    Intent i4 = new Intent(this, SuraRead.class);
                    startActivity(i4);
                }

                break;
            case R.id.nav_Adkar_Sabah:
                // Same ad-gated pattern as nav_sura, leading to AdkarSabah.
                if (interstitialAd != null){
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent i4 = new Intent(MainActivity.this, AdkarSabah.class);
                            startActivity(i4);
                            interstitialAd = null;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            onAdDismissedFullScreenContent();
                        }
                    });
                }else {
                    Intent i4 = new Intent(this, AdkarSabah.class);
                    startActivity(i4);
                }
                break;
            case R.id.nav_Adkar_Masa:
                // Same ad-gated pattern, leading to AdkarMassaa.
                if (interstitialAd != null){
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent i4 = new Intent(MainActivity.this, AdkarMassaa.class);
                            startActivity(i4);
                            interstitialAd = null;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            onAdDismissedFullScreenContent();
                        }
                    });
                }else {
                    Intent i4 = new Intent(this, AdkarMassaa.class);
                    startActivity(i4);
                }
                break;

            // Misbaha and AboutUs open directly, with no interstitial.
            case R.id.nav_Misbaha:
                Intent i5 = new Intent(this, Misbaha.class);
                startActivity(i5);
                break;


            case R.id.nav_about:
                Intent i3 = new Intent(this, AboutUs.class);
                startActivity(i3);
                break;
            case R.id.nav_facebook:
                // Opens the profile address in whatever app handles ACTION_VIEW for that URI.
                Intent browserIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=100000000000000"));
                startActivity(browserIntent);
                break;

            case R.id.nav_share:        // -+- Share
                // The shared text is a short header line followed by the store page address built
                // from getPackageName(). Any exception while building or starting the chooser
                // shows a short toast instead of crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareMessage = "\n مشاركة\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                    // Error
                    Toast.makeText(getBaseContext(), "خلل في مشاركة التطبيق، المرجو الإعادة", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
        // Replace the current fragment
        if (selectedFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment content_main holds and adds the new one. commit()
            // applies it asynchronously on the main thread.
            transaction.replace(R.id.content_main, selectedFragment);
            transaction.commit();
        }

        // Update the toolbar title
        if (getSupportActionBar() != null) {
            // Both titles are set, because the action bar's own title is hidden and toolbarTitle
            // is what the user sees.
            getSupportActionBar().setTitle(title);
        }
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets NavigationView show the tapped item as selected.
        int id = item.getItemId();
        navigateTo(id);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The permission outcome callbacks take no action, so granting or declining a permission
     * changes nothing on this screen.
     */
    @Override
    public void onPermissionGranted(String[] permissionNames) {

    }

    @Override
    public void onPermissionPreGranted(String permissionName) {

    }

    @Override
    public void onPermissionDeclined(String[] permissionNames) {

    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {

    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission results on to permissionHelper after the framework has handled them.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // True between onStart() and onStop(), while the activity is visible.
        isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
    }
}
