/*
 * Declares the Room database holding the RoomDatabaseAdapter table and exposes its data-access
 * object.
 */
package prineren.essms_essms.roomDB;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {RoomDatabaseAdapter.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {


    public abstract RoomDBInterface recipeDao();
}
