/*
 * Room data-access interface for the templates table: insert and delete-all run as RxJava
 * Completables, while the two reads return directly.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.telrofen.welcome_sdk.data.TemplateModel;

import io.reactivex.Completable;

import java.util.List;

@Dao
public interface TemplateModelDao {
    @Insert Completable insert(TemplateModel templateModel);
    @Query("SELECT * FROM templates") List<TemplateModel> getAll();
    @Query("DELETE FROM templates") Completable deleteAll();
    /**
     * Without ORDER BY, LIMIT 1 returns whichever row SQLite produces first, and null when the
     * table is empty.
     */
    @Query("SELECT * FROM templates LIMIT 1") TemplateModel getTemplate();
}
