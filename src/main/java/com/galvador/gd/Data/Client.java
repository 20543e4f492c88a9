/*
 * Mutable holder for two text values plus one selected instance kept in a static field. That
 * static field is shared by every caller in the process and stays null until setSelectedClient is
 * called.
 */
package com.galvador.gd.Data;

public class Client {
    private static Client selectedClient;
    private String LK_Text;
    private String Result_Key;

    public Client() {
    }

    public static Client getSelectedClient() {
        return selectedClient;
    }

    public static void setSelectedClient(Client selectedClient) {
        Client.selectedClient = selectedClient;
    }

    public String getLK_Text() {
        return LK_Text;
    }

    public void setLK_Text(String LK_Text) {
        this.LK_Text = LK_Text;
    }

    public String getResult_Key() {
        return Result_Key;
    }

    public void setResult_Key(String result_Key) {
        Result_Key = result_Key;
    }
}
