/*
 * Supplies an AbsListView with one scaled image per slot, taken from whichever of eight
 * drawable-id lists the shared Elements.CODIGO value selects. The constructor fills every list
 * once by scanning the generated R.drawable fields by name prefix and parsing the slot number from
 * each name. For slots 1 and 2 it picks one of two drawables using an Elements flag. getCount and
 * getView read Elements.CODIGO on every call, so changing it switches the category shown without
 * rebuilding the adapter. getView decodes the chosen resource, sizes it with escalar_imagen
 * against a quarter of the screen, and returns a square ImageView.
 */
package com.rallavia.chrismastfacechanger;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Adapter extends BaseAdapter {

    private Context contexto;
    private String nombre = "";
    /**
     * One drawable-id list per category: index k holds the id for slot k+1, and a slot that no
     * matching field filled stays 0.
     */
    private ArrayList<Integer> listaBarbas, listaBocas, listaBufandas, listaCejas, listaGafas, listaOjos, listaPelos, listaSombreros;
    /**
     * pos is scratch space for the constructor's parsed slot number. pantallaAncho and
     * pantallaAlto are the quarter-screen box that getView recomputes and escalar_imagen reads.
     */
    private int pos = 0, pantallaAncho, pantallaAlto;
    private Bitmap bmImagen, bmEscalado;
    private DisplayMetrics dm;
    boolean desbloqueado = false;

    public Adapter(Context c) {
        contexto = c;
        listaBarbas = new ArrayList<>();
        listaBocas = new ArrayList<>();
        listaBufandas = new ArrayList<>();
        listaCejas = new ArrayList<>();
        listaGafas = new ArrayList<>();
        listaOjos = new ArrayList<>();
        listaPelos = new ArrayList<>();
        listaSombreros = new ArrayList<>();

        // Ten zero entries per list give fixed slots, so set(pos - 1, ...) can place ids in any
        // order for slots 1 to 10. The lists never grow past this, so getCount returns 10 for
        // every code from 1 to 8.
        for (int i = 0; i < 10; i++) {
            listaBarbas.add(0);
            listaBocas.add(0);
            listaBufandas.add(0);
            listaCejas.add(0);
            listaGafas.add(0);
            listaOjos.add(0);
            listaPelos.add(0);
            listaSombreros.add(0);
        }

        // Reflection over the generated resource class: each public static int field is one
        // drawable id, read below with getInt. The instance d is only passed to getInt, which
        // ignores its argument for static fields.
        Field[] tipos = R.drawable.class.getFields();
        R.drawable d = new R.drawable();
        // i is also advanced inside the body for the paired slots, so one pass of this loop can
        // consume two fields.
        for (int i = 0; i < tipos.length; i++) {
            Field f = tipos[i];

            // Any failure for one field is caught below, printed, and the scan continues with the
            // next field. Examples are a name whose middle part is not a number, or a slot outside
            // 1 to 10 that set rejects.
            try {
                if (f.getName().startsWith("bar_")) {
                    nombre = f.getName();
                    // Drops the four-character prefix and the final character of the name, and the
                    // remainder is parsed as the slot number. For example, a field named bar_7z
                    // gives "7", so its id goes to index 6.
                    nombre = nombre.substring(4, nombre.length() - 1);
                    pos = Integer.parseInt(nombre);
                    // Items 1 and 2 have two drawables each: the flag picks this one or the next one
                    if (pos == 1) {
                        // When the flag is true, the current field is used and i++ skips its
                        // partner. Otherwise i++ moves to the partner and that one is used. Either
                        // way both fields of the pair are consumed, so this relies on the partner
                        // being the very next entry in the getFields array.
                        if (Elements.bar1) {
                            listaBarbas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaBarbas.set(pos - 1, f.getInt(d));
                        }
                    } else if (pos == 2) {
                        if (Elements.bar2) {
                            listaBarbas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaBarbas.set(pos - 1, f.getInt(d));
                        }
                    } else {
                        listaBarbas.set(pos - 1, f.getInt(d));
                    }
                } else if (f.getName().startsWith("boc_")) {
                    nombre = f.getName();
                    nombre = nombre.substring(4, nombre.length() - 1);
                    pos = Integer.parseInt(nombre);

                    if (pos == 1) {
                        if (Elements.boc1) {
                            listaBocas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaBocas.set(pos - 1, f.getInt(d));
                        }
                    } else if (pos == 2) {
                        if (Elements.boc2) {
                            listaBocas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaBocas.set(pos - 1, f.getInt(d));
                        }
                    } else {
                        listaBocas.set(pos - 1, f.getInt(d));
                    }
                } else if (f.getName().startsWith("buf_")) {
                    nombre = f.getName();
                    nombre = nombre.substring(4, nombre.length() - 1);
                    pos = Integer.parseInt(nombre);

                    if (pos == 1) {
                        if (Elements.buf1) {
                            listaBufandas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaBufandas.set(pos - 1, f.getInt(d));
                        }
                    } else if (pos == 2) {
                        if (Elements.buf2) {
                            listaBufandas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaBufandas.set(pos - 1, f.getInt(d));
                        }
                    } else {
                        listaBufandas.set(pos - 1, f.getInt(d));
                    }
                } else if (f.getName().startsWith("cej_")) {
                    nombre = f.getName();
                    nombre = nombre.substring(4, nombre.length() - 1);
                    pos = Integer.parseInt(nombre);

                    if (pos == 1) {
                        if (Elements.cej1) {
                            listaCejas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaCejas.set(pos - 1, f.getInt(d));
                        }
                    } else if (pos == 2) {
                        if (Elements.cej2) {
                            listaCejas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaCejas.set(pos - 1, f.getInt(d));
                        }
                    } else {
                        listaCejas.set(pos - 1, f.getInt(d));
                    }
                } else if (f.getName().startsWith("gaf_")) {
                    nombre = f.getName();
                    nombre = nombre.substring(4, nombre.length() - 1);
                    pos = Integer.parseInt(nombre);

                    if (pos == 1) {
                        if (Elements.gaf1) {
                            listaGafas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaGafas.set(pos - 1, f.getInt(d));
                        }
                    } else if (pos == 2) {
                        if (Elements.gaf2) {
                            listaGafas.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaGafas.set(pos - 1, f.getInt(d));
                        }
                    } else {
                        listaGafas.set(pos - 1, f.getInt(d));
                    }
                } else if (f.getName().startsWith("oj_")) {
                    nombre = f.getName();
                    // This prefix is three characters long, so the number starts at index 3
                    // instead of 4.
                    nombre = nombre.substring(3, nombre.length() - 1);
                    pos = Integer.parseInt(nombre);

                    if (pos == 1) {
                        if (Elements.oj1) {
                            listaOjos.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaOjos.set(pos - 1, f.getInt(d));
                        }
                    } else if (pos == 2) {
                        if (Elements.oj2) {
                            listaOjos.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaOjos.set(pos - 1, f.getInt(d));
                        }
                    } else {
                        listaOjos.set(pos - 1, f.getInt(d));
                    }
                } else if (f.getName().startsWith("pel_")) {
                    nombre = f.getName();
                    nombre = nombre.substring(4, nombre.length() - 1);
                    pos = Integer.parseInt(nombre);

                    if (pos == 1) {
                        if (Elements.pel1) {
                            listaPelos.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaPelos.set(pos - 1, f.getInt(d));
                        }
                    } else if (pos == 2) {
                        if (Elements.pel2) {
                            listaPelos.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaPelos.set(pos - 1, f.getInt(d));
                        }
                    } else {
                        listaPelos.set(pos - 1, f.getInt(d));
                    }
                } else if (f.getName().startsWith("som_")) {
                    nombre = f.getName();
                    nombre = nombre.substring(4, nombre.length() - 1);
                    pos = Integer.parseInt(nombre);

                    if (pos == 1) {
                        if (Elements.som1) {
                            listaSombreros.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaSombreros.set(pos - 1, f.getInt(d));
                        }
                    } else if (pos == 2) {
                        if (Elements.som2) {
                            listaSombreros.set(pos - 1, f.getInt(d));
                            i++;
                        } else {
                            i++;
                            f = tipos[i];
                            listaSombreros.set(pos - 1, f.getInt(d));
                        }
                    } else {
                        listaSombreros.set(pos - 1, f.getInt(d));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the size of the list that Elements.CODIGO selects: 10 for codes 1 to 8 and 0 for any
     * other value, so an unknown code yields no items.
     */
    @Override
    public int getCount() {
        int count = 0;
        switch (Elements.CODIGO) {
            case 1:
                count = listaBarbas.size();
                break;
            case 2:
                count = listaBocas.size();
                break;
            case 3:
                count = listaBufandas.size();
                break;
            case 4:
                count = listaCejas.size();
                break;
            case 5:
                count = listaGafas.size();
                break;
            case 6:
                count = listaOjos.size();
                break;
            case 7:
                count = listaPelos.size();
                break;
            case 8:
                count = listaSombreros.size();
                break;
        }

        return count;
    }

    /**
     * Item and id are both just the position, so they carry no identity across a category change,
     * and hasStableIds returns false.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reads Elements.CODIGO on each call, so the image at a position follows the current category.
     * The screen is measured anew every time, and a quarter of its width and height become the box
     * for escalar_imagen. The view is laid out as a square whose side is the quarter width, and
     * CENTER_INSIDE fits the scaled bitmap within it.
     */
    @Override
    public View getView(int posicion, View vista, ViewGroup padre) {
        int codigo = Elements.CODIGO;
        ImageView v = null;

        dm = new DisplayMetrics();
        ((WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        pantallaAncho = (int) (dm.widthPixels * 0.25);
        pantallaAlto = (int) (dm.heightPixels * 0.25);

        // Reuses the view handed in for recycling when there is one. Only new views need the scale
        // type set, because recycled ones were created here and already have it.
        if (vista == null) {
            v = new ImageView(contexto); //New ImageView
            v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            v = (ImageView) vista;
        }

        // Decodes the full-size drawable for this position from the selected list. For a code
        // outside 1 to 8 no case matches, and bmImagen keeps the bitmap from the previous call.
        switch (codigo) {
            case 1:
                bmImagen = BitmapFactory.decodeResource(contexto.getResources(), listaBarbas.get(posicion));
                break;
            case 2:
                bmImagen = BitmapFactory.decodeResource(contexto.getResources(), listaBocas.get(posicion));
                break;
            case 3:
                bmImagen = BitmapFactory.decodeResource(contexto.getResources(), listaBufandas.get(posicion));
                break;
            case 4:
                bmImagen = BitmapFactory.decodeResource(contexto.getResources(), listaCejas.get(posicion));
                break;
            case 5:
                bmImagen = BitmapFactory.decodeResource(contexto.getResources(), listaGafas.get(posicion));
                break;
            case 6:
                bmImagen = BitmapFactory.decodeResource(contexto.getResources(), listaOjos.get(posicion));
                break;
            case 7:
                bmImagen = BitmapFactory.decodeResource(contexto.getResources(), listaPelos.get(posicion));
                break;
            case 8:
                bmImagen = BitmapFactory.decodeResource(contexto.getResources(), listaSombreros.get(posicion));
                break;
        }

        // escalar_imagen reads pantallaAncho and pantallaAlto, so this step must come after the
        // screen measurement above.
        float[] medidas = escalar_imagen(bmImagen.getWidth(), bmImagen.getHeight());
        bmEscalado = Bitmap.createScaledBitmap(bmImagen, (int) medidas[0], (int) medidas[1], true);
        v.setImageBitmap(bmEscalado);
        v.setLayoutParams(new AbsListView.LayoutParams(pantallaAncho, pantallaAncho));

        return v;
    }

    /**
     * Fits a width and height inside the quarter-screen box while keeping the aspect ratio. If
     * either side is too big, the side with the larger ratio is set to the box edge and the other
     * is divided by that same ratio. Example: a 1080x1920 screen gives a 270x480 box, and a
     * 540x300 image has ratios 2.0 and 0.625, so it becomes 270x150. Images already inside the box
     * come back unchanged and are never enlarged.
     */
    public float[] escalar_imagen(float ancho, float alto) {
        float razonAncho = ancho / pantallaAncho;
        float razonAlto = alto / pantallaAlto;

        if (ancho > pantallaAncho || alto > pantallaAlto) {
            if (razonAncho > razonAlto) {
                ancho = pantallaAncho;
                alto /= razonAncho;
            } else {
                alto = pantallaAlto;
                ancho /= razonAlto;
            }
        }

        return new float[]{ancho, alto};
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * There is a single view type, so any recycled view passed to getView is an ImageView built by
     * this adapter.
     */
    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
