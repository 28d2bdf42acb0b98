/*
 * Collects a table name, a WHERE clause joined with AND and its bind arguments, grouping, and
 * column mappings, then runs query, update or delete on a given SQLiteDatabase. Builder methods
 * return this so calls can be chained. The table must be set with table or tableWithArgs before
 * any of the terminal calls, or ensureTable throws IllegalStateException. State remains after a
 * terminal call, so reusing an instance needs reset.
 */
package br.com.bravono.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SelectionBuilder {

    private static final String TAG = "SelectionBuilder";

    private String table = null;
    private Map<String, String> projectionMap = new HashMap<String, String>();
    private StringBuilder selection = new StringBuilder();
    private ArrayList<String> selectionArgs = new ArrayList<String>();
    private String groupBy = null;
    private String having = null;

    public SelectionBuilder() {}

    /**
     * Clears the table, grouping and selection but keeps the projectionMap entries.
     */
    public SelectionBuilder reset(){
        table = null;
        groupBy = null;
        having = null;
        selection.setLength(0);
        selectionArgs.clear();
        return this;
    }

    public SelectionBuilder where(String selection, String... selectionArgs) {
        if (TextUtils.isEmpty(selection)) {
            // Arguments without a clause throw, because there would be no placeholders to bind
            // them to.
            if (selectionArgs != null && selectionArgs.length > 0) {
                throw new IllegalArgumentException(
                        "Valid selection required when including arguments=");
            }

            // Shortcut when clause is empty
            return this;
        }

        // Each clause is wrapped in parentheses and joined with AND, and its arguments are added
        // in order. For example, where("a=?","1") followed by where("b=? OR c=?","2","3") gives
        // "(a=?) AND (b=? OR c=?)" with arguments 1, 2, 3.
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }

        this.selection.append("(").append(selection).append(")");
        if (selectionArgs != null) {
            Collections.addAll(this.selectionArgs, selectionArgs);
        }

        return this;
    }


    public SelectionBuilder groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }



    public SelectionBuilder having(String having) {
        this.having = having;
        return this;
    }



    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    public SelectionBuilder tableWithArgs(String table, String ...selectionArgs){
        if (selectionArgs != null && selectionArgs.length > 0) {
            // Splits on '?' into at most args+1 pieces and puts each argument, wrapped in double
            // quotes, where its '?' was. For example, "t JOIN u ON u.k=?" with x becomes t JOIN u
            // ON u.k="x". Extra arguments are ignored, and any '?' beyond the argument count stays
            // in the last piece.
            String[] tableArray = table.split("[?]", selectionArgs.length +1);
            StringBuilder tableBuilder = new StringBuilder(tableArray[0]);

            for(int i=1; i< tableArray.length; i++){
                tableBuilder.append('"').append(selectionArgs[i-1]).append('"');
                tableBuilder.append(tableArray[i]);
            }
            this.table = tableBuilder.toString();
        }else{
            this.table = table;
        }
        return this;
    }

    private void ensureTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
    }

    public SelectionBuilder mapColumnToTable(String column, String table) {
        // Lets a bare column name in a projection be replaced by table.column, so "_id" with table
        // "items" becomes "items._id".
        projectionMap.put(column, table + "." + column);
        return this;
    }

    public SelectionBuilder mapColumnAlias(String alias, String column) {
        // Maps an alias to "column AS alias", so ("total", "SUM(x)") becomes "SUM(x) AS total".
        projectionMap.put(alias, column + " AS " + alias);
        return this;
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    /**
     * Rewrites the caller's projection array in place, and names without a mapping are left as
     * given.
     */
    private void mapProjection(String[] projection) {
        for (int i = 0; i < projection.length; i++) {
            String target = projectionMap.get(projection[i]);
            if (target != null) {
                projection[i] = target;
            }
        }
    }

    @Override
    public String toString() {
        return "SelectionBuilder[table=" + table + ", selection=" + getSelection()
                + ", selectionArgs=" + Arrays.toString(getSelectionArgs()) + "projectionMap = " + projectionMap+ " ]";
    }


    public Cursor query(SQLiteDatabase db, String[] projection, String sortOrder) {
        // Runs a non-distinct query with no limit.
        return queryDistinct(db, false, projection, sortOrder, null);
    }



    public Cursor queryDistinct(SQLiteDatabase db, boolean distinct, String[] projection,
                                String sortOrder, String limit) {
            ensureTable();

            // A null projection is passed through, which SQLiteDatabase takes as all columns.
            if (projection != null) {
                mapProjection(projection);
            }
            final String selection = getSelection();
            final String[] selectionArgs = getSelectionArgs();

            return db.query(distinct, table, projection, selection, selectionArgs, groupBy, having, sortOrder,
                    limit);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
            ensureTable();
            final String selection = getSelection();
            final String[] selectionArgs = getSelectionArgs();

            // Returns the number of rows that SQLiteDatabase.update changed.
            return db.update(table, values, selection, selectionArgs);
    }




    public int delete(SQLiteDatabase db) {
            ensureTable();
            final String selection = getSelection();
            final String[] selectionArgs = getSelectionArgs();

            // Returns the number of rows that SQLiteDatabase.delete removed.
            return db.delete(table, selection, selectionArgs);
    }



}
