/*
 * Lets the user decorate a face photo with stickers, some of which must first be unlocked by
 * watching a rewarded ad. onClick records the chosen category in CODIGO and shows the picker grid,
 * and onItemClick joins a prefix from CODIGO with the tapped position to form a drawable name. If
 * that item is still locked, the ad is played and the sticker is placed later by vungleListener;
 * otherwise it is placed at once. Unlock state lives in static flags mirrored in
 * SharedPreferences. doSave flattens the composed picture to a dated JPEG and to the temp file,
 * then opens Result.
 */
package com.rallavia.chrismastfacechanger;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wires itself as click listener for the category buttons and item listener for the grid, so both
 * handlers share nameObject, entra and the flags.
 */
public class Elements extends Anuncios implements View.OnClickListener, OnItemClickListener{

	ImageView bPelo, bCara, bSombrero, bGafas, bBarbas, bBufanda, bOjos, bCejas, bBocas, foto;
	FrameLayout frElements,frCerrar,frImages, exCerrar;
	/**
	 * Category selector written by onClick and read by onItemClick; it is public static, so it is
	 * one value shared by every instance and visible outside this class. At 0 no prefix matches,
	 * so item names are bare numbers.
	 */
	public static int CODIGO = 0;
	GridView grid;
	LinearLayout linearDuo, linearText, linearElements, layout;
	SharedPreferences preferences;
	Adapter adaptador;
	/**
	 * Unlock flags come in pairs, one per category: only the first two items of each category can
	 * be locked. Being static, one instance's unlock is seen by any later instance without
	 * reloading.
	 */
	static boolean pel1, pel2;
	static boolean cej1, cej2;
	static boolean gaf1, gaf2;
	static boolean som1, som2;
	static boolean boc1, boc2;
	static boolean bar1, bar2;
	static boolean oj1, oj2;
	static boolean buf1, buf2;
	File file, dir;
	/**
	 * Drawable name of the last tapped item, kept so the ad callbacks know which flag to set and
	 * which sticker to place.
	 */
	String nameObject;
	/**
	 * A single SDK instance is shared for init, playback, the listener and the lifecycle calls
	 * below.
	 */
	final VunglePub vunglePub = VunglePub.getInstance();
	
