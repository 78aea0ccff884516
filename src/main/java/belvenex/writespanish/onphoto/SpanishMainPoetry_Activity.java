/*
 * Lets the user pick a Spanish quote in two steps within one RecyclerView: first a list of ten
 * topic rows with pictures, then the quotes of the chosen topic. onItemClick tells the two modes
 * apart by CheckList, which is true for topic rows and false for quote rows, and refills the
 * shared TextList and CheckList before installing a new adapter. Choosing a quote stores it in the
 * static txt, sets a default text color if none was picked, and finishes with RESULT_OK. The back
 * arrow and the system back key both return to the topics, or cancel with an empty txt from the
 * topic list.
 */
package belvenex.writespanish.onphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import belvenex.writespanish.onphoto.adapter.SpanishPoetryClick_Adapter;
import belvenex.writespanish.onphoto.adapter.SpanishPoetry_Adapter;
import belvenex.writespanish.onphoto.adapter.SpanishRecyclerViewItemClickListener;
import belvenex.writespanish.onphoto.utils.SpanishHSVColorPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for both adapters it installs, so every row tap, whether on a topic
 * or a quote, arrives in onItemClick.
 */
public class SpanishMainPoetry_Activity extends AppCompatActivity implements SpanishRecyclerViewItemClickListener {

    /**
     * A single list view serves both topics and quotes; only its adapter is swapped.
     */
    private RecyclerView RecyclerList;
    /**
     * Holds the topic adapter; the quote adapter is a local in onItemClick and is never stored
     * here.
     */
    private SpanishPoetry_Adapter adapter;
    /**
     * The back arrow and the button that opens the color dialog, both bound in Initializations.
     */
    ImageView back, color;
    /**
     * Shows either Categories or the open topic's label; this text also serves as the mode flag
     * that both back handlers check.
     */
    private TextView TextMain_Tv;
    /**
     * Static so the chosen quote outlives this activity after finish; read through getShayari, and
     * set to an empty string when the user cancels from the topic list.
     */
    static String txt;

    /**
     * The color dialog is built once in Initializations and shown on every tap of the color
     * button.
     */
    SpanishHSVColorPickerDialog cpd;
    // set to 1 once the user has picked a text color
    int colorPicked = 0;

    /**
     * Row pictures for the topic list, matched to strTopics by index: drawables[i] appears beside
     * strTopics[i].
     */
    Integer[] drawables = {
            R.drawable.a6love, R.drawable.a5friendship, R.drawable.a9romantic, R.drawable.a8rain,
            R.drawable.a91sad, R.drawable.a7nature, R.drawable.a4flower, R.drawable.a3fest,
            R.drawable.a1cool, R.drawable.a2dec
    };


    /**
     * Topic labels in the order the switch in onItemClick expects, with index 0 as Love through
     * index 9 as December; the same text becomes the screen title and matches the Name keys used
     * for quotes.
     */
    String[] strTopics = {
            "Love", "Friendship", "Romantic", "Rain", "Sad", "Nature",
            "Flowers", "Festivals", "Cool", "December"};

    /**
     * Each topic array below feeds one category. The index of a tapped quote row is used directly
     * as the index into its array, so row order must follow array order; Love has twelve entries,
     * so its rows run from 0 to 11.
     */
    String[] Love = {
            "Hay una sola felicidad en esta vida, amar y ser amado",
            "La oscuridad no puede expulsar a la oscuridad; solo la luz puede hacer eso. El odio no puede expulsar el odio; solo el amor puede hacer eso",
            "Amate a ti mismo. Es importante mantenerse positivo porque la belleza viene de adentro hacia afuera",
            "El amor es la única fuerza capaz de transformar un enemigo en un amigo",
            "Ser profundamente amado por alguien te da fortaleza, mientras que amar a alguien profundamente te da valor",
            "Vamos a encontrarnos siempre con una sonrisa, porque la sonrisa es el comienzo del amor",
            "Lo más importante en el mundo es la familia y el amor",
            "Hay una sola felicidad en esta vida, amar y ser amado",
            "Ama a todos, confía en unos pocos, no le haces mal a ninguno",
            "El amor inmaduro dice: 'Te amo porque te necesito'. El amor maduro dice 'Te necesito porque te amo'.",
            "El amor no es algo que encuentres. El amor es algo que te encuentra",
            "Si amas a alguien, libéralos. Si vuelven son tuyos; si no lo hacen, nunca lo fueron"};

