package com.rallavia.chrismastfacechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Lo que comparten los tests: rutas de la app, fotos de prueba y pulsar controles por su texto. */
final class Ayuda {

	static File carpeta(String ruta) {
		// Same root folder the app uses on external storage; ruta is relative to it.
		return new File(Environment.getExternalStorageDirectory(), "ChristmastFaceChanger/" + ruta);
	}

	/** Escribe un JPEG de un solo color, como lo haría la cámara. */
	static void foto(File fichero, int color) throws IOException {
		// Creates the folder, for example temp, when it is missing.
		fichero.getParentFile().mkdirs();
		Bitmap imagen = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		imagen.eraseColor(color);
		try (FileOutputStream salida = new FileOutputStream(fichero)) {
			// Quality 100 keeps the single colour close enough for the tests' colour checks.
			imagen.compress(Bitmap.CompressFormat.JPEG, 100, salida);
		}
	}

	/** Pulsa el control de la pantalla que muestra ese texto. */
	static void pulsar(Activity actividad, int texto) {
		View control = buscar(actividad.getWindow().getDecorView(), actividad.getString(texto));
		assertNotNull(actividad.getString(texto), control);
		control.performClick();
	}

	private static View buscar(View vista, String texto) {
		if (vista instanceof TextView && texto.contentEquals(((TextView) vista).getText())) {
			// When the matching text is not clickable itself, its parent is taken as the control.
			return vista.isClickable() ? vista : (View) vista.getParent();
		}
		// Depth first: the first match in child order wins.
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				View encontrada = buscar(((ViewGroup) vista).getChildAt(i), texto);
				if (encontrada != null) {
					return encontrada;
				}
			}
		}
		// Null when no view shows the text; pulsar then fails with the text as its message.
		return null;
	}

	/** Comprueba que la actividad abrió la pantalla destino y devuelve su Intent. */
	static Intent abre(Activity actividad, Class<? extends Activity> destino) {
		// Each call takes the next started activity from the queue, so repeated calls check
		// successive screens.
		Intent intent = shadowOf(actividad).getNextStartedActivity();
		assertNotNull("no abre " + destino.getSimpleName(), intent);
		assertEquals(destino.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void esperar() {
		// Runs the tasks waiting on the main looper, such as posted callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