	AdConfig overrideConfig;
	int entra;//0 ir directo; 1 esperar al anuncio
	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_elements);
	      
	    grid = (GridView) findViewById(R.id.gvListaElemtos);
	    frElements = (FrameLayout) findViewById(R.id.frElements);
	    linearDuo = (LinearLayout) findViewById(R.id.linearDuo);
	    linearElements = (LinearLayout) findViewById(R.id.linearElements);
	    linearText = (LinearLayout) findViewById(R.id.lineartext);
	    bPelo = (ImageView) findViewById(R.id.bPelo);
	    bCara = (ImageView) findViewById(R.id.bCara);
	    bSombrero = (ImageView) findViewById(R.id.bSombrero);
	    bGafas = (ImageView) findViewById(R.id.bGafas);
	    bBarbas = (ImageView) findViewById(R.id.bBarbas);
	    bBufanda = (ImageView) findViewById(R.id.bBufanda);
	    bOjos = (ImageView) findViewById(R.id.bOjos);
	    bCejas = (ImageView) findViewById(R.id.bCejas);
	    bBocas = (ImageView) findViewById(R.id.bBocas);
	    frCerrar = (FrameLayout) findViewById(R.id.cerrar);
	    foto = (ImageView) findViewById(R.id.foto);
	    frImages = (FrameLayout) findViewById(R.id.frFoto);
	    layout = (LinearLayout) findViewById(R.id.hueco_banner);
	    exCerrar = (FrameLayout) findViewById(R.id.exCerrar);
	    preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    
	    bPelo.setOnClickListener(this);
	    bCara.setOnClickListener(this);
	    bSombrero.setOnClickListener(this);
	    bGafas.setOnClickListener(this);
	    bBarbas.setOnClickListener(this);
	    bBufanda.setOnClickListener(this);
	    bOjos.setOnClickListener(this);
	    bCejas.setOnClickListener(this);
	    bBocas.setOnClickListener(this);
	    frCerrar.setOnClickListener(this);
	    exCerrar.setOnClickListener(this);
	    
	    // The screen width is used for both sides of the photo: on a 1080 px wide screen it
	    // becomes 1080x1080, whatever its aspect ratio.
	    DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int pantallaAncho = dm.widthPixels;

		// Precondition: imgTemp.jpg must exist, because decodeFile returns null when it can't read
		// the file and the scaling step needs a bitmap. doSave rewrites this same file.
		Bitmap bmImagen = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + 
	    		"/ChristmastFaceChanger/temp/imgTemp.jpg");
		bmImagen = Bitmap.createScaledBitmap(bmImagen, pantallaAncho, pantallaAncho, true);
	    foto.setImageBitmap(bmImagen);
	    
	    // Every unlock flag is read back from preferences, so unlocked items stay unlocked after
	    // the process restarts.
	    bar1 = preferences.getBoolean("bar1", false);
	    bar2 = preferences.getBoolean("bar2", false);
	    boc1 = preferences.getBoolean("boc1", false);
	    boc2 = preferences.getBoolean("boc2", false);
	    buf1 = preferences.getBoolean("buf1", false);
	    buf2 = preferences.getBoolean("buf2", false);
	    cej1 = preferences.getBoolean("cej1", false);
	    cej2 = preferences.getBoolean("cej2", false);
	    gaf1 = preferences.getBoolean("gaf1", false);
	    gaf2 = preferences.getBoolean("gaf2", false);
	    oj1 = preferences.getBoolean("oj1", false);
	    oj2 = preferences.getBoolean("oj2", false);
	    pel1 = preferences.getBoolean("pel1", false);
	    pel2 = preferences.getBoolean("pel2", false);
	    som1 = preferences.getBoolean("som1", false);
	    som2 = preferences.getBoolean("som2", false);
	    
	    banner(layout);
	    vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
	    // The listener must be set before any playAd call in onItemClick, or unlocks and deferred
	    // placements would not happen.
	    vunglePub.setEventListener(vungleListener);
	    
	    overrideConfig = new AdConfig();
		overrideConfig.setIncentivized(true);//completa el video para obtener acceso
		Anuncio();
	  }
	 @Override
		public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
		 
		 // Stays empty if CODIGO is outside 1 to 8.
		 String prefijo = "";
		 switch (CODIGO) {
		 case 1 : prefijo = "bbar_"; break;
		 case 2 : prefijo = "bboc_"; break;
		 case 3 : prefijo = "bbuf_"; break;
		 case 4 : prefijo = "ccej_"; break;
		 case 5 : prefijo = "ggaf_"; break;
		 case 6 : prefijo = "ooj_"; break;
		 case 7 : prefijo = "ppel_"; break;
		 case 8 : prefijo = "ssom_"; break;
		 }
		 // Reset on every tap, so a value left over from an earlier locked tap can't make the ad
		 // callbacks place a sticker twice.
		 entra = 0;
		 // Positions are zero-based and names one-based: with CODIGO 7, position 1 gives "ppel_2",
		 // which is checked against pel2. Position 2 gives "ppel_3", which matches no branch
		 // below, so it is always free and entra stays 0.
		 nameObject = prefijo + (pos + 1);
		 // Each branch plays the ad only when its flag is false; entra = 1 hands placement to
		 // onAdEnd or onAdUnavailable, which read nameObject.
		 if (nameObject.equals("bbar_1")) {
			 if (bar1 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("bbar_2")) {
			 if (bar2 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("bboc_1")) {
			 if (boc1 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("bboc_2")) {
			 if (boc2 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("bbuf_1")) {
			 if (buf1 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("bbuf_2")) {
			 if (buf2 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ccej_1")) {
			 if (cej1 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ccej_2")) {
			 if (cej2 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ggaf_1")) {
			 if (gaf1 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ggaf_2")) {
			 if (gaf2 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ooj_1")) {
			 if (oj1 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ooj_2")) {
			 if (oj2 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ppel_1")) {
			 if (pel1 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ppel_2")) {
			 if (pel2 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ssom_1")) {
			 if (som1 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } else if (nameObject.equals("ssom_2")) {
			 if (som2 == false) {
				 vunglePub.playAd(overrideConfig);
				 entra = 1;
			 }
		 } 
		 // Only reached with entra 0, that is, for an unlocked or unguarded item. The sticker is
		 // then added on top of any earlier ones, and both pickers are hidden.
		 if (entra == 0) {
		// Resolves the drawable by name at run time, so a drawable must exist for every prefix and
		// number the grid can produce.
		int idDrawable = getResources().getIdentifier(nameObject, "drawable", getPackageName());
		Bitmap bmImagen = BitmapFactory.decodeResource(getResources(), idDrawable);
		FrameLayout.LayoutParams lp =
            	new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.TOP;
		// Each placed sticker becomes its own child of frElements, which is what lets dropElements
		// undo them one at a time.
		View view = new Sandbox(this, bmImagen);
		frElements.addView(view, lp);
		linearDuo.setVisibility(View.GONE);
		linearElements.setVisibility(View.GONE);
		 }
		}
	 
	 @Override
	  public void onClick(View v) {
	    if(v.getId() == bPelo.getId()) {
	    	CODIGO = 7;
	    	// A new adapter is built on each tap rather than reused, so the grid is refilled after
	    	// CODIGO changes.
	    	adaptador = new Adapter(getBaseContext());
	        grid.setAdapter(adaptador);
	        grid.setOnItemClickListener(this);
	        linearElements.setVisibility(View.VISIBLE);
	        linearDuo.setVisibility(View.GONE); //ocultar
	        
	    } else if (v.getId() == bCara.getId()) {
	    	linearDuo.setVisibility(View.VISIBLE);//hacer visible
	    	linearElements.setVisibility(View.GONE);	    	
	    } else if (v.getId() == bSombrero.getId()) {
	    	CODIGO = 8;
	    	adaptador = new Adapter(getBaseContext());
	        grid.setAdapter(adaptador);
	        grid.setOnItemClickListener(this);
	        linearElements.setVisibility(View.VISIBLE);
	    	linearDuo.setVisibility(View.GONE); 
	    } else if (v.getId() == bGafas.getId()) {
	    	CODIGO = 5;
	    	adaptador = new Adapter(getBaseContext());
	        grid.setAdapter(adaptador);
	        grid.setOnItemClickListener(this);
	        linearElements.setVisibility(View.VISIBLE);
	    	linearDuo.setVisibility(View.GONE); 
	    } else if (v.getId() == bBarbas.getId()) {
	    	CODIGO = 1;
	    	adaptador = new Adapter(getBaseContext());
	        grid.setAdapter(adaptador);
	        grid.setOnItemClickListener(this);
	        linearElements.setVisibility(View.VISIBLE);
	    	linearDuo.setVisibility(View.GONE); 
	    } else if (v.getId() == bBufanda.getId()) {
	    	CODIGO = 3;
	    	adaptador = new Adapter(getBaseContext());
	        grid.setAdapter(adaptador);
	        grid.setOnItemClickListener(this);
	        linearElements.setVisibility(View.VISIBLE);
	    	linearDuo.setVisibility(View.GONE); 
	    } else if (v.getId() == bOjos.getId()) {
	    	CODIGO = 6;
	    	adaptador = new Adapter(getBaseContext());
	        grid.setAdapter(adaptador);
	        grid.setOnItemClickListener(this);
	        linearElements.setVisibility(View.VISIBLE);
	    } else if (v.getId() == bCejas.getId()) {
	    	CODIGO = 4;
	    	adaptador = new Adapter(getBaseContext());
	        grid.setAdapter(adaptador);
	        grid.setOnItemClickListener(this);
	        linearElements.setVisibility(View.VISIBLE);
	    } else if (v.getId() == bBocas.getId()) {
	    	CODIGO = 2;
	    	adaptador = new Adapter(getBaseContext());
	        grid.setAdapter(adaptador);
	        grid.setOnItemClickListener(this);
	        linearElements.setVisibility(View.VISIBLE);
	    } else if (v.getId() == frCerrar.getId()) {
	    	linearElements.setVisibility(View.GONE);
	    } else if (v.getId() == exCerrar.getId()) {
	    	linearText.setVisibility(View.GONE);
	    }
	}
	 
	 /**
	  * Removes the most recently added sticker, so repeated calls undo in reverse order of
	  * placement. With no children it does nothing.
	  */
	 public void dropElements(View v) {
		 int numeroHijos = frElements.getChildCount();
		 if(numeroHijos > 0) {
		 frElements.removeViewAt(numeroHijos-1);
		}
	}
	 @Override
	  public void onBackPressed() {
		 Intent intent = new Intent(this, Take.class);			
			startActivity(intent);
			finish();
	}
	 
	 /**
	  * Captures the composed picture once, writes it to a public dated file when storage is
	  * mounted, and always writes it to the temp file before opening Result.
	  */
	 public void doSave(View v) {
	    	   	    	
	    	frImages.setDrawingCacheEnabled(true);
	    	frImages.buildDrawingCache();
	    	// This bitmap is owned by the drawing cache, so it is used for both writes and only
	    	// released after them.
	    	Bitmap bmCollage = frImages.getDrawingCache();	    	

	    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	    		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
	    				+ "/ChristmastFaceChanger/");
	    		// mkdir creates only the last path level; this call also creates the parent that
	    		// the temp directory below needs.
	    		dir.mkdir();
	    		Time fechaActual = new Time();
	    		fechaActual.setToNow();
	    		// format2445 gives a compact yyyyMMdd'T'HHmmss timestamp, so two saves within the
	    		// same second share a name and the second overwrites the first.
	    		String fecha = fechaActual.format2445();
	    		final File file = new File(dir, "img"+fecha+".jpg");
	    		// Stays false if the stream can't be opened or compression fails, and selects
	    		// which toast is shown.
	    		boolean guardado = false;
	    		
	    		try {
					FileOutputStream out = new FileOutputStream(file);
					// Quality 100 is the top of the JPEG quality range.
					guardado = bmCollage.compress(Bitmap.CompressFormat.JPEG, 100, out);
					
					out.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    		
	    		// Este método sirve para que la imagen recién guardada
	    		// se muestre en la galería sin tener que reiniciar el teléfono.
                         new MediaScannerConnectionClient() {	
                                 // The connection is created and connected in the instance
                                 // initializer, so creating the anonymous object is enough to
                                 // start the scan; onMediaScannerConnected then scans the file and
                                 // onScanCompleted disconnects.
                                 public MediaScannerConnection msc = null; {
                                         msc = new MediaScannerConnection(getApplicationContext(), this); msc.connect();
                                 }
                                 @Override
                                 public void onMediaScannerConnected() {
                                         msc.scanFile(file.getAbsolutePath(), null);
                                 }
                                 @Override
                                 public void onScanCompleted(String path, Uri uri) {
                                         msc.disconnect();
                                 }
                         };
                 // The toast appears before the scan completes.
                 Toast.makeText(getBaseContext(), guardado ? "Image saved in  "+file.getAbsolutePath() : "Image could not be saved", Toast.LENGTH_LONG).show();
	    		
	    	} else {
	    		Toast.makeText(getBaseContext(), "Image only can saved in External SD", Toast.LENGTH_SHORT).show();
	    	}
	    	//pasar a result
	    	dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
    				+ "/ChristmastFaceChanger/temp");
    		dir.mkdir();
    		file = new File(dir, "imgTemp.jpg");
    		boolean temporal = false;
    		try {
				FileOutputStream out = new FileOutputStream(file);
				temporal = bmCollage.compress(Bitmap.CompressFormat.JPEG, 100, out);
				
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
    			    			
	    	// Releases the cache after both writes so the next capture is built fresh.
	    	frImages.destroyDrawingCache();
	    	frImages.setDrawingCacheEnabled(false);
	    	// Result is opened only if the temp write succeeded; otherwise this screen stays open
	    	// with the user's stickers in place.
	    	if (!temporal) {
	    		Toast.makeText(getBaseContext(), "Image could not be opened", Toast.LENGTH_SHORT).show();
	    		return;
	    	}
	    	Intent intent = new Intent(this, Result.class);			
			startActivity(intent);
			// Zero animations make the switch to Result instant, and finish removes this screen
			// from the back stack.
			overridePendingTransition(0, 0);
			finish();
	    	
	     }

	@Override
	protected void onPause() {
		super.onPause();
		vunglePub.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
		vunglePub.onResume();
	}
	 
	 
	/**
	 * Reacts to the outcome of the ad started in onItemClick; both onAdEnd and onAdUnavailable
	 * place the deferred sticker when entra is 1.
	 */
	private final EventListener vungleListener = new EventListener(){
		@Override
	    public void onAdEnd(boolean wasCallToActionClicked) {
			Log.e("onAdEnd", "onAdEnd");
			
			if (nameObject.equals("bbar_1")) {
				if (bar1 == false) {
					// commit writes the preference before returning, so the unlock is stored
					// before the sticker is shown.
					preferences.edit().putBoolean("bar1", true).commit();
					bar1 = true;
				}
			} else if (nameObject.equals("bbar_2")) {
				if (bar2 == false) {
					preferences.edit().putBoolean("bar2", true).commit();
					bar2 = true;
				}
			} else if (nameObject.equals("bboc_1")) {
				if (boc1 == false) {
					preferences.edit().putBoolean("boc1", true).commit();
					boc1 = true;
				}
			} else if (nameObject.equals("bboc_2")) {
				if (boc2 == false) {
					preferences.edit().putBoolean("boc2", true).commit();
					boc2 = true;
				}
			} else if (nameObject.equals("bbuf_1")) {
				if (buf1 == false) {
					preferences.edit().putBoolean("buf1", true).commit();
					buf1 = true;
				}
			} else if (nameObject.equals("bbuf_2")) {
				if (buf2 == false) {
					preferences.edit().putBoolean("buf2", true).commit();
					buf2 = true;
				}
			} else if (nameObject.equals("ccej_1")) {
				if (cej1 == false) {
					preferences.edit().putBoolean("cej1", true).commit();
					cej1 = true;
				}
			} else if (nameObject.equals("ccej_2")) {
				if (cej2 == false) {
					preferences.edit().putBoolean("cej2", true).commit();
					cej2 = true;
				}
			} else if (nameObject.equals("ggaf_1")) {
				if (gaf1 == false) {
					preferences.edit().putBoolean("gaf1", true).commit();
					gaf1 = true;
				}
			} else if (nameObject.equals("ggaf_2")) {
				if (gaf2 == false) {
					preferences.edit().putBoolean("gaf2", true).commit();
					gaf2 = true;
				}
			} else if (nameObject.equals("ooj_1")) {
				if (oj1 == false) {
					preferences.edit().putBoolean("oj1", true).commit();
					oj1 = true;
				}
			} else if (nameObject.equals("ooj_2")) {
				if (oj2 == false) {
					preferences.edit().putBoolean("oj2", true).commit();
					oj2 = true;
				}
			} else if (nameObject.equals("ppel_1")) {
				if (pel1 == false) {
					preferences.edit().putBoolean("pel1", true).commit();
					pel1 = true;
				}
			} else if (nameObject.equals("ppel_2")) {
				if (pel2 == false) {
					preferences.edit().putBoolean("pel2", true).commit();
					pel2 = true;
				}
			} else if (nameObject.equals("ssom_1")) {
				if (som1 == false) {
					preferences.edit().putBoolean("som1", true).commit();
					som1 = true;
				}
			} else if (nameObject.equals("ssom_2")) {
				if (som2 == false) {
					preferences.edit().putBoolean("som2", true).commit();
					som2 = true;
				}
			}
			
			if (entra == 1) {
				// runOnUiThread posts the view changes to the main thread, which view updates
				// need; if already on it, the work runs at once.
				runOnUiThread(new Runnable() {

		            @Override
		            public void run() {
		            	// Same placement steps as in onItemClick, with Elements.this as the
		            	// context because this runs inside anonymous classes.
		            	int idDrawable = getResources().getIdentifier(nameObject, "drawable", getPackageName());
		        		Bitmap bmImagen = BitmapFactory.decodeResource(getResources(), idDrawable);
		        		FrameLayout.LayoutParams lp =
		                    	new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		        		lp.gravity = Gravity.TOP;
		        		View view = new Sandbox(Elements.this, bmImagen);
		        		frElements.addView(view, lp);
		        		linearDuo.setVisibility(View.GONE);
		        		linearElements.setVisibility(View.GONE);
		            }
		        });
		
			}
		}
		
	    @Override
	    public void onAdStart() {
	    	Log.e("onAdStart", "onAdStart");
	    }

	    @Override
	    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
	    	Log.e("onVideoView", "onVideoView");
	    }

	    @Override
	    public void onAdUnavailable(String reason) {
	    	Log.e("onAdUnavailable", "onAdUnavailable " + reason);
	    	if (entra == 1) {
	    	runOnUiThread(new Runnable() {

	            @Override
	            public void run() {
	            	int idDrawable = getResources().getIdentifier(nameObject, "drawable", getPackageName());
	        		Bitmap bmImagen = BitmapFactory.decodeResource(getResources(), idDrawable);
	        		FrameLayout.LayoutParams lp =
	                    	new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	        		lp.gravity = Gravity.TOP;
	        		View view = new Sandbox(Elements.this, bmImagen);
	        		frElements.addView(view, lp);
	        		linearDuo.setVisibility(View.GONE);
	        		linearElements.setVisibility(View.GONE);
	            }
	        });
	    	}
	    }

	    @Override
	    public void onCachedAdAvailable() {
	    	Log.e("onCachedAdAvailable", "onCachedAdAvailable");
	    }
	};
}
