/**
 * Holds every piece of on-screen text in five languages as parallel String arrays, all indexed by
 * the short constants declared below, so one index names the same message in each table. The
 * static initialisers number those constants consecutively from 0 in declaration order, and the
 * counter's final value sizes every table. Constructing an instance runs the five builders, each
 * filling a fresh array for one language, and stores the results in static fields, replacing any
 * tables an earlier construction left. The static getString then reads GameCanvas.language to
 * choose one of those tables and returns the entry at the requested index, so an instance must be
 * constructed before the first lookup.
 */
public class LocalizedStrings 
{
    /**
     * Counter that hands out the next index: each constant below reads it and then increments it,
     * so the order of the declarations fixes every index. Static initialisers run in textual
     * order, so this field must stay above the constants and STRING_COUNT must stay below them.
     */
    private static short        stringIndexCounter      = 0;

    /**
     * Indices 0 to 4 serve two roles: getString compares GameCanvas.language against them, and
     * each one also indexes the native name of its own language. For example,
     * getString(LANG_GERMAN) returns "Deutsch" whichever table is active.
     */
    public static final short   LANG_ENGLISH            = stringIndexCounter++;
    public static final short   LANG_FRENCH             = stringIndexCounter++;
    public static final short   LANG_GERMAN             = stringIndexCounter++;
    public static final short   LANG_SPANISH            = stringIndexCounter++;
    public static final short   LANG_ITALIAN            = stringIndexCounter++;
    /**
     * The message indices start here, with SPACE as 5 and each following line one higher.
     * Inserting a constant anywhere shifts every index after it, which does no harm as long as
     * code refers to these names and not to raw numbers.
     */
    public static final short   SPACE                   = stringIndexCounter++;
    /**
     * OK_BUTTON gets index 6, NEXT 7 and so on down to ON at 28. These are the short menu, button
     * and setting words that all five builders fill with one or two words each.
     */
    public static final short   OK_BUTTON               = stringIndexCounter++;
    public static final short   NEXT                    = stringIndexCounter++;
    public static final short   PAUSE                   = stringIndexCounter++;
    public static final short   BACK                    = stringIndexCounter++;
    public static final short   QUIT                    = stringIndexCounter++;
    public static final short   EXIT                    = stringIndexCounter++;
    public static final short   CLEAR                   = stringIndexCounter++;
    public static final short   CONTINUE                = stringIndexCounter++;
    public static final short   NEW_GAME                = stringIndexCounter++;
    public static final short   GAME_OPTIONS            = stringIndexCounter++;
    public static final short   INSTRUCTIONS            = stringIndexCounter++;
    public static final short   SETTINGS                = stringIndexCounter++;
    public static final short   HIGH_SCORES             = stringIndexCounter++;
    public static final short   CREDITS                 = stringIndexCounter++;
    public static final short   VIEW_HIGH_SCORES        = stringIndexCounter++;
    public static final short   CLEAR_HIGH_SCORES       = stringIndexCounter++;
    public static final short   ARE_YOU_SURE            = stringIndexCounter++;
    /**
     * NO is 23 and YES is 24. In the French, Spanish and Italian tables the same words are also
     * stored at OFF (27) and ON (28).
     */
    public static final short   NO                      = stringIndexCounter++;
    public static final short   YES                     = stringIndexCounter++;
    public static final short   SOUND                   = stringIndexCounter++;
    public static final short   VIBRATION               = stringIndexCounter++;
    public static final short   OFF                     = stringIndexCounter++;
    public static final short   ON                      = stringIndexCounter++;
    /**
     * The entries from HOW_TO_PLAY to KEYPAD_HELP are the help texts. PADDLE_HELP, LANDER_HELP and
     * MISSILE_HELP hold prose paragraphs. LEFT_RIGHT_HELP, THRUST_HELP and KEYPAD_HELP list keypad
     * digits, and each builder ends them with the same local D-pad and pause-key suffix.
     */
    public static final short   HOW_TO_PLAY             = stringIndexCounter++;
    public static final short   CONTROLS                = stringIndexCounter++;
    public static final short   PADDLE_HELP             = stringIndexCounter++;
    public static final short   LEFT_RIGHT_HELP         = stringIndexCounter++;
    public static final short   LANDER_HELP             = stringIndexCounter++;
    public static final short   THRUST_HELP             = stringIndexCounter++;
    public static final short   MISSILE_HELP            = stringIndexCounter++;
    public static final short   KEYPAD_HELP             = stringIndexCounter++;
    public static final short   HIGH_SCORE_TITLE        = stringIndexCounter++;
    public static final short   ENTER_NAME_PROMPT       = stringIndexCounter++;
    public static final short   CREDITS_TEXT            = stringIndexCounter++;
    public static final short   GAME_OVER               = stringIndexCounter++;
    /**
     * English stores " X POINTS" with a leading space, while French, Spanish and Italian put the
     * word first and end with a space, as in "PUNTOS X ". The blank therefore sits on opposite
     * sides in different tables.
     */
    public static final short   POINTS_X                = stringIndexCounter++;
    public static final short   DEFEND_CITIES           = stringIndexCounter++;
    public static final short   OUT_LABEL               = stringIndexCounter++;
    public static final short   BONUS_POINTS            = stringIndexCounter++;
    public static final short   BONUS_CITY              = stringIndexCounter++;
    /**
     * From SCORE_LABEL to VSPEED_LABEL, each entry ends in a space so that a number can be
     * appended directly. For example, "SCORE " + 120 gives "SCORE 120".
     */
    public static final short   SCORE_LABEL             = stringIndexCounter++;
    public static final short   TIME_LABEL              = stringIndexCounter++;
    public static final short   FUEL_LABEL              = stringIndexCounter++;
    public static final short   ALT_LABEL               = stringIndexCounter++;
    public static final short   HSPEED_LABEL            = stringIndexCounter++;
    public static final short   VSPEED_LABEL            = stringIndexCounter++;
    public static final short   POINTS_SUFFIX           = stringIndexCounter++;
    /**
     * EAGLE_LANDED is index 53. The constants from here to LOW_FUEL name short uppercase outcome
     * and warning messages.
     */
    public static final short   EAGLE_LANDED            = stringIndexCounter++;
    public static final short   LANDING_ALERT           = stringIndexCounter++;
    public static final short   GREAT_LANDING           = stringIndexCounter++;
    public static final short   LANDING_NOTICE          = stringIndexCounter++;
    public static final short   COLUMBIA_LANDED         = stringIndexCounter++;
    public static final short   SHIELD_DOWN             = stringIndexCounter++;
    public static final short   LIFE_SUPPORT_GONE       = stringIndexCounter++;
    public static final short   FUEL_WARNING            = stringIndexCounter++;
    public static final short   COMMS_DESTROYED         = stringIndexCounter++;
    public static final short   ENGINE_FAILURE          = stringIndexCounter++;
    public static final short   LANDED_HARD             = stringIndexCounter++;
    public static final short   TOUCHDOWN               = stringIndexCounter++;
    public static final short   CRATER_SITE             = stringIndexCounter++;
    public static final short   CRATER_NOTICE           = stringIndexCounter++;
    public static final short   LANDER_DESTROYED        = stringIndexCounter++;
    public static final short   DOCK_ERROR              = stringIndexCounter++;
    public static final short   DESTROYED               = stringIndexCounter++;
    public static final short   SIGNAL_LOST             = stringIndexCounter++;
    public static final short   FUEL_LOST               = stringIndexCounter++;
    public static final short   LOW_FUEL                = stringIndexCounter++;
    /**
     * GET_READY is 73 and SAVING_DATA, the last constant, is 77.
     */
    public static final short   GET_READY               = stringIndexCounter++;
    public static final short   CONGRATULATIONS_TITLE   = stringIndexCounter++;
    public static final short   CONGRATULATIONS_MESSAGE = stringIndexCounter++;
    public static final short   PLEASE_WAIT             = stringIndexCounter++;
    public static final short   SAVING_DATA             = stringIndexCounter++;

    

