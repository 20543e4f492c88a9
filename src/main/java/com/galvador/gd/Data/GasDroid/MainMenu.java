package com.galvador.gd.Data.GasDroid;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Single;

import java.util.List;

/**
 * One tile of the main menu, keyed by ID. MainActivity picks the action by ID and colours the tile
 * with Color_BG and Color_FG, which must be colour strings such as "#FF0000".
 */
@Entity
public class MainMenu extends APIResponse {
    @PrimaryKey
    private int ID;
    private int sort;
    private String Descr_Short;
    private String Color_BG;
    private String Color_FG;
    private String Descr_Long;
    private int isMainMenu;

    public MainMenu(int ID, int sort, String Descr_Short, String Color_BG, String Color_FG, String Descr_Long, int isMainMenu) {
        this.ID = ID;
        this.sort = sort;
        this.Descr_Short = Descr_Short;
        this.Color_BG = Color_BG;
        this.Color_FG = Color_FG;
        this.Descr_Long = Descr_Long;
        this.isMainMenu = isMainMenu;
    }

    public int getID() {
        return ID;
    }

    public int getSort() {
        return sort;
    }

    public String getDescr_Short() {
        return Descr_Short;
    }

    public String getColor_BG() {
        return Color_BG;
    }

    public String getColor_FG() {
        return Color_FG;
    }

    public String getDescr_Long() {
        return Descr_Long;
    }

    public int getIsMainMenu() {
        return isMainMenu;
    }

    @Dao
    public interface MainMenuTaskDao {
        /**
         * REPLACE overwrites the row with the same ID.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<MainMenu> mainMenus);

        @Query("SELECT * FROM mainmenu")
        Single<List<MainMenu>> getAll();
    }
}
