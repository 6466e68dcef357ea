package com.rallavia.chrismastfacechanger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Un elemento sobre la foto. Se dibuja al principio en el centro; un dedo lo arrastra y dos dedos
 * lo agrandan o lo encogen. Solo toma los toques que empiezan sobre él, así los de debajo se
 * siguen pudiendo mover.
 */
public class Sandbox extends View {

	/**
	 * Bitmap drawn for the element; its size, times escala, also decides which touches the element
	 * takes.
	 */
	private final Bitmap imagen;
	// Desplazamiento desde el centro de la vista y escala del elemento
	private float desplX, desplY, escala = 1f;
	/**
	 * Last finger position and last distance between the first two fingers, both from the previous
	 * event.
	 */
	private float ultimoX, ultimoY, ultimaDistancia;

	public Sandbox(Context context, Bitmap imagen) {
		super(context);
		this.imagen = imagen;
	}

	@Override
	protected void onMeasure(int anchoSpec, int altoSpec) {
		// Llena su marco sin agrandarlo, así el marco sigue del tamaño de la foto
		setMeasuredDimension(resolveSize(0, anchoSpec), resolveSize(0, altoSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Translate first, then scale, so scaling grows the element around its own centre, not the
		// view's corner.
		canvas.translate(getWidth() / 2f + desplX, getHeight() / 2f + desplY);
		canvas.scale(escala, escala);
		canvas.drawBitmap(imagen, -imagen.getWidth() / 2f, -imagen.getHeight() / 2f, null);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Hit box is the scaled bitmap around the current centre. At escala 2, a 100 px wide
			// bitmap accepts touches up to 100 px either side.
			float mitadAncho = imagen.getWidth() * escala / 2f;
			float mitadAlto = imagen.getHeight() * escala / 2f;
			if (Math.abs(event.getX() - getWidth() / 2f - desplX) > mitadAncho
					|| Math.abs(event.getY() - getHeight() / 2f - desplY) > mitadAlto) {
				// Refusing the down event hands the whole gesture to the views underneath.
				return false;
			}
			ultimoX = event.getX();
			ultimoY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			ultimaDistancia = distancia(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float nuevaDistancia = distancia(event);
				// Guards against dividing by zero when both fingers went down on the same point.
				if (ultimaDistancia > 0) {
					// Scale follows the ratio of distances: fingers moving from 20 px apart to 40
					// px apart double escala.
					escala *= nuevaDistancia / ultimaDistancia;
				}
				ultimaDistancia = nuevaDistancia;
			} else {
				desplX += event.getX() - ultimoX;
				desplY += event.getY() - ultimoY;
			}
			// Updated after a pinch too, so a later one-finger move does not jump.
			ultimoX = event.getX();
			ultimoY = event.getY();
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Sigue arrastrando el dedo que queda, sin saltar
			int queda = event.getActionIndex() == 0 ? 1 : 0;
			ultimoX = event.getX(queda);
			ultimoY = event.getY(queda);
			break;
		}
		return true;
	}

	private float distancia(MotionEvent event) {
		// Only the first two pointers count. Callers reach this only with at least two fingers
		// down.
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
