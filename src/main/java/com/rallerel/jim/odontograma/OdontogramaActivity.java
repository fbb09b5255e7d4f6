/*
 * Builds a fixed-layout form screen and a small selection scheme on three images. onCreate first
 * resets the shared static selection state. It then sizes every row and text as a fraction of the
 * screen width (width × units / 210), writes today's date and loads a logo with Glide. Last, it
 * attaches a click and a long-click listener to each of d_48, d_45 and d_42. The six listeners all
 * read and write the same static counters, so a long press on one image changes what a tap or long
 * press on another does. A long press holds one image as "first", and a long press on a second
 * image records "second" and opens a two-item dialog. A plain tap from the idle state opens a
 * one-item dialog.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

public class OdontogramaActivity extends AppCompatActivity {
    /**
     * The three selectable images. The digits in each name are the values the listeners write into
     * first, second or unico for that image.
     */
    ImageView d_48, d_45, d_42;
    /**
     * Rows of the form. onCreate overwrites each row's layout height with a width-based value, so
     * every row that onCreate sizes must exist in activity_odontograma. Otherwise getLayoutParams
     * is called on null.
     */
    private LinearLayout
        firstSpace,
        linearLogo,
        title,
        fecha,
        firstSubtitle,
        firstAlteracion,
        secondAlteracion,
        especifiqueAlteracion,
        especifiqueAlteracionEdit,
        middleBlock,
        titleOdontograma,
        secondSubtitle,
        examen1,
        examen2,
        examen3,
        examen4,
        examen5,
        examen6,
        examen7,
        examen8,
        examen9,
        examen10,
        thirdSubtitle,
        planificacion1,
        planificacion2,
        planificacion3,
        planificacion4,
        planificacion5,
        planificacion6,
        planificacion7,
        planificacion8,
        planificacion9,
        planificacion10,
        planificacion11,
        spaceLast,
        spaceLast2,
        spaceLast3
    ;
    /**
     * Target of the Glide load in onCreate.
     */
    private ImageView logo;
    /**
     * Labels whose text size onCreate sets in raw pixels from the screen width, not from dimension
     * resources.
     */
    private TextView
        textTitle,
        textFecha,
        firstSubtitleText,
        titleAlteracion,
        alteracion1,
        alteracion2,
        alteracion3,
        alteracion4,
        alteracion5,
        alteracion6,
        alteracion7,
        alteracion8,
        secondSubtitleText,
        especifiqueAlteracionText,
        especifiqueAlteracionEditText,
        titleOdontogramaText,
        examenText1,
        examenText2,
        examenText3,
        examenText4,
        examenText5,
        examenText6,
        examenText7,
        examenText8,
        examenText9,
        examenText10,
        thirdSubtitleText,
        planificacionText1,
        planificacionText2,
        planificacionText3,
        planificacionText4,
        planificacionText5,
        planificacionText6,
        planificacionText7,
        planificacionText8,
        planificacionText9,
        planificacionText10,
        planificacionText11,
        planificacionText12,
        planificacionText13,
        planificacionText14,
        planificacionText15,
        planificacionText16,
        planificacionText17,
        planificacionText18
    ;
    /**
     * Input fields that this class only resizes, with the same 3.5-unit pixel size as the row
     * labels. Their contents are not read here.
     */
    private EditText
        examenEdit1,
        examenEdit9,
        examenEdit10,
        planificacionEdit3,
        planificacionEdit4,
        planificacionEdit5,
        planificacionEdit6,
        planificacionEdit7,
        planificacionEdit8,
        planificacionEdit9,
        planificacionEdit10,
        planificacionEdit11,
        planificacionEdit12,
        planificacionEdit13,
        planificacionEdit14,
        planificacionEdit15,
        planificacionEdit16,
        planificacionEdit17,
        planificacionEdit18
    ;
    /**
     * Number of images currently held by a long press, which stays 0 or 1. It is static, so it is
     * shared by every instance of this activity and outlives a single one; that is why onCreate
     * sets it back to 0.
     */
    static int general = 0;
    /**
     * Each code_N is 1 while its image is the held long-press selection and 0 otherwise. The
     * listeners keep the sum of the three codes equal to general, so at most one code is 1. When
     * one is 1, first holds that image's number.
     */
    static int code_48 = 0, code_42 = 0, code_45 = 0;
    /**
     * Number of the image last opened by a plain tap from the idle state. It is only shown in a
     * toast.
     */
    static int unico;
    /**
     * Number of the image that took the held selection. A later tap that releases the image does
     * not clear it, so it keeps the old number until the next first long press overwrites it.
     */
    static int first;
    /**
     * Number of the image long-pressed while another was held. It is written before the two-item
     * dialog opens and is never reset except in onCreate.
     */
    static int second;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before the content view is set, and setContentView must run
        // before any findViewById, which only searches the inflated content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odontograma);

        //condiciones
        general = 0;
        // Clears the static state on every creation, so a new instance never starts with a
        // selection left by an earlier one.
        code_42 = 0; code_45 = 0; code_48 = 0;
        unico = 0;
        first = 0;
        second = 0;

        //definir la altura y anchura total
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics from the default display. Only widthPixels feeds the sizing below, so
        // each creation scales the form to the width at that moment.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        //definiciones
        d_48 = findViewById(R.id.d_48);
        d_45 = findViewById(R.id.d_45);
        d_42 = findViewById(R.id.d_42);
        firstSpace = findViewById(R.id.firstSpace);
        linearLogo = findViewById(R.id.linearLogo);
        title = findViewById(R.id.title);
        fecha = findViewById(R.id.fecha);
        firstSubtitle = findViewById(R.id.firstSubtitle);
        firstAlteracion = findViewById(R.id.firstAlteracion);
        secondAlteracion = findViewById(R.id.secondAlteracion);
        especifiqueAlteracion = findViewById(R.id.especifiqueAlteracion);
        especifiqueAlteracionEdit = findViewById(R.id.especifiqueAlteracionEdit);
        middleBlock = findViewById(R.id.middleBlock);
        titleOdontograma = findViewById(R.id.titleOdontograma);
        secondSubtitle = findViewById(R.id.secondSubtitle);
        examen1 = findViewById(R.id.examen1);
        examen2 = findViewById(R.id.examen2);
        examen3 = findViewById(R.id.examen3);
        examen4 = findViewById(R.id.examen4);
        examen5 = findViewById(R.id.examen5);
        examen6 = findViewById(R.id.examen6);
        examen7 = findViewById(R.id.examen7);
        examen8 = findViewById(R.id.examen8);
        examen9 = findViewById(R.id.examen9);
        examen10 = findViewById(R.id.examen10);
        thirdSubtitle = findViewById(R.id.thirdSubtitle);
        planificacion1 = findViewById(R.id.planificacion1);
        planificacion2 = findViewById(R.id.planificacion2);
        planificacion3 = findViewById(R.id.planificacion3);
        planificacion4 = findViewById(R.id.planificacion4);
        planificacion5 = findViewById(R.id.planificacion5);
        planificacion6 = findViewById(R.id.planificacion6);
        planificacion7 = findViewById(R.id.planificacion7);
        planificacion8 = findViewById(R.id.planificacion8);
        planificacion9 = findViewById(R.id.planificacion9);
        planificacion10 = findViewById(R.id.planificacion10);
        planificacion11 = findViewById(R.id.planificacion11);
        spaceLast = findViewById(R.id.spaceLast);
        logo = findViewById(R.id.logo);

        //textos
        textTitle = findViewById(R.id.textTitle);
        textFecha = findViewById(R.id.textFecha);
        firstSubtitleText = findViewById(R.id.firstSubtitleText);
        titleAlteracion = findViewById(R.id.titleAlteraciones);
        alteracion1 = findViewById(R.id.alteracion1);
        alteracion2 = findViewById(R.id.alteracion2);
        alteracion3 = findViewById(R.id.alteracion3);
        alteracion4 = findViewById(R.id.alteracion4);
        alteracion5 = findViewById(R.id.alteracion5);
        alteracion6 = findViewById(R.id.alteracion6);
        alteracion7 = findViewById(R.id.alteracion7);
        alteracion8 = findViewById(R.id.alteracion8);
        secondSubtitleText = findViewById(R.id.secondSubtitleText);
        especifiqueAlteracionText = findViewById(R.id.especifiqueAlteracionText);
        especifiqueAlteracionEditText = findViewById(R.id.especifiqueAlteracionEditText);
        titleOdontogramaText = findViewById(R.id.titleOdontogramaText);
        secondSubtitleText = findViewById(R.id.secondSubtitleText);
        examenText1 = findViewById(R.id.examenText1);
        examenText2 = findViewById(R.id.examenText2);
        examenText3 = findViewById(R.id.examenText3);
        examenText4 = findViewById(R.id.examenText4);
        examenText5 = findViewById(R.id.examenText5);
        examenText6 = findViewById(R.id.examenText6);
        examenText7 = findViewById(R.id.examenText7);
        examenText8 = findViewById(R.id.examenText8);
        examenText9 = findViewById(R.id.examenText9);
        examenText10 = findViewById(R.id.examenText10);
        thirdSubtitleText = findViewById(R.id.thirdSubtitleText);
        planificacionText1 = findViewById(R.id.planificacionText1);
        planificacionText2 = findViewById(R.id.planificacionText2);
        planificacionText3 = findViewById(R.id.planificacionText3);
        planificacionText4 = findViewById(R.id.planificacionText4);
        planificacionText5 = findViewById(R.id.planificacionText5);
        planificacionText6 = findViewById(R.id.planificacionText6);
        planificacionText7 = findViewById(R.id.planificacionText7);
        planificacionText8 = findViewById(R.id.planificacionText8);
        planificacionText9 = findViewById(R.id.planificacionText9);
        planificacionText10 = findViewById(R.id.planificacionText10);
        planificacionText11 = findViewById(R.id.planificacionText11);
        planificacionText12 = findViewById(R.id.planificacionText12);
        planificacionText13 = findViewById(R.id.planificacionText13);
        planificacionText14 = findViewById(R.id.planificacionText14);
        planificacionText15 = findViewById(R.id.planificacionText15);
        planificacionText16 = findViewById(R.id.planificacionText16);
        planificacionText17 = findViewById(R.id.planificacionText17);
        planificacionText18 = findViewById(R.id.planificacionText18);

        //editText
        examenEdit1 = findViewById(R.id.examenEdit1);
        examenEdit9 = findViewById(R.id.examenEdit9);
        examenEdit10 = findViewById(R.id.examenEdit10);
        planificacionEdit3 = findViewById(R.id.planificacionEdit3);
        planificacionEdit4 = findViewById(R.id.planificacionEdit4);
        planificacionEdit5 = findViewById(R.id.planificacionEdit5);
        planificacionEdit6 = findViewById(R.id.planificacionEdit6);
        planificacionEdit7 = findViewById(R.id.planificacionEdit7);
        planificacionEdit8 = findViewById(R.id.planificacionEdit8);
        planificacionEdit9 = findViewById(R.id.planificacionEdit9);
        planificacionEdit10 = findViewById(R.id.planificacionEdit10);
        planificacionEdit11 = findViewById(R.id.planificacionEdit11);
        planificacionEdit12 = findViewById(R.id.planificacionEdit12);
        planificacionEdit13 = findViewById(R.id.planificacionEdit13);
        planificacionEdit14 = findViewById(R.id.planificacionEdit14);
        planificacionEdit15 = findViewById(R.id.planificacionEdit15);
        planificacionEdit16 = findViewById(R.id.planificacionEdit16);
        planificacionEdit17 = findViewById(R.id.planificacionEdit17);
        planificacionEdit18 = findViewById(R.id.planificacionEdit18);

        //definit la altura por programacion
        ViewGroup.LayoutParams firstSpaceParams = firstSpace.getLayoutParams();
        firstSpaceParams.height = (width*9)/210;
        firstSpace.setLayoutParams(firstSpaceParams);

        // 17 units: at width 1080 this is 18360 / 210 = 87.4, stored as 87 px. The title row below
        // uses the same height.
        ViewGroup.LayoutParams linearLogoParams = linearLogo.getLayoutParams();
        linearLogoParams.height = (width*17)/210;
        linearLogo.setLayoutParams(linearLogoParams);

        ViewGroup.LayoutParams titleParams = title.getLayoutParams();
        titleParams.height = (width*17)/210;
        title.setLayoutParams(titleParams);

        // The date row and the first subtitle row both take 7 units, 36 px at width 1080.
        ViewGroup.LayoutParams fechaParams = fecha.getLayoutParams();
        fechaParams.height = (width*7)/210;
        fecha.setLayoutParams(fechaParams);

        ViewGroup.LayoutParams firstSubtitleParams = firstSubtitle.getLayoutParams();
        firstSubtitleParams.height = (width*7)/210;
        firstSubtitle.setLayoutParams(firstSubtitleParams);

        // The two alteration rows differ: 11 units for the first and 9 for the second, giving 56
        // px and 46 px at width 1080.
        ViewGroup.LayoutParams firstAlteracionParams = firstAlteracion.getLayoutParams();
        firstAlteracionParams.height = (width*11)/210;
        firstAlteracion.setLayoutParams(firstAlteracionParams);

        ViewGroup.LayoutParams secondAlteracionParams = secondAlteracion.getLayoutParams();
        secondAlteracionParams.height = (width*9)/210;
        secondAlteracion.setLayoutParams(secondAlteracionParams);

        ViewGroup.LayoutParams especifiqueAlteracionParams = especifiqueAlteracion.getLayoutParams();
        especifiqueAlteracionParams.height = (width*9)/210;
        especifiqueAlteracion.setLayoutParams(especifiqueAlteracionParams);

        // 13 units, taller than the row above it: 66 px at width 1080.
        ViewGroup.LayoutParams especifiqueAlteracionEditParams = especifiqueAlteracionEdit.getLayoutParams();
        especifiqueAlteracionEditParams.height = (width*13)/210;
        especifiqueAlteracionEdit.setLayoutParams(especifiqueAlteracionEditParams);

        ViewGroup.LayoutParams middleBlockParams = middleBlock.getLayoutParams();
        // The largest block at 90 units. At width 1080 this is 97200 / 210 = 462.86, truncated to
        // 462 px. It holds the selectable images only if the layout places them there, which this
        // class does not set.
        middleBlockParams.height = (width*90)/210;
        middleBlock.setLayoutParams(middleBlockParams);

        // The odontogram title and the second subtitle each get 10 units, 51 px at width 1080.
        // Here the setter shares the line with the assignment.
        ViewGroup.LayoutParams titleOdontogramaParams = titleOdontograma.getLayoutParams();
        titleOdontogramaParams.height = (width*10)/210;        titleOdontograma.setLayoutParams(titleOdontogramaParams);

        ViewGroup.LayoutParams secondSubtitleParams = secondSubtitle.getLayoutParams();
        secondSubtitleParams.height = (width*10)/210;
        secondSubtitle.setLayoutParams(secondSubtitleParams);

        // Each of the ten examen rows gets 8 units. At width 1080 this is 8640 / 210 = 41.1, so 41
        // px per row, or 410 px for the block.
        ViewGroup.LayoutParams examen1Params = examen1.getLayoutParams();
        examen1Params.height = (width*8)/210;
        examen1.setLayoutParams(examen1Params);

        ViewGroup.LayoutParams examen2Params = examen2.getLayoutParams();
        examen2Params.height = (width*8)/210;
        examen2.setLayoutParams(examen2Params);

        ViewGroup.LayoutParams examen3Params = examen3.getLayoutParams();
        examen3Params.height = (width*8)/210;
        examen3.setLayoutParams(examen3Params);

        ViewGroup.LayoutParams examen4Params = examen4.getLayoutParams();
        examen4Params.height = (width*8)/210;
        examen4.setLayoutParams(examen4Params);

        ViewGroup.LayoutParams examen5Params = examen5.getLayoutParams();
        examen5Params.height = (width*8)/210;
        examen5.setLayoutParams(examen5Params);

        ViewGroup.LayoutParams examen6Params = examen6.getLayoutParams();
        examen6Params.height = (width*8)/210;
        examen6.setLayoutParams(examen6Params);

        ViewGroup.LayoutParams examen7Params = examen7.getLayoutParams();
        examen7Params.height = (width*8)/210;
        examen7.setLayoutParams(examen7Params);

        ViewGroup.LayoutParams examen8Params = examen8.getLayoutParams();
        examen8Params.height = (width*8)/210;
        examen8.setLayoutParams(examen8Params);

        ViewGroup.LayoutParams examen9Params = examen9.getLayoutParams();
        examen9Params.height = (width*8)/210;
        examen9.setLayoutParams(examen9Params);

        ViewGroup.LayoutParams examen10Params = examen10.getLayoutParams();
        examen10Params.height = (width*8)/210;
        examen10.setLayoutParams(examen10Params);

        // The third subtitle repeats the 10-unit subtitle height.
        ViewGroup.LayoutParams thirdSubtitleParams = thirdSubtitle.getLayoutParams();
        thirdSubtitleParams.height = (width*10)/210;
        thirdSubtitle.setLayoutParams(thirdSubtitleParams);

        // Each of the eleven planificacion rows reuses the 8-unit height of the examen rows,
        // giving 41 px at width 1080.
        ViewGroup.LayoutParams planificacion1Params = planificacion1.getLayoutParams();
        planificacion1Params.height = (width*8)/210;
        planificacion1.setLayoutParams(planificacion1Params);

        ViewGroup.LayoutParams planificacion2Params = planificacion2.getLayoutParams();
        planificacion2Params.height = (width*8)/210;
        planificacion2.setLayoutParams(planificacion2Params);

        ViewGroup.LayoutParams planificacion3Params = planificacion3.getLayoutParams();
        planificacion3Params.height = (width*8)/210;
        planificacion3.setLayoutParams(planificacion3Params);

        ViewGroup.LayoutParams planificacion4Params = planificacion4.getLayoutParams();
        planificacion4Params.height = (width*8)/210;
        planificacion4.setLayoutParams(planificacion4Params);

        ViewGroup.LayoutParams planificacion5Params = planificacion5.getLayoutParams();
        planificacion5Params.height = (width*8)/210;
        planificacion5.setLayoutParams(planificacion5Params);

        ViewGroup.LayoutParams planificacion6Params = planificacion6.getLayoutParams();
        planificacion6Params.height = (width*8)/210;
        planificacion6.setLayoutParams(planificacion6Params);

        ViewGroup.LayoutParams planificacion7Params = planificacion7.getLayoutParams();
        planificacion7Params.height = (width*8)/210;
        planificacion7.setLayoutParams(planificacion7Params);

        ViewGroup.LayoutParams planificacion8Params = planificacion8.getLayoutParams();
        planificacion8Params.height = (width*8)/210;
        planificacion8.setLayoutParams(planificacion8Params);

        ViewGroup.LayoutParams planificacion9Params = planificacion9.getLayoutParams();
        planificacion9Params.height = (width*8)/210;
        planificacion9.setLayoutParams(planificacion9Params);

        ViewGroup.LayoutParams planificacion10Params = planificacion10.getLayoutParams();
        planificacion10Params.height = (width*8)/210;
        planificacion10.setLayoutParams(planificacion10Params);

        ViewGroup.LayoutParams planificacion11Params = planificacion11.getLayoutParams();
        planificacion11Params.height = (width*8)/210;
        planificacion11.setLayoutParams(planificacion11Params);

        // The trailing spacer also takes 8 units. It is the only one of the spaceLast rows looked
        // up and sized in this class.
        ViewGroup.LayoutParams spaceLastParams = spaceLast.getLayoutParams();
        spaceLastParams.height = (width*8)/210;
        spaceLast.setLayoutParams(spaceLastParams);


        //definir tamaño programatico
        textTitle.setTextSize(COMPLEX_UNIT_PX, (width*6)/210);
        textFecha.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        firstSubtitleText.setTextSize(COMPLEX_UNIT_PX, (width*5)/210);
        // The alteration labels, the date and the specify label all use 4 units: 4320 / 210 =
        // 20.57, so 20 px at width 1080.
        titleAlteracion.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        alteracion1.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        alteracion2.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        alteracion3.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        alteracion4.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        alteracion5.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        alteracion6.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        alteracion7.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        alteracion8.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        especifiqueAlteracionText.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        especifiqueAlteracionEditText.setTextSize(COMPLEX_UNIT_PX, (width*4)/210);
        // Subtitles use 5 units, 25 px at width 1080.
        titleOdontogramaText.setTextSize(COMPLEX_UNIT_PX, (width*5)/210);
        secondSubtitleText.setTextSize(COMPLEX_UNIT_PX, (width*5)/210);
        // 3.5 units needs floating point. The product is a double and the cast truncates. Width
        // 1080 gives 3780 / 210 = 18.0, so 18 px. Width 1000 gives 16.67, so 16 px.
        examenText1.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenText2.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenText3.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenText4.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenText5.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenText6.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenText7.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenText8.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenText9.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenText10.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        // The examen inputs match the examen labels at 3.5 units so that text on the same row
        // lines up in size.
        examenEdit1.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenEdit9.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        examenEdit10.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        thirdSubtitleText.setTextSize(COMPLEX_UNIT_PX, (width*5)/210);
        // All planificacion labels and inputs use the same 3.5-unit size as the examen rows.
        planificacionText1.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText2.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText3.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText4.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText5.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText6.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText7.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText8.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText9.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText10.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText11.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText12.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText13.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText14.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText15.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText16.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText17.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionText18.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit3.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit4.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit5.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit6.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit7.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit8.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit9.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit10.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit11.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit12.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit13.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit14.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit15.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit16.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit17.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));
        planificacionEdit18.setTextSize(COMPLEX_UNIT_PX, (int)(width*3.5/210));

        //se obtiene la fecha
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // A new Date holds the current instant.
        Date date = new Date();
        textFecha.setText(dateFormat.format(date));

        //se genera el logo dinamicamnte
        Glide.with(this)
                .load(R.drawable.logo_largo_colores)
                .into(logo);

        // Long press on d_48 picks a branch by (general, code_48). From (0,0) it takes the held
        // selection. From (1,0) another image is held, so it becomes second and opens the two-item
        // dialog. For example, long-pressing d_45 and then d_48 gives first 45, second 48 and the
        // toast "45 48".
        d_48.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Stays true for every handled combination. true consumes the long press, so the
                // tap listener below does not also fire on release.
                boolean fact = true;
                //entra al sistema si general es 0 y code_48 es 0, es decir que ninguno ha ocurrido para este caso.
                if (general == 0 && code_48 == 0){
                    // Accent colour marks a long-press selection. A plain tap uses the primary
                    // colour instead.
                    d_48.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    // general and code_48 rise together here and fall together only in the tap
                    // listener, which keeps their sum rule intact.
                    general++;
                    code_48++;
                    //global
                    first = 48;
                //entra al sistema si general es 1 (es decir hay uno seleccionado) y el code_48 es 0 (es decir, no se ha seleccionado, ni borrado, nada)
                }else if(general == 1 && code_48 == 0){
                    //para pintar y guardar el segundo verde
                    second = 48;
                    // Paints this image as the second selection. Neither general nor code_48
                    // changes, so the image held first keeps its counters and its colour.
                    v.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    // The empty string in front forces string concatenation of the two ints, with
                    // a space between them.
                    Toast.makeText(OdontogramaActivity.this , ""+first+" "+second, Toast.LENGTH_SHORT).show();

                    //para mostrar la informacion del punto a este, y a los puntos a esos demas
                    final AlertDialog.Builder builderClose = new AlertDialog.Builder(OdontogramaActivity.this);
                    // The dialog content comes from layout_two_builder. It must contain a Button
                    // with id cancelar, or the listener attachment below fails on null.
                    final View mview = getLayoutInflater().inflate(R.layout.layout_two_builder,null);
                    Button cancelar = mview.findViewById(R.id.cancelar);
                    builderClose.setView(mview);
                    final AlertDialog dialogClose = builderClose.create();
                    // Not cancelable, so the back key and outside taps do not close the dialog.
                    // The cancelar button is then the only way out, which makes sure its colour
                    // reset runs.
                    dialogClose.setCancelable(false);
                    dialogClose.show();

                    //este metodo es para cuando se cierre el dialogo
                    cancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only d_48 is painted white again. The first image stays accented,
                            // and general and its code stay 1, so it is still held until a tap on
                            // that image releases it.
                            d_48.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            dialogClose.dismiss();
                        }
                    });
                //entra al sistema si general es 0 (es decir no hay nadie seleccionado) y code_48 es 1
                }else if(general == 0 && code_48 == 1){
                    Toast.makeText(OdontogramaActivity.this,"This does not exist",Toast.LENGTH_SHORT).show();
                //entra el el sistema si general es 1 (es decir uno de los puntos está seleccionado) y code_48 es igual a 1
                }else if(general == 1 && code_48 == 1){
                    // d_48 is already the held image, so a second long press leaves the state as
                    // it is.
                    Toast.makeText(OdontogramaActivity.this,"It does nothing",Toast.LENGTH_SHORT).show();
                }else{
                    // Returns false and leaves the press unconsumed for any other counter
                    // combination.
                    fact = false;
                }
                return fact;
            }
        });

        // Tap on d_48. From (1,1) it releases the held selection. From (0,0) it opens the one-item
        // dialog. While another image is held, a tap here only shows a toast.
        d_48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Esto es por que esta seleccionado uno
                if(general == 1 && code_48 == 0) {
                    Toast.makeText(OdontogramaActivity.this, "It does nothing", Toast.LENGTH_SHORT).show();
                //Esto es por que se quiere seleccionar uno y se insiste con al otra que ya está selecionado
                }else if(general == 1 && code_48 == 1){
                    // Releases d_48. Both counters drop to 0 together, which restores the idle
                    // state, but first still reads 48.
                    d_48.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    general--;
                    code_48--;
                //entra al sistema si code_48 es 1 y general es 0
                }else if(general == 0 && code_48 == 1) {
                    Toast.makeText(OdontogramaActivity.this, "This does not exist", Toast.LENGTH_SHORT).show();
                //entra al sistema si general es igual a 0 y code_48 es 0, es decir que no habia habido ninguno antes
                }else if(general == 0 && code_48 == 0){
                    // Records the single tapped image. No counter changes, so after the dialog
                    // closes the state is idle again.
                    unico = 48;

                    // Primary colour distinguishes a tapped image from the accent colour of a
                    // long-press selection.
                    v.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    Toast.makeText(OdontogramaActivity.this, ""+unico, Toast.LENGTH_SHORT).show();

                    //para mostrar la informacion del punto a este, y a los puntos a esos demas
                    final AlertDialog.Builder builderClose = new AlertDialog.Builder(OdontogramaActivity.this);
                    // Uses layout_one_builder, the single-image counterpart of the two-item
                    // dialog. It also needs a cancelar Button.
                    final View mview = getLayoutInflater().inflate(R.layout.layout_one_builder,null);
                    Button cancelar = mview.findViewById(R.id.cancelar);
                    builderClose.setView(mview);
                    final AlertDialog dialogClose = builderClose.create();
                    // Same non-cancelable rule as the two-item dialog: the colour is reset only
                    // through cancelar.
                    dialogClose.setCancelable(false);
                    dialogClose.show();

                    //este metodo es para cuando se cierre el dialogo
                    cancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Whitening is the only cleanup needed here, because the idle-state
                            // tap changed no counters.
                            d_48.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            dialogClose.dismiss();
                        }
                    });
                }
            }
        });
        //-----------------------------------------------------------------------------------------------
        d_45.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //entra al sistema si general es 0 y code_45 es 0, 45 nunca ha sido seleccionado a este momento
                if( general == 0 && code_45 == 0){
                    v.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    general++;
                    code_45++;
                    //global
                    first = 45;
                //entra al sistema si general es 1, hay otro seleccionado y code_45 es 0 es decir que no se ha seleccionado este punto.
                }else if(general == 1 && code_45 == 0){
                    //para pintar y guardar el segundo verde
                    second = 45;
                    v.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    // With d_48 held first, this shows "48 45".
                    Toast.makeText(OdontogramaActivity.this, ""+ first+" "+second, Toast.LENGTH_SHORT).show();

                    //parte del popup
                    final AlertDialog.Builder builderClose = new AlertDialog.Builder(OdontogramaActivity.this);
                    // Two-item dialog for d_45 as second. Its cancel handler below repaints only
                    // d_45.
                    final View mview = getLayoutInflater().inflate(R.layout.layout_two_builder,null);
                    Button cancelar = mview.findViewById(R.id.cancelar);
                    builderClose.setView(mview);
                    final AlertDialog dialogClose = builderClose.create();
                    dialogClose.setCancelable(false);
                    dialogClose.show();

                    cancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d_45.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            dialogClose.dismiss();
                        }
                    });
                //entra al sistema si general es 0 y code_45 es 1
                }else if(general == 0 && code_45 == 1){
                   Toast.makeText(OdontogramaActivity.this, "This does not exist", Toast.LENGTH_SHORT).show();
                //entra al sistema si general es 1 y code_45 es 1 porque ya esta seleccionado y vuelve a seleccionarse
                }else if(general == 1 && code_45 == 1){
                    Toast.makeText(OdontogramaActivity.this, "It does nothing", Toast.LENGTH_SHORT).show();
                }
                // Always consumes the long press, so for d_45 no tap is delivered after any long
                // press, whatever branch ran.
                return true;
            }
        });
        // Tap on d_45 mirrors the d_48 tap: release from (1,1), one-item dialog from (0,0), and
        // toasts otherwise.
        d_45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Esto es por que esta seleccionado uno
                if(general == 1 && code_45 == 0) {
                    Toast.makeText(OdontogramaActivity.this, "I does nothing", Toast.LENGTH_SHORT).show();
                //Esto es por que se quiere seleccionar uno y se insiste con al otra que ya está selecionado
                }else if(general == 1 && code_45 == 1){
                    // Releases d_45 and returns the counters to idle. first keeps 45 until it is
                    // overwritten.
                    d_45.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    general--;
                    code_45--;
                }else if(general == 0 && code_45 == 1) {
                    Toast.makeText(OdontogramaActivity.this, "This does not exist", Toast.LENGTH_SHORT).show();
                }else if(general == 0 && code_45 == 0){
                    // Only this idle-state branch writes unico, before the one-item dialog opens.
                    unico = 45;
                    v.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    Toast.makeText(OdontogramaActivity.this, ""+unico, Toast.LENGTH_SHORT).show();

                    final AlertDialog.Builder builderClose = new AlertDialog.Builder(OdontogramaActivity.this);
                    final View mview = getLayoutInflater().inflate(R.layout.layout_one_builder,null);
                    Button cancelar = mview.findViewById(R.id.cancelar);
                    builderClose.setView(mview);
                    final AlertDialog dialogClose = builderClose.create();
                    dialogClose.setCancelable(false);
                    dialogClose.show();

                    // Closes the one-item dialog and whitens d_45. No counters need resetting.
                    cancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d_45.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            dialogClose.dismiss();
                        }
                    });
                }
            }
        });
        //-------------------------------------------------------------------------------------------------------
        d_42.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Defaults to false. Only the branches below that set it to true consume the long
                // press.
                boolean wait = false;

                if( general == 0 && code_42 == 0){
                    d_42.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    general++;
                    code_42++;
                    //global
                    first = 42;
                    // Consumed, so taking the held selection does not also trigger the tap
                    // listener.
                    wait = true;
                }else if(general == 1 && code_42 == 0){
                    //para pintar y guardar el segundo verde
                    second = 42;
                    // This branch leaves wait false. Android then treats the long press as
                    // unhandled and also delivers a tap when the finger lifts. With general 1 and
                    // code_42 0, that tap only shows the toast in the tap listener.
                    v.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    Toast.makeText(OdontogramaActivity.this, ""+ first+" "+second, Toast.LENGTH_SHORT).show();

                    //parte del popup
                    final AlertDialog.Builder builderClose = new AlertDialog.Builder(OdontogramaActivity.this);
                    // Two-item dialog for d_42 as second. It needs the cancelar Button in
                    // layout_two_builder.
                    final View mview = getLayoutInflater().inflate(R.layout.layout_two_builder,null);
                    Button cancelar = mview.findViewById(R.id.cancelar);
                    builderClose.setView(mview);
                    final AlertDialog dialogClose = builderClose.create();
                    dialogClose.setCancelable(false);
                    dialogClose.show();

                    cancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Whitens only d_42. The first image and its counters stay as they
                            // were.
                            d_42.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            dialogClose.dismiss();
                        }
                    });
                }else if(general == 0 && code_42 == 1){
                    Toast.makeText(OdontogramaActivity.this, "This does not exist", Toast.LENGTH_SHORT).show();
                    wait = true;
                }else if(general == 1 && code_42 == 1){
                    Toast.makeText(OdontogramaActivity.this, "I does nothing", Toast.LENGTH_SHORT).show();
                    wait = true;
                }
                // true for the idle, already-held and not-existing branches; false for the
                // second-selection branch and any other combination.
                return wait;
            }
        });

        // Tap on d_42. It mirrors the other tap listeners and also receives the tap that follows
        // an unconsumed long press.
        d_42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Esto es por que esta seleccionado uno
                if(general == 1 && code_42 == 0) {
                    // Also the branch reached just after d_42 becomes the second selection,
                    // because the long press was left unconsumed.
                    Toast.makeText(OdontogramaActivity.this, "I does nothing", Toast.LENGTH_SHORT).show();
                    //Esto es por que se quiere seleccionar uno y se insiste con al otra que ya está selecionado
                }else if(general == 1 && code_42 == 1){
                    // Releases d_42 and brings general and code_42 back to 0. first still holds
                    // 42.
                    d_42.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    general--;
                    code_42--;
                }else if(general == 0 && code_42 == 1) {
                    Toast.makeText(OdontogramaActivity.this, "This does not exist", Toast.LENGTH_SHORT).show();
                }else if(general == 0 && code_42 == 0){
                    // Idle-state tap: record 42, paint the image in the primary colour and open
                    // the one-item dialog.
                    unico = 42;
                    v.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    Toast.makeText(OdontogramaActivity.this, ""+unico, Toast.LENGTH_SHORT).show();

                    final AlertDialog.Builder builderClose = new AlertDialog.Builder(OdontogramaActivity.this);
                    final View mview = getLayoutInflater().inflate(R.layout.layout_one_builder,null);
                    Button cancelar = mview.findViewById(R.id.cancelar);
                    builderClose.setView(mview);
                    final AlertDialog dialogClose = builderClose.create();
                    dialogClose.setCancelable(false);
                    dialogClose.show();

                    cancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Whitening d_42 is the only cleanup, since this path left the
                            // counters at 0.
                            d_42.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            dialogClose.dismiss();
                        }
                    });
                }
            }
        });
    }
}
