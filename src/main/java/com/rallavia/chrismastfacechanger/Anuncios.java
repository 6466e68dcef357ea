/*
 * Activity that shows ads through the Google Mobile Ads SDK and a one-time rating prompt. Anuncio
 * requests and shows a full-screen interstitial, and banner attaches a banner to a caller's layout
 * and requests it. Votar decides on each call between the prompt, an interstitial and finishing
 * the activity, using a stored preference and the contadorsalida counter.
 */
package com.rallavia.chrismastfacechanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Anuncios extends Activity {

    private static final String INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd interstitialAd;  //Variables para los anuncios intersticiales
    private static final String BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    int contadorsalida = 0;
    SharedPreferences preferencias;

    protected void Anuncio() { // Método para mostrar los anuncios intersticiales
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(INTERSTITIAL_ID);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Loading completes later, so the listener set below is what shows the ad once onAdLoaded
        // fires; this check only covers an ad that is already loaded.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    public void banner(LinearLayout llayout) {
        // Classes para mostrar Banners. Creamos el banner.
        AdView adView = new AdView(this); // Declaramos el banner y lo añadimos al Layout
        // SMART_BANNER lets the SDK size the banner to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(BANNER_ID);
        llayout.addView(adView);

        // Generamos la creación de un banner
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    public void Votar() {
        preferencias = PreferenceManager.getDefaultSharedPreferences(this);

        //Cadenas de texto
        String titulo = "WE NEED YOU !!!";
        String descripcion = "Rate us PLEASE !!! If you like this app 5 Stars help us to continue make FREE APPS";
        String botonVotar = "Rate";
        String botonCancelar = "No";

        // The flag defaults to true, so the prompt keeps appearing until the user presses either
        // button, and both buttons store false. With setCancelable(false), the back key and
        // outside touches do not close the dialog.
        if (preferencias.getBoolean("primeraVezDialogoVotar", true)) {
            AlertDialog.Builder alerta = new AlertDialog.Builder(Anuncios.this);
            alerta.setCancelable(false);
            alerta.setTitle(titulo);
            alerta.setMessage(descripcion);
            alerta.setPositiveButton(botonVotar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogo1, int id) {
                    preferencias.edit().putBoolean("primeraVezDialogoVotar", false).commit();

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Opens the store listing for the package id given in this URI.
                    i.setData(Uri.parse("market://details?id=com.rallavia.christmasfacechanger"));
                    startActivity(i);
                }
            });
            alerta.setNegativeButton(botonCancelar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    preferencias.edit().putBoolean("primeraVezDialogoVotar", false).commit();

                    dialogInterface.dismiss();
                }
            });
            alerta.show();

            // Counter trace: after the prompt it is 2, so the next call raises it to 3 and
            // finishes. Without the prompt and starting from 0, the first call makes it 1 and
            // shows an interstitial, and the second makes it 2 and finishes.
            contadorsalida = 2;
        } else {
            contadorsalida++;

            if (contadorsalida == 1) {
                Anuncio();
            } else {
                finish();
            }
        }
    }
}
