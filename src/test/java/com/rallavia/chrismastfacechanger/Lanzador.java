package com.rallavia.chrismastfacechanger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Arranca la app como lo haría Android: busca en el manifiesto la actividad del lanzador, la crea
 * y la muestra, y guarda la pantalla en target/pantalla.png. No es un test: se lanza con
 * mvn -q test -Dtest=Lanzador -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanzador {

	@Test
	public void arrancar() throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		// The launcher activity as declared in the manifest, found the way the home screen finds
		// it.
		Intent lanzar = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
		Class<? extends Activity> clase = Class.forName(lanzar.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity actividad = Robolectric.buildActivity(clase, lanzar).setup().get();

		View pantalla = actividad.getWindow().getDecorView();
		// Uses the decor view's size after setup; a zero width or height would make createBitmap
		// throw.
		Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(imagen));
		// Relative path, so it resolves against the working directory Maven runs in.
		try (FileOutputStream salida = new FileOutputStream("target/pantalla.png")) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println(clase.getSimpleName() + " started and shown: target/pantalla.png");
	}
}