    /**
     * Copies the counter after its last increment, so it equals the number of constants above: 78.
     * Every table is allocated with this length, so valid indices run from 0 to 77.
     */
    private static final short STRING_COUNT = stringIndexCounter;

    /**
     * Each of these five tables is created by its builder when the constructor runs. They are null
     * until the first instance exists, and every later construction replaces all five with new
     * arrays.
     */
    private static String[] ENGLISH_STRINGS;
    private static String[] FRENCH_STRINGS;
    private static String[] GERMAN_STRINGS;
    private static String[] SPANISH_STRINGS;
    private static String[] ITALIAN_STRINGS;


    /**
     * Rebuilds every language table from scratch. The version argument reaches each builder only
     * to be embedded at the end of the credits text. Each builder fills its own fresh local array
     * and reads no shared state, so the order of the five calls does not change the result.
     */
    LocalizedStrings(String offText, String onText, String version)
    {
      // The static field is written as soon as its builder returns. If a lookup runs between these
      // assignments, some tables come from this construction and others from an earlier one or are
      // still null.
      ENGLISH_STRINGS = buildEnglish(version);
      FRENCH_STRINGS = buildFrench(version);
      GERMAN_STRINGS = buildGerman(version);
      SPANISH_STRINGS = buildSpanish(version);
      ITALIAN_STRINGS = buildItalian(version);
    }

