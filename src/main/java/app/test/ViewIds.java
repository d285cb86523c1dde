/*
 * Maps view names to the resource ids used with findViewById and in getId comparisons. moc1 to
 * moc3 are shared: MocBolecin and MocMenstruacija both look them up in their own layouts, and
 * their onClick methods tell the taps apart by these values, as Ura does with plus and minus. The
 * fields are not final, so they cannot be switch case labels.
 */
package app.test;

public final class ViewIds {
    /** R.id.cText */
    public static int cText = 2131624250;
    /** R.id.cUra */
    public static int cUra = 2131624249;
    /** R.id.cmdBrisiText */
    public static int cmdBrisiText = 2131624040;
    /** R.id.cmdPokazi */
    public static int cmdPokazi = 2131624251;
    /** R.id.domov */
    public static int domov = 2131623960;
    /** R.id.gumb */
    public static int gumb = 2131624098;
    /** R.id.minus */
    public static int minus = 2131624356;
    /** R.id.moc1 */
    public static int moc1 = 2131624252;
    /** R.id.moc2 */
    public static int moc2 = 2131624253;
    /** R.id.moc3 */
    public static int moc3 = 2131624254;
    /** R.id.plus */
    public static int plus = 2131624354;
    /** R.id.top */
    public static int top = 2131623957;
    /** R.id.txtStevilo */
    public static int txtStevilo = 2131624350;
    /** R.id.txtText */
    public static int txtText = 2131624039;
    /** R.id.wheel1 */
    public static int wheel1 = 2131624355;
    /** R.id.zdravila */
    public static int zdravila = 2131623958;
    /** R.id.zemljevid */
    public static int zemljevid = 2131623959;
}
