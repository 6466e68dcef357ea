package com.rallavia.chrismastfacechanger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Arrays;

/**
 * Shows the last generated image and offers home, gallery and share actions.
 */
public class Result extends Anuncios {

	ImageView imageResult;
	Bitmap bmImagen;

	LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		// Referencia al ImageView para mostrar la foto
		imageResult = (ImageView) findViewById(R.id.imgResult);

		layout = (LinearLayout) findViewById(R.id.hueco_banner);

		banner(layout);

		// Cargamos el Bitmap con el archivo de imagen que hay en la ruta
		// especificada
		bmImagen = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/ChristmastFaceChanger/temp/imgTemp.jpg");

		// Asociamos el Bitmap al ImageView para mostrarlo en pantalla
		imageResult.setImageBitmap(bmImagen);

		// The banner is added first, and then Anuncio runs once the screen content is set.
		Anuncio();
	}

	public void doHome(View view) {
		Intent i = new Intent(this, Start.class);
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}

	public void doGallery(View view) {
		Intent i = new Intent(this, Gallery.class);
		// Value 2 makes Gallery return here on back.
		i.putExtra("pantalla", 2);
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}

	/**
	 * Shares the second-to-last name in the sorted listing of the app folder. The listing includes
	 * the temp directory and any other entries. It needs at least two entries, and a missing
	 * folder gives a null list.
	 */
	public void doShare(View view) {
		File fich;
		String[] listaArchivos;
		// Abrimos la ruta donde se almacenan las fotos de nuestra aplicación
		fich = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/ChristmastFaceChanger/");
		// Obtenemos la lista de ficheros en dicha ruta
		listaArchivos = fich.list();
		// Ordenamos dicha lista
		Arrays.sort(listaArchivos);
		// Obtenemos la Uri del penúltimo fichero de la lista ordenada
		Uri uri = Uri.fromFile(new File(fich, listaArchivos[listaArchivos.length - 2]));

		// Creamos el Intent con la acción para compartir imagenes
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Le decimos que el contenido es de tipo image
		intent.setType("image/PNG");
		// Le asignamos al intent la Uri que hemos obtenido
		intent.putExtra(Intent.EXTRA_STREAM, uri);

		// Abrimos un selector de actividades donde poder compartir el fichero
		startActivity(Intent.createChooser(intent, "Compartir foto"));
	}

	public void onBackPressed() {

		Intent i = new Intent(this, Start.class);
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}
}