    /**
     * Creates and returns a new 78-slot array of English text. Any slot this method leaves
     * unassigned stays null, because Java initialises a new String array to nulls.
     */
    private String[] buildEnglish(String version)
    {
      // Sizing by STRING_COUNT makes every constant a valid index. A constant added above without
      // a matching line here gives a null entry rather than an out-of-bounds error.
      String strings[] = new String[STRING_COUNT];

      // The five language names are written in their own languages and are identical in all five
      // builders. Indices 0 to 4 therefore read the same whichever table getString picks.
      strings[LANG_ENGLISH]              = "English";
      strings[LANG_GERMAN]               = "Deutsch";
      strings[LANG_ITALIAN]              = "Italiano";
      strings[LANG_SPANISH]              = "Español";
      strings[LANG_FRENCH] = "Fran\u00e7ais"; //French
      // SPACE holds a single blank character, fetched through the same lookup as any other text.
      strings[SPACE]                 = " ";
      strings[OK_BUTTON]             = "OK";
      strings[NEXT]                  = "Next";
      strings[PAUSE]                 = "Pause";
      strings[BACK]                  = "Back";
      strings[QUIT]                  = "Quit";
      strings[EXIT]                  = "Exit";
      strings[CLEAR]                 = "Clear";
      strings[CONTINUE]              = "Continue";
      strings[NEW_GAME]              = "New Game";
      strings[GAME_OPTIONS]          = "Game Options";
      strings[INSTRUCTIONS]          = "Instructions";
      strings[SETTINGS]              = "Settings";
      strings[HIGH_SCORES]           = "High Scores";
      strings[CREDITS]               = "Credits";
      strings[VIEW_HIGH_SCORES]      = "View High Scores";
      strings[CLEAR_HIGH_SCORES]     = "Clear High Scores";
      strings[ARE_YOU_SURE]          = "Are you sure?";
      strings[NO]                    = "No";
      strings[YES]                   = "Yes";
      strings[SOUND]                 = "Sound";
      strings[VIBRATION]             = "Vibration";
      strings[OFF]                   = "Off";
      strings[ON]                    = "On";
      strings[HOW_TO_PLAY]           = "How To Play";
      strings[CONTROLS]              = "Controls";
      // Each help paragraph uses \n\n to put a blank line between the description and the tip.
      strings[PADDLE_HELP]           = "Move your paddle left and right to hit the ball and destroy the bricks at the top of the screen.\n\nTip:  The ball will get faster as you progress!";
      strings[LANDER_HELP]           = "Rotate your craft and use the Thruster to land on the moon.\n\nTip:  Watch your fuel level!";
      strings[MISSILE_HELP]          = "Defend your cities against incoming missiles by shooting them out of the sky.\n\nTip:  Try to shoot where the missiles are going, not where they are!";
      // dpadStr and leftsk are local pieces shared by the three control-help entries, so the D-pad
      // note and the pause-key line are written only once per language. dpadStr ends with \n\n so
      // that leftsk begins its own paragraph.
      String dpadStr = "(The D-Pad can also be used if available)\n\n";
      String leftsk = "Left softkey = Pause";
      // The concatenation yields "4 = Left\n6 = Right\n\n(The D-Pad can also be used if
      // available)\n\nLeft softkey = Pause", which is three paragraphs separated by blank lines.
      strings[LEFT_RIGHT_HELP]       = "4 = Left\n6 = Right\n\n"+dpadStr + leftsk;
      strings[THRUST_HELP]           = "2 = Thrust\n4 = Rotate Left\n6 = Rotate Right\n\n"+dpadStr + leftsk;
      // Lists twelve bindings, one per line: the eight directions on 1 to 4 and 6 to 9, three fire
      // keys on *, 0 and #, and autofire on 5. The shared D-pad and pause suffix follows.
      strings[KEYPAD_HELP]           = "2 = Up\n4 = Left\n6 = Right\n8 = Down\n1 = Up+Left\n3 = Up+Right\n7 = Down+Left\n9 = Down+Right\n* = Fire Left\n0 = Fire Centre\n# = Fire Right\n5 = Autofire\n\n"+dpadStr + leftsk;
      strings[HIGH_SCORE_TITLE]      = "HIGH SCORE";
      strings[ENTER_NAME_PROMPT]     = "Enter your name\nUse cursor keys";
      // The credits are a single string whose only variable part is the version argument, inserted
      // right after the letter v and before a fixed revision suffix. A null version would appear
      // as "vnull", because Java string concatenation renders null that way. The same untranslated
      // text appears in all five builders.
      strings[CREDITS_TEXT]          = "Developed by Bluefin Games\n\nProduced by Ned Carver and Rob Fenwick\n\nMissile Command & Lunar Lander programmed by Paul Draper\n\nBreakout programmed by Ian Morrow\n\nFront end effects programmed by Dan Whitlock\n\nMusic by Rob Fenwick\n\nNorthwind Producers:\nEric Halden\nTom Brindle\n\nOldcade Legends: Vol 2 - comprising Missile Command(R), Breakout(R) and Lunar Lander(R)\n(C) 2003 Oldcade, Inc. Oldcade and the Oldcade logo are the trademarks of Oldcade, Inc.  All Rights Reserved. Produced and published by Northwind under licence from Oldcade.\n\nv"+version+" r0.01";
      strings[GAME_OVER]             = "GAME OVER";
      strings[GET_READY]              = "GET READY";
      strings[CONGRATULATIONS_TITLE] = "Congratulations";
      strings[SCORE_LABEL] = "SCORE ";
      strings[TIME_LABEL] = "TIME ";
      strings[FUEL_LABEL] = "FUEL ";
      strings[ALT_LABEL] = "ALT ";
      strings[HSPEED_LABEL] = "HSPEED ";
      strings[VSPEED_LABEL] = "VSPEED ";
      // POINTS_SUFFIX starts with a space instead of ending with one, so it goes after a number:
      // 500 + " POINTS" gives "500 POINTS".
      strings[POINTS_SUFFIX] = " POINTS";      
      strings[EAGLE_LANDED] = "EAGLE HAS LANDED";
      strings[GREAT_LANDING] = "GREAT LANDING";
      strings[COLUMBIA_LANDED] = "COLUMBIA LANDED";
      strings[LIFE_SUPPORT_GONE] = "LIFE SUPPORT GONE";
      strings[COMMS_DESTROYED] = "COMMS DESTROYED";
      strings[LANDED_HARD] = "LANDED HARD";
      strings[CRATER_SITE] = "2 MILE CRATER";
      strings[LANDER_DESTROYED] = "DESTROYED LANDER";
      strings[DESTROYED] = "DESTROYED";
      // The English entry begins with a space, while the French and Spanish entries end with ": ".
      // The blank therefore falls on opposite sides depending on the table.
      strings[FUEL_LOST] = " FUEL LOST";
      strings[LOW_FUEL] = "LOW ON FUEL";
      strings[POINTS_X] = " X POINTS";      
      strings[DEFEND_CITIES] = "DEFEND CITIES";
      // OUT_LABEL is "OUT" only in English; the other four tables store "X".
      strings[OUT_LABEL] = "OUT";
      strings[BONUS_POINTS] = "BONUS POINTS";          
      strings[BONUS_CITY] = "BONUS CITY";
      // Same word as CONGRATULATIONS_TITLE in English and French, whereas German, Spanish and
      // Italian store different words under the two indices.
      strings[CONGRATULATIONS_MESSAGE] = "Congratulations";
      strings[PLEASE_WAIT] = "Please wait";
      strings[SAVING_DATA] = "Saving data...";

      // Returned to the constructor, which assigns it to ENGLISH_STRINGS. No lookup can see the
      // array before that assignment.
      return strings;
    }

