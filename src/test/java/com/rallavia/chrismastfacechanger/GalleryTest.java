/*
 * Exercises the gallery screen under Robolectric, using the folder Gallery.BASE, which is emptied
 * and recreated before each test. Two solid images, one red and one green, let a test tell which
 * file a tapped cell shows from the colour of its thumbnail, so no grid order is assumed. The
 * tests cover the notice shown when there is nothing to list, the view, share and assign actions
 * of the context menu, deletion after confirmation, and where back leads depending on the
 * "pantalla" extra.
 */
package com.rallavia.chrismastfacechanger;

import static com.rallavia.chrismastfacechanger.Ayuda.abre;
import static com.rallavia.chrismastfacechanger.Ayuda.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Gallery.BASE se fija una vez por proceso, como en el dispositivo: los tests usan esa carpeta. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

	/**
	 * These names fit the pattern of the files the editor saves.
	 */
	File roja = new File(Gallery.BASE, "img20261201T100000.jpg");
	File verde = new File(Gallery.BASE, "img20261212T090000.jpg");

	@Before
	public void carpetaVacia() {
		File base = new File(Gallery.BASE);
		// The whole tree is removed, including temp, and then the base folder is recreated empty.
		borrar(base);
		base.mkdirs();
	}

	private Gallery galeria(int pantalla) {
		// "pantalla" 1 marks a gallery opened from Start and 2 one opened from Result; the last
		// test checks where each one goes back to.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery.class).putExtra("pantalla", pantalla);
		Gallery galeria = Robolectric.buildActivity(Gallery.class, intent).setup().get();
		// Idling runs the posted work that fills the grid before any test reads it.
		Ayuda.esperar();
		return galeria;
	}

	private static void borrar(File fichero) {
		// listFiles gives null for a plain file or a missing folder, which ends the recursion.
		File[] dentro = fichero.listFiles();
		if (dentro != null) {
			for (File f : dentro) {
				borrar(f);
			}
		}
		// Deleting after the children is needed, because a folder that still has files in it is
		// not deleted.
		fichero.delete();
	}

	private static GridView rejilla(Gallery galeria) {
		return galeria.findViewById(R.id.grvFiles);
	}

	/** Toca la imagen pos y devuelve el fichero que muestra, por su color. */
	private File tocar(Gallery galeria, int pos) {
		// The cell is clicked first so that the menu calls made next act on this image.
		ImageView celda = (ImageView) rejilla(galeria).getChildAt(pos);
		celda.performClick();
		Bitmap miniatura = ((BitmapDrawable) celda.getDrawable()).getBitmap();
		// A red channel above 200 can only come from the red image; anything else is the green
		// one.
		return Color.red(miniatura.getPixel(1, 1)) > 200 ? roja : verde;
	}

	@Test
	public void sinImagenesOSinCarpetaMuestraElAviso() {
		new File(Gallery.BASE, "temp").mkdir();
		// A temp folder with no images still gives one item, the notice cell.
		assertEquals(1, rejilla(galeria(1)).getAdapter().getCount());

		borrar(new File(Gallery.BASE));
		assertFalse(new File(Gallery.BASE).exists());
		// The same single notice appears when the base folder does not exist at all.
		assertEquals(1, rejilla(galeria(1)).getAdapter().getCount());
	}

	@Test
	public void cadaImagenAbreSuMenuVerCompartirYAsignar() throws Exception {
		// The blue photo in temp is not listed, so the count below is 2.
		Ayuda.foto(new File(Gallery.BASE, "temp/imgTemp.jpg"), Color.BLUE);
		Ayuda.foto(roja, Color.RED);
		Ayuda.foto(verde, Color.GREEN);
		Gallery galeria = galeria(1);
		assertEquals(2, rejilla(galeria).getAdapter().getCount());

		String tocada = tocar(galeria, 1).getAbsolutePath();
		galeria.onContextItemSelected(new RoboMenuItem(R.id.opc1));
		Intent ver = shadowOf(galeria).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ver.getAction());
		assertEquals(tocada, ver.getData().getPath());

		galeria.onContextItemSelected(new RoboMenuItem(R.id.opc2));
		// Share is wrapped in a chooser, so the real send intent is read from its EXTRA_INTENT.
		Intent enviar = shadowOf(galeria).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, enviar.getAction());
		assertEquals(tocada, ((Uri) enviar.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

		galeria.onContextItemSelected(new RoboMenuItem(R.id.opc3));
		// Assign is also wrapped in a chooser; its data Uri must point at the tapped file.
		Intent asignar = shadowOf(galeria).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, asignar.getAction());
		assertEquals(tocada, asignar.getData().getPath());
	}

	@Test
	public void quitarPreguntaYBorraSoloEsaImagen() throws Exception {
		Ayuda.foto(roja, Color.RED);
		Ayuda.foto(verde, Color.GREEN);
		Gallery galeria = galeria(1);

		File tocada = tocar(galeria, 0);
		galeria.onContextItemSelected(new RoboMenuItem(R.id.opc4));
		// Choosing delete only asks for confirmation; the file stays until the positive button is
		// pressed.
		assertTrue(tocada.exists());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ayuda.esperar();

		assertFalse(tocada.exists());
		assertTrue((tocada == roja ? verde : roja).exists());
		// The other image survives and the grid drops to a single cell.
		assertEquals(1, rejilla(galeria).getChildCount());
	}

	@Test
	public void atrasVuelveAStartOAResultSegunDeDondeVino() {
		new File(Gallery.BASE, "temp").mkdir();
		Gallery desdeStart = galeria(1);
		// Both the on-screen back button and system back lead to the screen named by the extra.
		pulsar(desdeStart, R.string.back);
		abre(desdeStart, Start.class);
		desdeStart.onBackPressed();
		abre(desdeStart, Start.class);

		Gallery desdeResult = galeria(2);
		pulsar(desdeResult, R.string.back);
		abre(desdeResult, Result.class);
		desdeResult.onBackPressed();
		abre(desdeResult, Result.class);
	}
}
