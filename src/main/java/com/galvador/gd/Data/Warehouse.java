package com.galvador.gd.Data;

/**
 * A warehouse from /getWarehouses. The three static slots hold the warehouses chosen for the
 * current document: 1 the source, 2 the target and 3 the third one a production order names.
 */
public class Warehouse {
    private static Warehouse warehouse1, warehouse2, warehouse3;

    private int magazyn;
    private String nazwa;
    /**
     * A warehouse already chosen on an earlier level is shown disabled.
     */
    private boolean selected;

    public static Warehouse getWarehouse1() {
        return warehouse1;
    }

    public static void setWarehouse1(Warehouse warehouse1) {
        Warehouse.warehouse1 = warehouse1;
    }

    public static Warehouse getWarehouse2() {
        return warehouse2;
    }

    public static void setWarehouse2(Warehouse warehouse2) {
        Warehouse.warehouse2 = warehouse2;
    }

    public static Warehouse getWarehouse3() {
        return warehouse3;
    }

    public static void setWarehouse3(Warehouse warehouse3) {
        Warehouse.warehouse3 = warehouse3;
    }

    public int getMagazyn() {
        return magazyn;
    }

    public String getNazwa() {
        return nazwa;
    }

    public boolean isSelected() {
        return selected;
    }
}
