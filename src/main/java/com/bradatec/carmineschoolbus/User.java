/*
 * Plain data holder for one user account, with public fields that callers read and write directly.
 */
package com.bradatec.carmineschoolbus;

public class User {
    public String email;
    public String password;
    public String name;
    public String displayName;
    public  String mobile;
    public int id;
    public int entity_id;
    public int mobile_otp;
    public int email_otp;
    public long otp_at;
    public String accountType;
    public int created_at;
    public String brandName;
    public String description;
    public int featuresAllowed;
    public int expiration_at;
    public String isActive;
    public String manager_id;
    public String startPage;
    public String timeZone;
    public  boolean error;
    public  String message;
    /**
     * Fills the login and OTP fields only; entity_id and the account, brand and status fields stay
     * null, 0 or false.
     */
    public User(String email, String password, String name, String displayName,String mobile,int id,int mobile_otp,int email_otp,long otp_at) {
        this.email = email;
        this.password = password;
        this.name = name;
        this.displayName = displayName;
        this.mobile = mobile;
        this.id = id;
        this.mobile_otp = mobile_otp;
        this.email_otp = email_otp;
        this .otp_at = otp_at;
    }
    public String toString(){
        // No separator follows entity_id, so output looks like "entity_id=3id=12, Email = ...".
        // The password and the account fields are not included.
        return "entity_id="+entity_id+"id="+id+", Email = "+email+", name="+name+", displayName = "+displayName+", mobile ="+mobile+", mobile_otp = "+mobile_otp+", email_otp="+email_otp+", otp_at = "+otp_at;
    }

}
