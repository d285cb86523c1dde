/*
 * Maps layout names to the resource ids passed to LayoutInflater by the composite views. ActionBar
 * uses actionbar, CText uses custom_text, the two level pickers use menstruacija_moc and
 * menstruacija_kapljice, Ura uses ura, and each wheel item uses stevila.
 */
package app.test;

public final class LayoutIds {
    /** R.layout.actionbar */
    public static int actionbar = 2130903041;
    /** R.layout.custom_text */
    public static int custom_text = 2130903047;
    /** R.layout.gumb_moski_zenska */
    public static int gumb_moski_zenska = 2130903065;
    /** R.layout.main */
    public static int main = 2130903086;
    /** R.layout.menstruacija_kapljice */
    public static int menstruacija_kapljice = 2130903087;
    /** R.layout.menstruacija_moc */
    public static int menstruacija_moc = 2130903088;
    /** R.layout.stevila */
    public static int stevila = 2130903109;
    /** R.layout.ura */
    public static int ura = 2130903112;
}
