/*
 * Runs a six-digit PIN screen. An on-screen keypad appends digits to the static inicialToken
 * string and mirrors it in an EditText. When the string reaches six characters, an AskIdClient
 * task sends it as a query parameter to a server endpoint. The first object of the JSON reply
 * names a role in its "usuario" field, and that role decides which preferences are saved, which
 * SplashActivity.sesion value is set and which activity opens next. For a doctor, registerToken
 * also posts the Firebase instance token with the doctor id. An empty reply, an unrecognised role
 * or a parse error clears the entry so the user can type again.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class TokenActivity extends AppCompatActivity {

    /**
     * Holds the digits typed so far. It is static and shared by every keypad listener, the delete
     * button and the background task, which reads it when building its request URL.
     */
    static String inicialToken = "";
    static int conteoToken =0;
    static int showDrawer = 1;
    static String nameCliente;
    static String idCliente ;
    static String saldo ;
    ImageView deleteToken;
    private TextView textForgot;
    private ImageView logo;
    private EditText token;
    private LinearLayout forgotToken;
    /**
     * Screen width and height in pixels, stored statically in onCreate so other code can read them
     * without measuring again.
     */
    static int widthTotal ;
    static int heightTotal ;
    private Button digit1Button;
    private Button digit2Button;
    private Button digit3Button;
    private Button digit4Button;
    private Button digit5Button;
    private Button digit6Button;
    private Button digit7Button;
    private Button digit8Button;
    private Button digit9Button;
    private Button digit0Button;

    /**
     * Sends the device's push token and doctor id as a POST form. It returns at once, because
     * enqueue runs the call on OkHttp's own thread.
     */
    public static void registerToken(String token, String doctor_id) {
        final OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("doctor_id", doctor_id)
                .build();
        Request request = new Request.Builder()
                .url("https://www.clinic.example/administrador/android/tablets.php")
                .post(body)
                .build();
        // Both callbacks run on an OkHttp worker thread, not the UI thread, so they only log and
        // must not touch views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call is only logged; nothing retries the registration.
                Log.d("OkHttp", call.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so only the unsuccessful branch
                    // needs an explicit close to release the connection.
                    final String myResponse = response.body().string();
                    Log.d("OkHttp", myResponse);
                } else {
                    response.close();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Full display size in pixels; for example, a 1080x1920 portrait screen gives width 1080
        // and height 1920.
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        widthTotal = width;
        heightTotal = height;

        logo = findViewById(R.id.logo);
        GlideApp.with(TokenActivity.this).load(R.drawable.logo_largo_blanco2) .into(logo);


        // Resets the shared static on each creation, because a value left over from an earlier
        // instance would otherwise reappear in the field.
        inicialToken = "";
        token = findViewById(R.id.token);
        // Sizes the digits in raw pixels as a tenth of the screen height; a 1920-pixel screen
        // gives 192 px.
        token.setTextSize(TypedValue.COMPLEX_UNIT_PX , height/10);
        // Entry comes only from the on-screen keypad. From API 21 the soft keyboard is suppressed
        // on focus; older versions only make the text selectable.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            token.setShowSoftInputOnFocus(false);
        } else {
            token.setTextIsSelectable(true);

        }

        token.setText(inicialToken);


        deleteToken = findViewById(R.id.deleteToken);
        deleteToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on an empty entry; otherwise it drops the last character, so "123"
                // becomes "12".
                if(inicialToken.length()!=0){
                    int lengthToken = inicialToken.length();
                    String bufferToken =  inicialToken.substring(0, lengthToken -1);
                    inicialToken = bufferToken;
                    token.setText(inicialToken);

                }
            }
        });


        digit1Button = findViewById(R.id.key1);
        digit2Button = findViewById(R.id.key2);
        digit3Button = findViewById(R.id.key3);
        digit4Button = findViewById(R.id.key4);
        digit5Button = findViewById(R.id.key5);
        digit6Button = findViewById(R.id.key6);
        digit7Button = findViewById(R.id.key7);
        digit8Button = findViewById(R.id.key8);
        digit9Button = findViewById(R.id.key9);
        digit0Button = findViewById(R.id.key0);

        // The one-argument setTextSize uses scaled pixels, and width/50 is integer division, so a
        // width of 1080 gives 21 sp.
        digit1Button.setTextSize(width/50);
        digit2Button.setTextSize(width/50);
        digit3Button.setTextSize(width/50);
        digit4Button.setTextSize(width/50);
        digit5Button.setTextSize(width/50);
        digit6Button.setTextSize(width/50);
        digit7Button.setTextSize(width/50);
        digit8Button.setTextSize(width/50);
        digit9Button.setTextSize(width/50);
        digit0Button.setTextSize(width/50);



        // Each of the ten digit listeners follows the same steps: append the digit, show it, and
        // start a lookup when the length becomes six.
        digit1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "1";
                token.setText(inicialToken);


                // The lookup fires only when the length equals exactly six. Digits typed after
                // that grow the string without starting another request until it is deleted back
                // down.
                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();

                    // A new task is created on each launch because an AsyncTask instance can be
                    // executed only once.
                    aic.execute(new String[] {});
                }
            }
        });
        digit2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "2";
                token.setText(inicialToken);

                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();
                    aic.execute(new String[] {});
                }
            }
        });
        digit3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "3";
                token.setText(inicialToken);

                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();
                    aic.execute(new String[] {});
                }
            }
        });
        digit4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "4";
                token.setText(inicialToken);

                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();
                    aic.execute(new String[] {});
                }
            }
        });
        digit5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "5";
                token.setText(inicialToken);

                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();
                    aic.execute(new String[] {});
                }
            }
        });
        digit6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "6";
                token.setText(inicialToken);

                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();
                    aic.execute(new String[] {});
                }
            }
        });
        digit7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "7";
                token.setText(inicialToken);

                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();
                    aic.execute(new String[] {});
                }
            }
        });
        digit8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "8";
                token.setText(inicialToken);

                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();
                    aic.execute(new String[] {});
                }
            }
        });
        digit9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "9";
                token.setText(inicialToken);

                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();
                    aic.execute(new String[] {});
                }
            }
        });
        digit0Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inicialToken = inicialToken  + "0";
                token.setText(inicialToken);

                if(inicialToken.length()== 6){
                    TokenActivity.AskIdClient aic;
                    aic = new TokenActivity.AskIdClient();
                    aic.execute(new String[] {});
                }
            }
        });



    }


    /**
     * Looks up the six-digit code on the server in the background, then routes the user by the
     * returned role on the UI thread.
     */
    private class AskIdClient extends AsyncTask<String, String, String> {
        /**
         * Kept as a field so the finally block can disconnect it whichever path doInBackground
         * takes.
         */
        HttpURLConnection urlConnection;
        private int response ;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... args) {

            StringBuilder result = new StringBuilder();
            try {
                // The code is read from the static at the moment the background thread runs, not
                // at the moment the task was started.
                URL url = new URL("https://www.clinic.example/administrador/android/token_second_app.php?token="+inicialToken);

                urlConnection = (HttpURLConnection) url.openConnection();
                if(urlConnection == null){
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText (TokenActivity.this,"Verifique su conexión a Internet" ,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

                }else {
                    // getResponseCode sends the request and waits for the status. Any status other
                    // than 200 leaves result empty.
                    response = urlConnection.getResponseCode();

                    if(response == HttpURLConnection.HTTP_OK){
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());

                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));


                        String line;
                        // readLine strips line breaks, so the body's lines are joined with no
                        // separator, which is harmless for JSON.
                        while ((line = reader.readLine()) != null) {
                            result.append(line);
                        }
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText (TokenActivity.this,"Verifique su conexión a Internet" ,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

            }catch( Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText (TokenActivity.this,"Verifique su conexión a Internet" ,
                                Toast.LENGTH_SHORT).show();
                    }
                });

            }finally {
                if(urlConnection!=null) {
                    urlConnection.disconnect();
                }
            }
            // Returns an empty string after a connection error or a non-200 status, and
            // jsonInsertLocal treats that as a failed lookup.
            return result.toString();
        }

        @Override
        protected void onProgressUpdate(String... text) {

        }

        @Override
        protected void onPostExecute(String result) {


            // onPostExecute runs on the UI thread, so jsonInsertLocal can update views and start
            // activities directly.
            jsonInsertLocal(result);
        }

        private void jsonInsertLocal(String msg){


            // Empty means the request failed; the entry is cleared so the user can type the code
            // again.
            if (msg.equals("")){
                inicialToken = "";
                token.setText(inicialToken);
            }
            else {
                try {

                    getApplicationContext();
                    // The reply must be a JSON array, and only its first element is used. An empty
                    // array or a missing field throws and ends in the catch below.
                    JSONArray clientes = new JSONArray(msg);
                    JSONObject obj = clientes.getJSONObject(0);
                    String m = obj.getString("usuario");

                    // Set as soon as "usuario" is read, before the role is checked, so it is 2
                    // even when the role turns out to be unrecognised.
                    SplashActivity.el = 2;
                    if (m.equals("doctor")) {
                        // A doctor's profile, schedule, patient names and monthly amounts are
                        // copied into default preferences under local key names.
                        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(TokenActivity.this.getApplicationContext());
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putString("foto_doctor", obj.getString("foto"));
                        editor.putString("sexo_doctor", obj.getString("sexo"));
                        editor.putString("nombre_completo_doctor", obj.getString("nombre_completo"));
                        editor.putString("cop_doctor", obj.getString("cop"));
                        editor.putString("id_doctor", obj.getString("id"));
                        editor.putString("pacientes", obj.getString("pacientes"));
                        editor.putString("horaEntrada1", obj.getString("hora1Entrada"));
                        editor.putString("horaSalida1", obj.getString("hora1Salida"));
                        editor.putString("horaEntrada2", obj.getString("hora2Entrada"));
                        editor.putString("horaSalida2", obj.getString("hora2Salida"));
                        editor.putString("nombrePaciente1", obj.getString("nombrePaciente1"));
                        editor.putString("nombrePaciente2", obj.getString("nombrePaciente2"));
                        editor.putString("montoMensual", obj.getString("montoMensual"));
                        editor.putString("montoMensualAnterior", obj.getString("montoMensualAnterior"));
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so the read of "id_doctor" just below already sees the new value.
                        editor.apply();
                        SplashActivity.sesion = 1;
                        SharedPreferences prefsDoctor = PreferenceManager.getDefaultSharedPreferences(TokenActivity.this);

                        String doctor_id = prefsDoctor.getString("id_doctor", "");

                        FirebaseMessaging.getInstance().subscribeToTopic("news");
                        // getToken can return null before Firebase has created a token; in that
                        // case no registration is sent.
                        String token = FirebaseInstanceId.getInstance().getToken();
                        if (token != null) {
                            registerToken(token, doctor_id);
                        }
                        Intent fromTokenToLogin = new Intent(getApplicationContext(), BienvenidoDoctorActivity.class);
                        fromTokenToLogin.addFlags(335577088);
                        startActivity(fromTokenToLogin);
                        // The custom transition must follow startActivity to apply to this launch.
                        overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);


                    } else if (m.equals("usuarios")) {
                        // A "usuarios" account stores six idm values and then goes to the
                        // doctor-choice screen.
                        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(TokenActivity.this.getApplicationContext());
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putString("idm11", obj.getString("idm11"));
                        editor.putString("idm12", obj.getString("idm12"));
                        editor.putString("idm21", obj.getString("idm21"));
                        editor.putString("idm22", obj.getString("idm22"));
                        editor.putString("idm31", obj.getString("idm31"));
                        editor.putString("idm32", obj.getString("idm32"));

                        editor.apply();
                        SplashActivity.sesion = 4;
                        Intent fromTokenToLogin = new Intent(getApplicationContext(), ElegirDoctorActivity.class);
                        fromTokenToLogin.addFlags(335577088);
                        startActivity(fromTokenToLogin);
                        overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);


                    } else if (m.equals("pacientes")) {

                        // Patient and campaign accounts save no preferences; they set only their
                        // sesion value and open their own screens.
                        SplashActivity.sesion = 2;
                        Intent fromTokenToLogin = new Intent(getApplicationContext(), BienvenidoPacienteActivity.class);
                        fromTokenToLogin.addFlags(335577088);
                        startActivity(fromTokenToLogin);
                        overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);


                    } else if (m.equals("campana")) {

                        SplashActivity.sesion = 3;
                        Intent fromTokenToLogin = new Intent(getApplicationContext(), CampanaActivity.class);
                        fromTokenToLogin.addFlags(335577088);
                        startActivity(fromTokenToLogin);
                        overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);


                    } else {
                        // Any other role is refused: the entry is cleared and the user is asked
                        // for a valid token.
                        token.setText("");
                        inicialToken = "";
                        Toast.makeText(TokenActivity.this, "Clave incorrecta , acérquese a administración y pida su token."
                                , Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    // Parse failures and missing JSON fields land here; the entry is cleared and
                    // the exception text is shown.
                    token.setText("");
                    inicialToken = "";

                    Toast.makeText(TokenActivity.this, "jj"+e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
