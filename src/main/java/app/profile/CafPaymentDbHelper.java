/*
 * Opens a prebuilt SQLite database that ships in the app assets. The constructor calls the
 * overridden getReadableDatabase at once. That method first copies the asset file into the app's
 * database directory if no file is there yet, then lets SQLiteOpenHelper open it, so the copy is
 * done during construction. rawQuery runs a SQL string, which buildQuery can put together from
 * table, column and filter text.
 */
package app.profile;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class CafPaymentDbHelper extends SQLiteOpenHelper {
    public final AppCompatActivity context;

    public CafPaymentDbHelper(AppCompatActivity context) {
        super(context, "CAFPayment.db", null, 1);
        this.context = context;
        // Opening here triggers the asset copy at construction time, so the getWritableDatabase
        // call in rawQuery later finds the file already in place.
        getReadableDatabase();
    }

    // Copies the bundled database from the assets on first use
    public void copyDatabaseFromAssets() throws IOException {
        OutputStream fileOutputStream;
        // An existing file is kept as it is, so the asset is copied only when no database file
        // exists yet and later local changes are not overwritten.
        if (context.getDatabasePath("CAFPayment.db").exists()) {
            return;
        }
        InputStream input = this.context.getAssets().open("CAFPayment.db");
        String path = this.context.getDatabasePath("CAFPayment.db").getPath();
        System.out.println("outFileName: " + path);
        // java.nio.file is available from API 26; older devices use FileOutputStream, and both
        // write to the same path.
        if (Build.VERSION.SDK_INT >= 26) {
            fileOutputStream = Files.newOutputStream(Paths.get(path));
        } else {
            fileOutputStream = new FileOutputStream(new File(path));
        }
        byte[] buffer = new byte[1024];
        // The loop stops on the first read that returns no bytes (-1 at end of stream), then
        // flushes and closes both streams.
        while (true) {
            int count = input.read(buffer);
            if (count > 0) {
                fileOutputStream.write(buffer, 0, count);
            } else {
                fileOutputStream.flush();
                fileOutputStream.close();
                input.close();
                return;
            }
        }
    }

    public Cursor rawQuery(String sql) {
        return getWritableDatabase().rawQuery(sql, null);
    }

    /**
     * The text is joined as given, for example ("tblUser", "", "id=1") gives "SELECT * FROM
     * tblUser where id=1" and ("tblUser", "name", "") gives "SELECT name FROM tblUser"; a null
     * argument throws NullPointerException at isEmpty.
     */
    public static String buildQuery(String table, String columns, String where) {
        String sql = "SELECT";
        if (!columns.isEmpty())
            sql += " " + columns + " FROM";
        else sql += " * FROM";
        if (!where.isEmpty())
            sql += " " + table + " where " + where;
        else sql += " " + table;
        return sql;
    }

    /**
     * Tables come from the copied asset file, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This runs when the stored version is lower than the version 1 passed to the constructor,
        // and it drops these two tables.
        db.execSQL("DROP TABLE IF EXISTS tblUser");
        db.execSQL("DROP TABLE IF EXISTS tblStoreData");
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // The copy must run before super opens the file, or SQLiteOpenHelper would open a fresh
        // empty database at that path; the IOException is wrapped because this override cannot
        // declare it.
        try {
            copyDatabaseFromAssets();
            return super.getReadableDatabase();
        } catch (IOException e) {
            throw new RuntimeException("Error copying database", e);
        }
    }

    @Override
    public synchronized void close() {
        super.close();
    }
}
