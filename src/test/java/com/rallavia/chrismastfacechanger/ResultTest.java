/*
 * Checks the result screen with a blue collage in temp and two saved images, one green and one
 * red. It checks that the screen shows the temp collage, shares a saved image through a chooser,
 * and navigates to Start or the gallery.
 */
package com.rallavia.chrismastfacechanger;

import static com.rallavia.chrismastfacechanger.Ayuda.abre;
import static com.rallavia.chrismastfacechanger.Ayuda.carpeta;
import static com.rallavia.chrismastfacechanger.Ayuda.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {

	@Test
	public void muestraElCollageYLlevaAStartGalleryOCompartirLaUltima() throws Exception {
		Ayuda.foto(carpeta("temp/imgTemp.jpg"), Color.BLUE);
		Ayuda.foto(carpeta("img20261212T090000.jpg"), Color.GREEN);
		Ayuda.foto(carpeta("img20261201T100000.jpg"), Color.RED);
		Result result = Robolectric.buildActivity(Result.class).setup().get();

		ImageView imagen = result.findViewById(R.id.imgResult);
		Bitmap mostrada = ((BitmapDrawable) imagen.getDrawable()).getBitmap();
		// Blue at (5, 5) shows the displayed image is the temp collage and not a saved one.
		assertTrue(Color.blue(mostrada.getPixel(5, 5)) > 200);

		pulsar(result, R.string.share);
		Intent elegir = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
		Intent enviar = elegir.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, enviar.getAction());
		Uri compartida = enviar.getParcelableExtra(Intent.EXTRA_STREAM);
		// Green is written first yet is the one shared, so the choice does not follow write order;
		// its name sorts after the red one's.
		assertEquals(carpeta("img20261212T090000.jpg").getAbsolutePath(), compartida.getPath());

		pulsar(result, R.string.home);
		abre(result, Start.class);
		pulsar(result, R.string.gallery);
		// The gallery receives "pantalla" 2, which sends its back action to Result.
		assertEquals(2, abre(result, Gallery.class).getIntExtra("pantalla", 0));
		result.onBackPressed();
		abre(result, Start.class);
	}
}
