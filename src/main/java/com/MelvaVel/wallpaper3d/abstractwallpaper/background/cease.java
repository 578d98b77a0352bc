/*
 * Shows a horizontal gallery of bundled wallpaper images with a large preview, and lets the user
 * set the selected image as wallpaper, share it or save it to Downloads, while gating interstitial
 * ad calls with a config kept in the private "loved" preferences. onCreate first turns a bundled
 * raw resource into preference strings, copies dozens of them into fields, resets per-launch
 * counters and builds the gallery. It then loads the cached JSON config from "personals", or
 * writes defaults, and when online with Play Services it compares a remote version number before
 * applying, downloading or uploading config. applyConfig, showBrowsingAd, the adapter's getView
 * and onResume all reparse "personals" into the shared passes field and read the "barrie" flag and
 * counters such as favorable and sopan. On newer API levels, storage actions go through a runtime
 * permission request, and pendingAction carries the chosen action to the result callback.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class cease extends Activity implements AdapterView.OnItemSelectedListener,
        View.OnClickListener {
    boolean gandharaj;
    /**
     * Set false just before the remote version read and true once either of its callbacks runs.
     */
    boolean hour;
    SharedPreferences.Editor trauma;
    SharedPreferences ware;
    FirebaseDatabase nitish;
    /**
     * Holds the action waiting for storage permission: 1 means save and 2 means share.
     * onRequestPermissionsResult reads it.
     */
    int pendingAction;
    String widescreen;
    String indoor;
    String infousa;
    String waves;
    String kindness;
    String skateboard;
    String devaraj;
    String ecuador;
    String weaknesses;
    /**
     * Counts getView calls since the last browsing ad. It is compared with the config's pavitra or
     * million thresholds.
     */
    int favorable = 0;
    String chamanlal;
    String jennifer;
    DatabaseReference ruin;
    String dell;
    String rescue;
    String diagrams;
    String ripley;
    String akhil;
    String snacks;
    String shopzilla;
    String always;
    String drying;
    /**
     * Counts browsing ads fired from the adapter. While it is 0 the pavitra threshold applies, and
     * after that the million threshold applies.
     */
    long sopan;
    String delays;
    String stout;
    String exile;
    String rocking;
    String tick;
    String exterior;
    String libdevel;
    String fairfax;
    String sponsoring;
    /**
     * Default config version, parsed from the "flower" preference. Cached configs are only applied
     * when their version is at least this value.
     */
    long sexo;
    long tapes;
    String compressor;
    String acres;
    String slow;
    String celebs;
    String banjo;
    String raksha;
    String turbine;
    int verde;
    mannan passes;
    /**
     * Upper bound for the random draws in onCreate, also passed as the PNG quality in shareImage.
     */
    int freedom;
    private Bitmap previewBitmap;
    private PreviewTask previewTask;
    private ArrayList<Integer> imageIds;
    private ArrayList<Integer> thumbnailIds;
    private Gallery gallery;
    private ImageView preview;
    mannan mLocalConfig;
    /**
     * Random draw from 1 to freedom, compared with the config's fury to decide whether "barrie"
     * stays true for this launch.
     */
    long faqs;
    /**
     * Remote version read from the "voyage" child, or sexo when that node is absent.
     */
    Long unrelated;
    String notices;
    /**
     * Counts onResume calls since onCreate reset it, so the first resume can be told apart from
     * returns to the activity.
     */
    long clear;
    /**
     * When true, a gallery selection does not start a preview decode.
     */
    boolean withdraw;
    sanchay microscope;
    sanchay sunrise;
    sanchay justin;
    mannan agency;
    /**
     * Version of the cached config, or sexo after defaults are stored.
     */
    Long worries;
    /**
     * Ordering matters here: bundled settings, then field reads, then counter resets, then the
     * gallery, then the cached config and finally the remote check. Each step reads keys that the
     * earlier steps wrote.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clear=0;
        sopan=0;
        // All state lives in the private "loved" preferences. trauma is its editor, and each apply
        // is followed by fetching ware again.
        ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
        trauma = ware.edit();
        // Must run before the getString calls below, because it is what fills these keys. Without
        // it every field gets the empty default and the parseLong calls below throw.
        loadBundledSettings();
        // Default for every lookup. Comparing a stored value against it tests whether a key was
        // written.
        delays = "";
        sponsoring = ware.getString("quark",delays);
        always = ware.getString("effect",delays);
        exile= ware.getString("savvy",delays);
        notices= ware.getString("placement",delays);
        jennifer= ware.getString("acquire",delays);
        chamanlal= ware.getString("profitable",delays);
        shopzilla= ware.getString("browns",delays);
        stout= ware.getString("silence",delays);
        tick= ware.getString("ruler",delays);
        widescreen= ware.getString("ushakanta",delays);
        kindness= ware.getString("bunk",delays);
        exterior= ware.getString("earrings",delays);
        slow= ware.getString("nuevo",delays);
        devaraj= ware.getString("advises",delays);
        celebs= ware.getString("businesses",delays);
        drying= ware.getString("rutland",delays);
        diagrams= ware.getString("grazing",delays);
        banjo= ware.getString("arnold",delays);
        rocking= ware.getString("education",delays);
        infousa= ware.getString("arrivals",delays);
        skateboard= ware.getString("arhant",delays);
        acres= ware.getString("occurs",delays);
        dell= ware.getString("interim",delays);
        ecuador= ware.getString("christian",delays);
        raksha= ware.getString("silk",delays);
        snacks= ware.getString("quest",delays);
        ripley= ware.getString("lesbian",delays);
        weaknesses= ware.getString("blogs",delays);
        libdevel= ware.getString("textile",delays);
        akhil= ware.getString("sauna",delays);
        compressor= ware.getString("shikha",delays);
        fairfax= ware.getString("encrypted",delays);
        indoor= ware.getString("winnie",delays);
        waves= ware.getString("installed",delays);
        // "flower" and "titanic" fall back to the "quark" string. A non-numeric value throws
        // NumberFormatException and onCreate fails.
        sexo=Long.parseLong(ware.getString("flower",sponsoring));
        tapes=Long.parseLong(ware.getString("titanic",sponsoring));

        // Random.nextInt needs a positive bound, so a stored value of zero or less throws
        // IllegalArgumentException at the first draw.
        freedom=Integer.parseInt(ware.getString("flower",sponsoring));
        favorable=0;
        exporter.initPrefs(this);
        Random randomGenerator = new Random();// Construct a Random
        // Example: with freedom 100 and a config fury of 30, draws 31 to 100 make applyConfig
        // clear "barrie". So the ad gates stay open on about 30 of every 100 launches.
        faqs =1+ randomGenerator.nextInt(freedom);// Get the next Random int 1-freedom
        trauma = ware.edit();
        // onResume compares "finest" with the "grazing" value.
        trauma.putString("finest", chamanlal);
        // "pint" counts launches across runs. "gain", "attention" and "tits" restart at zero on
        // every launch.
        trauma.putLong("pint", ware.getLong("pint",0)+1);
        trauma.putLong("gain",0);
        trauma.putLong("attention",0);
        trauma.putLong("tits", 0);
        randomGenerator = new Random();// Construct a Random
        int reillyValue =1+ randomGenerator.nextInt(freedom);// Get the next Random int 1-freedom
        // Each placement name gets its own draw from 1 to freedom, stored under "reilly" followed
        // by that name.
        trauma.putLong("reilly"+notices,reillyValue);
        randomGenerator = new Random();// Construct a Random
        reillyValue =1+ randomGenerator.nextInt(freedom);// Get the next Random int 1-freedom
        trauma.putLong("reilly"+jennifer,reillyValue);
        randomGenerator = new Random();// Construct a Random
        reillyValue =1+ randomGenerator.nextInt(freedom);// Get the next Random int 1-freedom
        trauma.putLong("reilly"+shopzilla,reillyValue);
        randomGenerator = new Random();// Construct a Random
        reillyValue =1+ randomGenerator.nextInt(freedom);// Get the next Random int 1-freedom
        trauma.putLong("reilly"+stout,reillyValue);
        randomGenerator = new Random();// Construct a Random
        reillyValue =1+ randomGenerator.nextInt(freedom);// Get the next Random int 1-freedom
        trauma.putLong("reilly"+widescreen,reillyValue);
        randomGenerator = new Random();// Construct a Random
        reillyValue =1+ randomGenerator.nextInt(freedom);// Get the next Random int 1-freedom
        trauma.putLong("reilly"+kindness,reillyValue);
        randomGenerator = new Random();// Construct a Random
        reillyValue =1+ randomGenerator.nextInt(freedom);// Get the next Random int 1-freedom
        trauma.putLong("reilly"+slow,reillyValue);
        randomGenerator = new Random();// Construct a Random
        reillyValue =1+ randomGenerator.nextInt(freedom);// Get the next Random int 1-freedom
        trauma.putLong("reilly"+devaraj,reillyValue);
        // Every launch starts with "barrie" true and "cartier" false. applyConfig may then clear
        // "barrie" or set "cartier" from the cached config.
        trauma.putBoolean("barrie",true);
        trauma.putBoolean("cartier",false);
        trauma.putString("wolfe",ware.getString("sharadindu",delays));
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so
        // the reads that follow already see these values.
        trauma.apply();
        ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
        // The gallery is built before any config has been parsed. getView copes with the null that
        // Gson returns for an empty "personals".
        showGallery();
        Gson gson = new Gson();
        String jsonText = ware.getString("personals",delays);
        microscope = new sanchay();
        worries = Long.valueOf(0);
        // "personals" holds the config as JSON and "diva" holds the version stored with it. When
        // "personals" is empty, worries stays 0 and storeDefaultConfig writes defaults tagged with version
        // sexo.
        if(!jsonText.equals(delays)) {
            microscope.inmate = gson.fromJson(jsonText, mannan.class);
            worries = ware.getLong("diva",Long.valueOf(0));
            // The stored version is kept beside the parsed config, but only worries takes part in
            // the comparisons below.
            microscope.voyage = worries;
        }
        // A stored "diva" of 0 is treated the same as having no cache.
        if(worries.longValue()==0) {
            storeDefaultConfig();
            worries = sexo;
        }


        // When offline, when Play Services is missing, or when setup throws, the cached config is
        // applied only if its version reaches sexo.
        if(isOnline()) {
            try {
                boolean playServices = isPlayServicesAvailable(this);
                if(playServices) {
                    unrelated = null;
                    nitish = FirebaseDatabase.getInstance();
                    // Both this reference and the listener below point to the "voyage" child under
                    // the node named by "businesses" plus "tagging".
                    ruin = nitish.getReference(celebs+ware.getString("tagging",delays)).child("voyage");
                    cease.this.hour=false;
                    nitish.getReference(celebs+ware.getString("tagging",delays)).child("voyage").addListenerForSingleValueEvent(
                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    cease.this.hour=true;
                                    unrelated = dataSnapshot.getValue(Long.class);
                                    // With no remote node, the defaults are uploaded and the
                                    // version is taken as sexo. When worries also equals sexo, the
                                    // cached config is then applied directly.
                                    if(unrelated==null) {
                                        uploadDefaultConfig();
                                        unrelated = Long.valueOf(sexo);
                                    }
                                    // Compares the remote version with the cached one. A remote
                                    // value of 999 keeps the cached config when the cached version
                                    // is at least sexo. Any other mismatch downloads the whole
                                    // node through downloadConfig. Equal versions use the cache directly.
                                    if( unrelated.longValue() != worries.longValue()) {
                                        if((unrelated.longValue() == 999) && (worries>=sexo)) {
                                            applyConfig();
                                        }else {
                                            // Example with sexo 4: cached 3 and remote 4
                                            // downloads; cached 4 and remote 999 keeps the cache;
                                            // cached 2 and remote 999 downloads.
                                            downloadConfig();
                                        }
                                    } else {
                                        applyConfig();
                                    }
                                }
                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    cease.this.hour=true;
                                    // Error toasts appear only when "cartier" is set, which
                                    // applyConfig does when the config's gold matches the "arnold"
                                    // value.
                                    Boolean seeLogs = getSharedPreferences("loved",Context.MODE_PRIVATE).getBoolean("cartier", false);
                                    if(seeLogs == true){
                                        Toast.makeText(cease.this,databaseError.getMessage(),Toast.LENGTH_LONG).show();
                                    }
                                    // Without a fresh remote answer, the cached config is applied
                                    // only when its version is at least sexo. After storeDefaultConfig,
                                    // worries equals sexo, so the defaults are applied.
                                    if(worries>=sexo) {
                                        applyConfig();
                                    }
                                }
                            });
                } else {
                    // Play Services is unavailable, so no remote check is made.
                    Boolean seeLogs = getSharedPreferences("loved",Context.MODE_PRIVATE).getBoolean("cartier", false);
                    if(seeLogs == true){
                        Toast.makeText(this,"sidebar",Toast.LENGTH_LONG).show();
                    }
                    if(worries>=sexo) {
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                // Only exceptions thrown while the Firebase calls are being set up reach this
                // catch. Errors inside the callbacks happen later, outside it.
                Boolean seeLogs = getSharedPreferences("loved",Context.MODE_PRIVATE).getBoolean("cartier", false);
                if(seeLogs == true){
                    Toast.makeText(this,e.getMessage(),Toast.LENGTH_LONG).show();
                }
                if(worries>=sexo) {
                    applyConfig();
                }
            }
        }  else {
            if(worries>=sexo) {
                applyConfig();
            }
        }
    }
    /**
     * Asks for the storage permissions in a single request, with verde as the request code.
     * onRequestPermissionsResult checks only the first result and ignores the code.
     */
    private void requestStoragePermission() {
        // We don't have permission so prompt the user
        ActivityCompat.requestPermissions(
                this,
                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE },
                verde
        );
    }
    /**
     * Builds the same defaults as storeDefaultConfig but writes them to the remote node with version sexo. The
     * two builders must stay in step. Empty "maharath", "brussels", "negro" or "uniforms" values
     * make parseLong throw.
     */
    private void uploadDefaultConfig() {
        // fury, pavitra, million and floods come from bundled numeric strings, and vasant starts
        // at 0.
        agency = new mannan();
        agency.fury = Long.parseLong(ware.getString("maharath",delays));
        agency.vasant = Long.valueOf(0);
        agency.pavitra = Long.parseLong(ware.getString("brussels",delays));
        agency.million = Long.parseLong(ware.getString("negro",delays));
        agency.floods = Long.parseLong(ware.getString("uniforms",delays));
        agency.renewable = ware.getString("chris",delays);
        agency.medline= ware.getString("upper",delays);
        agency.gloss= ware.getString("mrna",delays);
        agency.gold = rocking;
        agency.opposed11 = delays;
        agency.opposed12 = delays;
        agency.opposed21 = delays;
        agency.opposed22 = delays;
        agency.opposed31 = delays;
        agency.opposed32 = delays;
        agency.opposed41 = delays;
        agency.opposed42 = delays;
        sanchay mLocalBigConfig = new sanchay();
        mLocalBigConfig.voyage=sexo;
        mLocalBigConfig.inmate=agency;
        // setValue replaces the whole node, so its "voyage" child becomes sexo and later launches
        // compare against that.
        nitish.getReference(celebs+ware.getString("tagging",delays)).setValue(mLocalBigConfig);
    }
    /**
     * Stores the defaults as JSON in "personals", tagged with "diva" equal to sexo. After this the
     * cached config passes the version gates in onCreate.
     */
    private void storeDefaultConfig() {
        agency = new mannan();
        agency.fury = Long.parseLong(ware.getString("maharath",delays));
        agency.vasant = Long.valueOf(0);
        agency.pavitra = Long.parseLong(ware.getString("brussels",delays));
        agency.million = Long.parseLong(ware.getString("negro",delays));
        agency.floods = Long.parseLong(ware.getString("uniforms",delays));
        agency.renewable = ware.getString("chris",delays);
        agency.medline= ware.getString("upper",delays);
        agency.gloss= ware.getString("mrna",delays);
        // applyConfig compares gold with the "arnold" value, so this default decides whether error
        // toasts are enabled.
        agency.gold = rocking;
        // The placement strings start empty, so applyConfig builds its signatures from empty text
        // until a downloaded config supplies them.
        agency.opposed11 = delays;
        agency.opposed12 = delays;
        agency.opposed21 = delays;
        agency.opposed22 = delays;
        agency.opposed31 = delays;
        agency.opposed32 = delays;
        agency.opposed41 = delays;
        agency.opposed42 = delays;
        Gson gson = new Gson();
        String json = gson.toJson(agency);
        trauma.putLong("diva",sexo);
        trauma.putString("personals", json);
        trauma.apply();
        ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
    }
    /**
     * Reads the whole node once. A non-null result replaces the cached JSON and version and is
     * applied at once. A null result leaves the cache in place and applies nothing.
     */
    private void downloadConfig() {
        nitish.getReference(celebs+ware.getString("tagging",delays)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        sunrise = null;
                        sunrise = dataSnapshot.getValue(sanchay.class);
                        if( sunrise != null) {
                            trauma = ware.edit();
                            Gson gson = new Gson();
                            String inString = gson.toJson(sunrise.inmate);
                            trauma.putString("personals",inString);
                            trauma.putLong("diva", sunrise.voyage);
                            trauma.apply();
                            ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
                            applyConfig();
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // This failure toast appears whatever the "cartier" flag holds.
                        Toast.makeText(cease.this,"nischal",Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Reparses the cached JSON into passes, sets the per-launch flags, and loads up to two
     * interstitial placements when their limits allow.
     */
    private void applyConfig() {
        Gson gsons = new Gson();
        String tentsboxes = ware.getString("personals",delays);
        passes = gsons.fromJson(tentsboxes, mannan.class);
        // Example: faqs 57 and fury 40 set "barrie" to false. Every ad gate below and in onResume
        // requires it true, so no placement loads this launch.
        if(faqs>passes.fury){
            trauma.putBoolean("barrie",false);
            trauma.apply();
            ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
        }
        // A gold that matches the "arnold" value turns on error toasts and skips both placement
        // loads.
        if(passes.gold.equals(banjo)) {
            trauma.putBoolean("cartier",true);
            trauma.apply();
            ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
        } else {
            // A missing placement string becomes the empty default before signatures parses it.
            if(passes.opposed21==null) {
                passes.opposed21=delays;
            }
            signatures placement21 = new signatures(passes.opposed21);
            // The first placement, counted under the "browns" name, loads only when both daily
            // counts from exporter are below the first two limits, "cynthia" is below 1 and
            // "barrie" is still true.
            if(exporter.getTodayWereCount(this,shopzilla)<placement21.firstValue && exporter.getTodayExcitementCount(this,shopzilla)<placement21.secondValue && ware.getLong("cynthia",0) < 1 && ware.getBoolean("barrie",false)) {
                // A further check with the fourth to sixth limits decides whether this placement
                // loads at all.
                if(exporter.shouldShowInterstitial(this,shopzilla,placement21.fourthValue,placement21.fifthValue,placement21.sixthValue)) {
                    exporter.setAdType(placement21.key);
                    exporter.loadInterstitial(placement21.text,this,placement21.thirdValue,shopzilla);
                }
            }
            if(passes.opposed22==null) {
                passes.opposed22=delays;
            }
            signatures placement22 = new signatures(passes.opposed22);
            // The second placement is only loaded here. showBrowsingAd and onResume decide later
            // whether to show it.
            if(exporter.getTodayWereCount(this,stout)<placement22.firstValue && exporter.getTodayExcitementCount(this,stout)<placement22.secondValue && ware.getLong("cynthia",0) < 1 && ware.getBoolean("barrie",false)) {
                exporter.setAdType(placement22.key);
                exporter.loadInterstitialLogged(placement22.text,this,stout);
            }
        }
    }

    /**
     * Checks only the write permission, which matches the first entry of the permission request.
     */
    public boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Lets PreviewTask.onPostExecute record the bitmap now shown, so the next result can recycle
     * it.
     */
    static void setPreviewBitmap(cease activity, Bitmap bitmap) {
        activity.previewBitmap = bitmap;
    }
    static void setPreviewTask(cease activity, PreviewTask task) {
        activity.previewTask = task;
    }

    @SuppressWarnings("deprecation")
    private void setAsWallpaper(int position) {
        try {
            setWallpaper(getResources().openRawResource(imageIds.get(position)));
            setResult(RESULT_OK);
            openOfferAfterSet();
         } catch (IOException e) {
            Log.e("attitude", e.getMessage());
        }

    }
    /**
     * Shows the second placement only when exporter.shouldShowInterstitial and exporter.isAdReady both agree. Reached
     * from the gallery adapter.
     */
    private void showBrowsingAd() {
        String content = ware.getString("personals",delays);
        Gson gsons2 = new Gson();
        passes = gsons2.fromJson(content, mannan.class);
        if(passes.opposed22==null) {
            passes.opposed22=delays;
        }
        signatures placement22 = new signatures(passes.opposed22);
        if((exporter.getTodayWereCount(this,stout)<placement22.firstValue) && (exporter.getTodayExcitementCount(this,stout)<placement22.secondValue) && (ware.getLong("cynthia",0) < 1) && (ware.getBoolean("barrie",false))) {
            if(exporter.shouldShowInterstitial(this,stout,placement22.fourthValue,placement22.fifthValue,placement22.sixthValue) )
            {
                if(exporter.isAdReady(this)){
                    exporter.showAd(this,placement22.thirdValue,stout);
                }
            }
        }
    }
    /**
     * Turns names from two string arrays into resource ids of the type stored under "winnie" in
     * this package. Names that resolve to 0 are dropped, which shifts later positions. Example: if
     * the third of ten names fails, imageIds holds nine ids and the fourth name's id sits at index
     * 2.
     */
    private void resolveImageIds(Resources resources, String pkg, int imagesArray, int thumbnailsArray) {
        String[] variables = resources.getStringArray(imagesArray);

        //Resolve each resource name to its identifier
        for(String variableName : variables){
            int resourceValue =
                    resources.getIdentifier(variableName, indoor, pkg);
            if(resourceValue != 0){
                this.imageIds.add(resourceValue);
            }
        }
        variables = resources.getStringArray(thumbnailsArray);

        //Resolve each resource name to its identifier
        for(String variableName : variables){
            int resourceValue =
                    resources.getIdentifier(variableName, indoor, pkg);
            if(resourceValue != 0){
                this.thumbnailIds.add(resourceValue);
            }
        }
    }
    private void loadImageIds() {
        // New lists on every call. The capacity of 24 is only a starting size.
        this.thumbnailIds = new ArrayList<Integer>(24);
        this.imageIds = new ArrayList<Integer>(24);

        Resources resources = getResources();
        String pkg = getApplication().getPackageName();
        resolveImageIds(resources, pkg, R.array.accord, R.array.bundled);
    }
    /**
     * Counts the set-wallpaper action in "gain", reset each launch, and in "unfair", which
     * accumulates. It then opens hudson.
     */
    public void openOfferAfterSet() {
        trauma = ware.edit();
        trauma.putString("gwen",ware.getString("lesbo",delays));
        trauma.putLong("gain",ware.getLong("gain",0)+1);
        trauma.putLong("unfair",ware.getLong("unfair",0)+1);
        trauma.apply();
        ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
        Intent returnIntent = new Intent(this, hudson.class);
        startActivity(returnIntent);
    }
    /**
     * "attention" resets every launch, while "automatic" accumulates. "gwen" is set to the same
     * name pieces saveToDownloads used for its file path.
     */
    public void openOfferAfterSave() {
        trauma = ware.edit();
        // rescue is the image name stored by the last saveToDownloads call.
        trauma.putString("gwen",ware.getString("jagadishwara",delays)+ware.getString("asked",delays)+ecuador+rescue+dell+weaknesses);
        trauma.putLong("attention",ware.getLong("attention",0)+1);
        trauma.putLong("automatic",ware.getLong("automatic",0)+1);
        trauma.apply();
        ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
        Intent returnIntent = new Intent(this, hudson.class);
        startActivity(returnIntent);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.warren:
                setAsWallpaper(gallery.getSelectedItemPosition());
                break;
            // On API 23 and above, a missing write permission records which action was pending in
            // pendingAction. onRequestPermissionsResult replays it after the grant.
            case R.id.stain:
                if (Build.VERSION.SDK_INT >= 23) {
                    if(hasStoragePermission()){
                        shareImage(gallery.getSelectedItemPosition());
                    }else {
                        pendingAction=2;
                        requestStoragePermission();
                    }
                } else{
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
            case R.id.scarf:
                if (Build.VERSION.SDK_INT >= 23) {
                    if(hasStoragePermission()){
                        // saveToDownloads catches its own IOException, so openOfferAfterSave runs
                        // even when the copy failed.
                        saveToDownloads(gallery.getSelectedItemPosition());
                        openOfferAfterSave();
                    }else {
                        pendingAction=1;
                        requestStoragePermission();
                    }
                } else{
                    saveToDownloads(gallery.getSelectedItemPosition());
                    openOfferAfterSave();
                }
                break;
        }
    }
    private void shareImage(int position) {
        // Decodes the full image at this position and writes it as a PNG under the acres folder in
        // the app cache. The same name is overwritten on every share.
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(imageIds.get(position)));
        try {
            File cachePath = new File(getCacheDir(), acres);
            cachePath.mkdirs(); // don't forget to make the directory
            FileOutputStream stream = new FileOutputStream(cachePath + snacks+skateboard+dell+ripley); // overwrites this image every time
            bitmap.compress(Bitmap.CompressFormat.PNG, freedom, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File imagePath = new File(getCacheDir(), acres);
        File newFile = new File(imagePath, skateboard+dell+ripley);
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(
                this,
                "com.MelvaVel.wallpaper3d.abstractwallpaper.background",
                newFile);
        if (imageUri != null) {
            // Create the share intent and start the share activity
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the content resolver for the provider URI.
            share.setDataAndType(imageUri,getContentResolver().getType(imageUri));
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The chooser title is the "installed" value.
            startActivity(Intent.createChooser(share, waves));
        }

    }
    @Override
    protected void onDestroy() {
        exporter.destroyAds(this);
        super.onDestroy();
        // Cancelling a running decode means onCancelled runs instead of onPostExecute, so the
        // destroyed preview view is not touched.
        if ((previewTask != null) &&
                previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancel(true);
            previewTask = null;
        }
    }
    @Override
    public void onItemSelected(AdapterView parent, View v, int position,
                               long id) {
        // A decode still running for an earlier selection is stopped, including the BitmapFactory
        // decode itself, before the new one starts.
        if ((previewTask != null) &&
                previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.shutdown();
        }
        if (!withdraw) {
            previewTask = (PreviewTask) new PreviewTask(this).execute( position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // Do nothing.
    }
    /**
     * Decodes one full image off the main thread and shows it in the preview. It decodes as
     * ARGB_8888 without dithering. An OutOfMemoryError yields null and leaves the preview
     * unchanged.
     */
    class PreviewTask extends AsyncTask<Integer, Void, Bitmap> {
        cease activity;
        BitmapFactory.Options cashier;
        PreviewTask(cease activity) {
            this.activity = activity;
            cashier = new BitmapFactory.Options();
            cashier.inDither = false;
            cashier.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        /**
         * requestCancelDecode aborts a decode already under way, while cancel(true) keeps
         * onPostExecute from running.
         */
        void shutdown() {
            cashier.requestCancelDecode();
            super.cancel(true);
        }
        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.imageIds.get(params[0]), cashier);
            } catch (java.lang.OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }
            // mCancel is set by requestCancelDecode. A decode cancelled that late is discarded and
            // its bitmap recycled.
            if (isCancelled() || cashier.mCancel) {
                b.recycle();
                return;
            }
            // The old preview bitmap is recycled before the new one replaces it, so only one full
            // image is held at a time.
            if (activity.previewBitmap != null) {
                activity.previewBitmap.recycle();
            }
            ImageView preview = activity.preview;
            preview.setImageBitmap(b);
            cease.setPreviewBitmap(activity, b);
            Drawable drawable = preview.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            preview.postInvalidate();
            // Clearing the task reference tells onItemSelected and onDestroy that nothing is
            // running.
            cease.setPreviewTask(activity, null);
        }
    }
    /**
     * Supplies thumbnail views to the gallery by position, and uses each view request to count
     * browsing toward the next ad.
     */
    private class ImageAdapter extends BaseAdapter {
        cease activity;
        private LayoutInflater inflater;
        ImageAdapter(cease activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }
        @Override
        public int getCount() {
            // The gallery size follows the thumbnails, while the full images are looked up by the
            // same position in imageIds.
            return activity.thumbnailIds.size();
        }
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Counts every view request, including re-binds while scrolling, not distinct images.
            favorable=favorable+1;
            ImageView imageView;
            Gson gsons = new Gson();
            passes = gsons.fromJson(ware.getString("personals", delays), mannan.class);
            if (passes != null) {
                // The first browsing ad fires after more than pavitra plus 5 requests, and later
                // ones after more than million. Example: with pavitra 10, the 16th request
                // triggers it (16-5=11>10), favorable resets to 0 and sopan becomes 1. With
                // million 20, the next one fires on the 21st request.
                if(sopan==0) {
                    if((activity.favorable - 5) > passes.pavitra){
                        showBrowsingAd();
                        activity.favorable = 0;
                        sopan=sopan+1;
                    }
                }
                else {
                    if((activity.favorable) > passes.million){
                        showBrowsingAd();
                        activity.favorable = 0;
                        sopan=sopan+1;
                    }
                }
            }
                // Reuses a recycled view when the gallery offers one, and otherwise inflates a new
                // thumbnail view.
                if (convertView == null) {
                    imageView = (ImageView) inflater.inflate(
                            R.layout.lakhan, parent, false);
                } else {
                    imageView = (ImageView) convertView;
                }
                int resource = activity.thumbnailIds.get(position);
                imageView.setImageResource(resource);
                Drawable d = imageView.getDrawable();
                if (d != null) {
                    d.setDither(true);
                } else {
                    Log.e("unrated",String.format("filtration", Integer.valueOf(resource), Integer.valueOf(position)));
                }
            return imageView;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            if(pendingAction==1) {
                saveToDownloads(gallery.getSelectedItemPosition());
                openOfferAfterSave();
            }
            if(pendingAction==2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to exporter.onActivityResult without filtering.
        exporter.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Copies the raw image named at this position to the public Downloads folder and registers it
     * with the media store. The rescue field keeps the name for openOfferAfterSave.
     */
    private void saveToDownloads(int position) {
        String[] asc = getResources().getStringArray(R.array.accord);
        // Uses the raw name at the same position in R.array.accord. This matches imageIds only
        // when every name in that array resolved.
        String allan =  asc[position];
        rescue=allan;
        // The path joins the Downloads directory with the "quest", "asked" and "christian" values,
        // the image name and the "interim" and "blogs" values.
        final String path  = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+snacks+ware.getString("asked",delays)+ecuador+rescue+dell+weaknesses;
        final File file = new File(path);
        // The resource is looked up again by name rather than through imageIds.
        final InputStream is2 = getResources().openRawResource(getResources().getIdentifier(rescue,indoor, getPackageName()));
        try {
            copyToFile(is2, file) ;
            addToMediaStore(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates the parent folders and the file, then copies in 1 KB chunks until read returns -1 at
     * end of stream.
     */
    public void copyToFile(final InputStream is2, final File file) throws IOException{
        file.getParentFile().mkdirs();
        file.createNewFile();
        // An existing file with the same name is overwritten.
        final FileOutputStream os2 = new FileOutputStream(file);
        byte[] buffer1 = new byte[1024];
        int bytesRead1;
        while ((bytesRead1 = is2.read(buffer1)) > 0) {
            os2.write(buffer1, 0, bytesRead1);
        }
        is2.close();
        os2.close();
    }
    private void addToMediaStore(File path) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ecuador+libdevel, path.getAbsolutePath());
        contentValues.put(compressor, skateboard + "/*");
        contentValues.put(akhil, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }
    /**
     * Returns true when the folder already exists or was created, and false after logging when
     * mkdirs fails.
     */
    public static boolean makeDirs(String path) {
        boolean ret = true;
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("enrolment :: ", "gradual");
                ret = false;
            }
        }
        return ret;
    }
    @Override
    protected void onResume() {
        super.onResume();
        ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
        clear=clear+1;
        if(clear > 1 ) {
            boolean temp = false;
            if (clear == 2) {
                if ((ware.getString("finest",delays).equals(diagrams)) == false) {
                    if (ware.getString("finest",delays).equals(diagrams)) {
                        temp = true;
                    }
                }
                temp = true;
            }
            if(clear > 2 ) {
                temp = true;
            }
            if(temp) {
                // Relies on passes having been parsed earlier, by applyConfig or the adapter.
                if(passes.opposed22==null) {
                    passes.opposed22=delays;
                }
                signatures placement22 = new signatures(passes.opposed22);
                // Same gates as the second placement in applyConfig: daily counts below the first
                // two limits, "cynthia" below 1 and "barrie" true.
                if (exporter.getTodayWereCount(this, stout) < placement22.firstValue && exporter.getTodayExcitementCount(this, stout) < placement22.secondValue && ware.getLong("cynthia", 0) < 1 && ware.getBoolean("barrie", false)) {
                    if(exporter.isAdReady(this)) {
                        // When exporter.isAdReady holds, exporter.destroyAds runs first, and only if placementKey
                        // differs from stout.
                        if(!exporter.placementKey.equals(stout)) {
                            exporter.destroyAds(this);
                            exporter.setAdType(placement22.key);
                            exporter.loadInterstitialLogged(placement22.text,this,stout);
                        }
                    }else {
                        // No ad is ready, so the second placement is loaded now for a later show.
                        exporter.setAdType(placement22.key);
                        exporter.loadInterstitialLogged(placement22.text,this,stout);
                    }
                }
            }
            if(temp==false){
                finish();
            }
        }
    }

    /**
     * Only SUCCESS counts as available. Play Services that needs an update or is disabled is
     * treated as missing.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int code = api.isGooglePlayServicesAvailable(context);
        return (code == ConnectionResult.SUCCESS);
    }
    /**
     * Reads the raw museum resource, decodes it with xorFromHex, and stores each line's first two
     * quoted values as a preference key and value. It always returns an empty string.
     */
    private String loadBundledSettings() {
        InputStream stream = null;
        BufferedReader buffer = null;
        try {
            stream = getResources().openRawResource(
                    R.raw.museum);
            buffer = new BufferedReader(new InputStreamReader(stream));
            // available() gives the size of the raw stream, and a single read fills at most that
            // many chars.
            char[] buffers = new char[stream.available()];
            buffer.read(buffers);
            buffer.close();
            String voice = new String(buffers);
            // The bundled config is hex encoded and XOR-ed with a key derived from the package name
            String variables =  xorToHex("com.MelvaVel.wallpaper3d.abstractwallpaper.backgroundgoogle","dnuorgkcab.repapllawtcartsba.d3repapllaw.repapllaWrewolFD3DH.moc");
            String xml = xorFromHex(voice,variables);
            trauma = ware.edit();
            // Example: a line a="k" b="v" splits on quotes into a=, k, b=, v, so key k gets value
            // v. Lines with fewer than four pieces are skipped.
            String[] rows = xml.split("\n");
            for (int i = 0; i < rows.length; i++) {
                String[] columns = rows[i].split("\"");
                if (columns.length > 3) {
                    String match1 = columns[1];
                    String match2 = columns[3];
                    trauma.putString(match1, match2);
                }
            }
            trauma.apply();
            ware = getSharedPreferences("loved", Context.MODE_PRIVATE);
        } catch (IOException ioe) {
            Log.e("ContentValues", ioe.getMessage());
        } finally {
            try {
                if (buffer != null) {
                    buffer.close();
                }
            } catch (IOException ioe) {
                Log.e("ContentValues", ioe.getMessage());
            }
        }
        return "";
    }

    /**
     * loadImageIds must run before the adapter is set, since getCount reads thumbnailIds.
     */
    private void showGallery() {
        favorable = 0;
        // loadImageIds must run before the adapter is set, because getCount reads thumbnailIds.
        loadImageIds();
        setContentView(R.layout.predictive);
        gallery = findViewById(R.id.listeners);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With this off, selection callbacks wait until a fling settles, so no decode starts for
        // each image passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.warren).setOnClickListener(
                this);
        findViewById(R.id.scarf).setOnClickListener(
                this);
        findViewById(R.id.stain).setOnClickListener(
                this);
        preview = findViewById(R.id.trophy);
    }

    /**
     * Each pair of hex digits is one char code, XOR-ed with the key char at the same index. The
     * key is doubled until it covers hex.length()/2 chars. Example: "4142" with key "  " (0x20)
     * gives 0x41^0x20='a' and 0x42^0x20='b', so "ab". Odd-length input makes substring throw.
     */
    private static String xorFromHex(String hex, String key) {
        StringBuilder ret = new StringBuilder();
        while(key.length()<hex.length()/2)
            key+=key;
        for(int i=0; i<hex.length(); i+=2){
            final int nValue = Integer.parseInt(hex.substring(i,i+2),16);
            final char cReturn = key.charAt(i/2);
            String bValue = Character.toString((char)(nValue^cReturn));
            ret.append(bValue);
        }
        return ret.toString();
    }

    /**
     * Reverses xorFromHex: each char is XOR-ed with the key char at its index and written as
     * lowercase hex, zero-padded to two digits. Example: "ab" with "  " gives "4142". A result
     * above 0xFF takes more than two digits.
     */
    private static String xorToHex(String text, String key) {
        String ret = "";
        while(key.length()<text.length())
            key+=key;
        for(int i=0; i<text.length(); i++){
            String str = Integer.toHexString(Integer.valueOf(text.charAt(i))^Integer.valueOf(key.charAt(i)));
            str=str.length() <2 ? "0" + str : str;
            if (i == 0) {
                ret=str;
            }
            else
                ret+=str;
        }
        return ret;
    }
    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