    /**
     * Builds the French table using the same index layout as buildEnglish. getString uses this
     * table both for LANG_FRENCH and for any language code that matches none of its other
     * branches.
     */
    private String[] buildFrench(String version)
    {
      // Same length as every other table, so any index that is valid in one language is valid in
      // all of them.
      String strings[] = new String[STRING_COUNT];

      // The language names are kept in their native forms here too, rather than being translated
      // into French.
      strings[LANG_ENGLISH]              = "English";
      strings[LANG_GERMAN]               = "Deutsch";
      strings[LANG_ITALIAN]              = "Italiano";
      strings[LANG_SPANISH]              = "Español";
      strings[LANG_FRENCH] = "Fran\u00e7ais"; //French
      strings[SPACE]                 = " ";
      strings[OK_BUTTON]             = "OK";
      strings[NEXT]                  = "Suivant";
      strings[PAUSE]                 = "Pause";
      strings[BACK]                  = "Retour";
      strings[QUIT]                  = "Quitter";
      strings[EXIT]                  = "Sortir";
      strings[CLEAR]                 = "Effacer";
      strings[CONTINUE]              = "Continuer";
      strings[NEW_GAME]              = "Nouveau jeu";
      strings[GAME_OPTIONS]          = "Options";
      strings[INSTRUCTIONS]          = "Instructions";
      strings[SETTINGS]              = "R\u00e9glages";
      strings[HIGH_SCORES]           = "Meilleurs scores";
      strings[CREDITS]               = "Cr\u00e9dits";
      strings[VIEW_HIGH_SCORES]      = "Voir meilleurs scores";
      strings[CLEAR_HIGH_SCORES]     = "Effacer meill. scores";
      strings[ARE_YOU_SURE]          = "\u00cates-vous s\u00fbr?";
      strings[NO]                    = "Non";
      strings[YES]                   = "Oui";
      strings[SOUND]                 = "Son";
      strings[VIBRATION]             = "Vibration";
      // OFF and ON repeat the French words for no and yes, the same text stored at NO (23) and YES
      // (24).
      strings[OFF]                   = "Non";
      strings[ON]                    = "Oui";
      strings[HOW_TO_PLAY]           = "Comment jouer";
      strings[CONTROLS]              = "Contr\u00f4les";
      // Unlike the English paddle help, the French text includes a sentence about starting lives
      // before the tip.
      strings[PADDLE_HELP]           = "Dirigez votre palet vers la gauche ou la droite pour frapper la balle et d\u00e9truire les briques.\n\nVous commencez avec 3 vies. Astuce: la balle va plus vite \u00e0 mesure que vous progressez.";
      strings[LANDER_HELP]           = "Dirigez votre vaisseau et utilisez votre r\u00e9acteur pour vous poser sur la lune.\n\nAstuce: attention au niveau de fuel !";
      strings[MISSILE_HELP]          = "D\u00e9fendez vos villes contre les missiles en tirant dessus tant qu' ils sont dans le ciel.\n\nAstuce: essayez de tirer vers o\u00f9 les missiles se dirigent, et non pas o\u00f9 ils sont.";
      // French versions of the shared D-pad note and pause-key line. As in English, dpadStr ends
      // with a blank line so leftsk starts a new paragraph.
      String dpadStr = "(Le pav\u00e9 directionnel peut \u00eatre utilis\u00e9 si disponible)\n\n";
      String leftsk = "Touche de s\u00e9lection gauche = Pause";
      strings[LEFT_RIGHT_HELP]       = "4 = Gauche\n6 = Droite\n\n"+dpadStr + leftsk;
      strings[THRUST_HELP]           = "2 = R\u00e9acteur\n4 = Rotation gauche\n6 = Rotation droite\n\n"+dpadStr + leftsk;
      strings[KEYPAD_HELP]           = "2 = Haut\n4 = Gauche\n6 = Droite\n8 = Bas\n1 = Haut+Gauche\n3 = Haut+Droite\n7 = Bas+Gauche\n9 = Bas+Droite\n* = Tir Gauche\n0 = Tir Central\n# = Tir Droite\n5 = Tir Automatique\n\n"+dpadStr + leftsk;
      strings[HIGH_SCORE_TITLE]      = "MEILLEURS SCORES";
      strings[ENTER_NAME_PROMPT]     = "Entrez votre nom\nUtilisez Touches Curseur";
      // The credits stay in English, and the version argument is spliced in just as in
      // buildEnglish.
      strings[CREDITS_TEXT]          = "Developed by Bluefin Games\n\nProduced by Ned Carver and Rob Fenwick\n\nMissile Command & Lunar Lander programmed by Paul Draper\n\nBreakout programmed by Ian Morrow\n\nFront end effects programmed by Dan Whitlock\n\nMusic by Rob Fenwick\n\nNorthwind Producers:\nEric Halden\nTom Brindle\n\nOldcade Legends: Vol 2 - comprising Missile Command(R), Breakout(R) and Lunar Lander(R)\n(C) 2003 Oldcade, Inc. Oldcade and the Oldcade logo are the trademarks of Oldcade, Inc.  All Rights Reserved. Produced and published by Northwind under licence from Oldcade.\n\nv"+version+" r0.01";
      strings[GAME_OVER]             = "JEU FINI";
      strings[GET_READY]              = "PR\u00c9PAREZ-VOUS";
      strings[CONGRATULATIONS_TITLE] = "F\u00e9licitations";
      strings[SCORE_LABEL] = "SCORE ";
      strings[TIME_LABEL] = "TEMPS ";
      strings[FUEL_LABEL] = "FUEL ";
      strings[ALT_LABEL] = "ALT ";
      // The speed labels are abbreviated but keep the trailing space, so a value can be appended
      // exactly as with the English labels.
      strings[HSPEED_LABEL] = "VIT.H ";
      strings[VSPEED_LABEL] = "VIT.V ";
      strings[POINTS_SUFFIX] = " POINTS";
      strings[EAGLE_LANDED] = "L'AIGLE A ATTERRI";
      strings[GREAT_LANDING] = "ATTERRISSAGE R\u00c9USSI";
      strings[COLUMBIA_LANDED] = "COLUMBIA A ATTERRI";
      strings[LIFE_SUPPORT_GONE] = "FUITE D'O2";
      strings[COMMS_DESTROYED] = "COMM. ROMPUES";
      strings[LANDED_HARD] = "ATTERRISSAGE FORC\u00c9";
      strings[CRATER_SITE] = "CRAT\u00c8RE DE 5KM";
      strings[LANDER_DESTROYED] = "VAISSEAU D\u00c9TRUIT";
      strings[DESTROYED] = "D\u00c9TRUIT";
      // Ends with a colon and a space, so appending 30 reads "FUEL PERDU: 30". The English entry
      // carries its blank at the front instead.
      strings[FUEL_LOST] = "FUEL PERDU: ";
      strings[LOW_FUEL] = "FUEL LIMIT\u00c9";
      // The word comes first and a trailing space follows, reversing the English " X POINTS"
      // placement.
      strings[POINTS_X] = "POINTS X ";
      strings[DEFEND_CITIES] = "D\u00c9FENDEZ VILLES";
      strings[OUT_LABEL] = "X";
      strings[BONUS_POINTS] = "POINTS BONUS";
      strings[BONUS_CITY] = "VILLE BONUS";
      strings[CONGRATULATIONS_MESSAGE] = "F\u00e9licitations";
      strings[PLEASE_WAIT] = "Patientez Svp";
      strings[SAVING_DATA] = "Sauvegarde donn\u00e9es...";

      // Handed back to the constructor for FRENCH_STRINGS. getString also falls back to this
      // table.
      return strings;
    }

