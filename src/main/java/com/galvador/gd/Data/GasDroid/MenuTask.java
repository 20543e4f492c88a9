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
 * One entry of the visit task menu, keyed by ID. parentID 0 marks a top-level task; paramName
 * "submenu" opens the tasks whose parentID is this ID, an empty paramName runs the task by ID, and
 * any other value asks for a parameter of paramType between param_min and param_max.
 */
@Entity
public class MenuTask extends APIResponse {
    @PrimaryKey
    private int ID;
    private int parentID;
    private int sort;
    private int level;
    private String name;
    private String label;
    private String paramName;
    private String paramType;
    private int param_min;
    private int param_max;

    public MenuTask(int ID, int parentID, int sort, int level, String name, String label, String paramName, String paramType, int param_min, int param_max) {
        this.ID = ID;
        this.parentID = parentID;
        this.sort = sort;
        this.level = level;
        this.name = name;
        this.label = label;
        this.paramName = paramName;
        this.paramType = paramType;
        this.param_min = param_min;
        this.param_max = param_max;
    }

    public int getID() {
        return ID;
    }

    public int getParentID() {
        return parentID;
    }

    public int getSort() {
        return sort;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamType() {
        return paramType;
    }

    public int getParam_min() {
        return param_min;
    }

    public int getParam_max() {
        return param_max;
    }

    @Dao
    public interface MenuTaskDao {
        /**
         * REPLACE overwrites the row with the same ID.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<MenuTask> menuTasks);

        @Query("SELECT * FROM menutask")
        Single<List<MenuTask>> getAll();
    }
}
