package bralatra.whatsgirlfinder.girlfriendsearchforwhatsapp.Mobile_AllActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import bralatra.whatsgirlfinder.girlfriendsearchforwhatsapp.R;

public class Mobile_StartActivity extends AppCompatActivity {
    RadioButton male,female;
    EditText countrycode,number,numberofcontacts;
    Button create,delete;
    ImageView back;
    long numb;
    int coun_code,noofcontacts;

    private InterstitialAd interstitialAdFB;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    private AdView mAdView;
    Runnable runnable;
    private Handler handler;
    static  int id = 0;
    private NativeAdsManager manager;

    private NativeAdScrollView nativeAdScrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
        shownative();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitialAd();
                    }
                },2000);
            }
        };

        Thread thread = new Thread(runnable);
        thread.setName("AdThread");
        thread.start();

        male=findViewById(R.id.radio_male);
        female=findViewById(R.id.radio_female);
        countrycode=findViewById(R.id.edit_countrycode);
        number=findViewById(R.id.edit_number);
        numberofcontacts=findViewById(R.id.edit_number_of_contacts);
        create=findViewById(R.id.btn_create);
        delete=findViewById(R.id.delete);
        numberofcontacts=findViewById(R.id.edit_number_of_contacts);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createContacts();
                showAdmobInterstitial();

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteContacts();
                loadInterstitialAd();
            }
        });

    }
    void saveINT(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences("SAVE",
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
        editor.commit();
    }

    public void shownative() {

        // Instantiate an NativeAdsManager which will be used to inflate the ads.
        manager = new NativeAdsManager(getApplicationContext(), getResources().getString(R.string.native_fb), 5);
        // Set a listener to get notified when the ads are loaded.
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                nativeAdScrollView = new NativeAdScrollView(getApplicationContext(),
                        manager, NativeAdView.Type.HEIGHT_400);
                LinearLayout hscrollContainer = findViewById(R.id.hscrollContainer);
                hscrollContainer.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });

        manager.loadAds(NativeAd.MediaCacheFlag.ALL);

    }

    int getINT(String key, int defaultNum) {
        SharedPreferences modes = getSharedPreferences("SAVE",Context.MODE_PRIVATE);
        return modes.getInt(key, defaultNum);
    }


    public void deleteContacts()
    {
        new Delete_Contact().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void createContacts()
    {
        if(countrycode.getText().length()> 0){
            if (number.getText().length()> 0){
                if (numberofcontacts.getText().length()> 0){
                    try {
                        numb = Long.parseLong(number.getText()+"");
                        coun_code = Integer.parseInt(countrycode.getText()+"");
                        noofcontacts = Integer.parseInt(numberofcontacts.getText()+"");
                        new Create_Contact().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }catch (Exception e){
                        Log.d("DXDX",e+"");
                    }
                }
                else {
                    Toast.makeText(this, "Please Enter number of contacts to create", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this, "Please Enter Phone number", Toast.LENGTH_SHORT).show();
            }

        }else {
            Toast.makeText(this, "Please Enter Country Code", Toast.LENGTH_SHORT).show();
        }
    }

    private class Delete_Contact extends AsyncTask<String, Integer, String> {
        Dialog dialog = new Dialog(Mobile_StartActivity.this);
        ProgressBar prog;
        @Override
        protected void onPreExecute() {

            dialog.setContentView(R.layout.porgessbar);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitle("Deleting Contacts... Please Wait");
            TextView text = dialog.findViewById(R.id.text1);
            text.setText("Deleting... please wait");
            prog = dialog.findViewById(R.id.progressBar4);
            prog.setMax(100);


            dialog.show();
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            prog.setProgress(progress[0]);
        }
        @Override
        @SuppressLint("NewApi")
        protected String doInBackground(String... params){

            try {
                publishProgress(40);
                ContentResolver resolver = getContentResolver();
                publishProgress(50);
                resolver.delete(ContactsContract.RawContacts.CONTENT_URI,
                        ContactsContract.Contacts.DISPLAY_NAME + " like ?",
                        new String[] { NAME + "%" });
                publishProgress(100);
            }catch (Exception e){

            }
            return null;
        }
        @Override
        protected void onPostExecute(String result){
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                Toast.makeText(Mobile_StartActivity.this, "Contacts Deleted Successfully...", Toast.LENGTH_SHORT).show();
            }
        }

    }


    private class Create_Contact extends AsyncTask<String, Integer, String> {
        Dialog dialog = new Dialog(Mobile_StartActivity.this);
        ProgressBar prog;
        TextView text1;
        int count = 0;
        String res = "";
        int percent = 0;
        @Override
        protected void onPreExecute() {
            dialog.setContentView(R.layout.porgessbar);
            dialog.setTitle("Creating Contacts");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            text1 = dialog.findViewById(R.id.text1);
            text1.setText("Creating... Please Wait");
            prog = dialog.findViewById(R.id.progressBar4);
            prog.setMax(noofcontacts);
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            prog.setProgress(progress[0]);
            text1.setText(progress[0] + " / " + noofcontacts);
        }

        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... params) {
            try {
                ContentResolver resolver = getApplicationContext().getContentResolver();
                int saved = getINT("SAVED",1);
                // Continue numbering after the contacts already created for this number
                int startwith = getINT("+"+coun_code+numb,0);
                for(int i=1;i<=noofcontacts;i++) {

                    String number = "+" + coun_code + (numb + (startwith+i));
                    String displayName = NAME + (saved++);


                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .build());

                    operations.add(ContentProviderOperation
                            .newInsert(
                                    ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                    0)
                            .withValue(
                                    ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(
                                    ContactsContract.Data.DATA1,
                                    displayName).build());

                    operations.add(ContentProviderOperation
                            .newInsert(
                                    ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                    0)
                            .withValue(
                                    ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                                    number)
                            .withValue(
                                    ContactsContract.CommonDataKinds.Phone.TYPE,
                                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());


                    try {
                        resolver.applyBatch(ContactsContract.AUTHORITY, operations);
                        count++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    publishProgress(i);
                }

                saveINT("SAVED",saved);
                saveINT("+"+coun_code+numb,(noofcontacts+startwith));

            } catch (Exception e) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                AlertDialog.Builder alertbox = new AlertDialog.Builder(Mobile_StartActivity.this);

                // set the message to display
                alertbox.setMessage("New Contacts Created Successfully, open whatsapp and Find new Contacts.");
                alertbox.setPositiveButton("Open", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            PackageManager pm = getPackageManager();
                            Intent whatsappIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                            startActivity(whatsappIntent);
                        } catch (Exception e) {

                            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
                                    .parse("market://details?id=com.whatsapp"));
                            Toast.makeText(Mobile_StartActivity.this,"WhatsApp not Installed",Toast.LENGTH_SHORT).show();
                            startActivity(goToMarket);
                        }
                        dialog.dismiss();
                    }
                });
                alertbox.setNegativeButton("Not Now", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

//display box
                alertbox.create().show();
            }
        }
    }

    private class WAITT extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(4000);
            } catch (Exception e) {
            }
            return null;
        }
    }

    private String TAG = "Share";
    String NAME = "~GirlFriend-";

    private com.google.android.gms.ads.InterstitialAd showAdmobFullAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAdMob = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAdMob.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }
        });
        return interstitialAdMob;
    }
    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }
    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
    private void loadInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
    @Override
    public void onBackPressed() {
        finish();
        showAdmobInterstitial();
    }

}