    /**
     * Builds the German table using the same index layout. Every entry assigned in buildEnglish is
     * assigned here too.
     */
    private String[] buildGerman(String version)
    {
      String strings[] = new String[STRING_COUNT];

      // Same five native language names as in every other table.
      strings[LANG_ENGLISH]              = "English";
      strings[LANG_GERMAN]               = "Deutsch";
      strings[LANG_ITALIAN]              = "Italiano";
      strings[LANG_SPANISH]              = "Español";
      strings[LANG_FRENCH] = "Fran\u00e7ais";

      strings[SPACE]                 = " ";
      strings[OK_BUTTON]             = "OK";
      strings[NEXT]                  = "Weiter";
      // PAUSE and the pause-key line in leftsk both use "Anhalten", so the control help names the
      // key with the same word as the PAUSE label.
      strings[PAUSE]                 = "Anhalten";
      strings[BACK]                  = "Zur\u00fcck";
      strings[QUIT]                  = "Beenden";
      strings[EXIT]                  = "Verlassen";
      strings[CLEAR]                 = "L\u00f6schen";
      strings[CONTINUE]              = "Fortsetzen";
      strings[NEW_GAME]              = "Neues Spiel";
      strings[GAME_OPTIONS]          = "Optionen";
      strings[INSTRUCTIONS]          = "Anweisungen";
      strings[SETTINGS]              = "Einstellungen";
      strings[HIGH_SCORES]           = "Rekorde";
      strings[CREDITS]               = "Mitwirkende";
      strings[VIEW_HIGH_SCORES]      = "Rekorde anschauen";
      strings[CLEAR_HIGH_SCORES]     = "Rekorde l\u00f6schen";
      strings[ARE_YOU_SURE]          = "Bist du dir sicher?";
      strings[NO]                    = "Nein";
      strings[YES]                   = "Ja";
      strings[SOUND]                 = "Musik";
      strings[VIBRATION]             = "Vibration";
      // OFF and ON use their own words, "Aus" and "An", instead of repeating NO and YES.
      strings[OFF]                   = "Aus";
      strings[ON]                    = "An";
      strings[HOW_TO_PLAY]           = "Wie man spielt";
      strings[CONTROLS]              = "Steuerung";
      strings[PADDLE_HELP]           = "Bewege den Schl\u00e4ger nach links und rechts, um den Ball zu treffen und die Steine am oberen Bildschirmrand zu zerst\u00f6ren.\n\nDu beginnst mit 3 Leben. Tipp: Der Ball wird sich schneller bewegen je weiter du kommst.";
      strings[LANDER_HELP]           = "Drehe dein Schiff und nutze den Schub, um auf dem Mond zu landen.\n\nTipp: Achte auf deinen Gasvorrat!";
      strings[MISSILE_HELP]          = "Verteidige deine St\u00e4dte gegen sich n\u00e4hernde Missiles, in dem du sie aus der Luft heraus abschie\u00dft.\n\nTipp: Versuche die Missiles dort zu treffen, wo sie sich hinbewegen und nicht wo sie gerade sind!";
      // German shared suffix for the three control-help entries, ending with \n\n before leftsk.
      String dpadStr = "(Die Steuertaste kann genutzt werden, falls vorhanden)\n\n";
      String leftsk = "Linke Auswahltaste = Anhalten";
      strings[LEFT_RIGHT_HELP]       = "4 = Links\n6 = Rechts\n\n"+dpadStr + leftsk;
      strings[THRUST_HELP]           = "2 = Schub\n4 = Nach Links Drehen\n6 = Nach Rechts Drehen\n\n"+dpadStr + leftsk;
      // The same twelve bindings as the English KEYPAD_HELP, in the same order, one per line.
      strings[KEYPAD_HELP]           = "2 = Nach Oben\n4 = Links\n6 = Rechts\n8 = Nach Unten\n1 = Nach Oben+Links\n3 = Nach Oben+Rechts\n7 = Nach Unten+Links\n9 = Nach Unten+Rechts\n* = Links Feuern\n0 = Mitte Feuern\n# = Rechts Feuern\n5 = Automatisches Feuer\n\n"+dpadStr + leftsk;
      strings[HIGH_SCORE_TITLE]      = "Rekorde";
      strings[ENTER_NAME_PROMPT]     = "Gib deinen Namen ein\nNutze die Cursortaste";
      strings[CREDITS_TEXT]          = "Developed by Bluefin Games\n\nProduced by Ned Carver and Rob Fenwick\n\nMissile Command & Lunar Lander programmed by Paul Draper\n\nBreakout programmed by Ian Morrow\n\nFront end effects programmed by Dan Whitlock\n\nMusic by Rob Fenwick\n\nNorthwind Producers:\nEric Halden\nTom Brindle\n\nOldcade Legends: Vol 2 - comprising Missile Command(R), Breakout(R) and Lunar Lander(R)\n(C) 2003 Oldcade, Inc. Oldcade and the Oldcade logo are the trademarks of Oldcade, Inc.  All Rights Reserved. Produced and published by Northwind under licence from Oldcade.\n\nv"+version+" r0.01";
      strings[GAME_OVER]             = "SPIEL IST VORBEI";
      strings[GET_READY]              = "MACH DICH BEREIT";
      strings[CONGRATULATIONS_TITLE] = "Fertig";
      // An abbreviated score label that keeps the trailing space used by the other tables.
      strings[SCORE_LABEL] = "GESAMTP. ";
      strings[TIME_LABEL] = "ZEIT ";
      strings[FUEL_LABEL] = "GAS ";
      strings[ALT_LABEL] = "FH ";
      strings[HSPEED_LABEL] = "H-GESCHW. ";
      strings[VSPEED_LABEL] = "V-GESCHW. ";
      strings[POINTS_SUFFIX] = " PUNKTE";      
      strings[EAGLE_LANDED] = "EAGLE IST GELANDET";
      strings[GREAT_LANDING] = "TOLLE LANDUNG";
      strings[COLUMBIA_LANDED] = "COLUMBIA IST GELANDET";
      strings[LIFE_SUPPORT_GONE] = "MOTOR AUSGEFALLEN";
      strings[COMMS_DESTROYED] = "GPS ZERST\u00d6RT";
      strings[LANDED_HARD] = "HART GELANDET";
      strings[CRATER_SITE] = "ZWEIMEILENKRATER";
      strings[LANDER_DESTROYED] = "LANDER ZERST\u00d6RT";
      strings[DESTROYED] = "ZERST\u00d6RT";
      strings[FUEL_LOST] = " GAS VERLOREN";
      strings[LOW_FUEL] = "WENIG GAS";
      // Follows the English order, with a leading space and the words after the X.
      strings[POINTS_X] = " X GEPUNKTET";      
      strings[DEFEND_CITIES] = "RETTE DIE ST\u00c4DTE!";
      // OUT_LABEL is the single letter "X" here, as in the French, Spanish and Italian tables.
      strings[OUT_LABEL] = "X";
      strings[BONUS_POINTS] = "BONUSPUNKTE";          
      strings[BONUS_CITY] = "BONUSSTADT";
      strings[CONGRATULATIONS_MESSAGE] = "Gl\u00fcckwunsch";
      strings[PLEASE_WAIT] = "Bitte warten";
      strings[SAVING_DATA] = "Daten speichern...";

      // Returned for the constructor to store in GERMAN_STRINGS.
      return strings;
    }

