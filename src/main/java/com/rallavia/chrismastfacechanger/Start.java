/*
 * Shows the start screen with a banner and an ad, and prepares the temp folder under the app's
 * external-storage directory. From here the user goes to Take or Gallery, and this screen finishes
 * itself each time. Gallery gets the extra pantalla set to 1, so its back action returns here.
 */
package com.rallavia.chrismastfacechanger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.tapjoy.TapjoyConnect;

import java.io.File;
import java.io.IOException;

public class Start extends Anuncios {

	LinearLayout layout;
	int contadorPub = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		layout = (LinearLayout) findViewById(R.id.hueco_banner);

		banner(layout);

		// Vaciamos o creamos el directorio temporal.
		getNombreTemp();

		TapjoyConnect.requestTapjoyConnect(this.getApplicationContext(),
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY");

		Anuncio();
	}

	public void doStart(View view) {
		Intent i = new Intent(this, Take.class);
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}

	// Si el directorio temporal existe, borra su contenido (salvo .nomedia);
	// si no, lo crea con un fichero .nomedia.
	private void getNombreTemp() {
		File path = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/ChristmastFaceChanger/temp");

		if (path.exists()) {

			File[] contenido = path.listFiles();
			// listFiles gives null when the folder can't be read; an empty array makes the loop
			// run zero times instead of throwing.
			if (contenido == null) {
				contenido = new File[0];
			}

			for (File f : contenido) {
				if (!f.getName().equals(".nomedia")) {
					f.delete();
				}
			}

			path.delete();

			return;

		} else {
			// mkdirs also creates the parent ChristmastFaceChanger folder, which Gallery lists as
			// BASE.
			path.mkdirs();
			File mediaFile = new File(path, ".nomedia");

			try {
				// If .nomedia already exists, this returns false without throwing; an IOException
				// is only logged.
				mediaFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onBackPressed() {

		// super is not called, so the default back handling does not run here.
		Votar();
	}

	public void doGallery(View view) {
		Intent i = new Intent(this, Gallery.class);
		// The value 1 makes Gallery's back actions reopen Start rather than Result.
		i.putExtra("pantalla", 1);
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}
}
