/*
 * Holds one chat message for display and works out whether the current student sent it. The
 * constructor sets the group, message id, student and sender ids, name, date and text. isFromMe
 * compares StudentId with UserId, and CustomRecyclerview uses that result to pick a layout.
 */
package prineren.essms_essms.roomDB;

public class GroupAdapter {
    long MessageID;
    String GroupID,UserType,UserPhotoURL,Attachment_FileName;


    public long getMessageID() {
        return MessageID;
    }

    public void setMessageID(long messageID) {
        MessageID = messageID;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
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

    /**
     * fromMe is true exactly when StudentId equals UserId.
     */
    String StudentId,UserId, UserName,EntryDate,Message;
    private boolean fromMe;
    /**
     * Never changed after construction, so isShowTime always returns true.
     */
    private boolean showTime = true;

    /**
     * StudentId must be non-null because equals is called on it; a null UserId simply gives fromMe
     * false.
     */
    public GroupAdapter(String GroupID,long MessageID,String StudentId,String UserId, String UserName, String EntryDate,  String Message) {
        this.GroupID = GroupID;
        this.MessageID = MessageID;
        this.StudentId = StudentId;
        this.UserId = UserId;
        this.UserName = UserName;
        this.EntryDate = EntryDate;
        this.Message = Message;

        if(this.StudentId.equals(this.UserId)){
            this.fromMe = true;
        }else{
            this.fromMe = false;
        }
    }

    public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            this.StudentId = studentId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            this.UserId = userId;
        }

        public String getUserName() {
            return UserName;
        }

        // No-op: the name given to the constructor is kept.
        public void setUserName(String userName) {
        }
    public String getMessage() {
            return Message;
        }

        // No-op: the message given to the constructor is kept.
        public void setMessage(String Message) {
        }

        public String getEntryDate() {
            return EntryDate;
        }

        // No-op: the entry date given to the constructor is kept.
        public void setEntryDate(String EntryDate) {
        }
    /**
     * Recomputes the flag instead of returning the cached value, so later setStudentId or
     * setUserId calls are reflected. For example, with StudentId "s1", changing UserId from "s2"
     * to "s1" flips the result to true.
     */
    public boolean isFromMe() {
        if(this.StudentId.equals(this.UserId)){
            this.fromMe = true;
        }else{
            this.fromMe = false;
        }
        return fromMe;
    }

    public boolean isShowTime() {
        return showTime;
    }

}
