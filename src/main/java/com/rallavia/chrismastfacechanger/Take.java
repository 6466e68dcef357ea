package com.rallavia.chrismastfacechanger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Pide la foto a la cámara del dispositivo. La cámara la escribe en el fichero temporal que
 * Elements lee después.
 */
public class Take extends Anuncios {

	/**
	 * Request code for the camera; onActivityResult does not check it.
	 */
	static final int HACER_FOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The camera writes here, and Elements reads the photo from the same path.
		File foto = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/ChristmastFaceChanger/temp/imgTemp.jpg");
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(foto));
		startActivityForResult(i, HACER_FOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Con la foto hecha pasamos a Elements; si se cancela, volvemos a Start.
		Intent i = new Intent(this, resultCode == RESULT_OK ? Elements.class : Start.class);
		startActivity(i);
		// No transition animation, so the screen change looks like one step.
		overridePendingTransition(0, 0);
		// Finishing keeps Take off the back stack.
		finish();
	}

	/**
	 * Back always opens Start, whatever screen lies below.
	 */
	public void onBackPressed() {
		Intent i = new Intent(this, Start.class);
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}
}
