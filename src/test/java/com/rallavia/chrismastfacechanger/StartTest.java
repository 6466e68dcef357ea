/*
 * Checks the start screen: that it is the launcher activity, that it prepares the temp folder,
 * where its buttons lead, and the exit flow with the rating prompt. The preference
 * "primeraVezDialogoVotar" persists across Start instances within a test, which is what makes the
 * second exit behave differently from the first.
 */
package com.rallavia.chrismastfacechanger;

import static com.rallavia.chrismastfacechanger.Ayuda.abre;
import static com.rallavia.chrismastfacechanger.Ayuda.carpeta;
import static com.rallavia.chrismastfacechanger.Ayuda.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void elLanzadorAbreStartQuePreparaTempYLlevaATakeYGallery() {
		Context contexto = RuntimeEnvironment.getApplication();
		Intent lanzar = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
		// The manifest's launcher activity must be Start.
		assertEquals(Start.class.getName(), lanzar.getComponent().getClassName());

		Start start = Robolectric.buildActivity(Start.class, lanzar).setup().get();
		// Setup leaves a .nomedia file in temp.
		assertTrue(new File(carpeta("temp"), ".nomedia").isFile());
		pulsar(start, R.string.start);
		abre(start, Take.class);
		// Start finishes itself after opening Take.
		assertTrue(start.isFinishing());

		Start otra = Robolectric.buildActivity(Start.class, lanzar).setup().get();
		pulsar(otra, R.string.gallery);
		// From Start, the gallery receives "pantalla" 1.
		assertEquals(1, abre(otra, Gallery.class).getIntExtra("pantalla", 0));
	}

	@Test
	public void vaciaTempSinBorrarNomedia() throws Exception {
		Ayuda.foto(carpeta("temp/imgTemp.jpg"), 0xFF0000FF);
		new File(carpeta("temp"), ".nomedia").createNewFile();

		Robolectric.buildActivity(Start.class).setup();

		// An old photo left in temp is deleted on setup, while .nomedia survives.
		assertFalse(carpeta("temp/imgTemp.jpg").exists());
		assertTrue(new File(carpeta("temp"), ".nomedia").isFile());
	}

	@Test
	public void alSalirPideVotarUnaVezYDespuesAnuncioYCierre() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// The first back press shows the rating dialog instead of closing.
		start.onBackPressed();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());
		dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ayuda.esperar();
		assertFalse(dialogo.isShowing());
		// Declining clears the first-time flag, so the dialog is not offered again.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(start)
				.getBoolean("primeraVezDialogoVotar", true));

		Start otra = Robolectric.buildActivity(Start.class).setup().get();
		otra.onBackPressed();
		// On later runs the first back press neither finishes nor shows a new dialog; the second
		// one finishes.
		assertFalse(otra.isFinishing());
		assertEquals(dialogo, ShadowAlertDialog.getLatestAlertDialog());
		otra.onBackPressed();
		assertTrue(otra.isFinishing());
	}

	@Test
	public void votarAbreLaFichaDeLaTienda() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		start.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ayuda.esperar();

		Intent tienda = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		// Accepting opens the app's store page through a view intent and also clears the flag.
		assertEquals("market://details?id=com.rallavia.christmasfacechanger", tienda.getDataString());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(start)
				.getBoolean("primeraVezDialogoVotar", true));
	}
}
