/*
 * Declares the queries on the RoomDatabaseAdapter table, each scoped to one GroupId: list a
 * group's rows, insert a row, delete a group's rows, and read its largest MessageID as text.
 */
package prineren.essms_essms.roomDB;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface RoomDBInterface {
    @Query("SELECT * FROM RoomDatabaseAdapter where GroupId = :MyGroupID")
    List<RoomDatabaseAdapter> getAll(String MyGroupID);

    @Insert
    void insert(RoomDatabaseAdapter repoEntity);

    @Query("DELETE FROM RoomDatabaseAdapter where GroupId = :MyGroupID")
    void ClearAllRecipes(String MyGroupID);

    @Query("select max(MessageID) as LastAccessTime FROM RoomDatabaseAdapter where GroupId = :MyGroupID")
    String getLastAccessTime(String MyGroupID);
}
