/*
 * Room entity for one stored chat message; each field maps to the column of the same name in the
 * RoomDatabaseAdapter table. RoomDBInterface_Impl reads it through the getters when inserting and
 * fills it through the setters when loading. It implements Serializable.
 */
package prineren.essms_essms.roomDB;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class RoomDatabaseAdapter implements Serializable {
    /**
     * autoGenerate with the default value 0: a new instance left at 0 is inserted as NULL and
     * receives the next key, and getAll fills the stored key back in.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    /**
     * Primitive long, so the column is NOT NULL and an unset value is stored as 0.
     */
    @ColumnInfo(name = "MessageID")
    long MessageID;

    @ColumnInfo(name = "UserId")
    String UserId;

    @ColumnInfo(name = "UserType")
    String UserType;

    @ColumnInfo(name = "UserPhotoURL")
    String UserPhotoURL;

    @ColumnInfo(name = "Attachment_FileName")
    String Attachment_FileName;

    /**
     * getAll, ClearAllRecipes and getLastAccessTime all filter on this column, so a row with a
     * null GroupId is never returned or deleted by them.
     */
    @ColumnInfo(name = "GroupId")
    String GroupId;

    @ColumnInfo(name = "UserName")
    String UserName;

    @ColumnInfo(name = "Message")
    String Message;

    @ColumnInfo(name = "EntryDate")
    String EntryDate;

    public long getMessageID() {
        return MessageID;
    }

    public void setMessageID(long messageID) {
        MessageID = messageID;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getUserPhotoURL() {
        return UserPhotoURL;
    }

    public void setUserPhotoURL(String userPhotoURL) {
        UserPhotoURL = userPhotoURL;
    }

    public String getAttachment_FileName() {
        return Attachment_FileName;
    }

    public void setAttachment_FileName(String attachment_FileName) {
        Attachment_FileName = attachment_FileName;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }
}
