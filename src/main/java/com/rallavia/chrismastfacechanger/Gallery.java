package com.rallavia.chrismastfacechanger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity that lists the files saved directly under BASE in a grid and offers view, share,
 * set-as-contact and delete actions on each one through a context menu.
 */
public class Gallery extends Anuncios {
	// Declara ruta base
	public static final String BASE = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/ChristmastFaceChanger/";
	// Declara objeto de tipo GridView
	GridView grvFiles;

	// Declara Array
	private ArrayList<String> mList;
	// Declara Array de tipo File
	private File[] mListFiles;
	// Declara una variable temporal
	private int mPosition;

	LinearLayout layout;

	int pantalla = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);

		layout = (LinearLayout) findViewById(R.id.hueco_banner);

		banner(layout);

		grvFiles = (GridView) findViewById(R.id.grvFiles);

		Intent i = getIntent();
		Bundle b = i.getExtras();
		// Value 1 means the caller was Start and 2 means Result. doBack and onBackPressed use it
		// to pick the screen to return to. A missing extras Bundle throws here.
		pantalla = b.getInt("pantalla");

		// The adapter constructor fills mList, so mList must not be read before this line.
		grvFiles.setAdapter(new ImageAdapter(this));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {

		menu.setHeaderTitle("Choose Action");
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu_gallery_files, menu);

		// getView tags every thumbnail with its position. Menu actions read mPosition, so it has
		// to be captured here while the pressed view is known.
		mPosition = (Integer) view.getTag();

		super.onCreateContextMenu(menu, view, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean status = true;

		switch (item.getItemId()) {
		case R.id.opc1:
			doView();
			break;
		case R.id.opc2:
			doShare();
			break;
		case R.id.opc3:
			doAssignToContact();
			break;
		case R.id.opc4:
			doRemove();
			break;
		default:
			status = super.onContextItemSelected(item);
			break;
		}
		return status;
	}

	private void doAssignToContact() {
		// When the folder held no files, mList holds only the placeholder "Files not found", so
		// this path points to a file that does not exist. The same applies to the other actions.
		Uri data = Uri.fromFile(new File(BASE + mList.get(mPosition)));

		Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
		i.setDataAndType(data, "image/jpg");
		i.putExtra("mimeType", "image/jpg");
		startActivityForResult(Intent.createChooser(i, "Set As"), 200);
	}

	private void doRemove() {

		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle("Remove...");
		b.setMessage("Do you want remove this file?");
		b.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Deletes by the position captured when the menu opened. The list is
						// rebuilt afterwards, so positions shift for the remaining files.
						File file = new File(BASE + mList.get(mPosition));
						file.delete();
						rellenarLista();
						// invalidateViews redraws the visible cells from the new mList. The
						// adapter is never replaced, so getCount reads the rebuilt list.
						grvFiles.invalidateViews();
					}
				});
		b.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		b.show();
	}

	private void doShare() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(BASE + mList.get(mPosition))));
		i.setType("image/*");
		startActivity(Intent.createChooser(i, "Send..."));
	}

	private void doView() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(new File(BASE + mList.get(mPosition))),
				"image/*");
		startActivity(i);
	}

	public class ImageAdapter extends BaseAdapter implements View.OnClickListener {
		// Declara un objeto de tipo Context
		private Context mContext;

		// Crea el constructor de la clase
		public ImageAdapter(Context context) {
			mContext = context;
			rellenarLista();
		}

		// Retorna el tamaño del array
		public int getCount() {
			// This is never 0 because rellenarLista adds a placeholder entry when the folder has
			// no files.
			return mList.size();
		}

		// Retorna la posicion como item
		public Object getItem(int position) {
			return position;
		}

		// Retorna la posicion como id
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Declara un objeto de tipo ImageView
			ImageView imageView;

			if (convertView == null) { // Si el view esta vacio
				imageView = new ImageView(mContext);
				// Each cell is a square a quarter of the screen wide. For example, a 1080 px wide
				// display gives 270 x 270 px cells.
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						getResources().getDisplayMetrics().widthPixels / 4,
						getResources().getDisplayMetrics().widthPixels / 4));
				imageView.setAdjustViewBounds(true);
				imageView.setPadding(8, 8, 8, 8);
			} else {
				// Si ya estaba seteado, se recicla
				imageView = (ImageView) convertView;
			}

			// Coloca la imagen junto con sus respectivos atributos
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A sample size of 8 decodes at 1/8 of the width and height, so about 1/64 of the
			// pixels. This keeps thumbnail memory low. A 3264x2448 photo decodes to roughly
			// 408x306.
			opts.inSampleSize = 8;
			Bitmap bmp = BitmapFactory.decodeFile(BASE + mList.get(position),
					opts);
			imageView.setImageBitmap(bmp);
			// The tag is read back in onCreateContextMenu to know which file the menu applies to.
			// It is set again on every bind because recycled views keep their old tag.
			imageView.setTag(position);
			imageView.setOnClickListener(this);

			// Registered on every bind, including recycled views, so a tap can open the menu
			// through onClick.
			registerForContextMenu(imageView);
			return imageView;
		}

		public void onClick(View v) { // Este método se ejecutará cuando el
										// usuario presione una imagen
			openContextMenu(v);
		}
	}

	/**
	 * Rebuilds mList with the names of the files directly in BASE. Subdirectories such as temp are
	 * skipped. If BASE is missing or unreadable, listFiles returns null and no file is listed.
	 */
	private void rellenarLista() {
		mList = new ArrayList<String>();
		// Obtenemos la direccion de los archivos.
		File file = new File(BASE);
		mListFiles = file.listFiles();
		if (mListFiles == null) {
			mListFiles = new File[0];
		}
		// Recorremos el array archivos
		for (File item : mListFiles) {
			// Comprobamos que no se trate de un directorio
			if (!item.isDirectory()) {
				// Obtenemos la ruta relativa entre dos rutas
				String archivo = file.toURI().relativize(item.toURI()).getPath();
				// Agregamos los archivos al array.
				mList.add(archivo);
			}
		}

		if (mList.size() == 0) {
			// The placeholder keeps the grid non-empty. getView then tries to decode it as a file
			// and gets a null bitmap, which shows an empty cell.
			mList.add("Files not found");
		}
	}

	public void doBack(View view) {

		if (pantalla == 1) {
			Intent i = new Intent(this, Start.class);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		} else {
			Intent i = new Intent(this, Result.class);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		}
	}

	public void onBackPressed() {

		if (pantalla == 1) {
			Intent i = new Intent(this, Start.class);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		} else {
			Intent i = new Intent(this, Result.class);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		}
	}
}
