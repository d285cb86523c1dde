/*
 * Maps drawable names to the integer resource ids that the custom views in this package pass to
 * setImageResource; each field is documented with the resource it stands for. ActionBar uses
 * search_xml, ic_action_search, zemljevid_xml, lekarne and the two pressed images.
 * ButtonMoskiZenska uses spol_moski_xml and spol_zenski_xml. MocBolecin uses bolecine_belo and the
 * three boli_hdpi images, and MocMenstruacija uses the two kapljica images.
 */
package app.test;

/**
 * The fields are static but not final, so they are not compile-time constants. They cannot be used
 * as switch case labels, and any code may reassign one before a view reads it. ButtonMoskiZenska
 * tells its state apart by comparing spol_moski_xml with the stored image id, so that value must
 * differ from spol_zenski_xml.
 */
public final class DrawableIds {
    /** R.drawable.bolecine_belo */
    public static int bolecine_belo = 2130837511;
    /** R.drawable.brisi */
    public static int brisi = 2130837512;
    /** R.drawable.brisi_pressed */
    public static int brisi_pressed = 2130837514;
    /** R.drawable.brisi_text_xml */
    public static int brisi_text_xml = 2130837515;
    /** R.drawable.fulboli_hdpi */
    public static int fulboli_hdpi = 2130837555;
    /** R.drawable.ic_action_search */
    public static int ic_action_search = 2130837564;
    /** R.drawable.ic_action_search_siva */
    public static int ic_action_search_siva = 2130837565;
    /** R.drawable.ic_launcher */
    public static int ic_launcher = 2130837566;
    /** R.drawable.kapljica_neoznacena */
    public static int kapljica_neoznacena = 2130837596;
    /** R.drawable.kapljica_oznacena */
    public static int kapljica_oznacena = 2130837597;
    /** R.drawable.krboli_hdpi */
    public static int krboli_hdpi = 2130837601;
    /** R.drawable.lekarne */
    public static int lekarne = 2130837612;
    /** R.drawable.lekarne_pressed */
    public static int lekarne_pressed = 2130837614;
    /** R.drawable.velledor_napis */
    public static int velledor_napis = 2130837616;
    /** R.drawable.nav_bar */
    public static int nav_bar = 2130837660;
    /** R.drawable.neboli_hdpi */
    public static int neboli_hdpi = 2130837661;
    /** R.drawable.ozadje_action_bar */
    public static int ozadje_action_bar = 2130837666;
    /** R.drawable.ozadje_ura */
    public static int ozadje_ura = 2130837670;
    /** R.drawable.polje_besedilo */
    public static int polje_besedilo = 2130837678;
    /** R.drawable.puscica_dol2 */
    public static int puscica_dol2 = 2130837698;
    /** R.drawable.puscica_dol_pressed */
    public static int puscica_dol_pressed = 2130837700;
    /** R.drawable.puscica_dol_xml */
    public static int puscica_dol_xml = 2130837701;
    /** R.drawable.puscica_gor */
    public static int puscica_gor = 2130837702;
    /** R.drawable.puscica_gor_pressed */
    public static int puscica_gor_pressed = 2130837704;
    /** R.drawable.puscica_gor_xml */
    public static int puscica_gor_xml = 2130837705;
    /** R.drawable.search_xml */
    public static int search_xml = 2130837710;
    /** R.drawable.spol_moski */
    public static int spol_moski = 2130837719;
    /** R.drawable.spol_moski_xml */
    public static int spol_moski_xml = 2130837720;
    /** R.drawable.spol_zenski */
    public static int spol_zenski = 2130837721;
    /** R.drawable.spol_zenski_xml */
    public static int spol_zenski_xml = 2130837722;
    /** R.drawable.test */
    public static int test = 2130837726;
    /** R.drawable.time_divider */
    public static int time_divider = 2130837727;
    /** R.drawable.wheel_bg */
    public static int wheel_bg = 2130837747;
    /** R.drawable.wheel_val */
    public static int wheel_val = 2130837748;
    /** R.drawable.zdravila */
    public static int zdravila = 2130837764;
    /** R.drawable.zdravila_pressed */
    public static int zdravila_pressed = 2130837765;
    /** R.drawable.zdravila_xml */
    public static int zdravila_xml = 2130837766;
    /** R.drawable.zemljevid_xml */
    public static int zemljevid_xml = 2130837768;
}
