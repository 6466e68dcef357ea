/*
 * Drives the photo editor under Robolectric with native graphics. Each test starts from a solid
 * skin-coloured JPEG written where the camera leaves its photo. Small helpers open a part's grid
 * through its button and click a cell, fetch the frame that holds the placed stickers, and judge a
 * thumbnail locked by how dark its background is. The tests cover the grid for every part, placing
 * free and locked stickers, undo, and saving with and without external storage. The locked-sticker
 * test reads and resets the static unlock flags on Elements, because they outlive a single
 * activity instance.
 */
package com.rallavia.chrismastfacechanger;

import static com.rallavia.chrismastfacechanger.Ayuda.abre;
import static com.rallavia.chrismastfacechanger.Ayuda.carpeta;
import static com.rallavia.chrismastfacechanger.Ayuda.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.vungle.publisher.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElementsTest {

	/**
	 * Skin colour for the base photo; the save test checks a border pixel against its red 240 and
	 * blue 170, within 10 each.
	 */
	static final int PIEL = Color.rgb(240, 200, 170);

	/** El editor con la foto que dejó la cámara. */
	static Elements editor() throws Exception {
		// The file has to exist before setup, because the editor shows the photo from this path
		// (TakeTest checks the displayed pixel).
		Ayuda.foto(carpeta("temp/imgTemp.jpg"), PIEL);
		// setup() runs the whole create, start and resume sequence, so the views are ready when
		// this returns.
		return Robolectric.buildActivity(Elements.class).setup().get();
	}

	/** Toca el elemento pos (desde 0) de la parte que abre el botón. */
	static void tocar(Elements editor, int boton, int pos) {
		// The part's button fills the single shared grid with that part's thumbnails, so the grid
		// must be opened before a cell is clicked.
		editor.findViewById(boton).performClick();
		GridView rejilla = editor.findViewById(R.id.gvListaElemtos);
		// No item view is passed; pos serves as both the position and the id.
		rejilla.performItemClick(null, pos, pos);
	}

	static FrameLayout pegatinas(Elements editor) {
		return editor.findViewById(R.id.frElements);
	}

	/** Las miniaturas bloqueadas tienen el fondo oscuro; las demás, blanco. */
	static boolean bloqueada(Elements editor, int pos) {
		GridView rejilla = editor.findViewById(R.id.gvListaElemtos);
		ImageView miniatura = (ImageView) rejilla.getAdapter().getView(pos, null, rejilla);
		// Pixel (1, 1) sits in the thumbnail's background corner: white gives red 255 and counts
		// as free, while red below 128 counts as locked.
		return Color.red(((BitmapDrawable) miniatura.getDrawable()).getBitmap().getPixel(1, 1)) < 128;
	}

	@Test
	public void cadaParteMuestraSusDiezMiniaturasYLosCierresOcultan() throws Exception {
		Elements editor = editor();
		View elementos = editor.findViewById(R.id.linearElements);
		View duo = editor.findViewById(R.id.linearDuo);
		GridView rejilla = editor.findViewById(R.id.gvListaElemtos);
		// Each pair is a button id and the value Elements.CODIGO must hold after pressing it; the
		// codes run 1 to 8 in an order different from the buttons.
		int[][] partes = {{R.id.bPelo, 7}, {R.id.bSombrero, 8}, {R.id.bGafas, 5}, {R.id.bBarbas, 1},
				{R.id.bBufanda, 3}, {R.id.bOjos, 6}, {R.id.bCejas, 4}, {R.id.bBocas, 2}};
		for (int[] parte : partes) {
			editor.findViewById(parte[0]).performClick();
			assertEquals(View.VISIBLE, elementos.getVisibility());
			assertEquals(parte[1], Elements.CODIGO);
			assertEquals(10, rejilla.getAdapter().getCount());
			for (int i = 0; i < 10; i++) {
				// In every part, positions 0 and 1 are locked and positions 2 to 9 are free.
				assertEquals(i < 2, bloqueada(editor, i));
			}
			pulsar(editor, R.string.close);
			assertEquals(View.GONE, elementos.getVisibility());
		}

		// The two-option panel starts hidden and only the face button shows it.
		assertEquals(View.GONE, duo.getVisibility());
		editor.findViewById(R.id.bCara).performClick();
		assertEquals(View.VISIBLE, duo.getVisibility());

		pulsar(editor, R.string.cerrar_x);
		assertEquals(View.GONE, editor.findViewById(R.id.lineartext).getVisibility());
	}

	@Test
	public void unElementoLibreSePoneEnLaFoto() throws Exception {
		Elements editor = editor();
		// Position 2 is free, so the sticker is added at once, with no idling, and the grid panel
		// closes.
		tocar(editor, R.id.bPelo, 2);

		assertEquals(1, pegatinas(editor).getChildCount());
		assertTrue(pegatinas(editor).getChildAt(0) instanceof Sandbox);
		assertEquals(View.GONE, editor.findViewById(R.id.linearElements).getVisibility());
	}

	@Test
	public void unElementoBloqueadoPideElVideoYSoloSeDesbloqueaAlTerminarlo() throws Exception {
		Elements editor = editor();
		// Position 0 is locked, so placing it first goes through the video request.
		tocar(editor, R.id.bSombrero, 0);
		// Espera la respuesta del vídeo: no hay ninguno, pero la pegatina se pone igual
		assertEquals(0, pegatinas(editor).getChildCount());
		Ayuda.esperar();
		assertEquals(1, pegatinas(editor).getChildCount());
		// Placing the sticker without a finished video leaves it locked, as the next two lines
		// confirm.
		assertFalse(Elements.som1);
		editor.findViewById(R.id.bSombrero).performClick();
		assertTrue(bloqueada(editor, 0));

		// Un vídeo que termina desbloquea el elemento y lo guarda
		Field oyente = Elements.class.getDeclaredField("vungleListener");
		// The listener is a private field, so it is reached by reflection; the name string must
		// match the field exactly.
		oyente.setAccessible(true);
		((EventListener) oyente.get(editor)).onAdEnd(false);
		// Calling the end callback unlocks the element in memory, and the next line checks it also
		// stores the flag in the default preferences.
		assertTrue(Elements.som1);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(editor).getBoolean("som1", false));
		// Ending the video also places another copy, taking the count from 1 to 2.
		assertEquals(2, pegatinas(editor).getChildCount());
		editor.findViewById(R.id.bSombrero).performClick();
		assertFalse(bloqueada(editor, 0));
		// Only the watched element unlocks; position 1 of the same part stays locked.
		assertTrue(bloqueada(editor, 1));

		// Tras reiniciar el proceso sigue desbloqueado
		Elements.som1 = false;
		// With the static flag cleared by hand, a new editor must restore it from preferences
		// during setup.
		Elements otro = editor();
		assertTrue(Elements.som1);
		tocar(otro, R.id.bSombrero, 0);
		assertFalse(bloqueada(otro, 0));
		// Once unlocked, the sticker is placed right away, without waiting on the looper.
		assertEquals(1, pegatinas(otro).getChildCount());
	}

	@Test
	public void deshacerQuitaSoloElUltimo() throws Exception {
		Elements editor = editor();
		// Undo on an empty frame leaves it empty.
		pulsar(editor, R.string.undo);
		assertEquals(0, pegatinas(editor).getChildCount());

		tocar(editor, R.id.bPelo, 2);
		View primero = pegatinas(editor).getChildAt(0);
		tocar(editor, R.id.bGafas, 3);
		pulsar(editor, R.string.undo);
		assertEquals(1, pegatinas(editor).getChildCount());
		// assertSame proves undo removed the most recently added sticker and kept the first one.
		assertSame(primero, pegatinas(editor).getChildAt(0));
	}

	@Test
	public void guardarEscribeElCollageYAbreResult() throws Exception {
		// Without a mounted state, saving takes the path checked by the last test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Elements editor = editor();
		tocar(editor, R.id.bBufanda, 2);
		Ayuda.esperar();
		pulsar(editor, R.string.save);

		// Only names made of "img", eight digits, "T", six digits and ".jpg" count, so the temp
		// folder and other files are ignored.
		File[] guardadas = carpeta("").listFiles((dir, nombre) -> nombre.matches("img\\d{8}T\\d{6}\\.jpg"));
		assertEquals(1, guardadas.length);
		// The expected text has two spaces before the path and must match exactly.
		assertEquals("Image saved in  " + guardadas[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		// Both the saved file and the temp image are checked, so saving must write the collage to
		// both.
		for (File collage : new File[] {guardadas[0], carpeta("temp/imgTemp.jpg")}) {
			Bitmap imagen = BitmapFactory.decodeFile(collage.getPath());
			int borde = imagen.getPixel(2, 2);
			int centro = imagen.getPixel(imagen.getWidth() / 2, imagen.getHeight() / 2);
			// The border keeps the skin colour, so the photo stays under the sticker.
			assertTrue(Math.abs(Color.red(borde) - 240) < 10 && Math.abs(Color.blue(borde) - 170) < 10);
			// In the centre, green beats red by more than 50, so the scarf covers the middle of
			// the photo.
			assertTrue(Color.green(centro) > Color.red(centro) + 50);
		}
		abre(editor, Result.class);
	}

	@Test
	public void sinMemoriaExternaLoDiceYAbreResult() throws Exception {
		Elements editor = editor();
		pulsar(editor, R.string.save);

		assertEquals("Image only can saved in External SD", ShadowToast.getTextOfLatestToast());
		// Without storage no "img" file is written, yet Result still opens.
		assertEquals(0, carpeta("").listFiles((dir, nombre) -> nombre.startsWith("img")).length);
		abre(editor, Result.class);
	}
}
