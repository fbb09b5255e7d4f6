/*
 * Declares RecyclerViewCalendario as a public class with no fields or methods.
 */
package com.rallerel.jim.odontograma;

public class RecyclerViewCalendario {
}