    /**
     * Builds the Spanish table using the same index layout as the other builders.
     */
    private String[] buildSpanish(String version)
    {
      String strings[] = new String[STRING_COUNT];

      strings[LANG_ENGLISH]              = "English";
      strings[LANG_GERMAN]               = "Deutsch";
      strings[LANG_ITALIAN]              = "Italiano";
      strings[LANG_SPANISH]              = "Español";
      strings[LANG_FRENCH] = "Fran\u00e7ais"; //French

      strings[SPACE]                 = " ";
      strings[OK_BUTTON]             = "OK";
      strings[NEXT]                  = "Siguiente";
      strings[PAUSE]                 = "Pausa";
      strings[BACK]                  = "Atr\u00e1s";
      // QUIT and EXIT hold the same word in this table, so both indices display identical text.
      strings[QUIT]                  = "Salir";
      strings[EXIT]                  = "Salir";
      strings[CLEAR]                 = "Borrar";
      strings[CONTINUE]              = "Continuar";
      strings[NEW_GAME]              = "Partida nueva";
      strings[GAME_OPTIONS]          = "Opciones";
      strings[INSTRUCTIONS]          = "Instrucciones";
      strings[SETTINGS]              = "Ajustes";
      strings[HIGH_SCORES]           = "R\u00e9cords";
      strings[CREDITS]               = "Cr\u00e9ditos";
      strings[VIEW_HIGH_SCORES]      = "Ver r\u00e9cords";
      strings[CLEAR_HIGH_SCORES]     = "Borrar r\u00e9cords";
      strings[ARE_YOU_SURE]          = "\u00bfEst\u00e1s seguro/a?";
      strings[NO]                    = "No";
      strings[YES]                   = "S\u00ed";
      strings[SOUND]                 = "Sonido";
      strings[VIBRATION]             = "Vibraci\u00f3n";
      // OFF and ON repeat NO and YES, as in French and Italian.
      strings[OFF]                   = "No";
      strings[ON]                    = "S\u00ed";
      strings[HOW_TO_PLAY]           = "C\u00f3mo jugar";
      strings[CONTROLS]              = "Controles";
      strings[PADDLE_HELP]           = "Mueve tu pala de izquierda a derecha para golpear la bola y destruir los bloques.\n\nEmpiezas con 3 vidas.\n\nConsejo: la bola ir\u00e1 m\u00e1s deprisa a medida que t\u00fa progreses.";
      strings[LANDER_HELP]           = "Controla tu nave y usa el reactor para aterrizar en la luna.\n\nConsejo: \u00a1vigila el nivel de combustible!";
      strings[MISSILE_HELP]          = "Defiende tus ciudades disparando a los misiles que te caen desde el cielo.\n\nConsejo: dispara hacia donde los misiles se dirigen, no hacia donde est\u00e1n.";
      String dpadStr = "(Puedes usar el panel direccional si est\u00e1 disponible)\n\n";
      // This leftsk contains its own \n, so the pause-key text breaks after "selección" instead of
      // staying on one line as in the other tables.
      String leftsk = "Tecla de selecci\u00f3n\n" + "izquierda = pausa";
      strings[LEFT_RIGHT_HELP]       = "4 = izquierda\n6 = derecha\n\n"+dpadStr + leftsk;
      strings[THRUST_HELP]           = "2 = reactor\n4 = rotar izquierda\n6 = rotar derecha\n\n"+dpadStr + leftsk;
      // The same twelve bindings as the English list, with the shared suffix appended.
      strings[KEYPAD_HELP]           = "2 = arriba\n4 = izquierda\n6 = derecha\n8 = abajo\n1 = arriba+izquierda\n3 = arriba+derecha\n7 = abajo+izquierda\n9 = abajo+derecha\n* = disparo izquierdo\n0 = disparo central\n# = disparo derecho\n5 = disparo autom\u00e1tico\n\n"+dpadStr + leftsk;
      strings[HIGH_SCORE_TITLE]      = "R\u00c9CORDS";
      strings[ENTER_NAME_PROMPT]     = "Introduce\ntu nombre";
      strings[CREDITS_TEXT]          = "Developed by Bluefin Games\n\nProduced by Ned Carver and Rob Fenwick\n\nMissile Command & Lunar Lander programmed by Paul Draper\n\nBreakout programmed by Ian Morrow\n\nFront end effects programmed by Dan Whitlock\n\nMusic by Rob Fenwick\n\nNorthwind Producers:\nEric Halden\nTom Brindle\n\nOldcade Legends: Vol 2 - comprising Missile Command(R), Breakout(R) and Lunar Lander(R)\n(C) 2003 Oldcade, Inc. Oldcade and the Oldcade logo are the trademarks of Oldcade, Inc.  All Rights Reserved. Produced and published by Northwind under licence from Oldcade.\n\nv"+version+" r0.01";
      strings[GAME_OVER]             = "GAME OVER";
      strings[GET_READY]              = "PREPARADO";
      strings[CONGRATULATIONS_TITLE] = "Completo";
      // The trailing space is kept so that a score can be appended directly.
      strings[SCORE_LABEL] = "PUNTUACI\u00d3N ";
      strings[TIME_LABEL] = "TIEMPO ";
      strings[FUEL_LABEL] = "FUEL ";
      strings[ALT_LABEL] = "ALTITUD ";
      strings[HSPEED_LABEL] = "VEL. HORIZ. ";
      strings[VSPEED_LABEL] = "VEL. VERT. ";
      strings[POINTS_SUFFIX] = " PUNTOS";      
      strings[EAGLE_LANDED] = "EL \u00c1GUILA HA ATERRIZADO";
      strings[GREAT_LANDING] = "GRAN ATERRIZAJE";
      strings[COLUMBIA_LANDED] = "COLUMBIA ATERRIZ\u00d3";
      strings[LIFE_SUPPORT_GONE] = "SE ACAB\u00d3 LA AYUDA";
      strings[COMMS_DESTROYED] = "COMUNICACI\u00d3N CORTADA";
      strings[LANDED_HARD] = "ATERRIZAJE DIF\u00cdCIL";
      strings[CRATER_SITE] = "CR\u00c1TER DE 3 KM";
      strings[LANDER_DESTROYED] = "NAVE DESTRUIDA";
      strings[DESTROYED] = "DESTRUIDO";
      // Like the French entry, this ends with ": ", so the number follows the words.
      strings[FUEL_LOST] = "P\u00c9RDIDA DE COMBUSTIBLE: ";
      strings[LOW_FUEL] = "BAJO EN COMBUSTIBLE";
      // The word comes first with a trailing space, matching the French and Italian placement.
      strings[POINTS_X] = "PUNTOS X ";      
      strings[DEFEND_CITIES] = "DEFIENDE LAS CIUDADES";
      strings[OUT_LABEL] = "X";
      strings[BONUS_POINTS] = "PUNTOS BONUS";          
      strings[BONUS_CITY] = "CIUDAD BONUS";
      strings[CONGRATULATIONS_MESSAGE] = "Felicidades";
      strings[PLEASE_WAIT] = "Espera...";
      strings[SAVING_DATA] = "Guardando datos...";

      // Returned for the constructor to store in SPANISH_STRINGS.
      return strings;
    }