    String[] Friendship = {
            "El mejor regalo de la vida es la amistad, y lo he recibido",
            "Una de las cualidades más bellas de la verdadera amistad es comprender y ser entendido",
            "Caminar con un amigo en la oscuridad es mejor que caminar solo a la luz",
            "Es una de las bendiciones de viejos amigos que puedes permitirte ser estúpido con ellos",
            "No hay nada en esta tierra más para ser apreciado que la verdadera amistad",
            "Los amigos son los hermanos que Dios nunca nos dio",
            "La amistad siempre es una dulce responsabilidad, nunca una oportunidad",
            "Un amigo es alguien que te da libertad total para ser tú mismo",
            "Los amigos son los mejores a los que recurrir cuando tienes un día difícil",
            "Las cosas nunca son tan aterradoras cuando tienes un mejor amigo",
            "Un verdadero amigo es alguien que pasa por alto tus fallas y tolera tu éxito",
            "Una sola rosa puede ser mi jardín ... un solo amigo, mi mundo"};

    String[] Romantic = {
            "Una hermosa mujer deleita el ojo; una mujer sabia, el entendimiento; uno puro, el alma",
            "Te amo más en eso creo que me has querido por mi propio bien y por nada más",
            "Si no eres demasiado largo, esperaré aquí por ti toda mi vida",
            "Estoy en ti y tú en mí, mutuo en amor divino",
            "El amor plantó una rosa, y el mundo se volvió dulce",
            "Si no me quieres, no importa, de todos modos puedo amar para nosotros dos",
            "Cuando me miras, cuando piensas en mí, estoy en el paraíso",
            "De toda la música que llegó más lejos en el cielo, es el latido de un corazón amoroso",
            "La tradición usa una barba nevada, el romance siempre es joven",
            "Todos los hermosos sentimientos en el mundo pesan menos que una sola acción encantadora",
            "¿Qué es un beso? ¿Por qué esto, como algunos aprueban? El seguro y dulce cemento, pegamento y lima del amor",
            "Hazme una oferta para amar, y te daré un corazón amoroso"};

    String[] Rain = {
            "Las nubes vienen flotando en mi vida, ya no para llevar la lluvia o marcar la tormenta, sino para agregar color a mi cielo al atardecer",
            "Lo mejor que se puede hacer cuando llueve es dejarlo llover",
            "La forma en que lo veo, si quieres el arcoiris, tienes que aguantar la lluvia",
            "Algunas personas caminan bajo la lluvia, otras simplemente se mojan",
            "Predecir lluvia no cuenta. Construir arcos no",
            "Como una bienvenida lluvia de verano, el humor puede repentinamente limpiar y refrescar la tierra, el aire y tú",
            "En cada vida debe caer algo de lluvia",
            "Rezas por la lluvia, tienes que lidiar con el barro también. Eso es parte de eso",
            "Las lágrimas de alegría son como las gotas de lluvia de verano atravesadas por rayos de sol",
            "No me amenaces con amor, cariño. Vamos a caminar bajo la lluvia",
            "Nunca lloverá rosas: cuando queremos tener más rosas debemos plantar más árboles",
            "Uno puede encontrar tantos dolores cuando la lluvia está cayendo"};

    String[] Sad = {
            "Es triste saber que he terminado. Pero mirando hacia atrás, tengo muchos recuerdos geniales",
            "Las lágrimas vienen del corazón y no del cerebro",
            "Es triste cuando alguien que conoces se convierte en alguien que conoces",
            "Los buenos tiempos de hoy, son los pensamientos tristes del mañana",
            "Primero, acepta la tristeza. Date cuenta de que sin perder, ganar no es tan bueno",
            "La rosa y la espina, y el dolor y la alegría están unidos",
            "La palabra \"feliz\" perdería su significado si no estuviera equilibrada por la tristeza",
            "Llorar es limpiar. Hay una razón para las lágrimas, la felicidad o la tristeza",
            "Creo que si no has aprendido acerca de la tristeza, no puedes apreciar la felicidad",
            "Tu dolor es la ruptura del caparazón que encierra tu comprensión",
            "Las paredes que construimos a nuestro alrededor para mantener la tristeza también excluyen la alegría",
            "En profunda tristeza no hay lugar para el sentimentalismo"};

