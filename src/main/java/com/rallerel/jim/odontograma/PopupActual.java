package com.rallerel.jim.odontograma;

import android.widget.PopupWindow;

/**
 * The option popup a page has open. Showing a new one closes the one before, and the page closes
 * the last one when its view is destroyed, so popups neither stack nor outlive the page.
 */
class PopupActual {
    private PopupWindow popup;

    void cambiar(PopupWindow nuevo) {
        if (popup != null) {
            popup.dismiss();
        }
        popup = nuevo;
    }

    void cerrar() {
        cambiar(null);
    }
}