    /**
     * Builds the Italian table using the same index layout as the other builders.
     */
    private String[] buildItalian(String version)
    {
      String strings[] = new String[STRING_COUNT];

      strings[LANG_ENGLISH]              = "English";
      strings[LANG_GERMAN]               = "Deutsch";
      strings[LANG_ITALIAN]              = "Italiano";
      strings[LANG_SPANISH]              = "Español";
      strings[LANG_FRENCH] = "Fran\u00e7ais";

      strings[SPACE]                 = " ";
      strings[OK_BUTTON]             = "OK";
      strings[NEXT]                  = "Avanti";
      strings[PAUSE]                 = "Pausa";
      strings[BACK]                  = "Indietro";
      strings[QUIT]                  = "Esci";
      // QUIT and EXIT share the word "Esci" here, as they share "Salir" in the Spanish table.
      strings[EXIT]                  = "Esci";
      strings[CLEAR]                 = "Cancella";
      strings[CONTINUE]              = "Continua";
      strings[NEW_GAME]              = "Nuovo Gioco";
      strings[GAME_OPTIONS]          = "Opzioni";
      strings[INSTRUCTIONS]          = "Istruzioni";
      strings[SETTINGS]              = "Impostazioni";
      strings[HIGH_SCORES]           = "Migliori Punteggi";
      strings[CREDITS]               = "Riconoscimenti";
      strings[VIEW_HIGH_SCORES]      = "Vedi Migliori Punt.";
      strings[CLEAR_HIGH_SCORES]     = "Cancella Migliori Punt.";
      strings[ARE_YOU_SURE]          = "Sei Sicuro?";
      strings[NO]                    = "No";
      // A non-ASCII capital is typed directly rather than escaped, so its stored character depends
      // on the source encoding given to the compiler. ON below uses the same literal.
      strings[YES]                   = "SÌ";
      strings[SOUND]                 = "Suono";
      strings[VIBRATION]             = "Vibrazione";
      strings[OFF]                   = "No";
      strings[ON]                    = "SÌ";
      strings[HOW_TO_PLAY]           = "Come Giocare";
      strings[CONTROLS]              = "Comandi";
      strings[PADDLE_HELP]           = "Muovi la barra a sinistra e a destra per colpire la sfera e distruggere i mattoni nella parte alta dello schermo.\n\nCominci con 3 vite. Suggerimento: la sfera rimbalzer\u00e0 pi\u00f9 velocemente in base ai tuoi progressi!";
      strings[LANDER_HELP]           = "Ruota la navetta ed usa i Razzi Direzionali per atterrare sulla luna.\n\nSuggerimento: fai attenzione al livello del carburante!";
      strings[MISSILE_HELP]          = "Difendi le tue citt\u00e0 colpendo i missili che cadono gi\u00f9 dal cielo.\n\nSuggerimento: tenta di colpire i missili dove sono diretti, piuttosto che dove si trovano!";
      // Italian shared suffix for the control-help entries, again ending in a blank line.
      String dpadStr = "(I tasti direzionali possono essere usati, se disponibili)\n\n";
      String leftsk = "Tasto Funzione Sinistro = Pausa";
      strings[LEFT_RIGHT_HELP]       = "4 = Sinistra\n6 = Destra\n\n"+dpadStr + leftsk;
      strings[THRUST_HELP]           = "2 = Razzo Direzionale\n4 = Ruota a Sinistra\n6 = Ruota a Destra\n\n"+dpadStr + leftsk;
      strings[KEYPAD_HELP]           = "2 = Su\n4 = Sinistra\n6 = Destra\n8 = Gi\u00f9\n1 = Su+Sinistra\n3 = Su+Destra\n7 = Gi\u00f9+Sinistra\n9 = Gi\u00f9+Destra\n* = Fuoco da Sinistra\n0 = Fuoco dal Centro\n# = Fuoco da Destra\n5 = Fuoco Automatico\n\n"+dpadStr + leftsk;
      strings[HIGH_SCORE_TITLE]      = "MIGLIOR PUNTEGGIO";
      strings[ENTER_NAME_PROMPT]     = "Inserisci il tuo nome\nUsa il cursore";
      strings[CREDITS_TEXT]          = "Developed by Bluefin Games\n\nProduced by Ned Carver and Rob Fenwick\n\nMissile Command & Lunar Lander programmed by Paul Draper\n\nBreakout programmed by Ian Morrow\n\nFront end effects programmed by Dan Whitlock\n\nMusic by Rob Fenwick\n\nNorthwind Producers:\nEric Halden\nTom Brindle\n\nOldcade Legends: Vol 2 - comprising Missile Command(R), Breakout(R) and Lunar Lander(R)\n(C) 2003 Oldcade, Inc. Oldcade and the Oldcade logo are the trademarks of Oldcade, Inc.  All Rights Reserved. Produced and published by Northwind under licence from Oldcade.\n\nv"+version+" r0.01";
      strings[GAME_OVER]             = "GAME OVER";
      strings[GET_READY]              = "PREPARATI";
      strings[CONGRATULATIONS_TITLE] = "Completato";
      strings[SCORE_LABEL] = "PUNTEGGIO ";
      strings[TIME_LABEL] = "TEMPO ";
      strings[FUEL_LABEL] = "CARB. ";
      strings[ALT_LABEL] = "ALTITUDINE ";
      strings[HSPEED_LABEL] = "VELOCIT\u00c0 ORIZ. ";
      strings[VSPEED_LABEL] = "VELOCIT\u00c0 VERT. ";
      strings[POINTS_SUFFIX] = " PUNTI";      
      strings[EAGLE_LANDED] = "EAGLE ATTERRATA";
      strings[GREAT_LANDING] = "OTTIMO ATTERRAGGIO";
      strings[COLUMBIA_LANDED] = "COLUMBIA ATTERRATA";
      strings[LIFE_SUPPORT_GONE] = "FUGA DI OSSIGENO";
      strings[COMMS_DESTROYED] = "SEGNALE INTERROTTO";
      strings[LANDED_HARD] = "ATTERRAGGIO BRUSCO";
      strings[CRATER_SITE] = "CRATERE DI 5 KM";
      strings[LANDER_DESTROYED] = "NAVETTA DISTRUTTA";
      strings[DESTROYED] = "DISTRUTTA";
      // Leading space as in English, so the amount goes before the words.
      strings[FUEL_LOST] = " CARBURANTE PERSO";
      strings[LOW_FUEL] = "POCO CARBURANTE";
      strings[POINTS_X] = "PUNTI X ";      
      strings[DEFEND_CITIES] = "DIFENDI LE CITT\u00c0";
      strings[OUT_LABEL] = "X";
      strings[BONUS_POINTS] = "PUNTI BONUS";          
      strings[BONUS_CITY] = "BONUS CITT\u00c0";
      strings[CONGRATULATIONS_MESSAGE] = "Complimenti";
      strings[PLEASE_WAIT] = "Attendere Prego";
      strings[SAVING_DATA] = "Salvataggio dati...";

      // Returned for the constructor to store in ITALIAN_STRINGS.
      return strings;

    }

