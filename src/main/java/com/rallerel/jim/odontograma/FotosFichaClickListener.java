/*
 * Switches the photo tab to one record when that record's chip is clicked. FotosFragment builds
 * one instance per chip and hands every instance the same two id arrays and the same 30 slot
 * lists. onClick walks all records: it toggles each chip pair found through PrincipalActivity.m,
 * stores the chosen index in FotosFragment.verr, and loads every photo view of the fragment from
 * that index. Glide gets a path for each slot that holds one and a placeholder drawable for each
 * slot marked "no". The zoom handlers read verr afterwards, so they only see the record chosen
 * here.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Click handler that selects one row out of mmm. It shows that row's ids view, hides its idsg
 * view, does the reverse for every other row, and fills the photo views from index ii of each of
 * the 30 lists. ids and idsg need at least mmm entries, and every list needs a String at index ii.
 */
class FotosFichaClickListener implements View.OnClickListener {
    /**
     * Its foto views receive the images, and its context and resources feed Glide and the
     * placeholder, so its view must still exist when a chip is clicked.
     */
    final FotosFragment fragment;
    /**
     * The record this listener selects. It is the chip position i from FotosFragment's loop,
     * counted from 0.
     */
    final int ii;
    /**
     * The chips live in PrincipalActivity's numerosFichas strip, outside the fragment's own view.
     * For that reason these ids and the idsg ids are looked up through PrincipalActivity.m.
     */
    final int[] ids;
    /**
     * The idsg chips are the ones that carry these listeners, so hiding one also hides the way to
     * click it.
     */
    final int[] idsg;
    /**
     * The number of records and the loop bound. FotosFragment passes uuu1.size(), and every
     * instance shares the same value.
     */
    final int mmm;
    /**
     * Each list is indexed by record. Each uuuN fills the foto view with the same number and
     * suffix. The suffix-less lists fill foto1 to foto10, the r lists fill foto1r to foto10r, and
     * the o lists fill foto1o to foto10o.
     */
    final ArrayList uuu1;
    final ArrayList uuu10;
    final ArrayList uuu10o;
    final ArrayList uuu10r;
    final ArrayList uuu1o;
    final ArrayList uuu1r;
    final ArrayList uuu2;
    final ArrayList uuu2o;
    final ArrayList uuu2r;
    final ArrayList uuu3;
    final ArrayList uuu3o;
    final ArrayList uuu3r;
    final ArrayList uuu4;
    final ArrayList uuu4o;
    final ArrayList uuu4r;
    final ArrayList uuu5;
    final ArrayList uuu5o;
    final ArrayList uuu5r;
    final ArrayList uuu6;
    final ArrayList uuu6o;
    final ArrayList uuu6r;
    final ArrayList uuu7;
    final ArrayList uuu7o;
    final ArrayList uuu7r;
    final ArrayList uuu8;
    final ArrayList uuu8o;
    final ArrayList uuu8r;
    final ArrayList uuu9;
    final ArrayList uuu9o;
    final ArrayList uuu9r;

    /**
     * Only references are stored, so changes made to these lists after construction are seen by
     * the next click.
     */
    FotosFichaClickListener(FotosFragment fragment, int mmm, int ii, int[] ids, int[] idsg, ArrayList uuu5, ArrayList uuu4, ArrayList uuu1, ArrayList uuu2, ArrayList uuu3, ArrayList uuu6, ArrayList uuu7, ArrayList uuu8, ArrayList uuu9, ArrayList uuu10, ArrayList uuu5r, ArrayList uuu4r, ArrayList uuu1r, ArrayList uuu2r, ArrayList uuu3r, ArrayList uuu6r, ArrayList uuu7r, ArrayList uuu8r, ArrayList uuu9r, ArrayList uuu10r, ArrayList uuu5o, ArrayList uuu4o, ArrayList uuu1o, ArrayList uuu2o, ArrayList uuu3o, ArrayList uuu6o, ArrayList uuu7o, ArrayList uuu8o, ArrayList uuu9o, ArrayList uuu10o) {
        // Parameters arrive grouped as plain, r and then o lists, each group starting uuu5, uuu4
        // and then uuu1, uuu2, uuu3, uuu6 to uuu10. A caller must keep that exact order, because a
        // swapped argument sends a list to the wrong view.
        this.fragment = fragment;
        this.mmm = mmm;
        this.ii = ii;
        this.ids = ids;
        this.idsg = idsg;
        // The names match the parameters one to one, so the order of these assignments does not
        // matter.
        this.uuu5 = uuu5;
        this.uuu4 = uuu4;
        this.uuu1 = uuu1;
        this.uuu2 = uuu2;
        this.uuu3 = uuu3;
        this.uuu6 = uuu6;
        this.uuu7 = uuu7;
        this.uuu8 = uuu8;
        this.uuu9 = uuu9;
        this.uuu10 = uuu10;
        this.uuu5r = uuu5r;
        this.uuu4r = uuu4r;
        this.uuu1r = uuu1r;
        this.uuu2r = uuu2r;
        this.uuu3r = uuu3r;
        this.uuu6r = uuu6r;
        this.uuu7r = uuu7r;
        this.uuu8r = uuu8r;
        this.uuu9r = uuu9r;
        this.uuu10r = uuu10r;
        this.uuu5o = uuu5o;
        this.uuu4o = uuu4o;
        this.uuu1o = uuu1o;
        this.uuu2o = uuu2o;
        this.uuu3o = uuu3o;
        this.uuu6o = uuu6o;
        this.uuu7o = uuu7o;
        this.uuu8o = uuu8o;
        this.uuu9o = uuu9o;
        this.uuu10o = uuu10o;
    }

