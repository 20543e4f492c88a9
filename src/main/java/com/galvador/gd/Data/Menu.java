/*
 * Holds one menu entry's short and long text, two colour strings, a main-menu flag and a set of
 * int and label settings. Each value is read and written through plain getters and setters with no
 * checks. Three static fields, selectedMenu, selectedOrderSumMenu and orderSubMenu, each keep one
 * value for the whole class, so every caller in the process sees the same value and a later set
 * replaces the earlier one. The constructor fills only its five arguments. The int fields start at
 * 0 and the other String fields at null until their setters run.
 */
package com.galvador.gd.Data;

import java.util.ArrayList;

public class Menu {

    private String Descr_Short;
    private boolean isMainMenu;
    private String Descr_Long;

    private String Color_BG;
    private String Color_FG;
    private int Rodzaj;
    private int PodRodzaj;
    private int Rodzaj_typ;


    /**
     * Class-wide slot, not one per entry. It stays null until setSelectedOrderSumMenu is called,
     * and each call overwrites it for all readers.
     */
    private static Menu selectedOrderSumMenu;
    /**
     * The setter stores the list reference as given, without copying it. Later changes the caller
     * makes to that list therefore show up through getOrderSubMenu. It is null until first set.
     */
    private static ArrayList<Menu> orderSubMenu;
    private int TwTyp;
    private int MagTyp;



    /**
     * None of the Is_Mag_n ints is set by the constructor, so each reads 0 until its setter runs.
     * Any int passed in is kept as is, with no range check.
     */
    private int Is_Mag_1;
    private int Is_Mag_2;
    private int Is_Mag_3;

    private int MA_Magzyny;


    private int MA_Kontrahenta;

    /**
     * These labels start null because the constructor does not set them. Readers should expect
     * null before setLabel_Mag_n runs.
     */
    private String Label_Mag_1;
    private String Label_Mag_2;
    private String Label_Mag_3;
    private int DefaultTymczasowa;

    public static Menu getSelectedOrderSumMenu() {
        return selectedOrderSumMenu;
    }

    public static void setSelectedOrderSumMenu(Menu selectedOrderSumMenu) {
        Menu.selectedOrderSumMenu = selectedOrderSumMenu;
    }

    public static ArrayList<Menu> getOrderSubMenu() {
        return orderSubMenu;
    }

    public static void setOrderSubMenu(ArrayList<Menu> orderSubMenu) {
        Menu.orderSubMenu = orderSubMenu;
    }

    /**
     * Is_Kontrah is declared further down, after its accessors. A Java field can be used anywhere
     * in its class, so this order has no effect.
     */
    public int getIs_Kontrah() {
        return Is_Kontrah;
    }

    public void setIs_Kontrah(int is_Kontrah) {
        Is_Kontrah = is_Kontrah;
    }

    private int Is_Kontrah;


    public int getRodzaj_typ() {
        return Rodzaj_typ;
    }

    public void setRodzaj_typ(int rodzaj_typ) {
        Rodzaj_typ = rodzaj_typ;
    }

    public int getPodRodzaj() {
        return PodRodzaj;
    }

    public void setPodRodzaj(int podRodzaj) {
        PodRodzaj = podRodzaj;
    }

    public int getMA_Magzyny() {
        return MA_Magzyny;
    }

    public void setMA_Magzyny(int MA_Magzyny) {
        this.MA_Magzyny = MA_Magzyny;
    }

    public int getMA_Kontrahenta() {
        return MA_Kontrahenta;
    }

    public void setMA_Kontrahenta(int MA_Kontrahenta) {
        this.MA_Kontrahenta = MA_Kontrahenta;
    }

    public int getMagTyp() {
        return MagTyp;
    }

    public void setMagTyp(int magTyp) {
        MagTyp = magTyp;
    }

    public int getTwTyp() {
        return TwTyp;
    }

    public void setTwTyp(int twTyp) {
        TwTyp = twTyp;
    }

    public int getDefaultTymczasowa() {
        return DefaultTymczasowa;
    }

    public void setDefaultTymczasowa(int defaultTymczasowa) {
        DefaultTymczasowa = defaultTymczasowa;
    }

    public int getIs_Mag_1() {
        return Is_Mag_1;
    }

    public void setIs_Mag_1(int is_Mag_1) {
        Is_Mag_1 = is_Mag_1;
    }

    public int getIs_Mag_2() {
        return Is_Mag_2;
    }

    public void setIs_Mag_2(int is_Mag_2) {
        Is_Mag_2 = is_Mag_2;
    }

    public int getIs_Mag_3() {
        return Is_Mag_3;
    }

    public void setIs_Mag_3(int is_Mag_3) {
        Is_Mag_3 = is_Mag_3;
    }

    public String getLabel_Mag_1() {
        return Label_Mag_1;
    }

    public void setLabel_Mag_1(String label_Mag_1) {
        Label_Mag_1 = label_Mag_1;
    }

    public String getLabel_Mag_2() {
        return Label_Mag_2;
    }

    public void setLabel_Mag_2(String label_Mag_2) {
        Label_Mag_2 = label_Mag_2;
    }

    public String getLabel_Mag_3() {
        return Label_Mag_3;
    }

    public void setLabel_Mag_3(String label_Mag_3) {
        Label_Mag_3 = label_Mag_3;
    }



    public int getRodzaj() {
        return Rodzaj;
    }

    public void setRodzaj(int rodzaj) {
        Rodzaj = rodzaj;
    }





    /**
     * Another static slot. getSelectedMenu returns whatever Menu was last passed to
     * setSelectedMenu, or null if none was.
     */
    private static Menu selectedMenu;

    public static Menu getSelectedMenu() {
        return selectedMenu;
    }

    public static void setSelectedMenu(Menu selectedMenu) {
        Menu.selectedMenu = selectedMenu;
    }

    public String getDescr_Short() {
        return Descr_Short;
    }

    public void setDescr_Short(String descr_Short) {
        Descr_Short = descr_Short;
    }

    /**
     * The getter isMainMenu and the setter setMainMenu follow the JavaBean pattern for a boolean
     * property named mainMenu, even though the field itself is named isMainMenu.
     */
    public boolean isMainMenu() {
        return isMainMenu;
    }

    public void setMainMenu(boolean mainMenu) {
        isMainMenu = mainMenu;
    }

    public String getDescr_Long() {
        return Descr_Long;
    }

    public void setDescr_Long(String descr_Long) {
        Descr_Long = descr_Long;
    }

    /**
     * The first argument becomes Descr_Short. No argument is checked for null or format, and
     * Color_BG and Color_FG stay plain strings with no parsing. Example: new Menu(a, b, c, d,
     * true) gives getDescr_Short() == a and isMainMenu() == true, while getRodzaj() returns 0.
     */
    public Menu(String opis, String Color_BG, String Color_FG, String Descr_Long, boolean isMainMenu)
    {
        this.Descr_Short = opis;
        this.Color_BG=Color_BG;
        this.Color_FG=Color_FG;
        this.Descr_Long=Descr_Long;
        this.isMainMenu=isMainMenu;
    }

    public String getColor_BG() {
        return Color_BG;
    }

    public void setColor_BG(String color_BG) {
        Color_BG = color_BG;
    }

    public String getColor_FG() {
        return Color_FG;
    }

    public void setColor_FG(String color_FG) {
        Color_FG = color_FG;
    }
}