    // Picks the table for the current language; anything unmatched falls back to French.
    public static String getString(int index)
    {
      // An instance must have been constructed first. Until then all five tables are null, so the
      // chosen languageStrings is null and reading its length throws NullPointerException.
      String[] languageStrings;

      // The codes are tested in the order 0, 3, 4, 2. Code 1 (LANG_FRENCH) and any other value,
      // such as 7 or -1, match none of these tests and reach the final else.
      if (GameCanvas.language == LANG_ENGLISH)
        {
          languageStrings = ENGLISH_STRINGS;
        }
      else if (GameCanvas.language == LANG_SPANISH)
        {
          languageStrings = SPANISH_STRINGS;
        }
      else if (GameCanvas.language == LANG_ITALIAN)
        {
          languageStrings = ITALIAN_STRINGS;
        }
      else if (GameCanvas.language == LANG_GERMAN)
        {
          languageStrings = GERMAN_STRINGS;
        }
      else
        {
          // Because the default branch serves French as well as every unrecognised code, the
          // French table is what any unexpected language value displays.
          languageStrings = FRENCH_STRINGS;
        }

      // null stays the result unless the bounds check below passes, so a bad index returns null
      // instead of throwing.
      String str = null;
      // Checks against the chosen table's length, which is 78 for every table. getString(77)
      // returns the SAVING_DATA text, while getString(78) and getString(-1) both return null.
      if (index >= 0 && index < languageStrings.length)
        {
          // An in-range slot that the builder never assigned also comes back as null, since every
          // new String array starts with all elements null.
          str = languageStrings[index];
        }

      // For a given language and index, the same String reference is returned on every call until
      // the next construction replaces the tables.
      return str;
    }
    
}
