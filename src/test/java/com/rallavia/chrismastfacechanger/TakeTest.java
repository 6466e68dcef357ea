/*
 * Runs the camera step: Start opens Take, Take asks the camera to write into temp/imgTemp.jpg, and
 * the result code chooses between Elements and Start. The tests play the camera's part by writing
 * the JPEG themselves and delivering the result with shadowOf(take).receiveResult.
 */
package com.rallavia.chrismastfacechanger;

import static com.rallavia.chrismastfacechanger.Ayuda.abre;
import static com.rallavia.chrismastfacechanger.Ayuda.carpeta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakeTest {

	/**
	 * El MediaStore del dispositivo. Android lo consulta al pedir la foto con un Uri file:// (target
	 * 22); este devuelve el Uri del mismo fichero.
	 */
	public static class Medios extends ContentProvider {
		@Override
		public Bundle call(String metodo, String ruta, Bundle extras) {
			// The reply holds, under EXTRA_STREAM, the file Uri of the path passed in.
			Bundle respuesta = new Bundle();
			respuesta.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(ruta)));
			return respuesta;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columnas, String seleccion, String[] args, String orden) {
			// The test does not call the remaining operations, so they answer null or 0.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues valores) {
			return null;
		}

		@Override
		public int delete(Uri uri, String seleccion, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues valores, String seleccion, String[] args) {
			return 0;
		}
	}

	/** Start prepara temp y abre Take, que pide la foto a la cámara. */
	private Take take() {
		// The provider must be registered before Take is built, because Take's onCreate starts the
		// capture request.
		Robolectric.setupContentProvider(Medios.class, MediaStore.AUTHORITY);
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// The start handler is called directly with a null view instead of through a button press.
		start.doStart(null);
		// Take is built from the very intent Start sent.
		return Robolectric.buildActivity(Take.class, abre(start, Take.class)).setup().get();
	}

	@Test
	public void laFotoDeLaCamaraAbreElementsConEsaFoto() throws Exception {
		Take take = take();
		ShadowActivity.IntentForResult pedida = shadowOf(take).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedida.intent.getAction());
		Uri salida = pedida.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output Uri must point at temp/imgTemp.jpg under external storage.
		assertEquals(carpeta("temp/imgTemp.jpg").getAbsolutePath(), salida.getPath());

		// La cámara escribe su foto y responde OK
		Ayuda.foto(carpeta("temp/imgTemp.jpg"), Color.RED);
		// The photo is written before the OK result, since Elements shows that file on setup.
		shadowOf(take).receiveResult(pedida.intent, Activity.RESULT_OK, null);

		Elements elements = Robolectric.buildActivity(Elements.class, abre(take, Elements.class)).setup().get();
		ImageView foto = elements.findViewById(R.id.foto);
		Bitmap mostrada = ((BitmapDrawable) foto.getDrawable()).getBitmap();
		int pixel = mostrada.getPixel(mostrada.getWidth() / 2, mostrada.getHeight() / 2);
		// A red centre pixel proves Elements shows the camera's file.
		assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);

		// Atrás desde Elements vuelve a hacer la foto
		elements.onBackPressed();
		// Back from Elements opens Take again.
		abre(elements, Take.class);
	}

	@Test
	public void cancelarOAtrasVuelveAStart() {
		Take take = take();
		Intent pedida = shadowOf(take).getNextStartedActivityForResult().intent;
		// A cancelled capture goes back to Start, and so does back pressed during the capture.
		shadowOf(take).receiveResult(pedida, Activity.RESULT_CANCELED, null);
		abre(take, Start.class);

		Take otra = take();
		otra.onBackPressed();
		abre(otra, Start.class);
	}
}
