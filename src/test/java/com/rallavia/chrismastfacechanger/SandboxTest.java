/*
 * Checks the sticker view by rendering it into a bitmap and measuring the painted span of a single
 * row. Synthetic one- and two-finger events are fed through dispatchTouchEvent, so the view's own
 * hit test decides whether it takes them. One test places a scarf in the editor, then checks
 * centring, a rejected touch outside the sticker, a 30-pixel drag and a pinch to twice the size.
 */
package com.rallavia.chrismastfacechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SandboxTest {

	/** Primera y última columna pintadas de la fila y, tal como se ve la pegatina. */
	private static int[] tramo(Sandbox pegatina, int y) {
		Bitmap dibujo = Bitmap.createBitmap(pegatina.getWidth(), pegatina.getHeight(), Bitmap.Config.ARGB_8888);
		pegatina.draw(new Canvas(dibujo));
		// Both stay -1 when no pixel in the row has alpha above 128.
		int primera = -1, ultima = -1;
		for (int x = 0; x < dibujo.getWidth(); x++) {
			if (Color.alpha(dibujo.getPixel(x, y)) > 128) {
				ultima = x;
				if (primera < 0) {
					primera = x;
				}
			}
		}
		return new int[] {primera, ultima};
	}

	/** Un toque con uno o dos dedos: x e y de cada uno. */
	private static boolean tocar(Sandbox pegatina, int accion, float... xy) {
		// Coordinates come in x, y pairs, so four floats make two fingers, with pointer ids
		// matching their indices 0 and 1.
		int dedos = xy.length / 2;
		MotionEvent.PointerProperties[] propiedades = new MotionEvent.PointerProperties[dedos];
		MotionEvent.PointerCoords[] coordenadas = new MotionEvent.PointerCoords[dedos];
		for (int i = 0; i < dedos; i++) {
			propiedades[i] = new MotionEvent.PointerProperties();
			propiedades[i].id = i;
			coordenadas[i] = new MotionEvent.PointerCoords();
			coordenadas[i].x = xy[2 * i];
			coordenadas[i].y = xy[2 * i + 1];
		}
		long ahora = SystemClock.uptimeMillis();
		// After the coordinates: meta state 0, button state 0, x and y precision 1, device 0, edge
		// flags 0, source 0 and flags 0.
		return pegatina.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, accion, dedos, propiedades,
				coordenadas, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void laPegatinaSeDibujaSeArrastraYSeAgranda() throws Exception {
		Elements editor = ElementsTest.editor();
		ElementsTest.tocar(editor, R.id.bBufanda, 2);
		Ayuda.esperar();
		Sandbox pegatina = (Sandbox) ElementsTest.pegatinas(editor).getChildAt(0);
		// With no offset and scale 1, the sticker is drawn centred on this point.
		int cx = pegatina.getWidth() / 2, cy = pegatina.getHeight() / 2;

		// Se dibuja centrada sobre la foto
		int[] antes = tramo(pegatina, cy);
		// The span starts after column 0 and crosses the centre, so the sticker is centred and
		// fits inside the view.
		assertTrue(antes[0] > 0 && antes[0] < cx && antes[1] > cx);
		int ancho = antes[1] - antes[0];

		// Un toque fuera de ella no es suyo
		assertFalse(tocar(pegatina, MotionEvent.ACTION_DOWN, 1, 1));

		// Un dedo la arrastra
		assertTrue(tocar(pegatina, MotionEvent.ACTION_DOWN, cx, cy));
		tocar(pegatina, MotionEvent.ACTION_MOVE, cx + 30, cy);
		tocar(pegatina, MotionEvent.ACTION_UP, cx + 30, cy);
		// ACTION_UP changes nothing, so the left edge sits exactly 30 pixels further right, within
		// 1.
		assertEquals(antes[0] + 30, tramo(pegatina, cy)[0], 1);

		// Dos dedos que se separan al doble la agrandan al doble
		int px = cx + 30;
		tocar(pegatina, MotionEvent.ACTION_DOWN, px - 10, cy);
		// Pointer index 1 is shifted into the action; the view records the finger gap, here 20.
		tocar(pegatina, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				px - 10, cy, px + 10, cy);
		// The gap grows from 20 to 40, so the scale is multiplied by 40 / 20 = 2.
		tocar(pegatina, MotionEvent.ACTION_MOVE, px - 20, cy, px + 20, cy);
		int[] despues = tramo(pegatina, cy);
		// Doubling the scale doubles the painted width, within 3 pixels of rounding.
		assertEquals(2 * ancho, despues[1] - despues[0], 3);
	}
}