    String[] Nature = {
            "Mira profundamente en la naturaleza, y entonces entenderás todo mejor",
            "La naturaleza siempre usa los colores del espíritu",
            "Cada flor es un alma que florece en la naturaleza",
            "En la profundidad del invierno, finalmente aprendí que había en mí un verano invencible",
            "Los bosques son hermosos, oscuros y profundos. Pero tengo promesas de mantener, y millas por recorrer antes de dormir",
            "En cada caminata con la naturaleza uno recibe mucho más de lo que busca",
            "Sobre cada montaña hay un camino, aunque no se puede ver desde el valle",
            "Donde quiera que vaya, sin importar el clima, siempre traiga su propio sol",
            "La alegría de mirar y comprender es el regalo más hermoso de la naturaleza",
            "El verde es el color principal del mundo, y de donde surge su encanto",
            "Adopta el ritmo de la naturaleza: su secreto es la paciencia",
            "El mar, una vez que lanza su hechizo, mantiene a uno en su red de maravillas para siempre"};

    String[] Flowers = {
            "Una flor no te ama ni te odia, simplemente existe",
            "La flor que huele más dulce es tímida y humilde",
            "La vida es la flor para la cual el amor es la miel",
            "Solo vivir no es suficiente ... uno debe tener sol, libertad y una pequeña flor",
            "La felicidad se irradia como la fragancia de una flor y atrae todas las cosas buenas hacia ti",
            "Cada flor es un alma que florece en la naturaleza",
            "El amor es la respuesta, y eso lo sabes con certeza; El amor es una flor, tienes que dejar que crezca",
            "Una flor no puede florecer sin la luz del sol, y el hombre no puede vivir sin amor",
            "Se honesto, sé amable, sé una flor, no una mala hierba",
            "Al arrancar sus pétalos, no recoges la belleza de la flor",
            "Cuando la flor florece, las abejas no son invitadas",
            "Lo más hermoso en la naturaleza, una flor, todavía tiene sus raíces en la tierra y el estiércol"};