    /**
     * Every row is visited on each click so the row selected before is switched back. For example,
     * with mmm = 3 and ii = 1, rows 0 and 2 get ids GONE and idsg VISIBLE, row 1 gets the
     * opposite, and verr becomes 1. If ii is outside 0..mmm-1, no row is shown, no photo is loaded
     * and verr keeps its old value.
     */
    public void onClick(View view) {
        // The loop touches every record, not just the one being selected. ids and idsg each hold
        // ten entries in FotosFragment, so an mmm above ten would reach ids[10] and throw
        // ArrayIndexOutOfBoundsException.
        for (int j = 0; j < this.mmm; j++) {
            // Only j equal to ii enters this branch, which happens at most once per click. Every
            // other j goes to the else branch below.
            if (j == this.ii) {
                // jjj always equals j. All list and array reads in this branch use it.
                int jjj = j;
                // The zoom handlers read this shared index to pick which row's photos to open, so
                // it has to be set before they run.
                FotosFragment.verr = j;
                // Counts the entries at this index that hold a photo rather than "no". It can
                // reach at most 30: ten plain, ten "r" and ten "o" slots.
                int suma45s = 0;
                // The selected row shows its ids view and hides its idsg view.
                PrincipalActivity.m.findViewById(this.ids[jjj]).setVisibility(View.VISIBLE);
                // This is the chip that holds this listener. Hiding it means the selected record
                // cannot be clicked again until another record is chosen.
                PrincipalActivity.m.findViewById(this.idsg[jjj]).setVisibility(View.GONE);
                // "no" marks a slot without a photo
                if (((String) this.uuu5.get(jjj)).equals("no")) {
                    // The placeholder is loaded instead of skipping the view, so a photo left from
                    // a previously selected row is replaced.
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto5);
                } else {
                    // suma45s is local and starts at 0 on each click, so nothing carries over
                    // between selections. For example, if only uuu5, uuu1r and uuu3o hold paths at
                    // this index, it ends at 3.
                    suma45s++;
                    // Any value other than "no" goes to Glide as a path or URL string. A null
                    // entry makes equals throw NullPointerException, and a non-String entry makes
                    // the cast throw ClassCastException.
                    Glide.with(this.fragment.getContext()).load((String) this.uuu5.get(jjj)).into(this.fragment.foto5);
                }
                // foto4 follows the same rule as foto5: placeholder for "no", path otherwise.
                if (((String) this.uuu4.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto4);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu4.get(jjj)).into(this.fragment.foto4);
                }
                // foto1 reads uuu1, which FotosFragment built from the "foto1" key.
                if (((String) this.uuu1.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto1);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu1.get(jjj)).into(this.fragment.foto1);
                }
                // The test is an exact, case-sensitive String.equals. "No" or " no" counts as a
                // path and is handed to Glide.
                if (((String) this.uuu2.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto2);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu2.get(jjj)).into(this.fragment.foto2);
                }
                if (((String) this.uuu3.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto3);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu3.get(jjj)).into(this.fragment.foto3);
                }
                // foto6 to foto10 are filled the same way. Every one of the 30 views gets a load
                // on each click, so none keeps an image from another record.
                if (((String) this.uuu6.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto6);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu6.get(jjj)).into(this.fragment.foto6);
                }
                if (((String) this.uuu7.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto7);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu7.get(jjj)).into(this.fragment.foto7);
                }
                if (((String) this.uuu8.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto8);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu8.get(jjj)).into(this.fragment.foto8);
                }
                if (((String) this.uuu9.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto9);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu9.get(jjj)).into(this.fragment.foto9);
                }
                // uuu10 is the last plain slot. The r group follows at the same index.
                if (((String) this.uuu10.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto10);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu10.get(jjj)).into(this.fragment.foto10);
                }
                // The "r" lists are read at the same index ii, so they must be at least as long as
                // the plain lists.
                if (!((String) this.uuu5r.get(jjj)).equals("no")) {
                    // Most r and o blocks test the negated condition, with the branches written in
                    // the reverse order. The outcome is the same as in the plain blocks: a photo
                    // when the value is not "no", the placeholder otherwise.
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu5r.get(jjj)).into(this.fragment.foto5r);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto5r);
                }
                // uuu4r holds what FotosFragment read from the "foto5r" key, and it still goes to
                // foto4r.
                if (!((String) this.uuu4r.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu4r.get(jjj)).into(this.fragment.foto4r);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto4r);
                }
                if (((String) this.uuu1r.get(jjj)).equals("no")) {
                    // A "no" entry loads the same placeholder as the plain slots.
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto1r);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu1r.get(jjj)).into(this.fragment.foto1r);
                }
                if (((String) this.uuu2r.get(jjj)).equals("no")) {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto2r);
                } else {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu2r.get(jjj)).into(this.fragment.foto2r);
                }
                // foto3r follows the same negated pattern as foto5r and foto4r.
                if (!((String) this.uuu3r.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu3r.get(jjj)).into(this.fragment.foto3r);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto3r);
                }
                if (!((String) this.uuu6r.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu6r.get(jjj)).into(this.fragment.foto6r);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto6r);
                }
                if (!((String) this.uuu7r.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu7r.get(jjj)).into(this.fragment.foto7r);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto7r);
                }
                if (!((String) this.uuu8r.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu8r.get(jjj)).into(this.fragment.foto8r);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto8r);
                }
                if (!((String) this.uuu9r.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu9r.get(jjj)).into(this.fragment.foto9r);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto9r);
                }
                if (!((String) this.uuu10r.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu10r.get(jjj)).into(this.fragment.foto10r);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto10r);
                }
                // The "o" lists are read at the same index ii as well, and each photo found adds
                // one to the count.
                if (!((String) this.uuu5o.get(jjj)).equals("no")) {
                    // From here on, each o slot follows the same rule and adds to the same counter
                    // as the r slots.
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu5o.get(jjj)).into(this.fragment.foto5o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto5o);
                }
                // uuu4o holds what FotosFragment read from the "foto5o" key, and it goes to
                // foto4o.
                if (!((String) this.uuu4o.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu4o.get(jjj)).into(this.fragment.foto4o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto4o);
                }
                if (!((String) this.uuu1o.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu1o.get(jjj)).into(this.fragment.foto1o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto1o);
                }
                if (!((String) this.uuu2o.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu2o.get(jjj)).into(this.fragment.foto2o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto2o);
                }
                if (!((String) this.uuu3o.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu3o.get(jjj)).into(this.fragment.foto3o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto3o);
                }
                if (!((String) this.uuu6o.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu6o.get(jjj)).into(this.fragment.foto6o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto6o);
                }
                if (!((String) this.uuu7o.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu7o.get(jjj)).into(this.fragment.foto7o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto7o);
                }
                if (!((String) this.uuu8o.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu8o.get(jjj)).into(this.fragment.foto8o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto8o);
                }
                if (!((String) this.uuu9o.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu9o.get(jjj)).into(this.fragment.foto9o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto9o);
                }
                // foto10o is the last of the 30 views loaded for the selected record.
                if (!((String) this.uuu10o.get(jjj)).equals("no")) {
                    suma45s++;
                    Glide.with(this.fragment.getContext()).load((String) this.uuu10o.get(jjj)).into(this.fragment.foto10o);
                } else {
                    Glide.with(this.fragment.getContext()).load(this.fragment.getResources().getDrawable(R.drawable.ic_account_circle_black_48dp)).into(this.fragment.foto10o);
                }
                if (jjj == this.mmm - 1 && suma45s == 2) {
                }
            } else {
                // Each non-selected row is reset here, so after a click at most one row has its
                // ids view showing.
                PrincipalActivity.m.findViewById(this.ids[j]).setVisibility(View.GONE);
                // Showing the idsg chip again makes this record clickable, so any of these rows
                // can be chosen next.
                PrincipalActivity.m.findViewById(this.idsg[j]).setVisibility(View.VISIBLE);
            }
        }
    }
}