    String[] Festivals = {
            "Los festivales promueven la diversidad, traen a los vecinos al diálogo, aumentan la creatividad, ofrecen oportunidades para el orgullo cívico, mejoran nuestro bienestar psicológico general. En resumen, hacen de las ciudades mejores lugares para vivir",
            "Los festivales son divertidos para los niños, divertidos para los padres y ofrecen un bienvenido descanso del estrés de la familia nuclear. La gran cantidad de personas hace la vida más fácil: un montón de adultos para que los adultos hablen y un montón de niños para que los niños jueguen con ellos.",
            "A veces es difícil sentir realmente bien acerca de los festivales",
            "Me encantan las multitudes en los festivales porque están tan relajados",
            "Para mí, los festivales religiosos y las celebraciones se han convertido en una forma importante de enseñar a mis hijos sobre cómo podemos transformar la vida con diversidad, desde lo superficial, \"Como comida étnica\", a algo digno, respetuoso y que vale la pena.",
            "Los festivales causan enfermedades, ya que aligeran las preocupaciones pero aumentan la glotonería",
            "Todo es un carnaval constante, no queda ningún carnaval",
            "La paz en la tierra vendrá para quedarse, cuando vivimos la Navidad todos los días",
            "La vida es un festival solo para los sabios",
            "Estás invitado a la fiesta de este mundo y tu vida está bendecida",
            "Los festivales son como un mapa que traza nuestro progreso espiritual en Dios",
            "Feliz Navidad, feliz, que puede hacernos volver a los delirios de nuestros días de infancia, recordar al anciano los placeres de su juventud y transportar al viajero de vuelta a su hogar y hogar tranquilo"};
    String[] Cool = {
            "Ser cool es ser tu propio yo, no hacer algo que alguien más te dice que hagas",
            "No soy el tipo de persona que trata de ser cool o de moda, definitivamente soy un individuo",
            "No tires un cactus, solo dañarás tu mano y los sentimientos del cactus",
            "Creo que soy genial. Eso es todo lo que importa",
            "Supongo que ser feroz es algo muy bueno, y algo muy bueno. Pero más que feroz, creo que soy una persona fuerte y una persona fuerte. Y eso es lo que llevo conmigo todos los días",
            "Tal vez las personas más geniales son las que no les importa ser cool",
            "Llegué a un punto en la vida en el que siento que ya no es necesario tratar de impresionar a nadie. Si me quieren como soy, bien y si no lo hacen, es su pérdida",
            "No puedes compararme con la siguiente chica. Porque no hay competencia Soy único, y eso es real",
            "Me gusta por quien soy y no por quien quieres que sea. Tómelo o déjelo. Eso simple",
            "No consigas que mi personalidad y mi actitud se tuerzan, porque mi personalidad soy yo, y mi actitud depende de ti",
            "La actitud no es lo que aprendes de la escuela, es parte de tu naturaleza desde dentro",
            "Sí, tienes derecho a tu opinión ... Y tengo derecho a la mía. Y mi opinión es que tu opinión es ridículamente estúpida"};
    String[] December = {
            "Diciembre un mes de luces, nieve y fiestas; tiempo para enmendar y atar cabos sueltos; termine lo que comenzó y espere que sus deseos se hagan realidad",
            "Chill December trae el aguanieve, Blazing fire y Christmas treat",
            "El aliento invernal de diciembre ya está nublando el estanque, helando el cristal, oscureciendo la memoria del verano",
            "Cuando el oscuro diciembre aburre el día y quita nuestras alegrías de otoño",
            "Diciembre no deja caer lágrimas débiles, incesantes, Por nuestras simpatías entusiastas del verano atrapadas, Ni del círculo perfecto del año Pueden salvarse incluso las gemas de cristal de Invierno",
            "Diciembre, siendo el último mes del año, no puede dejar de hacernos pensar en lo que está por venir",
            "El aliento invernal de diciembre ya está nublando el estanque, helando el cristal, oscureciendo la memoria del verano",
            "Recuerda este diciembre, que el amor pesa más que el oro",
            "La gente no puede concentrarse correctamente en hacer explotar a otras personas en pedazos si sus mentes están envenenadas por pensamientos adecuados para el 25 de diciembre",
            "Dios nos dio recuerdos para que podamos tener rosas en diciembre",
            "En diciembre suena todos los días las campanadas; En voz alta los gleemen cantan en las calles sus rimas alegres. Vamos por el fuego cada vez más alto Cántalos hasta que caduque la noche",
            "En diciembre frío soplan fragantes guirnaldas, y pesadas cosechas cabecean bajo la nieve"};
    /**
     * Backing lists shared with whichever adapter is installed; they are cleared and refilled in
     * place whenever the view switches between topics and quotes.
     */
    private List<String> TextList = new ArrayList<>();
    private List<String> ClickImageList = new ArrayList<>();
    /**
     * A per-row mode flag parallel to TextList: true marks a topic row and false a quote row.
     * onItemClick reads it at the tapped position to decide what the tap means.
     */
    private List<Boolean> CheckList = new ArrayList<>();
    /**
     * Picture ids handed only to the topic adapter; the quote adapter is not given this list.
     */
    private List<Integer> drawablelist = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is open; the flag is cleared again in onPause,
        // onStop and onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.spanishactivity_main_poetry_);

        // Requests a banner ad for the adView in the layout; it loads separately from the lists.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must run after setContentView, because it looks up the RecyclerView, the title and the
        // buttons from that layout.
        Initializations();
    }

    /**
     * Puts the screen into topic mode: fills the lists with the ten topics, installs the topic
     * adapter, and binds the color dialog and the back arrow.
     */
    private void Initializations() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }

        RecyclerList = findViewById(R.id.RecyclerList);
        // A vertical, non-reversed list; the same layout manager serves both modes.
        RecyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Every topic row gets true in CheckList, which later routes a tap on it to that topic's
        // quote list.
        for (String item : strTopics) {
            TextList.add(item);
            CheckList.add(true);
        }

        // Copies the Integer array into the list form the adapter takes.
        for (int anDrawables : drawables) {
            drawablelist.add(anDrawables);
        }

        adapter = null;
        adapter = new SpanishPoetry_Adapter(this, TextList, CheckList, drawablelist);
        // Registers this activity so that taps on topic rows reach onItemClick.
        adapter.setonRecycleViewItemClickListnerFiles(this);
        RecyclerList.setAdapter(adapter);

        color = findViewById(R.id.color);
        TextMain_Tv = findViewById(R.id.TextMain_Tv);

        // A pick sets colorPicked to 1. After that, choosing a quote no longer overwrites the color with
        // the default.
        cpd = new SpanishHSVColorPickerDialog(this, R.color.black, new SpanishHSVColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void colorSelected(Integer color) {
                colorPicked = 1;
                // Writes straight to SpanishFontText_Activity's static field, so the choice
                // reaches that screen without going through the result intent.
                SpanishFontText_Activity.color = color;
            }
        });

        cpd.setTitle("Pick a color");

        // Every tap reopens the same dialog instance built above.
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpd.show();
            }
        });

        back = findViewById(R.id.Back_Iv);
        // Behaves like onBackPressed: from the topic list it cancels, and from a quote list it
        // rebuilds the topics.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is the only record of which mode is showing; because of
                // equalsIgnoreCase, a title of Categories in any letter case counts as topic mode.
                if (TextMain_Tv.getText().toString().equalsIgnoreCase("Categories")) {
                    // Clears the static quote, so getShayari returns an empty string after a
                    // cancel rather than an earlier pick.
                    txt = "";
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                } else {
                    // Restoring the title first returns the screen to topic mode for the next back
                    // press.
                    TextMain_Tv.setText("Categories");
                    TextList.clear();
                    CheckList.clear();
                    for (String item : strTopics) {
                        TextList.add(item);
                        CheckList.add(true);
                    }

                    for (int anDrawables : drawables) {
                        drawablelist.add(anDrawables);
                    }

                    // A fresh topic adapter is built over the refilled lists and registered again,
                    // since the quote adapter was the one attached.
                    adapter = null;
                    adapter = new SpanishPoetry_Adapter(SpanishMainPoetry_Activity.this, TextList, CheckList, drawablelist);
                    adapter.setonRecycleViewItemClickListnerFiles(SpanishMainPoetry_Activity.this);
                    RecyclerList.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * The caller reads this after a RESULT_OK finish. It returns null if nothing has set txt yet
     * in this process, since a static String field starts out null.
     */
    public static String getShayari() {
        return txt;
    }

    /**
     * Handles taps from both adapters. If CheckList is true at position, the tap was on a topic:
     * position selects the topic array, and the list becomes that topic's quotes. Otherwise
     * position is a quote index and Name names its topic. For example, tapping position 2 loads
     * Romantic; tapping that list's first row then arrives with position 0 and Name Romantic, sets
     * txt to Romantic[0] and finishes. The arguments v and ischecked are never read.
     */
    @Override
    public void onItemClick(int position, View v, String Name, boolean ischecked) {
        // The mode is decided by CheckList at this position, not by the ischecked argument.
        if (CheckList.get(position)) {
            adapter = null;

            // Showing the topic label takes the title away from Categories, so the next back press
            // rebuilds the topics instead of cancelling.
            TextMain_Tv.setText(strTopics[position]);

            // Clearing both lists before refilling keeps TextList and CheckList the same length,
            // one entry per quote row.
            TextList.clear();
            CheckList.clear();

            // Stays null unless position is 0 to 9; topic rows come only from the ten strTopics
            // entries, so a topic tap always matches a case.
            SpanishPoetryClick_Adapter ClickAdapter = null;

            // Case numbers follow strTopics order, and each case passes the adapter the same label
            // that the quote switch below matches on.
            switch (position) {
                case 0:

                    for (String item : Love) {
                        TextList.add(item);
                        // A false entry marks a quote row, so the next tap on this row takes the
                        // else branch.
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "Love");
                    break;

                case 1:
                    for (String item : Friendship) {
                        TextList.add(item);
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "Friendship");
                    break;

                case 2:
                    for (String item : Romantic) {
                        TextList.add(item);
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "Romantic");
                    break;

                case 3:

                    for (String item : Rain) {
                        TextList.add(item);
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "Rain");
                    break;

                case 4:

                    for (String item : Sad) {
                        TextList.add(item);
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "Sad");
                    break;

                case 5:
                    for (String item : Nature) {
                        TextList.add(item);
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "Nature");
                    break;

                case 6:

                    for (String item : Flowers) {
                        TextList.add(item);
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "Flowers");
                    break;

                case 7:
                    for (String item : Festivals) {
                        TextList.add(item);
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "Festivals");
                    break;

                case 8:
                    for (String item : Cool) {
                        TextList.add(item);
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "Cool");
                    break;

                case 9:

                    for (String item : December) {
                        TextList.add(item);
                        CheckList.add(false);
                    }
                    ClickAdapter = new SpanishPoetryClick_Adapter(this, TextList, CheckList, "December");
                    break;
            }

            // Quote taps must also come back to this activity so they can be turned into txt.
            ClickAdapter.setonRecycleViewItemClickListnerFiles(this);
            RecyclerList.setAdapter(ClickAdapter);
        } else {
            // default text color when none was picked
            if (colorPicked == 0)
                SpanishFontText_Activity.color = 0xffff000f;
            // Name selects the array and position selects the quote within it. The labels must
            // match those given to the adapter above exactly, since a String switch is
            // case-sensitive; a Name outside these cases leaves txt unchanged.
            switch (Name) {
                case "Love":
                    txt = Love[position];
                    break;
                case "Friendship":
                    txt = Friendship[position];
                    break;
                case "Romantic":
                    txt = Romantic[position];
                    break;
                case "Rain":
                    txt = Rain[position];
                    break;
                case "Sad":
                    txt = Sad[position];
                    break;
                case "Nature":
                    txt = Nature[position];
                    break;
                case "Flowers":
                    txt = Flowers[position];
                    break;
                case "Festivals":
                    txt = Festivals[position];
                    break;
                case "Cool":
                    txt = Cool[position];
                    break;
                case "December":
                    txt = December[position];
                    break;
            }

            // The intent carries no data; the result only signals that txt now holds a quote.
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }

    }

    /**
     * Clears keep-screen-on when the screen leaves the foreground. The flag is added only during
     * creation, so it stays off if the activity later resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Clears the flag again before stopping; clearing a flag that is not set has no effect.
     */
    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    /**
     * Clears the flag a final time before the window is torn down in super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Replaces the default back handling without calling super, so the activity finishes only from
     * the topic list; from a quote list, back returns to the topics.
     */
    @Override
    public void onBackPressed() {
        // Uses the same title check as the back arrow, so a title of Categories in any letter case
        // counts as topic mode.
        if (TextMain_Tv.getText().toString().equalsIgnoreCase("Categories")) {
            txt = "";
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        } else {
            // Rebuilds topic mode exactly as the back arrow does, so the two paths must be changed
            // together.
            TextMain_Tv.setText("Categories");
            TextList.clear();
            CheckList.clear();
            for (String item : strTopics) {
                TextList.add(item);
                CheckList.add(true);
            }

            for (int anDrawables : drawables) {
                drawablelist.add(anDrawables);
            }

            adapter = null;
            adapter = new SpanishPoetry_Adapter(SpanishMainPoetry_Activity.this, TextList, CheckList, drawablelist);
            adapter.setonRecycleViewItemClickListnerFiles(SpanishMainPoetry_Activity.this);
            RecyclerList.setAdapter(adapter);
        }
    }

}
